package daltevex.graphLib2;

/***********************************************************************************
 *&nbsp;   public class Arrow
 **********************************************************************************/
public class Arrow extends GraphElementBase {
	/**************** private data fields ****************************/
	private DoublePoint beginDpt;
	private DoublePoint endDpt;
    /**********************************************************************************
     *&nbsp;      public Arrow(ArrowDrawer _drawer, DoublePoint _begin, DoublePoint _end)
     *&nbsp;    constructor
     *********************************************************************************/
    public Arrow(ArrowDrawer _drawer, DoublePoint _begin, DoublePoint _end){
    	super(_drawer);
    	beginDpt = _begin;
    	endDpt = _end;
    }
    /*********************************************************************************
     *&nbsp;      public void setBeginPoint(DoublePoint _dpt)
     *&nbsp;    set begin point of arrow
     * @param  _dpt the new begin point
     ********************************************************************************/
    public void setBeginPoint(DoublePoint _dpt){
    	beginDpt = _dpt;
    	// The container's next invalidate pass then repaints both the area last drawn and the new
    	// arrow area.
    	setRedrawFlag(true);
    }
    /*********************************************************************************
     *&nbsp;      public void setEndPoint(DoublePoint _dpt)
     *&nbsp;    set end point of arrow
     * @param  _dpt the new end point
     ********************************************************************************/
    public void setEndPoint(DoublePoint _dpt){
    	endDpt = _dpt;
    	setRedrawFlag(true);
    }
    /*******************************************************************************
     *&nbsp;      public DoublePoint getBeginPoint()
     *&nbsp;    get the begin point of arrow
     * @return the begin point of arrow
     ******************************************************************************/
    public DoublePoint getBeginPoint(){
    	// Returns a new DoublePoint built from the stored point, so changing the result does not
    	// move the arrow or skip the redraw flag that the setters raise.
    	return new DoublePoint(beginDpt);
    }
    /*******************************************************************************
     *&nbsp;      public DoublePoint getEndPoint()
     *&nbsp;    get the end point of arrow
     * @return the end point of arrow
     ******************************************************************************/
    public DoublePoint getEndPoint(){
    	return new DoublePoint(endDpt);
    }
    /******************************************************************************
     *  updateDrawer
     * @override
     *
     ******************************************************************************/
    public void updateDrawer(){
    	super.updateDrawer();
    	// The drawer works in device points while the element keeps logical points, so both ends
    	// are converted again through the current context on every update.
    	ArrowDrawer drw=(ArrowDrawer)getDrawer();
    	GraphContextBase context = getContext();
    	drw.beginPoint = context.lp2gp(beginDpt);
    	drw.endPoint = context.lp2gp(endDpt);
    }
}

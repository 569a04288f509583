package daltevex.graphLib2;

/***********************************************************************************
 *&nbsp;   public class Chart
 **********************************************************************************/
public class Chart extends GraphElementBase {
    /*********** private fields ******************************/
    private double curValue;
    private double maxValue;
    /**
     * A chart keeps its value, maximum and rectangle in logical units; updateDrawer hands the
     * device rectangle and both values to the drawer.
     */
    private DoubleRectangle drect;
    /**********************************************************************************
     *&nbsp;      public Chart(ChartDrawerBase _drawer, DoubleRectangle _drect)
     *&nbsp;    constructor
     * @param _drawer
     * @param _drect
     *********************************************************************************/
    public Chart(ChartDrawerBase _drawer, DoubleRectangle _drect) {
    	// Current and maximum value both start at 0.
    	this(_drawer, _drect, 0, 0);
    }
    /**********************************************************************************
     *&nbsp;      public Chart(ChartDrawerBase _drawer, DoubleRectangle _drect, double _iniValue,  double _maxValue)
     *&nbsp;    constructor
     * @param _drawer the drawer for the chart
     * @param _drect  the rectangle of chart
     * @param _iniValue initial value of chart
     * @param _maxValue maximal value of chart
     *********************************************************************************/
    public Chart(ChartDrawerBase _drawer, DoubleRectangle _drect, double _iniValue,  double _maxValue){
    	super(_drawer);
    	curValue = _iniValue;
    	maxValue = _maxValue;
    	drect = _drect;
    }
    /*********************************************************************************
     *&nbsp;      public final double getMaxValue()
     *&nbsp;    get maximal value of chart
     * @return  maximal value of chart
     ********************************************************************************/
    public final double getMaxValue(){
    	return maxValue;
    }
    /*******************************************************************************
     *&nbsp;      public final double getCurValue()
     *&nbsp;    get current value
     * @return current value of chart
     ******************************************************************************/
    public final double getCurValue(){
    	return curValue;
    }
    /******************************************************************************
     *&nbsp;      public final DoubleRectangle getRectangle()
     *&nbsp;    get rectangle of chart
     * @return rectangle of chart
     *****************************************************************************/
    public final DoubleRectangle getRectangle(){
    	// Returns the stored rectangle itself, so changes made to it show at the next
    	// updateDrawer.
    	return drect;
    }
    /****************************************************************************
     *&nbsp;      public void setRectangle(DoubleRectangle _drect)
     *&nbsp;    set rectangle of chart
     * @param _drect
     ****************************************************************************/
    public void setRectangle(DoubleRectangle _drect){
    	drect = _drect;
    }
    /***************************************************************************
     *&nbsp;      public void setCurValue(double _curValue)
     *&nbsp;    set current value of chart
     * @param _curValue
     **************************************************************************/
    public void setCurValue(double _curValue){
    	// Stores only; the drawer gets the new value at the next updateDrawer call.
    	curValue = _curValue;
    }
    /*************************************************************************
     *&nbsp;      public void setMaxValue(double _maxValue)
     *&nbsp;    set maximal value of chart
     * @param _maxValue
     ************************************************************************/
    public void setMaxValue(double _maxValue){
    	maxValue = _maxValue;
    }
    /************************************************************************
     *&nbsp;      public void updateDrawer()
     *&nbsp;    update drawer
     * @override
     ***********************************************************************/
    public void updateDrawer(){
    	super.updateDrawer();
    	GraphContextBase context = getContext();
    	// lp2gpX and lp2gpY each take both logical coordinates, so each corner is converted as an
    	// x,y pair.
    	int x1 = context.lp2gpX(drect.x, drect.y);
    	int y1 = context.lp2gpY(drect.x, drect.y);
    	int x2 = context.lp2gpX(drect.x + drect.width, drect.y + drect.height);
    	int y2 = context.lp2gpY(drect.x + drect.width, drect.y + drect.height);
    	ChartDrawerBase drw = (ChartDrawerBase)getDrawer();
    	drw.maxValue=maxValue;
    	drw.curValue=curValue;
    	drw.x=x1;
    	drw.y=y1;
    	// Width and height are differences of the mapped corners and turn negative when the
    	// mapping reverses an axis, e.g. y1=200, y2=100 gives height -100.
    	drw.width=x2-x1;
    	drw.height=y2-y1;    	
    }
}

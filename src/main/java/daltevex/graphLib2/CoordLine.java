/*
 * Draws a line between the logical points minParam and maxParam, which updateDrawer converts and
 * hands to its LineDrawer; minParam also serves as the element's reference point.
 */
package daltevex.graphLib2;

/***************************************************************************
 *&nbsp;   public class CoordLine extends GraphElementBase
 **************************************************************************/
public class CoordLine extends GraphElementBase{
    DoublePoint minParam = new DoublePoint(0, 0);
    DoublePoint maxParam = new DoublePoint(0, 0);
    public CoordLine(LineDrawer drawer){
        super(drawer);
        setRefPoint(minParam);
    }
    public void setMinParam(double x, double y){
        // A new object is stored and registered again as the reference point, so the anchor
        // follows the minimum end.
        minParam = new DoublePoint(x, y);
        setRefPoint(minParam);
    }
    public void setMaxParam(double x, double y){
        maxParam = new DoublePoint(x, y);
    }
    public void setMinParam(DoublePoint param){
        setMinParam(param.x, param.y);
    }
    public void setMaxParam(DoublePoint param){
        setMaxParam(param.x, param.y);
    }
    public DoublePoint getMinParam(){ return minParam; }
    public DoublePoint getMaxParam(){ return maxParam; }

    public void updateDrawer(){
        super.updateDrawer();
        GraphContextBase context = getContext();
        LineDrawer drawer = (LineDrawer)getDrawer();
        // The context offset is set to the drawer's global reference point before converting, so
        // both ends come out relative to that anchor.
        context.setOffset(drawer.getGlobalRefPoint());
        drawer.setPoints(context.lp2gp(minParam), context.lp2gp(maxParam));
    }
}

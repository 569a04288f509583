/*
 * Base for chart drawers; it holds the bar geometry, the current and maximal value and the
 * colours, which Chart.updateDrawer fills from its logical rectangle converted to graphics
 * coordinates.
 */
package daltevex.graphLib2;

import java.awt.Color;

/***********************************************************************************
 *&nbsp;   public abstract class ChartDrawerBase extends DrawerBase
 **********************************************************************************/
public abstract class ChartDrawerBase extends DrawerBase {
    public int x, y;
    public int height, width;
    public double curValue;
    public double maxValue;
    Color color, barBorderColor;

    public ChartDrawerBase(Color _c) {
    	color=_c;
    	x=0;
    	y=0;
    	width=0;
    	height=0;
    	curValue=0.0;
    	maxValue=0.0;
    }
    /**
     * Geometry and values return to their constructor zeros, while the colours are kept.
     */
    public void reset(){
    	super.reset();
    	x=0;
    	y=0;
    	width=0;
    	height=0;
    	curValue=0.0;
    	maxValue=0.0;
    }
    public void setColor(Color _c){
    	color = _c;
    }
    public final Color getColor(){
    	return color;
    }
}

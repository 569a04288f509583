/*
 * Draws a linear scale through the superclass, then paints a MetaTeXBlock label just past the
 * scale's end point along its direction. labelInversion picks the side of the axis for the label,
 * and alignment slides it along the axis. The pixel offset vsh applies only to horizontal axes and
 * hsh only to the others.
 */
package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

public class MetaTeXLinearScaleDrawer extends LinearScaleDrawer {
	/**
	 * Set to -1 by the constructor; invertLabel multiplies it by -1, so it stays at plus or minus
	 * 1.
	 */
	protected int labelInversion; //-1 or 1
	/**
	 * A fraction of half the label size, added along the axis: 0 keeps the label centred, and 1
	 * moves it by half its width on a horizontal axis or by half its height otherwise.
	 */
	protected double alignment;

	protected MetaTeXBlock formula = null;

	protected int hsh = 0;
	protected int vsh = 0;

	public MetaTeXLinearScaleDrawer(String _label) { this(GraphLibData.scaleColor, _label); }
	public MetaTeXLinearScaleDrawer(Color _c, String _label) { this(_c, _label, GraphLibData.metaTeXResource); }
	public MetaTeXLinearScaleDrawer(Color _c, String _label, String res) {
		super(_c);
		formula = new MetaTeXBlock(_label, res);
		labelInversion = -1;
		alignment = 0;
	}

	public void setVert(int _arg) { vsh = _arg; }
	public void setHor(int _arg) { hsh = _arg; }

	public void invertLabel() { labelInversion *= -1; }
	public void setAlignment(int _i) { setAlignment((double) _i); }
	public void setAlignment(double _i) { alignment = _i; }
	
	public final String getLabel() { return new String(formula.getText()); }
	public final void setLabel(String _label) { formula.setText(_label); }
	
	public void drawLocal(Graphics g){
		double dx, dy, scaleLen, ca, sa;
		int x, y;

		Dimension sz = formula.getSize();
		// Only an axis whose two end points share the same y counts as horizontal; any slope,
		// including a vertical line, uses the other placement.
		boolean horAxis = (beginPoint.y == endPoint.y);

		if(horAxis) {
			arrowShiftX = 10;
			arrowShiftY = 10;	
		}
		else {
			arrowShiftX = 10;
			arrowShiftY = 10;
		}
	
		super.drawLocal(g);

		dx = endPoint.x - beginPoint.x;
		dy = endPoint.y - beginPoint.y;
		// Unit direction of the scale; a zero-length scale makes scaleLen 0 and both cosines NaN.
		scaleLen = Math.sqrt(dx*dx + dy*dy);
		ca = dx/scaleLen;
		sa = dy/scaleLen;
		
		// The base point lies arrowShift pixels beyond the end point along the axis; for a
		// rightward horizontal axis ca = 1, so x = end.x + 10.
		x = (int) Math.round(endPoint.x+arrowShiftX*ca);
		y = (int) Math.round(endPoint.y+arrowShiftY*sa);
		Point pt = new Point (x, y);	//label base point
	
		// This adds a further 5 pixels along the axis direction (10*ca/2).
		if(horAxis)	pt.translate ( (int)Math.round(10.0*ca/2), 0);
		else		pt.translate (0, (int)Math.round(10.0*sa/2));

		Point textShift;
		if(horAxis){
			// With labelInversion -1 and a label 20 high, the centre offset is vsh + 13, which is
			// below the axis in AWT's downward y.
			textShift = new Point(0, vsh - labelInversion*(sz.height/2+3));
			// Half the width and height are subtracted. alignment times half the width is added
			// back, so alignment 1 cancels the horizontal half-width shift.
			textShift.translate (-sz.width/2+(int)(alignment*sz.width/2), -sz.height/2);
		}
		else{
			textShift = new Point(hsh - labelInversion*(sz.width/2+6), 0);
			textShift.translate (-sz.width/2, -sz.height/2+(int)(alignment*sz.height/2));
		}
		pt.translate (textShift.x, textShift.y);

		formula.setLocation(pt.x, pt.y);
		formula.paint(g);
	}
}

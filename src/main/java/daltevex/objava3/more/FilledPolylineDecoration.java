/*
 * Paints a polyline decoration as a filled polygon in its color once it has at least two points.
 */
package daltevex.objava3.more;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

import daltevex.objava3.SimObject;

public class FilledPolylineDecoration extends PolylineDecoration {

  public FilledPolylineDecoration(SimObject parent, Point refPoint, int[] xPoints, int[] yPoints, int count, Color color) {
    super(parent, refPoint, xPoints, yPoints, count, color);
  }
  
  @Override
  public void paint(Graphics g) {
    if(getPointsNum() >= 2) {
      g.setColor(getColor());
      g.fillPolygon(m_poly);
    } else {
      // With one point the parent draws a short vertical stroke; with none it draws nothing.
      super.paint(g);
    }
  }
}

/*
 * Draws the inherited polyline as dashes of a fixed length, with gaps of the same length. Each
 * segment is walked in pieces no longer than the rest of the current dash or gap, and the dash
 * state carries over from one segment to the next so the pattern stays continuous round corners. A
 * break point restarts the pattern with a drawn dash.
 */
package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

public class DashedCurveDrawer extends CurveDrawerBase
{
    private double dashLen;
    
    public DashedCurveDrawer (Color _c)
    {
        this (_c, GraphLibData.dashLen);
    }

    public DashedCurveDrawer (Color _c, double _dashLen)
    {
        super (_c);
        dashLen = _dashLen;
    }
    
    public DashedCurveDrawer (Color _c, boolean bold)
    {
        this (_c, GraphLibData.dashLen);
        // The superclass constructor sets thick to false, so the bold flag is applied afterwards.
        thick = bold;
    }

    public DashedCurveDrawer (Color _c, double _dashLen, boolean bold)
    {
        super (_c);
        this.thick = bold;
        dashLen = _dashLen;
    }
    
    public void drawLocal (Graphics g)
    {
        int bpn = 0;
        int bp = breakPointsNumber () == 0 ? -1: breakPointAt (bpn);
        int sz = pointsNumber ();
        g.setColor (getColor());
        double drawnDashLen = 0.0;
        double curDashLen = 0.0;
        boolean drawCurDash = true;
        for (int i = 1; i < sz; i ++)
        {
            // No piece is drawn for the segment ending at a break point, and the pattern restarts
            // there.
            if (i == bp)
            {
                drawnDashLen = 0;
                drawCurDash = true;
                bpn ++;
                bp = breakPointsNumber () == bpn ? -1: breakPointAt (bpn);
            }
            else
            {
                Point pt1 = pointAt (i - 1);
                Point pt2 = pointAt (i);
                double pieLen = Math.sqrt (
            			(double)(pt1.x - pt2.x) * (pt1.x - pt2.x) +					
            			(double)(pt1.y - pt2.y) * (pt1.y - pt2.y));
                // A zero-length segment is skipped, since dividing by its length to get the
                // direction would fail.
                if (pieLen == 0)
                	continue;
                double cs = (pt2.x - pt1.x) / (pieLen);
                double ss = (pt2.y - pt1.y) / (pieLen);
                double x1 = pt1.x;
                double y1 = pt1.y;
                double x2 = x1;
                double y2 = y1;
                // Keeps stepping while the current position lies between pt1 and pt2 on both axes.
                while ((x2 - pt2.x) * (pt1.x - x2) >= 0 && 
                		(y2 - pt2.y) * (pt1.y - y2) >= 0)
                {
                	// Stops when the rounded position reaches the segment's end.
                	if (Math.round (x2) == pt2.x && Math.round (y2) == pt2.y)
                		break;
                	double len = Math.sqrt ((x1 - pt2.x) * (x1 - pt2.x) + (y1 - pt2.y) * (y1 - pt2.y));
                	// Each piece ends either where the dash or gap does or at the segment end.
                	// With dashLen 5 and a 12-pixel segment: 5 drawn, 5 gap, then 2 drawn, and the
                	// next segment begins with 3 more drawn.
                	curDashLen = Math.min (dashLen - drawnDashLen, len);
                	drawnDashLen += curDashLen;
                	x2= x1 + curDashLen * cs;
                	y2 = y1 + curDashLen * ss;
                	if (drawCurDash)
                	{
                		if (thick)
                		{
                			int shift = 1;
                			// The thick path rounds with Math.rint and draws four extra copies
                			// shifted one pixel; the thin path rounds with Math.round.
                			int tx1 = (int) Math.rint(x1);
                			int tx2 = (int) Math.rint(x2);
                			int ty1 = (int) Math.rint(y1);
                			int ty2 = (int) Math.rint(y2);
                			g.drawLine(tx1, ty1, tx2, ty2);
                			g.drawLine(tx1 + shift, ty1, tx2 + shift, ty2);
                			g.drawLine(tx1 - shift, ty1, tx2 - shift, ty2);
                			g.drawLine(tx1, ty1 + shift, tx2, ty2 + shift);
                			g.drawLine(tx1, ty1 - shift, tx2, ty2 - shift);
                		} else
                		{
                			g.drawLine((int) Math.round(x1), (int) Math.round(y1), (int) Math.round(x2), (int) Math.round(y2));
                		}
                	}
                	x1 = x2;
                	y1 = y2;
                	// Switches between dash and gap once the current one has reached dashLen.
                	if (drawnDashLen >= dashLen)
                	{
                		drawCurDash = !drawCurDash;
                		drawnDashLen = 0;
                	}
                }
            }
        }
    }
}

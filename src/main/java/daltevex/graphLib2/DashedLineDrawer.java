/*
 * Draws the inherited line from p1 to p2 as dashes and gaps, each step long, and restores the
 * Graphics colour afterwards.
 */
package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Graphics;

public class DashedLineDrawer extends LineDrawer
{
    double step;

    public DashedLineDrawer (double s)
    {
        step = s;
    }
    
    public DashedLineDrawer (double s, Color c)
    {
        super (c);
        step = s;
    }
    
    public void drawLocal (Graphics g)
    {
        double p = 0;
        Color oldColor=g.getColor();
        g.setColor (color);
        int x1 = p1.x;
        int y1 = p1.y;
        // The per-step offset is rounded once, so every dash and gap covers the same pixel offset.
        int dx = (int) Math.round (step * cos);
        int dy = (int) Math.round (step * sin);
        while (p < len)
        {
            int x2, y2;
            // With step 4 and len 10: the dash at p = 0 ends at 4 steps' offset, and at p = 8 the
            // last dash is cut short to end at p2.
            if (p + step < len)
            {
                x2 = x1 + dx;
                y2 = y1 + dy;
            }
            else
            {
                x2 = p2.x;
                y2 = p2.y;
            }
            g.drawLine (x1, y1, x2, y2);
            p += step;
            x1 = x2 + dx;
            y1 = y2 + dy;
            // skip the gap after the dash
            p += step;
        }
        g.setColor (oldColor);
    }
}

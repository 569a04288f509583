/*
 * Draws one straight line between p1 and p2 in the drawer's color.
 */
package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Graphics;

public class SolidLineDrawer extends LineDrawer
{
    public SolidLineDrawer (Color c)
    {
        super (c);
    }

    public void drawLocal (Graphics g)
    {
        Color oldColor=g.getColor();
        g.setColor (color);
        g.drawLine (p1.x, p1.y, p2.x, p2.y);
        // Puts back the caller's color so later drawing on g is unchanged.
        g.setColor (oldColor);
    }
}

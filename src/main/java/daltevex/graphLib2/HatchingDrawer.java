/*
 * Draws the diagonal strokes of a hatching inside the rectangle that Hatching computes, in red by
 * default.
 */
package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
* this drawer draws hatchings, which used to show some event
*/
public class HatchingDrawer extends DrawerBase {
    Color color;
    Rectangle rect;

    public HatchingDrawer() {
        this(Color.red);
    }

    public HatchingDrawer(Color c) {
        color = c;
    }

    public Rectangle getLocalRoughRect() {
        return new Rectangle(rect);
    }

    public void drawLocal(Graphics g) {
        Color oldColor = g.getColor();
        g.setColor(color);
        // Strokes are rect.height apart and slant down-left by one height; width 12 and height 5
        // give 12/5+1 = 3 strokes.
        for (int i = 0; i < rect.width / rect.height + 1; i++) {
            g.drawLine(rect.x + (i + 1) * rect.height, rect.y,
                    rect.x + i * rect.height, rect.y + rect.height);
        }
        g.setColor(oldColor);
    }
}

/*
 * Marks a span of the logical x axis, from begin to end, as a strip that a HatchingDrawer fills
 * with diagonal strokes.
 */
package daltevex.graphLib2;

import java.awt.Rectangle;

/**
* Hatchings used to show where something happens in time.
*/
public class Hatching extends GraphElementBase {
    double begin = -1;
    double end = 1;
    int hatchingHeight = 5;

    public Hatching(HatchingDrawer drawer) {
        super(drawer);
    }

    public void setParamValue(double newBegin, double newEnd) {
        begin = newBegin;
        end = newEnd;
    }

    public void updateDrawer() {
        super.updateDrawer();
        GraphContextBase context = getContext();
        HatchingDrawer drawer = (HatchingDrawer) getDrawer();
        int x = context.lp2gpX(begin, 0);
        int w = context.lp2gpX(end, 0) - context.lp2gpX(begin, 0);
        // The width is the physical distance between the two ends, and the strip runs from
        // hatchingHeight pixels above local y 0 down to y 0.
        drawer.rect = new Rectangle(x, -hatchingHeight, w, hatchingHeight);
    }

}

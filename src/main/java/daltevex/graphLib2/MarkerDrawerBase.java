package daltevex.graphLib2;

import java.awt.Color;

/**
 * Basic class for drawers of point markers.
 */
public abstract class MarkerDrawerBase extends DrawerBase
{
    private Color c;
    private Color bkg;

    /**
     * Constructor of marker.
     * Initialize marker's color and color of the background
     * of the container for markers. For methods of this class
     * these parameters are used in all graphical operations
     * with the marker
     *
     * @param _c 	  - color of the marker
     */
    public MarkerDrawerBase( Color _c)
    {
	// Uses the library-wide default background color.
	this(_c, GraphLibData.bgColor);
    }

    /**
     * Constructor of marker.
     * Initialize marker's color and color of the background
     * of the container for markers. For methods of this class
     * these parameters are used in all graphical operations
     * with the marker
     *
     * @param _c 	  - color of the marker
     * @param _bkg - color of the background of the container
     */
    public MarkerDrawerBase( Color _c, Color _bkg)
    {
	// Neither color is checked; null is stored as given and returned by the getters.
	c=_c;
	bkg = _bkg;
    }

    public final Color getColor()
    {
        return c;
    }

    public final Color getBkgColor()
    {
        return bkg;
    }

    public final void setColor(Color c)
    {
        this.c = c;
    }

    public final void setBkgColor(Color bkg)
    {
        this.bkg = bkg;
    }

}

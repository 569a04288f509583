/*
 * Draws a thick arrow from beginPoint to endPoint as a seven-vertex polygon. The shaft has
 * half-width baseHeight, and the head has half-width arrowHeight and length arrowWidth. The
 * polygon is filled with the body colour, then outlined with the border colour. Both points start
 * null and are cleared by reset, so they must be set before getLocalRoughRect or drawLocal is
 * called.
 */
package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

// 3 glavnykh razmera strelki
// arrowWidth - prodolnaya (dlina nakonechnika)
// arrowHeight - poperechnaya nakonechnika
// baseHeight - poperechnaya tela

public class ThickArrowDrawer extends ArrowDrawer
{
    private Color borderColor; 
    private int baseHeight;

    //---------------------------------------------------------

    public ThickArrowDrawer( Color _c ) 
    {
        this( _c, _c, GraphLibData.arrowWidth, GraphLibData.thickArrowHeight, GraphLibData.thickArrowBaseHeight );
    }

    public ThickArrowDrawer( 
        Color _bodyColor, Color _borderColor, 
        int _arrowWidth, int _arrowHeight, int _baseHeight ) 
    {
		super( _bodyColor );
        borderColor = _borderColor;   
        arrowWidth = _arrowWidth;
		arrowHeight = _arrowHeight;
        baseHeight = _baseHeight;
        beginPoint = null;
        endPoint = null;
	}

    //---------------------------------------------------------

    public Rectangle getLocalRoughRect()
    {
        // The segment's bounding box is grown by arrowWidth+arrowHeight+1 on each side. For (0,0)
        // to (10,-5) with width 8 and height 6, this gives (-15, -20, 40, 35).
        int dx = endPoint.x - beginPoint.x;
		int dy = endPoint.y - beginPoint.y;
		int x, y;
		if ( dx < 0 ) { x = endPoint.x; dx *= -1; } else x = beginPoint.x;
		if ( dy < 0 ) { y = endPoint.y; dy *= -1; } else y = beginPoint.y;
		
        Rectangle rct = new Rectangle ( x, y, dx, dy );	

			rct.grow ( arrowWidth + arrowHeight + 1, arrowWidth + arrowHeight + 1 );
		return rct;
	}

    //---------------------------------------------------------

    public void drawLocal( Graphics g )
    {		
        double dx = endPoint.x - beginPoint.x;
        double dy = endPoint.y - beginPoint.y;
        double len = Math.sqrt( dx*dx + dy*dy );
        
        //dlinnaya chast
        int arrowWdt = (len > arrowWidth)? arrowWidth: (int) Math.floor(len); // optimization of small arrows
        
        // Unit direction; if the two points coincide, len is 0 and both values are NaN.
        double ca = dx/len, sa = dy/len;
        int[][] coords = new int[2][7];

        // Vertices run: shaft start, shaft end, wing, tip, wing, shaft end, shaft start. For a
        // horizontal arrow of length 20 with arrowWidth 8, baseHeight 2 and arrowHeight 5, they
        // are (0,2), (12,2), (12,5), (20,0), (12,-5), (12,-2), (0,-2).
        coords[0][0] = -(int)Math.round( baseHeight * sa );
        coords[1][0] = (int)Math.round( baseHeight * ca );
        coords[1][1] = (int)Math.round( (len-arrowWdt) * sa + coords[1][0] );
        coords[0][1] = (int)Math.round( (len-arrowWdt) * ca + coords[0][0] );
        coords[0][2] = (int)Math.round( coords[0][1] - (arrowHeight-baseHeight) * sa );
        coords[1][2] = (int)Math.round( coords[1][1] + (arrowHeight-baseHeight) * ca );
        coords[0][3] = (int)Math.round( len * ca );
        coords[1][3] = (int)Math.round( len * sa );

        coords[0][6] = (int)Math.round( baseHeight * sa );
        coords[1][6] = -(int)Math.round( baseHeight * ca );
        coords[1][5] = (int)Math.round( (len-arrowWdt) * sa + coords[1][6] );
        coords[0][5] = (int)Math.round( (len-arrowWdt) * ca + coords[0][6] );
        coords[0][4] = (int)Math.round( coords[0][5] + (arrowHeight-baseHeight) * sa );
        coords[1][4] = (int)Math.round( coords[1][5] - (arrowHeight-baseHeight) * ca );

        // The vertices are worked out relative to beginPoint and shifted into place here.
        for (int i = 0; i < 7; ++i){
			coords[0][i] += beginPoint.x;
			coords[1][i] += beginPoint.y;
		}

		g.setColor (color);
		g.fillPolygon(coords[0], coords[1], 7);

		g.setColor (borderColor);
		g.drawPolygon(coords[0], coords[1], 7);

	}

    //---------------------------------------------------------

    public void reset()
    {
        super.reset();
        beginPoint = null;
        endPoint = null;
    }
}

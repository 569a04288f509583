package daltevex.graphLib2;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Represents drawer of the parameterized numbered line. This scale has
 * linear dependancy between the point of the scale and its parameter: value 
 * of parameter is computed by parameter of the first point of the scale
 * (minParam), parameter of one dash of this scale (paramStep) and index
 * of the concrete dash (number of dash from the first one, counting from zero).
 * This scale supports vertical scales.
 */
public class LinearScaleDrawer extends ScaleDrawerBase
{
    /**
     * The beginnig point of the scale line.
     */
    public Point beginPoint;
    
    /**
     * The end point of the scale line.
     */
    public Point endPoint;

    /**
     * Step between parameters of the adjacent displayed digits in physical units.
     */
    public double paramStep;
    
    /**
     * Norm of the scale.
     */
    public double norm;

    /**
     * Number of dashes in one displayed block. Block contains the displayed 
     * digits and ends with them.
     * Blocks are used in scale for its metric.
     */
    public int dashesPerBlock;

    /**
     * number of small dashes before closest large dash (or 'envisioned'
     * one if close enough) of scale. 
     */
    public int initSmallDashes;

    /**
     * The displayed text height of the scale's digits.
     * This field is set by the container automatically, do not edit it directly
     */
    public int textHeight;

    /**
     * The displayed text width of the scale's digits.
     * This field is set by the container automatically, do not edit it directly
     */
    public int textWidth;
    
    /**
     * The x shift of the position of arrow drawn at the end point
     * of the scale.
     */
    public int arrowShiftX = 0;
    
    /**
     * The y shift of the position of arrow drawn at the end point
     * of the scale.
     */
    public int arrowShiftY = 0;

    // 1 or -1, selects the side on which labels are drawn
    protected int inversion;
    protected boolean showZero;
    protected Font font;
    protected int adjustment = 0;
    protected boolean showDashes = true;
    protected boolean labelsOnly=false;
    protected boolean oneSideStyle=false;
    private boolean enlargedCentralDash = true;
    private boolean dashesLabeled = true;

    public LinearScaleDrawer()
    {
	this(GraphLibData.scaleColor, 10);
    }

    public LinearScaleDrawer(Color _c)
    {
	this(_c, 10);
    }

    public LinearScaleDrawer(Color _c, int _fontSize)
    {
        super(_c);
        beginPoint = null;
        endPoint = null;
	paramStep = 0;
        norm = 0;
        dashesPerBlock = 0;
        initSmallDashes = 0;
        inversion = 1;
        showZero = true;
	
	arrowShiftX = 10;
	arrowShiftY = 10;

	if(_fontSize != 0) 
            font = new Font("Serif", Font.PLAIN, _fontSize);
    }

    public void setOneSideStyle( boolean _flag)
    {
	oneSideStyle = _flag;
    }

    public void setLabelsOnlyStyle( boolean _flag)
    {
	labelsOnly = _flag;
    }

    public void invertText()
    {
        inversion *= -1;
    }

    public void setAdjustment(int _i)
    {
        adjustment = _i;
    }

    public void showZero( boolean _b)
    {
    	showZero = _b;
    }

    public void setFont( Font _fnt)
    {
        font = _fnt;
    }

    public final Font getFont()
    {
	return font;
    }

    public final void showDashes( boolean _show)
    {
	showDashes = _show;
    }

    public void drawLocal(Graphics g)
    {
        if( (beginPoint.x != endPoint.x) && (beginPoint.y != endPoint.y) )
        {
            System.out.println("Warning!!! You are attempting to draw");
            System.out.println("oblique linear scale.");
            System.out.println("The library may not work properly");
        }

        Font oldFont = null;
        if(font != null)
        {
            oldFont = g.getFont();
            g.setFont(font);
        };

        Color oldColor = g.getColor();
        g.setColor(getColor());

        double param;
        FontMetrics fm = g.getFontMetrics();
        boolean horAxis;
	horAxis = beginPoint.y==endPoint.y;

	if( initSmallDashes < 0)
	{
	    initSmallDashes = dashesPerBlock+initSmallDashes;
	    minParam+=paramStep;
	};

	param = minParam;
        g.drawLine(beginPoint.x, beginPoint.y, endPoint.x, endPoint.y);

	if( showDashes )
	{
	    int sz = dashesNumber();

	    int j = 0;
	    if(!labelsOnly)
	    {
		while(j<sz && j<initSmallDashes)
		{
	    	    int x = getDash(j).x;
    		    int y = getDash(j).y;

		    if( horAxis )
		    {
			if(!oneSideStyle)
			{
		    	    g.drawLine( x,
    				    y-GraphLibData.smallDashLen,
				    x,
				    y+GraphLibData.smallDashLen);
			}
			else
			{
		    	    g.drawLine( x,
    				    y,
				    x,
				    y+inversion*GraphLibData.smallDashLen);
			}
		    }
		    else
		    {
			if(!oneSideStyle)
			{
		    	    g.drawLine( x-GraphLibData.smallDashLen,
    				    y,
				    x+GraphLibData.smallDashLen,
				    y);                      
			}
			else
			{
		    	    g.drawLine( x,
    				    y,
				    x-inversion*GraphLibData.smallDashLen,
				    y);
			}
		    };    
		    j++;
		};
	    };

	    boolean intParam = norm <=1;   // если число целое, то работаем с ним как с целым (эстетичнее)

	    while(j<sz)
	    {
	        int x, y;
    		x = getDash(j).x;
    		y = getDash(j).y;
    		param = Math.round(param*norm)/norm;

    		// keep rount of small numbers
    		String str = "";
    		if (intParam)
    		    str = String.valueOf(Math.round(param));
    		else
    		    str = String.valueOf(param);
		Point textShift;

		if( horAxis )
		{
	    	    textShift = new Point(
		    	    -fm.stringWidth( str ) / 2,
			    inversion>0?
                            GraphLibData.largeDashLen+fm.getAscent():
			    -GraphLibData.largeDashLen-2);
		    if(!labelsOnly)
		    {
			if(!oneSideStyle)
			{
			    g.drawLine(
				    x,
				y - GraphLibData.largeDashLen,
				x,
				y + GraphLibData.largeDashLen);
			}
			else
			{
			    g.drawLine(
				    x,
                                    y,
				    x,
				    y + inversion*GraphLibData.largeDashLen);
			};
                        
			if(param == 0)
			{
			    textShift.x -= (fm.stringWidth( str ) / 2 + GraphLibData.largeDashLen);
			};
		    };

		    if(isDashesLabeled() && (showZero || param != 0))
    	    	        g.drawString( str,
				x + textShift.x + adjustment,
			    	y + textShift.y);
		}
		else
		{
	    	    textShift = new Point(
			    inversion>0?
                            -(fm.stringWidth( str ) + GraphLibData.largeDashLen+2)
			    :GraphLibData.largeDashLen + 2,
			    fm.getAscent() / 2 );
		    if(!labelsOnly)
		    {
			if(!oneSideStyle)
			{
			    g.drawLine(
				    x - GraphLibData.largeDashLen,
				    y,
				    x + GraphLibData.largeDashLen,
				    y);
			}
			else
			{
			    g.drawLine(
				    x,
				    y,
				    x - inversion*GraphLibData.largeDashLen,
				    y);
			};
                    };

		    if(isDashesLabeled() && (showZero || param != 0))
		      g.drawString( str,
			      x + textShift.x,
			      y + textShift.y + adjustment);
		};

    		param += paramStep;
    		j++;
    		for(int i=1;i<dashesPerBlock && j<sz;i++,j++)
    		{
		    x = getDash(j).x;
    		    y = getDash(j).y;

		    if(!labelsOnly)
		    {
		        int dashSize = isEnlargedCentralDash() && dashesPerBlock % 2 == 0 && i == dashesPerBlock /2 ? GraphLibData.middleDashLen : GraphLibData.smallDashLen;

			if( horAxis )
			{
			    if(!oneSideStyle)
		    	    {
				g.drawLine( x,
    					    y-dashSize,
				    	    x,
				    	    y+dashSize);
			    }
			    else
			    {
		    		g.drawLine( x,
    					    y,
					    x,
					    y+inversion*dashSize);
			    }
			}
			else
			{
			    if(!oneSideStyle)
			    {
		    		g.drawLine( x-dashSize,
    					    y,
				    	    x+dashSize,
				    	    y);                      
			    }
			    else
			    {
		    		g.drawLine( x,
    					    y,
					    x-inversion*dashSize,
					    y);
			    }
    			}
		    };
    		}
	    };;
	}


        double dx = 1.*(endPoint.x-beginPoint.x);
        double dy = 1.*(endPoint.y-beginPoint.y);
        
        double scaleLen = Math.sqrt(dx*dx + dy*dy);
        double ca = dx/scaleLen;
        double sa = dy/scaleLen;
        
        int x = (int)Math.round(endPoint.x+arrowShiftX*ca);
        int y = (int)Math.round(endPoint.y+arrowShiftY*sa);

        int[] xCoord = new int[3];
        int[] yCoord = new int[3];

        xCoord[0] = (int)Math.round(x-3*sa);
        yCoord[0] = (int)Math.round(y-3*ca);

        xCoord[1] = (int)Math.round(x+10*ca);
        yCoord[1] = (int)Math.round(y+10*sa);

        xCoord[2] = (int)Math.round(x+3*sa);
        yCoord[2] = (int)Math.round(y+3*ca);
        
        g.drawLine(endPoint.x, endPoint.y, x, y);
        g.fillPolygon(xCoord,yCoord, 3);

        if(font != null)
        {
            g.setFont(oldFont);
        };
        g.setColor(oldColor);
    }

    public Rectangle getLocalRoughRect()
    {
	// Rough estimate only, it need not be exact
        boolean horAxis = beginPoint.y==endPoint.y;

	Rectangle rec;
	if( horAxis)
	{
	    rec = new Rectangle(
                    beginPoint.x, beginPoint.y - GraphLibData.largeDashLen,
                    endPoint.x - beginPoint.x, GraphLibData.largeDashLen * 2
		);
	}
	else
	{
	    rec = new Rectangle(
                    beginPoint.x - GraphLibData.largeDashLen, beginPoint.y,
                    GraphLibData.largeDashLen * 2, endPoint.y - beginPoint.y
		);
	};

    	if(rec.width < 0)
    	{
            rec.x += rec.width;
            rec.width *= -1;
        };

        if(rec.height < 0)
        {
            rec.y += rec.height;
            rec.height *= -1;
        };
    	
    	if( horAxis)
    	{
	    rec.width += arrowShiftX+10;
            if (beginPoint.x > endPoint.x) rec.x -= arrowShiftX+10;

            rec.height+=textHeight;
            if (inversion < 0)
    	    {
        	rec.y-=textHeight;
    	    }
    	}
    	else
    	{
	    rec.height += arrowShiftY+10;
            if (beginPoint.y > endPoint.y) rec.y -= (arrowShiftY+10);
    	    rec.width+=textWidth;
    	    if (inversion > 0)
    	    {
        	rec.x-=textWidth;
    	    }

    	}
    	
    	rec.grow( 1,1);

        return rec;
    }
    
    public void reset()
    {
        super.reset();
	paramStep = 0;
        beginPoint = null;
        endPoint = null;
        norm = 0;
        dashesPerBlock = 0;
	initSmallDashes = 0;
	textHeight = 0;
	textWidth = 0;
    }

    public boolean isEnlargedCentralDash() {
        return enlargedCentralDash;
    }

    /**
     * Устанавливает, будет ли на энной оси отрисовываться толстая (удлиненная) тика посередине между оцифрованными тиками.
     * Отключение может пригодиться для более ровной отрисовки системы координат, с ненатуральной координатной сеткой.
     * По умолчанию тика отрисовывается.
     *
     * @param enlargedCentralDash отрисовывать ли удлиненную центральную тику
     * @see #setDashesLabeled(boolean)
     */
    public void setEnlargedCentralDash(boolean enlargedCentralDash) {
        this.enlargedCentralDash = enlargedCentralDash;
    }

    public boolean isDashesLabeled() {
        return dashesLabeled;
    }

    /**
     * Устанавливает, будут ли на энной оси отрисовываться цифры у тик.
     * Отключить отрисовку цифр может пригодиться для более ровной отрисовки
     * системы координат, с ненатуральной координатной сеткой.
     * По умолчанию тики оцифрованы.
     *
     * @param dashesLabeled оцифрованы ли тики на этой оси
     * @see #setEnlargedCentralDash(boolean)
     */
    public void setDashesLabeled(boolean dashesLabeled) {
        this.dashesLabeled = dashesLabeled;
    }
}

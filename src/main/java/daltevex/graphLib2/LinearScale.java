package daltevex.graphLib2;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Represents the linear drawer of coordinate axis.
 * This scale has a linear dependencies between
 * physical plane coordinates and parameter of the scale.
 *
 * The current library can handle two kinds of linear scales:
 * horizontal (y coordinate of the begin point and end point are equal) and
 * vertical (x coordinates are equal).
 */
public class LinearScale extends GraphScaleBase {
    /**
     * Coordinate of the point that corresponds to minimal parameter value.
     * Linear scale starts from this point
     */
    private DoublePoint minDpt;

    /**
     * Coordinate of the point that corresponds to maximal parameter value.
     * Linear scale ends this point
     */
    private DoublePoint maxDpt;

    /**
     * Indicator of horizontal or vertical linear scale.
     */
    private boolean horAxis;

    /**
     * The step between parameter values on this scale.
     * All parameter values of the digits are multiple of the step.
     */
    private double step;

    /**
     * The value of normalization for this scale parameter values.
     * This parameter helps set step value in the unified form.
     */
    private double norm;

    /**
     * If the scale axis in the auto mode (algotrithm of step is algorithmic)
     * or manual mode.
     */
    private boolean auto;

    /**
     * Number of dashes per one large block that contains the digits of this
     * scale parameter.
     */
    private int dashPerBlock;


    /**
     * target number of visible parameter values of the scale axis
     */
    private int numberOfLargeDashes;

    /**
     * Creates new linear scale
     * @param _drawer linear scale drawer
     * @param _minDpt minimum point of the scale representing
     * minimal parameter of the scale
     * @param _maxDpt maximum point of the scale representing
     * maximal parameter of the scale
     * @param _numberOfLargeDashes
     * number of digits to show on the scale
     */
    public LinearScale(LinearScaleDrawer _drawer,
                       DoublePoint _minDpt, DoublePoint _maxDpt,
                       int _numberOfLargeDashes) {
        super(_drawer);

        // The points are kept by reference, so later setMinParam and setMaxParam calls change the
        // caller's objects.
        minDpt = _minDpt;
        maxDpt = _maxDpt;
        // Equal y coordinates make the scale horizontal; any other pair, including an oblique one,
        // is treated as vertical.
        horAxis = minDpt.y==maxDpt.y;
        if( (minDpt.x != maxDpt.x) && (minDpt.y != maxDpt.y))
        {
            System.out.println("Warning!!! You are attempting to create");
            System.out.println("oblique linear scale.");
            System.out.println("The library may not work properly");
        }

        // horAxis must already be set here, because the overridden setters use it to choose which
        // coordinate to write.
        if(horAxis)
        {
            setMinParam(minDpt.x);
            setMaxParam(maxDpt.x);
        }
        else
        {
            setMinParam(minDpt.y);
            setMaxParam(maxDpt.y);
        };

        step = 1;
        norm = 1;
        auto = true;
        dashPerBlock = 2;
        numberOfLargeDashes = _numberOfLargeDashes;
    }

    /**
     * Creates new automatically adjusting linear scale
     * @param _drawer linear scale drawer
     * @param _minDpt minimum point of the scale representing
     * minimal parameter of the scale
     * @param _maxDpt maximum point of the scale representing
     * maximal parameter of the scale
     */
    public LinearScale(LinearScaleDrawer _drawer,
                       DoublePoint _minDpt, DoublePoint _maxDpt) {
        // Zero large dashes means updateDrawer never calls setStep, so the auto algorithm picks
        // the step.
        this(_drawer, _minDpt, _maxDpt,0);
    }

    /**
     * Sets manual mode of display for the scale numbers.
     * In this mode you should setup all auto-parameters by hand
     */
    public void setManualMode(double _step, double _norm, int _dashPerBlock) {
        auto = false;
        step = _step;
        norm = _norm;
        dashPerBlock = _dashPerBlock;

        setRedrawFlag(true);
    }

    /**
     * Sets automatic adjusting mode of display for the scale numbers
     */
    public void setAutoMode() {
        auto = true;
        setRedrawFlag(true);
    }

    /**
     * Chooses a step of the form 1, 0.5 or 0.2 times a power of ten that gives
     * the number of large dashes closest to nlarge, and switches to manual mode.
     */
    void setStep(double minx, double maxx, int nlarge)
    {
        double dx = maxx-minx;
        // px is the power of ten at or above the range; dx = 7 gives px = 10.
        double px = Math.pow(10, Math.ceil(Math.log(dx)/Math.log(10)));
        double mx = 1, bestn = nlarge*2, bests = 1, bestp = 1;
        int n;
        // Steps of 1, 0.5 and 0.2 times px are tried, then px shrinks tenfold. A tie keeps the
        // larger step. The loop stops once a step gives twice the wanted count. For dx = 7 and
        // nlarge = 5, steps 10, 5 and 2 give 1, 1 and 4 blocks, then 1 gives 7 and 0.5 gives 14,
        // so step 2 wins.
        do{
            n = (int)Math.round(dx/mx/px); // текущее значение числа блоков
            if (bestn>Math.abs(n-nlarge))
            {
                bestn = Math.abs(n-nlarge);
                bests = mx*px;
                bestp = px;
            }
            if (mx == 1) mx = 0.5;
            else if (mx == 0.5) mx = 0.2;
            else
            {
                mx = 1;
                px /= 10.0;
            }
        }while(n<nlarge*2);
        // norm becomes the reciprocal of the label resolution: a step of px gives 1/px, and 0.5 or
        // 0.2 times px gives 10/px. Step 2 above gives norm 1.
        if (bests/bestp==1) bestp *= 10;
        bestp = 1.0/bestp;
        // This turns auto mode off and raises the redraw flag.
        setManualMode(bests, 10*bestp, 2);
    }

    /**
     * Called by container part, when the part want to redraw scale,
     * because of change of their parameters or location.
     * Sets parameters of the drawer to draw the scale with
     * parameters, that are current for the container.
     */
    public synchronized void updateDrawer() {
        try{

            super.updateDrawer();
            LinearScaleDrawer drw = (LinearScaleDrawer)getDrawer();

            double minParam = horAxis?minDpt.x:minDpt.y;
            double maxParam = horAxis?maxDpt.x:maxDpt.y;

            if(minParam > maxParam)
            {
                double tmp = minParam;
                minParam = maxParam;
                maxParam = tmp;
            };

            // The span check keeps setStep away from the logarithm of a zero range.
            if (numberOfLargeDashes != 0 && maxParam > minParam) setStep(minParam, maxParam, numberOfLargeDashes);

            int minPrec = 0;
            double i;
            // The graphics are only needed for font metrics. When none are available, the label
            // box falls back to 1 by 1 pixels.
            Graphics grp = getContainer().getComponent().getGraphics();
            FontMetrics fm = grp==null?null:grp.getFontMetrics();
            if (grp != null) grp.dispose();
            // Starts at -1 so the first pass of the precision loop tests prec = 0.
            int prec = minPrec-1;

            // i is the number of small dashes per step; auto mode recomputes it below.
            i = dashPerBlock;
	    Point minPt = horAxis?
		    getContext().lp2gp(new DoublePoint(minParam, minDpt.y)):
		    getContext().lp2gp(new DoublePoint(minDpt.x, minParam));
	    Point maxPt = horAxis?
		    getContext().lp2gp(new DoublePoint(maxParam, maxDpt.y)):
		    getContext().lp2gp(new DoublePoint(maxDpt.x, maxParam));
	    
            Point pt = new Point(maxPt.x, maxPt.y); 
            pt.translate(-minPt.x, -minPt.y);
            Rectangle scaleRect = new Rectangle(minPt.x, minPt.y, pt.x, pt.y);
            
    	    if(scaleRect.width < 0)
            {
        	scaleRect.x += scaleRect.width;
                scaleRect.width *= -1;
            };

            if(scaleRect.height < 0)
            {
        	scaleRect.y += scaleRect.height;
                scaleRect.height *= -1;
            };

            // Rectangle.contains is false on a zero-width or zero-height rectangle and on its
            // right and bottom edges. Without this growth, no dash on the axis line would count as
            // inside.
            scaleRect.x --;
            scaleRect.y --;
            scaleRect.width+=2;
            scaleRect.height+=2;
            
            if(!auto) // in auto mode norm is found below from the bounds themselves
            {
            // With norm 10, 3.14 becomes 3.1.
            minParam = Math.round(minParam*norm)/norm;
            maxParam = Math.round(maxParam*norm)/norm;
            }

            String maxStr = String.valueOf(maxParam);
            Rectangle textRct =
                    fm!=null?
		    new Rectangle(0, 0, fm.stringWidth(maxStr), fm.getHeight()):
		    new Rectangle(0, 0, 1, 1);
            textRct.grow(2, 2);

            if(auto && maxParam > minParam)
            {
                do
                {
                    prec ++;
                }
                // Finds the smallest prec at which the range spans at least 5 units of 10^-prec; 0
                // to 0.3 gives prec 2 and norm 100. This needs max > min or it never ends.
                while(Math.round( maxParam*Math.pow(10, prec) ) -
                      Math.round(minParam*Math.pow(10, prec)) < 5);

                norm = Math.pow(10, prec);

                double canInsertBlocks, needInsertBlocks;
                canInsertBlocks = horAxis?1.*scaleRect.width/textRct.width:
                                  1.*scaleRect.height/textRct.height;
                step = norm;
                needInsertBlocks = 1;
                i = 0;

                // The step grows by 1/norm until step-long blocks are no more numerous than the
                // label boxes the axis can hold.
                do
                {
                    i++;
                    step = 1/norm*i;
		    DoublePoint secDpt = horAxis?
			     new DoublePoint( minParam+step, minDpt.y):
			     new DoublePoint(minDpt.x, minParam+step);
            	    Point secPt = getContext().lp2gp(secDpt);
            	    int needBlockLen = horAxis?Math.abs(secPt.x-minPt.x):
            			        Math.abs(secPt.y-minPt.y);
            	    // A step under one pixel would otherwise divide by zero.
            	    if(needBlockLen == 0)
		    {
			needBlockLen = 1;
		    }

            	    needInsertBlocks = horAxis?1.*scaleRect.width/needBlockLen:
            			        1.*scaleRect.height/needBlockLen;

                }while(needInsertBlocks > canInsertBlocks);

                double textBlockNumber = needInsertBlocks;
                double k = 0;
                // i is reduced to its leading digits, with the powers of ten counted in k, then
                // rounded up to 2, 4, 5 or 10; i = 1 becomes 10 with one power less. For norm 100
                // and i = 37: 3.7, k = 1, then i = 4, step 0.4, and a small dash every 0.1.
                while(i > 10)
                {
                   i /= 10;
                   k++;
                };

                if(i > 5)
                {
                    i = 10;
                    dashPerBlock = 10;
                }
                else
                if(i > 4)
                {
                    i = 5;
                    dashPerBlock = 5;
                }
                else
                if(i > 2)
                {
                    i = 4;
                    dashPerBlock = 4;
                }
                else
                if(i > 1)
                {
                    i = 2;
                    dashPerBlock = 2;
                }
                else
                {
                    i = 10;
                    k--;
                    dashPerBlock = 10;
                };

                step = 1/norm*i*Math.pow(10,k);
                textBlockNumber = (maxParam-minParam)/step;

                double pixPerDash =
                        horAxis?
                        Math.floor(1.*scaleRect.width/(dashPerBlock*textBlockNumber))+1:
                        Math.floor(1.*scaleRect.height/(dashPerBlock*textBlockNumber))+1;

                // Doubling the step keeps dashPerBlock, so the small-dash spacing doubles until it
                // exceeds minPixPerDash.
                while(pixPerDash <= GraphLibData.minPixPerDash)
                {
                    step *= 2;
                    textBlockNumber = (maxParam-minParam)/step;

                    pixPerDash =
                        horAxis?
                        Math.floor(1.*scaleRect.width/(dashPerBlock*textBlockNumber))+1:
                        Math.floor(1.*scaleRect.height/(dashPerBlock*textBlockNumber))+1;
                };
            }

            double startParam = Math.ceil(minParam/step)*step;
	    DoublePoint startDpt = horAxis?
    		     new DoublePoint( startParam, minDpt.y):
    		     new DoublePoint(minDpt.x, startParam);
	    DoublePoint dpt = new DoublePoint(startDpt);

            int initSmallDashes = 0;
	    synchronized(this)
	    {
		    // Walks back in small dashes to the first one outside the rectangle; the count
		    // overshoots by one, which is undone below.
		    while(	    
    		    	 scaleRect.contains(
			    getContext().lp2gpX(dpt.x, dpt.y),
			    getContext().lp2gpY(dpt.x, dpt.y)
	    			 ) )
		    {
			if( horAxis )
			{
			    dpt.translate(-step/i, 0);
			}
			else
			{
			    dpt.translate(0, -step/i);
			}
	    	        initSmallDashes++;
		    };   
	    };
            if( horAxis )
    	    {
		    dpt.translate(step/i, 0);
	    }
	    else
	    {
		    dpt.translate(0, step/i);
	    };
            initSmallDashes--;        	 

            // Whole blocks are stripped so initSmallDashes stays below i and startParam labels the
            // first large dash. It ends as -1 when startParam itself lies outside; the drawer then
            // adds a block and advances one step.
            while(initSmallDashes>=i)
            {
                initSmallDashes-=i;
                startParam -= step;
            };

            boolean start = true;
            int counter = 0;
            boolean flag = scaleRect.contains(
    			    getContext().lp2gpX(dpt.x, dpt.y),
			    getContext().lp2gpY(dpt.x, dpt.y)
	    		    );
            // The first dash is always added. Before the walk enters the rectangle, outside points
            // are added too, bounded by the counter; once inside, the first outside point ends it.
            while( flag || start)
            {
                drw.addDash( getContext().lp2gp(dpt) );
                if( horAxis )
                {
                    dpt.translate(step/i, 0);
                }
                else
                {
                    dpt.translate(0, step/i);
                };

                flag =  scaleRect.contains(
        			     getContext().lp2gpX(dpt.x, dpt.y),
			    	     getContext().lp2gpY(dpt.x, dpt.y)
				     );
		if( flag ) start = false;

                if(!flag && counter++ > 20) break;
            };

            drw.initSmallDashes = initSmallDashes;
            drw.minParam = startParam;
            drw.dashesPerBlock = dashPerBlock;

            drw.beginPoint = getContext().lp2gp(minDpt);
            drw.endPoint = getContext().lp2gp(maxDpt);
            
            drw.paramStep = step;

            drw.norm = norm;
            drw.textWidth = textRct.width;
            drw.textHeight = textRct.height;
        }
        catch(Exception e)
        {
            // Any exception, such as a drawer of another class or a missing container, is only
            // printed, and the drawer keeps the fields set before it.
            System.out.println("ups:"+e);
        }
     }

    public void setMinParam(double _param)
    {
	super.setMinParam(_param);
        // Keeps the endpoint's coordinate along the axis equal to the parameter.
        if(horAxis)
	{
	    minDpt.x = _param;
	} 
	else
	{
            minDpt.y = _param;
        };
    }

    public void setMaxParam(double _param)
    {
	super.setMaxParam(_param);

        if(horAxis)
	{
	    maxDpt.x = _param;
	}
	else
	{
	    maxDpt.y = _param;
        };
    }

    public void setRange(DoublePoint _minDpt, DoublePoint _maxDpt)
    {
	minDpt = _minDpt;
        maxDpt = _maxDpt;
        // Same rules as the constructor: horAxis must be set before the setters below.
        horAxis = minDpt.y==maxDpt.y;
        if( (minDpt.x != maxDpt.x) && (minDpt.y != maxDpt.y))
        {
            System.out.println("Warning!!! You are attempting to create");
            System.out.println("oblique linear scale.");
            System.out.println("The library may not work properly");
        }

        if(horAxis)
        {
            setMinParam(minDpt.x);
            setMaxParam(maxDpt.x);
        }
        else
        {
            setMinParam(minDpt.y);
            setMaxParam(maxDpt.y);
        };
    }

    public DoublePoint getMinPoint()
    {
	// A copy, so callers cannot move the scale through it.
	return new DoublePoint(minDpt);
    }

    public DoublePoint getMaxPoint()
    {
        return new DoublePoint(maxDpt);
    }

}

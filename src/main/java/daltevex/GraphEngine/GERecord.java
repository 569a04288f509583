package daltevex.GraphEngine;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/** this class is used to control GEObject
within GraphicEngine.
*/
class GERecord
  {
  /**
   * ref is the object that gets drawn. When gi is set, ref is fetched from gi again on every
   * update(), so the GEInterface may hand back a different GEObject between frames.
   */
  protected GEObject ref;
  protected GEInterface gi=null;
  /**
   * Global rectangle as of the last draw(). It stays all zero until the first draw, and
   * getGlobalUpdateRect() uses that to skip it.
   */
  protected Rectangle traceGlobal=new Rectangle();
  protected double lastLevel;
  protected Rectangle gRoughRect=new Rectangle();
  protected Point gRefPoint=new Point(0,0);

  public GERecord(GEObject grp)
    {
    ref=grp;
    update();
    }
  public GERecord(GEInterface gii)
    {
    gi=gii;
    update();
    }
  /**
   * Copies the values into the existing fields instead of keeping the returned objects. Example: a
   * local rect (2,3,10,10) with ref point (100,50) gives gRoughRect (102,53,10,10).
   */
  public final void update()
    {
    if (gi!=null)ref=gi.getGEObject();
    Point refPoint=ref.getGlobalRefPoint();
    Rectangle localRect=ref.getLocalRoughRect();
    gRefPoint.x=refPoint.x;
    gRefPoint.y=refPoint.y;
    gRoughRect.x=localRect.x+refPoint.x;
    gRoughRect.y=localRect.y+refPoint.y;
    gRoughRect.width=localRect.width;
    gRoughRect.height=localRect.height;
    }
  /**
  * draws the object in global frame and remembers its rough rect
  *  before calling the GEObject's method it should be ensured
  *  that the clip frame beats all coordinates
  * should be called only from GraphicEngine.drawChanged() to provide
  *  deadlock avoiding by synchronization of single method only
  * @param g graphics, the clip relative to the global frame
  */
  public void draw(Graphics g)
    {

    // drawLocal works in local coordinates, so the origin is moved to the ref point and moved back
    // afterwards for the next record.
    g.translate(gRefPoint.x,gRefPoint.y);
    ref.drawLocal(g);
    g.translate(-gRefPoint.x,-gRefPoint.y);
    // Remember the area just drawn, so that a later move also repaints the pixels left at the old
    // place.
    traceGlobal.x=gRoughRect.x;
    traceGlobal.y=gRoughRect.y;
    traceGlobal.width=gRoughRect.width;
    traceGlobal.height=gRoughRect.height;
    // The flag is cleared only after drawLocal has run.
    if (gi!=null)gi.setRedrawFlag(false);
    lastLevel=ref.getGlobalLevel();
    }
  /** returns rectangle in parent frame providing that the object should be
  *  updated when it is returned
  */
  public Rectangle getGlobalUpdateRect()
    {
    // Union of the current and the last drawn area, so the old image gets painted over with
    // background.
    Rectangle r=new Rectangle(gRoughRect.x,gRoughRect.y,gRoughRect.width,gRoughRect.height);
    if (traceGlobal.width!=0|traceGlobal.height!=0)r.add(traceGlobal);
    return r;
    }
  /** return if the object's rectangle interscects
  * the given one one pixel greater width and height,
  * with the coordinates decreased by 1; This job
  * is done becauce this method is used by GraphicEngine
  * which draws the changed area ensuring all the pixels to
  * be drawn in proper order.
  * @param rr the rectangle to test the intersection with the drawn object
  */
  public boolean belongs(Rectangle rr)
    {
    Rectangle r=getGlobalUpdateRect();
    // Grow by one pixel on each side: x-1 and width+2.
    r.x--;r.y--;r.width+=2;r.height+=2;
    return rr.intersects(r);
    }
  /**
   * Objects registered directly have no flag, so they always count as changed.
   */
  public boolean getRedrawFlag()
    {if (gi==null)return true;return gi.getRedrawFlag();}
  }

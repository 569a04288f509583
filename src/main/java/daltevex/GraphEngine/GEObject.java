package daltevex.GraphEngine;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/** The interface of objects which can be put into the queue of
drawing in GraphicEngine.
Objects which are not extensions of Component can't access Graphics
themselves. That is why some other Java object receives Graphics object
and passes it to GEObject.drawLocal()
*/
public interface GEObject
  {
  /** returns rectangle in the coordinate system defined by the getGlobalRefPoint()
  The area off of this rectange maybe changed ONLY ONCE during drawing.
  Otherwise drawing problems may arise
  */
  public Rectangle getLocalRoughRect(); //to be used for intersection tests

  /** returns the coordinate of reference point in parent frame
  The result of this method should be unchanged between drawLocal() calls
  */
  public Point getGlobalRefPoint();  //this point is used as left-up (0,0) point

  /** Returns a return the vertical magnitude of which the object
  is located relative to the other objects in Z-axis.
  The bigger value is - the closer object to the user it is.
  The result of this method should be unchanged between 2 drawLocal() calls
  */
  public double getGlobalLevel();

  /** this method must has the following features:
  1. System.currentTimeMillis() gives the time to be spent rapidly,
  that's why all transformations (such as translating graphics) are
  to be done outside of this method; Carefully watch that the width
  and the height of the clipped area always exceeds those in the getLocalRoughRect
  2. The next call of drawLocal starts with unchanged graphics color,
  font and other parameters. Keep that parameters' saving and restoring
  3. This will speed up the graphics work.
  */
  public void drawLocal(Graphics g); //this is the main drawing method
  }

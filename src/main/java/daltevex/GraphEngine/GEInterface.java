package daltevex.GraphEngine;

/** This interface serves for a kind of double inheritance of objects which are registered in GraphicEngine
*/
public interface GEInterface
  {
  // GraphicEngine using this method gets GEObject interface from GEInterface
  public GEObject getGEObject();
  // this method is used by GraphicEngine thread in order to disinguish between changed and unchanged objects
  public boolean getRedrawFlag();
  // this method is used to clear change flag after an object is redrawn
  public void setRedrawFlag(boolean val);
  }

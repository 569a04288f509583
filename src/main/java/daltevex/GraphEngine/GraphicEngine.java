package daltevex.GraphEngine;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.util.Vector;

/** The main and the single thread of graphics subsystem.
It redraws only the area that has actually changed. The objects
in that area are sorted by getGlobalLevel() from GEObject interface
because the objects with higher level must be drawn after those with
lower level.
Program flow looks the following way:
  renew the global rectangles of all objects by calling
    getGlobalRefPoint() and getLocalRoughRect()
  add the rectangles of objects whose getRedrawFlag() is true
    to the changed rectangle
  if nothing has changed, return
  collect all objects whose rectangle runs across the changed rectangle
  sort them by levels in the ascending order
  fill the changed rectangle with the background color
  draw objects one by one starting from the beginning of the list,
    setting flag of redrawing as no needed getRedrawFlag() -> false

For better graphic work each parameter, such as color, font, etc., should also
be returned in GEObject to its previous value in case it was modified.

Objects registered directly (not via GEInterface) have no redraw flag,
so they are redrawn on every frame.
*/
public class GraphicEngine implements Runnable
  {
  /**
   * setFrameRate keeps frameRate positive, because run() divides 1000 by it.
   */
  int x,y,frameRate,levels;
  Color bkg;
  Component component;
  static final int pbfnum=4;
  Image pbuffer[];
  int width,height;
  Image levelsbuffers[];
  Rectangle changedRect=null;
  Thread mythread;
  /**
   * objects and references are parallel: index i in both refers to the same registered object.
   * Registration rejects duplicates, so indexOf finds the matching record.
   */
  Vector objects=new Vector();
  Vector references=new Vector();

  public GraphicEngine(int numberOfLevels,int frameRate,
  Color bkg,Component component,int x,int y,int width,int height)
    {
    this.frameRate=frameRate;
    this.bkg=bkg;
    this.component=component;
    this.width=width;
    this.height=height;
    this.levels=numberOfLevels;
    pbuffer=new Image[pbfnum];
    int i,newwidth=width,newheight=height;
    // Four buffers, each half the size of the previous one, plus one pixel for the width+1 clip
    // and fill. Example: 640x480 gives 641x481, 321x241, 161x121 and 81x61.
    for (i=0;i<pbfnum;i++,newwidth/=2,newheight/=2)
      pbuffer[i]=component.createImage(newwidth+1,newheight+1);
    this.x=x;this.y=y;
    }
  public GraphicEngine(int numberOfLevels,int frameRate,
  Color bkg,Component component,int width,int height)
    {
    this(numberOfLevels,frameRate,bkg,component,0,0,width,height);
    }
  public synchronized void Invalidate()
    {
    changedRect=new Rectangle(0,0,width,height);
    }
  public synchronized void setNewDimension(int width,int height)
    {
    pbuffer=new Image[pbfnum];
    this.width=width;
    this.height=height;
    int i,newwidth=this.width,newheight=this.height;
    for (i=0;i<pbfnum;i++,newwidth/=2,newheight/=2)
      pbuffer[i]=component.createImage(newwidth+1,newheight+1);
    System.gc();
    Invalidate();
    }
  public synchronized void setRefPoint(int x,int y)
    {
    this.x=x;this.y=y;
    Invalidate();
    }
  public synchronized void Start()
    {
    mythread=new Thread(this);
    mythread.start();
    }
  public synchronized void Stop()
    {
    if (mythread!=null) mythread.interrupt();
    mythread=null;
    }
  public synchronized void RegisterGraphicObject(GEObject geo)
    {
    if (references.indexOf(geo)!=-1) return;
    System.out.println(" Warning! GEObject"+geo+" registered in GraphEngine\n"+
    "in the old way - directly, rather than via GEInterface; this may leed\n"+
    "to unproper work due to multithreading conflicts\n");
    references.addElement(geo);
    objects.addElement(new GERecord(geo));
    }
  public synchronized void RegisterGraphicObject(GEInterface gei)
    {
    if (references.indexOf(gei)!=-1) return;
    // Set the flag so the new object is drawn in the next frame.
    gei.setRedrawFlag(true);
    references.addElement(gei);
    objects.addElement(new GERecord(gei));
    }
  public synchronized void RemoveGraphicObject(GEObject geo)
    {
    int pos=references.indexOf(geo);
    if (pos==-1) return;
    GERecord r=(GERecord)objects.elementAt(pos);
    // The vacated area is added to the changed area, so the next frame fills it with background.
    if (changedRect==null)changedRect=r.getGlobalUpdateRect();
    else changedRect.add(r.getGlobalUpdateRect());
    references.removeElement(geo);
    objects.removeElementAt(pos);
    }
  public synchronized void RemoveGraphicObject(GEInterface geo)
    {
    int pos=references.indexOf(geo);
    if (pos==-1) return;
    GERecord r=(GERecord)objects.elementAt(pos);
    if (changedRect==null)changedRect=r.getGlobalUpdateRect();
    else changedRect.add(r.getGlobalUpdateRect());
    references.removeElement(geo);
    objects.removeElementAt(pos);
    }
  public synchronized void setFrameRate(int frameRate)
    {
    if (frameRate<=0) {
      System.err.println("incorect frameRate value in GraphicEngine.setFrameRate");
      return;
      }
    this.frameRate=frameRate;
    }
  public synchronized int getFrameRate()
    {
    return frameRate;
    }
  public synchronized void RemoveAllGraphicObjects()
    {
    references.removeAllElements();
    objects.removeAllElements();
    // With no objects left, the whole area is repainted with background.
    changedRect=new Rectangle(0,0,width,height);
    }
  final double levelOf(Vector input,int level)
    {
    return ((GERecord)input.elementAt(level)).ref.getGlobalLevel();
    }
  /**
   * Selection sort, ascending by level, written back into input. The strict < keeps equal levels
   * in their original order.
   */
  final void Sort(Vector input)
    {
    Vector output=new Vector();
    while (input.size()>0)
      {
      double i,min=levelOf(input,0);
      int j,k=0;
      for (j=0;j<input.size();j++)
        {
        i=levelOf(input,j);
        if (i<min) {min=i;k=j;}
        }
      output.addElement(input.elementAt(k));
      input.removeElementAt(k);
      }
    for (int i=0;i<output.size();i++)input.addElement(output.elementAt(i));
    }
  //This is the main drawing algorithm
  private synchronized void drawChanged(Graphics g)
    {
    GERecord r;
    int i;
    for (i=0;i<objects.size();i++)
      {
      r=(GERecord)objects.elementAt(i);
      r.update();
      // Only flagged objects widen the changed area. Directly registered objects are always
      // flagged, so they cause a redraw on every frame.
      if (r.getRedrawFlag())
        if (changedRect==null) changedRect=r.getGlobalUpdateRect();
        else changedRect.add(r.getGlobalUpdateRect());
      }
    if (changedRect==null)return;
    Vector updated=new Vector();
    for (i=0;i<objects.size();i++)
      {
      r=(GERecord)objects.elementAt(i);
      if (r.belongs(changedRect))
        updated.addElement(r);
      }
    // Ascending order, so higher levels are drawn last and end up on top.
    Sort(updated);
    g.clipRect(changedRect.x,changedRect.y,changedRect.width+1,changedRect.height+1);
    // pick the smallest back buffer that still covers the changed area
    int m=0,newwidth=width,newheight=height;
    int k;
    // Buffer sizes shrink as k grows, so the last match is the smallest one that still covers the
    // area.
    for (k=0;k<pbfnum;newwidth/=2,newheight/=2,k++)
      if (newwidth>=changedRect.width && newheight>=changedRect.height)
        m=k;
    if (m==pbfnum) m=0;
    Graphics bg=pbuffer[m].getGraphics();
    // Global coordinates are shifted so that the corner of changedRect lands at the buffer origin.
    // drawImage then puts it back at changedRect.x and changedRect.y.
    bg.translate(-changedRect.x,-changedRect.y);
    bg.setColor(bkg);
    bg.fillRect(changedRect.x,changedRect.y,changedRect.width+1,changedRect.height+1);
    for (i=0;i<updated.size();i++)
      {
      r=(GERecord)updated.elementAt(i);
      r.draw(bg);
      }
    bg.dispose();
    g.drawImage(pbuffer[m],changedRect.x,changedRect.y,component);
    changedRect=null;
    }
  public void run()
    {
    // The loop ends when Stop() replaces mythread, or when an interrupt arrives during sleep.
    while (mythread==Thread.currentThread())
      {
      Graphics g=component.getGraphics();
      long t=System.currentTimeMillis();
      g.translate(x,y);
      drawChanged(g);
      g.translate(-x,-y);
      g.dispose();
      t=System.currentTimeMillis()-t;
      // Sleep for the rest of the frame period. Example: frameRate 25 gives 40 ms, and a 15 ms
      // draw leaves 25 ms of sleep. A slow frame does not sleep at all.
      long q=1000/frameRate,tt=q-t;
      if (tt>0) {try {Thread.sleep(tt);} catch (InterruptedException e) {return;}}
      }
    }
  }

/*
 * Lays out content with a brace or bracket over or under it and a smaller annotation block beyond
 * the brace, for the four wide-brace tags. The no-argument constructor allocates no children and
 * serves only as the TagParser; parseTag returns the real blocks. sizeSelf sets the width, which
 * paintSelf uses to stretch the brace across the block.
 */
package daltevex.metatex3;

import java.awt.Graphics;
import java.util.Vector;

public class WideBraceBlock extends Block implements TagParser {
  private static String[] HANDLED_TAGS = {"overbrace","underbrace","overbracket","underbracket"}; 
  public static final int BRACE=0;
  public static final int BRACKET=1;
  private static int BRACE_WIDTH = 8, 
    MIN_WIDTH=2*BRACE_WIDTH+2; 

  private int type;
  public int getType(){ return type;}
  private boolean over;
  public boolean isOver(){ return over;}
  private char lbrace,rbrace;

  private int lwidth=0,
    rwidth=0;        
  public WideBraceBlock(){  
  }
  public WideBraceBlock(int t, boolean o) {
    super(2);
    type=t;
    over=o;
  }
  public String[] getHandledTags(){
    return HANDLED_TAGS;
  }
  public Block parseTag(String name){
    // Any name ending in "brace" or "bracket" is accepted; the brace goes over only when the name
    // starts with "over".
    boolean over = name.startsWith("over");
    int i;
    if(name.endsWith("brace")) 
      i=BRACE;
    else if(name.endsWith("bracket")) 
      i=BRACKET;
    else throw new IllegalArgumentException(name+" is not supported by "+getClass().getName());
    return new WideBraceBlock(i, over);
    
  }    
  public int getArgType(int n) { 
    return (n<2) ? BLOCK : ERROR; 
  }
  public boolean testArgs(Vector v) { 
    return v.size() == 2;
  }
  public void sizeSelf(){
    width = Math.max(blocks[0].width, blocks[1].width);
    if(width<MIN_WIDTH)
      width = MIN_WIDTH;        
    // Example: content 20 high with ascent 15 and an annotation 10 high, placed over, give height
    // 40 and ascent 35. The content sits at y = 20, the annotation at y = 0, and a 10-pixel brace
    // band lies between them.
    int height = blocks[0].getHeight()+blocks[1].getHeight()+BRACE_WIDTH+2;
    ascent = blocks[0].ascent+(over? blocks[1].getHeight()+BRACE_WIDTH+2 : 0);
    descent = height - ascent;
    coords[0].x = (width - blocks[0].width)/2;
    coords[0].y = over ? blocks[1].getHeight()+BRACE_WIDTH+2 : 0;
    coords[1].x = (width - blocks[1].width)/2;
    coords[1].y = over ? 0 : blocks[0].getHeight()+BRACE_WIDTH+2;
  }
  public void paintSelf(Graphics g){
    // The band starts one pixel below whichever block is on top.
    int y = blocks[over? 1:0].getHeight()+1;
    if(type==BRACKET){
      g.drawLine(0, y, 0, y+BRACE_WIDTH);
      g.drawLine(width-1, y, width-1, y+BRACE_WIDTH);
      g.drawLine(0, y+(over? 0 : BRACE_WIDTH), width-1, y+(over? 0 : BRACE_WIDTH));
    } else if(type==BRACE){
      int r = BRACE_WIDTH/2;
      // Moves the origin to the middle of the band, where the straight segments run. The translate
      // at the end restores the origin.
      g.translate(0, y+r);
      MetaTexGraphics mg = new MetaTexGraphics(g);
      if(over){
	mg.drawQuarter(2, r, r-1, r);
	mg.drawQuarter(4, width/2-r+1, -r+1, r);
	mg.drawQuarter(3, width/2+r-1, -r+1, r);
	mg.drawQuarter(1, width-r, r-1, r);
      } else {
	mg.drawQuarter(3, r, -r+1, r);
	mg.drawQuarter(1, width/2-r+1, r-1, r);
	mg.drawQuarter(2, width/2+r-1, r-1, r);
	mg.drawQuarter(4, width-r, -r+1, r);
      }
      g.drawLine(width/2-r, 0, r, 0);
      g.drawLine(width/2+r, 0, width-r, 0);
      g.translate(0, -y-r);
    }
  }
  /**
   * The content keeps full scale, and the annotation is one step smaller.
   */
  protected void setChildrenScale(int value){
    blocks[0].setScale(value);
    blocks[1].setScale(value-1);
  }
}

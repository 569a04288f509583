/*
 * Lays out and paints a reaction arrow with one block above it and one below it, built for the
 * "reaction" tag through the TagParser methods. setArgs takes the arrow name and the two blocks.
 * sizeSelf derives the arrowhead size from the font's space metric and must run before paintSelf,
 * which reads the sizes it stored. The arrow runs along y = ascent, between the two blocks.
 */
package daltevex.metatex3;

import java.awt.Graphics;
import java.util.Vector;

public class ReactionBlock extends Block implements TagParser {
  private static String HANDLED_TAG="reaction"; 
  public String[] getHandledTags(){
    return new String[]{HANDLED_TAG};
  }
  public Block parseTag(String name){
    if(name.equals(HANDLED_TAG))
      return new ReactionBlock();
    throw new IllegalArgumentException(name+" is not supported by "+getClass().getName());
  }    

  private String arrowName;
  /**
   * arrw is the horizontal reach of each arrowhead stroke and arrhh its vertical half-spread;
   * sizeSelf sets both.
   */
  private int arrw, arrhh;

  public String getArrowName(){ return arrowName;}

  public ReactionBlock(){
    super(3);
  }
  public int getArgType(int n) { 
    if(n==0) return TEXT;
    if(n==1 || n==2) return BLOCK;
    return ERROR;
  }
  public boolean testArgs(Vector v) { 
    return v.size() == 3;
  }
  public void setArgs(Vector v) {
    arrowName = (String)v.elementAt(0);
    blocks[0] = (Block)v.elementAt(1);
    blocks[1] = (Block)v.elementAt(2);
  }
  /**
   * Both the upper and lower blocks are drawn one scale step smaller than the reaction.
   */
  protected void setChildrenScale(int value) {
    blocks[0].setScale(value-1);
    blocks[1].setScale(value-1);
  }
  public void sizeSelf(){ 
    int[] metric = getFont().getSpaceMetric();
    // Example: a space metric starting {10, 12} gives arrw = 5 and arrhh = 3; the floors of 3 and
    // 2 keep the heads visible at small sizes.
    arrw = Math.max(3, metric[0]/2);
    arrhh= Math.max(2, metric[1]/4);

    // The two-line arrows have heads reaching 2*arrhh above and below the arrow line, so their
    // ascent and descent are at least 4*arrhh rather than 2*arrhh.
    if(arrowName.equals("lrarrow") || arrowName.equals("rlarrow")){
      ascent = Math.max(blocks[0].getHeight()+1, 4*arrhh);
      descent = Math.max(blocks[1].getHeight()+1, 4*arrhh);
      width = Math.max(blocks[0].width, blocks[1].width);
    } else {
      ascent = Math.max(blocks[0].getHeight()+1, arrhh*2);
      descent = Math.max(blocks[1].getHeight()+1, arrhh*2);
      width = Math.max(blocks[0].width, blocks[1].width);
    }
    // Example: blocks 20 and 14 wide with metric[0] = 10 give width 60 and x offsets 20 and 23.
    // With no labels at all, the arrow is three space widths long.
    if(width!=0)
      width += 4*metric[0];
    else    width = 3*metric[0];

    coords[0].x = (width-blocks[0].width)/2;
    coords[0].y = 0;
    coords[1].x = (width-blocks[1].width)/2;
    coords[1].y = ascent+2;
  }
  public void paintSelf(Graphics g){
    // Names other than the five tested below draw no arrow.
    if(arrowName==null) return;
    if(arrowName.equals("rightarrow")){
      g.drawLine(0, ascent, width-1, ascent);
      g.drawLine(width-1, ascent, width-1-arrw, ascent-arrhh);
      g.drawLine(width-1, ascent, width-1-arrw, ascent+arrhh);
    }
    if(arrowName.equals("leftarrow")){
      g.drawLine(0, ascent, width-1, ascent);
      g.drawLine(0, ascent, arrw, ascent-arrhh);
      g.drawLine(0, ascent, arrw, ascent+arrhh);
    }
    if(arrowName.equals("leftrightarrow")){
      g.drawLine(0, ascent, width-1, ascent);
      g.drawLine(width-1, ascent, width-1-arrw, ascent-arrhh);
      g.drawLine(width-1, ascent, width-1-arrw, ascent+arrhh);
      g.drawLine(0, ascent, arrw, ascent-arrhh);
      g.drawLine(0, ascent, arrw, ascent+arrhh);
    }
    if(arrowName.equals("lrarrow")){
      // The upper line, arrhh above the middle, points right; the lower line points left; rlarrow
      // mirrors this.
      g.drawLine(0, ascent-arrhh, width-1, ascent-arrhh);
      g.drawLine(width-1, ascent-arrhh, width-1-arrw, ascent-2*arrhh);
      g.drawLine(width-1, ascent-arrhh, width-1-arrw, ascent);
      g.drawLine(0, ascent+arrhh, width-1, ascent+arrhh);
      g.drawLine(0, ascent+arrhh, arrw, ascent+2*arrhh);
      g.drawLine(0, ascent+arrhh, arrw, ascent);
    }
    if(arrowName.equals("rlarrow")){
      g.drawLine(0, ascent-arrhh, width-1, ascent-arrhh);
      g.drawLine(0, ascent-arrhh, arrw, ascent-2*arrhh);
      g.drawLine(0, ascent-arrhh, arrw, ascent );
      g.drawLine(0, ascent+arrhh, width-1, ascent+arrhh);
      g.drawLine(width-1-arrw, ascent+2*arrhh, width-1, ascent+arrhh);
      g.drawLine(width-1-arrw, ascent, width-1, ascent+arrhh);
    }
  }
}

package daltevex.metatex3;

/** 
 * Represents block consisting of two blocks or 
 * non normal subscript/superscript block.
 * Hence scale of all children is decremented 
 * with 1. */
public class ScriptsBlock extends Block {
  protected Block var;
  private int idx,
    lowerIdx,
    upperIdx;

  void addLower(Block b){ 
    blocks[idx]=b; 
    lowerIdx=idx++; 
    upperIdx=(lowerIdx+1)%2;
  }
  void addUpper(Block b){ 
    blocks[idx]=b; 
    upperIdx=idx++; 
    lowerIdx=(upperIdx+1)%2;
  }

  public int getUpperIndex(){ return upperIdx;}
  public int getLowerIndex(){ return lowerIdx;}

  public ScriptsBlock() {
    super(2);
    blocks[0] = new Block();
    blocks[1] = new Block();
  }
  /**
   * We have two childrens, hence scale of children is 
   * decrement by 1
   */
  protected void setChildrenScale(int value) {
    blocks[0].setScale(value-1);
    blocks[1].setScale(value-1);
  }
  /**
   * Places the upper script above and the lower script below the
   * baseline, keeping at least the ascent and descent of the scripted
   * block (var) and a minimal gap between the two scripts.
   */
  public void sizeSelf(){
    width = Math.max(blocks[lowerIdx].width,blocks[upperIdx].width);
    int s = getFont().getSize(), dy1, dy2;
    dy1 = (int)(0.38*s);
    ascent = dy1 + blocks[upperIdx].getAscent();
    int hh = blocks[upperIdx].getHeight()+3;
    if(var.getDescent()<hh-ascent)
      ascent=hh-var.getDescent();  
    if(ascent<var.getAscent())
      ascent=var.getAscent();
    dy1 = ascent-blocks[upperIdx].getAscent();
    coords[upperIdx].x = 0;
    coords[upperIdx].y = 0;

    dy2 = Math.max((int)(0.45*s)
		   , blocks[upperIdx].getDescent()
		   + blocks[lowerIdx].getAscent() - dy1 -1); 

    descent = dy2 + blocks[lowerIdx].getDescent();
    if(descent<var.getDescent()){
      descent=var.getDescent();
      dy2 = descent-blocks[lowerIdx].getDescent();      
    }
    coords[lowerIdx].x = 0;
    coords[lowerIdx].y = ascent+dy2-blocks[lowerIdx].getAscent();
  }
}

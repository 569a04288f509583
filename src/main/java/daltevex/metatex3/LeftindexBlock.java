/*
 * Puts a superscript (argument 0) and a subscript (argument 1), both one scale smaller,
 * right-aligned in a column left of the base (argument 2), with a two-pixel gap. As a TagParser it
 * returns a new block for the "leftindex" tag and rejects any other tag.
 */
package daltevex.metatex3;

import java.util.Vector;

/**
 * This class implements {leftindex} command,
 * which draws both subscript and superscript
 * on the left of the base.
 */
public class LeftindexBlock extends Block implements TagParser{
	// **********************************************
	// Construction
	// **********************************************
	
	/**
	 * Creates the LeftindexBlock.
	 */
	public LeftindexBlock(){
		super(3);
	}
	
	// **********************************************
	// Implementaion of the TagParser interface
	// **********************************************

	public String[] getHandledTags(){
		return new String[]{HANDLED_TAG};
	}
	
	/**
	 * Creates the block for the handled tag.
	 */
	public Block parseTag(String tag){
		if (tag.equals("leftindex")){
			return new LeftindexBlock();
		}else{
			throw new IllegalArgumentException(tag+
				" is not supported by "+getClass().getName());
		}
	}
	
	// **********************************************
	// Some methods
	// **********************************************
	
	public int getArgType(int n){
		return n<3?BLOCK:ERROR;
	}
	
	public boolean testArgs(Vector hv){
		return (hv.size()==3);
	}
	
	protected void setChildrenScale(int i){
		blocks[0].setScale(i-1);
		blocks[1].setScale(i-1);
		blocks[2].setScale(i);
	}

	public void sizeSelf(){
		Block sup = blocks[0];
		Block sub = blocks[1];
		Block base = blocks[2];
		
		int indexWidth = Math.max(sup.width, sub.width);
		width = indexWidth+blocks[2].width+2;
		double alpha = 0.15;
		double beta = 0.5;
		double gamma = 0.4;
		int h1 = blocks[0].getHeight();
		int h2 = blocks[1].getHeight();
		int asc1 = (int)(beta*h1);
		int des1 = (int)((1.0-beta)*h1);
		int asc2 = (int)((1.0-gamma)*h2);
		int des2 = (int)(gamma*h2);
		int lim = (int)(base.getHeight()*alpha);
		// By default the superscript overlaps the base top by des1. If its bottom would come
		// within lim (15% of the base height) of the baseline, it is raised so its bottom sits
		// exactly lim above the baseline.
		if ((base.ascent-des1)<lim){
			asc1 = h1+lim-base.ascent;
		}
		ascent = base.ascent+asc1;
		// Likewise, the subscript's top is pushed down to exactly lim below the baseline. For
		// example, base ascent 10, descent 4, lim 2 and subscript height 10 change asc2 from 6 to
		// 2, giving des2 8 and descent 12.
		if ((ascent+base.descent-asc2)<ascent+lim){
			asc2 = base.descent-lim;
			des2 = h2-asc2;
		}
		descent = base.descent+des2;
		
		// Set relative coordinates.
		coords[0].x = indexWidth-sup.width;
		coords[0].y = 0;
		coords[1].x = indexWidth-sub.width;
		coords[1].y = ascent+base.descent-asc2;
		coords[2].x = indexWidth+2;
		coords[2].y = asc1;
	}
	
	// ***********************************************
	// Data
	// ***********************************************
	
	/**
	 * The handled tag.
	 */
	private static String HANDLED_TAG = "leftindex";
}

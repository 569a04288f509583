/*
 * Lays out an integral-like group of five arguments. The sign is argument 0, with argument 2
 * stacked above it and argument 1 below, both one scale smaller. Arguments 3 and 4 follow side by
 * side to its right, positioned so their ascents line up with the block's own.
 */
package daltevex.metatex3;

import java.util.Vector;

/**
 * Implements "int".
 */
public class IntegralBlock extends Block{
	// **********************************************
	// Constructor
	// **********************************************
	
	public IntegralBlock(){
		super(5);
	}
	
	// **********************************************
	// Public methods
	// **********************************************
	
	public int getArgType(int n){
		return n>-1&&n<6?BLOCK:ERROR;
	}
	
	public boolean testArgs(Vector hv){
		return (hv.size()==5);
	}

	public void sizeSelf(){
		for (int i=0; i<5; i++){
			if (blocks[i] != null){
				blocks[i].getSize();
			}
		}
		int[] w = {
			blocks[0].width, blocks[1].width, blocks[2].width,
			blocks[3].width, blocks[4].width 
		};
		int[] h = {
			blocks[0].getHeight(), blocks[1].getHeight(), blocks[2].getHeight(),
			blocks[3].getHeight(), blocks[4].getHeight() 
		};
		// The sign column is as wide as the widest of the sign and its two limits, and all three
		// are centred in it. For example, widths 10, 6 and 14 give a column of 14 and a sign x of
		// 2.
		int signWidth = Math.max(Math.max(w[0], w[1]), w[2]);
		width = signWidth+w[3]+w[4];
		// On the sign side, the ascent is the sign's ascent plus the full height of the upper
		// limit stacked on it, and the descent likewise adds the lower limit. Each final value is
		// the largest over the three columns.
		int ascent1 = blocks[0].getAscent()+blocks[2].getHeight();
		int ascent2 = blocks[3].getAscent();
		int ascent3 = blocks[4].getAscent();
		ascent = Math.max(Math.max(ascent1, ascent2), ascent3);
		int descent1 = blocks[0].getDescent()+blocks[1].getHeight();
		int descent2 = blocks[3].getDescent();
		int descent3 = blocks[4].getDescent();
		descent = Math.max(Math.max(descent1, descent2), descent3);
		
		// Set coordinates.
		coords[0].x = (signWidth-w[0])/2;
		coords[0].y = ascent-blocks[0].getAscent();
		coords[2].x = (signWidth-w[2])/2;
		coords[2].y = ascent-blocks[0].getAscent()-h[2];
		coords[1].x = (signWidth-w[1])/2;
		coords[1].y = coords[0].y+h[0];
		coords[3].x = signWidth;
		coords[3].y = ascent-blocks[3].getAscent();
		coords[4].x = coords[3].x+w[3];
		coords[4].y = ascent-blocks[4].getAscent();
	}

	protected void setChildrenScale(int i){
		blocks[0].setScale(i);
		blocks[3].setScale(i);
		blocks[4].setScale(i);
		blocks[2].setScale(i-1);
		blocks[1].setScale(i-1);
	}
	
}

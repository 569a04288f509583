/*
 * Stacks three centred arguments: argument 2 one scale smaller on top, argument 0 at full scale in
 * the middle, and argument 1 one scale smaller underneath. The ascent and descent extend those of
 * the middle argument, so the block keeps its baseline.
 */
package daltevex.metatex3;

import java.util.Vector;

/**
 * Implements "limits" command, which is a generic for
 * summ-alike and max-alike functions.
 */
public class LimitsBlock extends Block{
	// **********************************************
	// Constructor
	// **********************************************
	
	public LimitsBlock(){
		super(3);
	}
	
	// **********************************************
	// Public methods
	// **********************************************

	public int getArgType(int n){
		return n<3?BLOCK:ERROR;
	}
	
	protected void setChildrenScale(int i){
		blocks[0].setScale(i);
		blocks[1].setScale(i-1);
		blocks[2].setScale(i-1);
	}
	
	public void sizeSelf(){
		width = Math.max(blocks[0].width, Math.max(blocks[1].width, blocks[2].width));
		ascent = blocks[0].ascent+blocks[2].getHeight();
		descent = blocks[0].descent+blocks[1].getHeight();
		// Each child is centred within the widest child's width; for example, widths 20, 8 and 12
		// give x offsets 0, 6 and 4.
		coords[0].x = (width-blocks[0].width)/2;
		coords[0].y = blocks[2].getHeight();
		coords[1].x = (width-blocks[1].width)/2;
		coords[1].y = blocks[2].getHeight()+blocks[0].getHeight();
		coords[2].x = (width-blocks[2].width)/2;
		coords[2].y = 0;
	}

	public boolean testArgs(Vector v){
		return (v.size()==3);
	}

}

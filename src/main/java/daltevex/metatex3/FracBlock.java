/*
 * Lays out a fraction. Argument 0 is centred above a rule drawn one pixel below the ascent, and
 * argument 1 is centred below it. The widest argument gets two pixels of margin on each side.
 */
package daltevex.metatex3;

import java.awt.Graphics;
import java.util.Vector;

/**
 * Implements the 'frac' command.
 */
public class FracBlock extends Block{

	public FracBlock(){
		super(2);
	}

	public int getArgType(int n){
		return n<2?BLOCK:ERROR;
	}

	public void paintSelf(Graphics g){
		g.drawLine(0, ascent+1, width-1, ascent+1);
	}

	public void sizeSelf(){
		ascent = blocks[0].getHeight()+2;
		descent = blocks[1].getHeight()+4;
		width = Math.max(blocks[0].width, blocks[1].width)+4;
		coords[0].x = (width-blocks[0].width)/2;
		coords[0].y = 0;
		coords[1].x = (width-blocks[1].width)/2;
		coords[1].y = ascent+3;
	}

	public boolean testArgs(Vector v){
		return (v.size()==2);
	}
}

/*
 * Lays out long division. Argument 1 sits on top and argument 0 below a horizontal rule, both
 * right-aligned. An arc on the left spans argument 0's height.
 */
package daltevex.metatex3;

import java.awt.Graphics;
import java.util.Vector;

/**
 * Implements the 'longdiv' command.
 */
public class LongdivBlock extends Block{

	public LongdivBlock(){
		super(2);
	}

	public int getArgType(int n){
		return n<2?BLOCK:ERROR;
	}

	public boolean testArgs(Vector v){
		return (v.size()==2);
	}

	public void sizeSelf(){
		final double angle = Math.PI*0.2;
		// The radius is chosen so that a plus-or-minus 36 degree arc has a chord of argument 0's
		// height plus 2. wl = r(1 − cos 36°) is how far the arc bulges, and that width is reserved
		// on the left.
		double r = (blocks[0].getHeight()+2)/(2.0*Math.sin(angle));
		wl = (int)(r*(1-Math.cos(angle)));
		rad = (int)r;
		width = Math.max(blocks[0].width, blocks[1].width)+wl+2;
		int height = blocks[1].getHeight()+blocks[0].getHeight()+3;
		ascent = blocks[1].getHeight()+blocks[0].ascent+3;
		descent = height-ascent;
		coords[0].x = width-blocks[0].width;
		coords[0].y = ascent-blocks[0].ascent;
		coords[1].x = width-blocks[1].width;
		coords[1].y = 0;
	}

	public void paintSelf(Graphics g){
		g.drawLine(0, blocks[1].getHeight()+2, width-1, blocks[1].getHeight()+2);
		int x = wl-2*rad;
		int y = blocks[1].getHeight()+blocks[0].getHeight()/2-rad+3;
		g.drawArc(x, y, 2*rad, 2*rad, -36, 72);
	}

	private int rad;
	private int wl;

}

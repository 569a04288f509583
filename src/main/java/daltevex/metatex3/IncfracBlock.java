/*
 * Lays out a slashed fraction. Argument 0 starts three pixels in at the top, and argument 1 sits
 * flush right, two pixels below the ascent line. A slash centred where argument 1 begins is drawn
 * as two lines one pixel apart.
 */
package daltevex.metatex3;

import java.awt.Graphics;
import java.util.Vector;

/**
 * Implements {incfrac} (the fraction with
 * a slash instead of a dash) block.
 */
public class IncfracBlock extends Block{

	public IncfracBlock(){
		super(2);
	}

	public int getArgType(int n){
		return n<2?BLOCK:ERROR;
	}

	public boolean testArgs(Vector v){
		return (v.size()==2);
	}

	public void sizeSelf(){
		int[] metric = getFont().getSpaceMetric();
		ascent = blocks[0].getHeight()+2;
		descent = blocks[1].getHeight()+2;
		width = blocks[0].width+blocks[1].width+8;
		
		// The slash's half-width and half-height are three quarters of the width and height
		// entries of the font's "x" character metric.
		slashShift = (int)(metric[0]*0.75);
		slashHheight = (int)(metric[1]*0.75);
		slashPos = width-blocks[1].width;
		
		
		coords[0].x = 3;
		coords[0].y = 0;
		coords[1].x = width-blocks[1].width;
		coords[1].y = ascent+2;
	}

	public void paintSelf(Graphics g){
		g.drawLine(
			slashPos-slashShift, ascent+slashHheight,
			slashPos+slashShift, ascent-slashHheight
		);
		g.drawLine(
			slashPos-slashShift-1, ascent+slashHheight,
			slashPos+slashShift-1, ascent-slashHheight
		);
	}

	private int slashShift;
	private int slashPos;
	private int slashHheight;

}

/*
 * Plots circle pieces pixel by pixel on a wrapped Graphics. prepareQuaver fills the shared xs/ys
 * arrays with one octant of a radius-r circle. The draw methods negate and swap those arrays to
 * place octants or quarters around a translated centre, undoing each translation before returning.
 */
package daltevex.metatex3;

import java.awt.Graphics;

/**
 * This class is used by parsers to draw MetaTex-drawn
 * objects (such as quaver symbols).
 */
public class MetaTexGraphics{

	public MetaTexGraphics(Graphics g){
		this.g = g;
	}
	
	// *************************************************
	// Quaver stuff
	// *************************************************
	
	public void prepareQuaver(int r){
		// y², x² and r² are kept as running integers, so no square roots are needed: y drops by
		// one whenever (x+1)² + y² would exceed r². The l points cover x from 0 up to about 45
		// degrees; for example, r = 10 gives 8 points.
		int r2 = r*r;
		int y = r;
		int y2 = r2;
		int x2 = 0;
		final int l = (int)(1 + r*Math.sqrt(2)/2);
		xs = new int[l];
		ys = new int[l];
		for(int x = 0; x < l; x++)
		{
			if(y2 + x2 + (x << 1) + 1 > r2)
			{
				y2 -= (y << 1) - 1;
				y--;
			}
			x2 += (x << 1) + 1;
			xs[x] = x;
			ys[x] = y;
		}
		quaverWidth = r-ys[xs.length-1];
		quaverHeight = xs[xs.length-1];
	}

	public int getQuaverWidth(){
		return quaverWidth;
	}

	public int getQuaverHeight(){
		return quaverHeight;
	}

	public void drawQuarter(int quarter, int xc, int yc, int r){
		g.translate(xc, yc);
		prepareQuaver(r);
		// Each branch plots the octant and its diagonal mirror with signs chosen so both land in
		// one quadrant. Quarter 1 gives x ≥ 0 and y ≤ 0, quarter 2 both ≤ 0, quarter 3 x ≤ 0 and y
		// ≥ 0, and any other value both ≥ 0.
		if (quarter==1){
			inverse(ys);
			putPixels(xs, ys);
			inverse(ys);
			inverse(xs);

			putPixels(ys, xs);
		}else if (quarter==2){
			inverse(xs);
			inverse(ys);
			draw(xs, ys);
		}else if (quarter==3){
			inverse(xs);
			putPixels(xs, ys);
			inverse(ys);
			inverse(xs);
			putPixels(ys, xs);
		}else{
			draw(xs, ys);
		}
		g.translate(-xc, -yc);
	}

	public void drawQuaver(int quarter, int xc, int yc, int r){
		g.translate(xc, yc);
		prepareQuaver(r);
		if (quarter==1){
			inverse(xs);
			g.translate(-quaverHeight, quaverHeight);
			putPixels(ys, xs);
			g.translate(quaverHeight, -quaverHeight);
		}else if (quarter==2){
			inverse(xs);
			inverse(ys);
			g.translate(r, quaverHeight);
			putPixels(ys, xs);
			g.translate(-r, -quaverHeight);
		}else if (quarter==3){
			inverse(ys);
			g.translate(r, 0);
			putPixels(ys, xs);
			g.translate(-r, 0);
		}else{
			g.translate(-quaverHeight, 0);
			putPixels(ys, xs);
			g.translate(quaverHeight, 0);
		}
		g.translate(-xc, -yc);
	}

	public void drawQuaver2(int quarter, int xc, int yc, int r){
		g.translate(xc, yc);
		prepareQuaver(r);
		if (quarter==1){
			// xs->xs, ys->-ys
			inverse(ys);
			g.translate(0, r);
			putPixels(xs, ys);
			g.translate(0, -r);
		}else if (quarter==2){
			g.translate(quaverHeight, r);
			inverse(xs);
			inverse(ys);
			putPixels(xs, ys);
			g.translate(-quaverHeight, -r);
		}else if (quarter==3){
			inverse(xs);
			g.translate(quaverHeight, -quaverHeight);
			putPixels(xs, ys);
			g.translate(-quaverHeight, quaverHeight);
		}else{
			g.translate(0, -quaverHeight);
			putPixels(xs, ys);
			g.translate(0, quaverHeight);
		}
		g.translate(-xc, -yc);
	}

	// *************************************************
	// Actual drawing stuff
	// *************************************************

	private void inverse(int xs[]){
		for (int i=0; i<xs.length; i++){
			xs[i] =  -xs[i];
		}
	}

	private void draw(int[] xs, int[] ys){
		putPixels(xs, ys);
		putPixels(ys, xs);
	}

	private void putPixels(final int xs[], final int ys[]){
		for (int i=0; i<xs.length; i++){
			// A zero-length line plots the single pixel at (xs[i], ys[i]).
			g.drawLine(xs[i], ys[i], xs[i], ys[i]);
		}
	}
	
	// *************************************************
	// Data
	// *************************************************

	private Graphics g;

	private int[] xs;
	private int[] ys;
	private int quaverHeight;
	private int quaverWidth;

}

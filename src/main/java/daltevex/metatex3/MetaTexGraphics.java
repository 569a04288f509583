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
		quaverHight = xs[xs.length-1];
	}

	public int getQuaverWidth(){
		return quaverWidth;
	}

	public int getQuaverHeight(){
		return quaverHight;
	}

	public void drawQuater(int quater, int xc, int yc, int r){
		g.translate(xc, yc);
		prepareQuaver(r);
		if (quater==1){
			inverse(ys);
			putPixels(xs, ys);
			inverse(ys);
			inverse(xs);

			putPixels(ys, xs);
		}else if (quater==2){
			inverse(xs);
			inverse(ys);
			draw(xs, ys);
		}else if (quater==3){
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

	public void drawQuaver(int quater, int xc, int yc, int r){
		g.translate(xc, yc);
		prepareQuaver(r);
		if (quater==1){
			inverse(xs);
			g.translate(-quaverHight, quaverHight);
			putPixels(ys, xs);
			g.translate(quaverHight, -quaverHight);
		}else if (quater==2){
			inverse(xs);
			inverse(ys);
			g.translate(r, quaverHight);
			putPixels(ys, xs);
			g.translate(-r, -quaverHight);
		}else if (quater==3){
			inverse(ys);
			g.translate(r, 0);
			putPixels(ys, xs);
			g.translate(-r, 0);
		}else{
			g.translate(-quaverHight, 0);
			putPixels(ys, xs);
			g.translate(quaverHight, 0);
		}
		g.translate(-xc, -yc);
	}

	public void drawQuaver2(int quater, int xc, int yc, int r){
		g.translate(xc, yc);
		prepareQuaver(r);
		if (quater==1){
			// xs->xs, ys->-ys
			inverse(ys);
			g.translate(0, r);
			putPixels(xs, ys);
			g.translate(0, -r);
		}else if (quater==2){
			g.translate(quaverHight, r);
			inverse(xs);
			inverse(ys);
			putPixels(xs, ys);
			g.translate(-quaverHight, -r);
		}else if (quater==3){
			inverse(xs);
			g.translate(quaverHight, -quaverHight);
			putPixels(xs, ys);
			g.translate(-quaverHight, quaverHight);
		}else{
			g.translate(0, -quaverHight);
			putPixels(xs, ys);
			g.translate(0, quaverHight);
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
			g.drawLine(xs[i], ys[i], xs[i], ys[i]);
		}
	}
	
	// *************************************************
	// Data
	// *************************************************

	private Graphics g;

	private int[] xs;
	private int[] ys;
	private int quaverHight;
	private int quaverWidth;

}

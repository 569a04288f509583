/*
 * Draws a thin arrow from the reference point along the base class's vector through the shared
 * DecUtil helper, with a head of pointerSize.
 */
package daltevex.objava3.more;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import daltevex.objava3.DecUtil;
import daltevex.objava3.SimObject;

//-------------------------------------------------------------------
public class ThinArrow extends ArrowDecorationBase {
//-------------------------------------------------------------------
	// Переменные-члены:
	//------------------------------------------------------------------
	private int pointerSize = 9; // Размер стрелки.
	//-----------------------------------------------------------------
	public ThinArrow(SimObject parent, Point refPoint, Point vector,
									 Color color, int pointerSize) {
		super(parent, refPoint, vector, color);
		// This replaces the field's default of 9 in every instance.
		this.pointerSize = pointerSize;
	} //end constructor.
	//-----------------------------------------------------------------
	// Переопределяемые функции:
	//-----------------------------------------------------------------
	public void paint(Graphics g) {
		g.setColor(getColor());
		DecUtil.drawArrow(g, new Point(0, 0), getVector(), pointerSize);
	} //end paint().
	//-----------------------------------------------------------------
	public Rectangle getRoughRect() {
		Rectangle rect = new Rectangle();
		//--- Добавим вектор стрелки: ---
		rect.add(getVector());
		// Starts at the origin, takes in the vector, and grows by pointerSize/4+1 on each side to
		// cover the head. For example, vector (20,-10) with size 9 gives (0,-10,20,10), which
		// grows by 3 to (-3,-13,26,16).
		rect.grow(pointerSize / 4 + 1, pointerSize / 4 + 1);
		return rect;
	} //end getRoughRect().
	//-----------------------------------------------------------------
} //////////////////////// end of class ThinArrow  /////////////////////

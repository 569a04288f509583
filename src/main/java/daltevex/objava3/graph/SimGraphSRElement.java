/*
 * A SimGraphElement that copies the window background under its rough rectangle into a BkgSaver
 * before every paint, so restore can put it back later. The saver's rectangle and buffer are set
 * in onCreate, so save and restore depend on creation having happened.
 */
package daltevex.objava3.graph;

import java.awt.Graphics;

import daltevex.graphLib2.GraphElementBase;
import daltevex.objava3.SimObject;
import daltevex.objava3.more.BkgSaver;

public class SimGraphSRElement extends SimGraphElement {

	private BkgSaver saver;

	public SimGraphSRElement (SimObject _parent, GraphElementBase _element) {
		super(_parent, _element);
		saver = new BkgSaver(this);
	}

	public final void save () {
		saver.save();
	}

	public final void restore () {
		saver.restore();
	}

	public void onCreate () {
		super.onCreate();
		// The rectangle is set after super.onCreate because setRect needs the region's window to
		// create its buffer image.
		saver.setRect(getRoughRect());
	}

	public void paint(Graphics g) {
		save();
		super.paint(g);
	}

}

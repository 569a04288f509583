/*
 * Shows potential and kinetic energy as two bar charts inside a SimWindow that carries a
 * ReliefDecoration. The constructor builds a SimGraphContainer whose linear context has a flipped
 * y axis. It places two Charts in that context, stacked top and bottom when _hor is true and side
 * by side otherwise. Each Chart is wrapped in a SimGraphElement. setMaxEnergy and setEnergy change
 * both charts together and raise their redraw flags. They repaint and flush the buffer only once
 * the window has been created.
 */
package daltevex.objava3.graph;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

import daltevex.graphLib2.Chart;
import daltevex.graphLib2.DoubleRectangle;
import daltevex.graphLib2.LinHorChartDrawer;
import daltevex.graphLib2.LinVertChartDrawer;
import daltevex.graphLib2.LinearGraphContext;
import daltevex.objava3.HostPanel;
import daltevex.objava3.SimWindow;
import daltevex.objava3.more.ReliefDecoration;

public class SimEnergyChart extends SimWindow {

	private SimGraphContainer container;
	private Chart potChart, kinChart;

	public SimEnergyChart (HostPanel _parent, Point _refpoint, Dimension _size, String _potLabel, 
					  String _kinLabel, int _space) {
		// Defaults are 10 dashes, horizontal layout, red potential bar, blue kinetic bar and gray
		// grid.
		this(_parent, _refpoint, _size, _potLabel, _kinLabel, _space, 10, true, Color.red, 
			 Color.blue, Color.gray);
	}

	public SimEnergyChart (HostPanel _parent, Point _refpoint, Dimension _size, String _potLabel, 
					  String _kinLabel, int _space, int _dashes, boolean _hor) {
		this(_parent, _refpoint, _size, _potLabel, _kinLabel, _space, _dashes, _hor, Color.red, 
			 Color.blue, Color.gray);
	}

	public SimEnergyChart (HostPanel _parent, Point _refpoint, Dimension _size, String _potLabel, 
					   String _kinLabel, int _space, int _dashes, boolean _hor,
					   Color _potColor, Color _kinColor, Color _gridColor) {
		super(_parent, _refpoint, _size);
		new ReliefDecoration(this);
		container = new SimGraphContainer(new LinearGraphContext(0,0), this);
		// With y flipped, the vertical layout anchors its charts at size.height-5 and gives them a
		// negative height. For a 200x100 window with _space 20 the rectangles are pot
		// (5,95,95,-70) and kin (100,95,95,-70).
		container.getContext().scale(1, -1);
		// In the horizontal layout _space shortens the width. For 200x100 with _space 20 the
		// rectangles are pot (5,5,170,45) and kin (5,50,170,45).
		if (_hor) {
			potChart = new Chart(new LinHorChartDrawer(_potColor, _gridColor, _dashes, _potLabel), 
				new DoubleRectangle(5, 5, _size.width-10-_space, (_size.height-10)/2.0));
			kinChart = new Chart(new LinHorChartDrawer(_kinColor, _gridColor, _dashes, _kinLabel), 
				new DoubleRectangle(5, _size.height/2.0, _size.width-10-_space, (_size.height-10)/2.0));
		} else {
			potChart = new Chart(new LinVertChartDrawer(_potColor, _gridColor, _dashes, _potLabel), 
				new DoubleRectangle(5, _size.height-5, (_size.width-10)/2.0, -_size.height+10+_space));
			kinChart = new Chart(new LinVertChartDrawer(_kinColor, _gridColor, _dashes, _kinLabel), 
				new DoubleRectangle(_size.width/2.0, _size.height-5, (_size.width-10)/2.0, -_size.height+10+_space));
		}
		// Each chart is added as a SimGraphElement, which is a Region child of this window that
		// paints and hit-tests through the chart.
		container.addElement(new SimGraphElement(this, potChart));
		container.addElement(new SimGraphElement(this, kinChart));
	}

	public void setMaxEnergy(double _maxEnergy) {
		potChart.setMaxValue(_maxEnergy);
		kinChart.setMaxValue(_maxEnergy);
		potChart.setRedrawFlag(true);
		kinChart.setRedrawFlag(true);
		// Before the window exists only the values and flags change, and drawing waits for the
		// first paint.
		if (isCreated()) {
			paintAll();
			flushBuffer();
		}
	}

	/**
	 * Both charts always receive the same maximum, so reading the potential chart is enough.
	 */
	public double getMaxEnergy() {
		return potChart.getMaxValue();
	}

	public void setEnergy(double _potEnergy, double _kinEnergy) {
		potChart.setCurValue(_potEnergy);
		kinChart.setCurValue(_kinEnergy);
		potChart.setRedrawFlag(true);
		kinChart.setRedrawFlag(true);
		if (isCreated()) {
			paintAll();
			flushBuffer();
		}
	}

}

/*
 * A curve made of an ordered list of DoublePoints, where the parameter is the point index and
 * fractional parameters interpolate linearly between neighbours. updateDrawer clears the drawer
 * and passes each converted point to it. A point whose screen y magnitude is above
 * GraphLibData.max_y starts a new segment. Every change to the list sets the redraw flag.
 */
package daltevex.graphLib2;

import java.awt.Point;
import java.util.Vector;

public class PointArrayCurve extends GraphCurveBase {
	private Vector points;

	public PointArrayCurve (CurveDrawerBase _drawer) {
		super( _drawer );
		points = new Vector();
	}

	public void insertPointAt(DoublePoint _dpt, int _i) {
		// An index of -1 appends; any other index inserts there and shifts the later points.
		if (_i == -1) points.addElement   (_dpt);
		else          points.insertElementAt(_dpt, _i);
		setRedrawFlag( true );
	}

	public DoublePoint getPointAt(int _i) {
		return (DoublePoint) points.elementAt(_i);
	}

	public void removePointAt(int _i) {
		points.removeElementAt(_i);
		setRedrawFlag( true );
	}

	public void removeAllPoints() {
		points.removeAllElements();
		setRedrawFlag( true );
	}

	public int pointsNumber() {
		return points.size();
	}

	public void updateDrawer() {
		super.updateDrawer();
		GraphContextBase context = getContext();
		CurveDrawerBase drw = (CurveDrawerBase)this.getDrawer();

		int sz = pointsNumber();

		for (int i = 0; i < sz; i++) {
			Point pt = context.lp2gp( getPointAt(i) );
			if (Math.abs(pt.y) > GraphLibData.max_y)
				drw.addBreakPoint( pt );
			else
				drw.addPoint( pt );
		}				
	}

	public double getMinParamValue() {
		return 0;
	}

	public double getMaxParamValue() {
		// An empty list gives -1, below the minimum of 0.
		return points.size()-1;
	}

	public DoublePoint getLocalPoint( double _param ) {
		// Both neighbours are clamped into range. With index 2 at (0,0) and index 3 at (4,8),
		// param 2.25 gives 4 + (-0.75)(-4)/(-1) = 1 for x and 2 for y. Out-of-range or whole
		// parameters give equal indices and return a copy of that point.
		int ceilParam = (int) Math.round( Math.ceil(_param) );
		int floorParam = (int) Math.round( Math.floor(_param) );

		int sz = points.size();
		if (sz == 0)
		{
			System.out.println("Warning!!! Painting empty Point Array" );
			return new DoublePoint(0, 0);
		}

		if (ceilParam > sz-1) ceilParam = sz-1;
		else if (ceilParam < 0) ceilParam = 0;
		
		if (floorParam > sz-1) floorParam = sz-1;
		else if (floorParam < 0) floorParam = 0;

		DoublePoint ceilDpt = getPointAt( ceilParam );
		DoublePoint floorDpt = getPointAt( floorParam );

		return (floorParam == ceilParam) 
		? 
			new DoublePoint( ceilDpt )
		: 
			new DoublePoint(
						ceilDpt.x + (_param-ceilParam)*(floorDpt.x-ceilDpt.x)/(floorParam-ceilParam),
						ceilDpt.y + (_param-ceilParam)*(floorDpt.y-ceilDpt.y)/(floorParam-ceilParam) 
			); 
	}
}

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
			if (Math.abs(pt.y) > 10000) //WARNING WARNING WARNING WARNING MAGIC NUMBERS INSIDE
				drw.addBreakPoint( pt );
			else
				drw.addPoint( pt );
		}				
	}

	public double getMinParamValue() {
		return 0;
	}

	public double getMaxParamValue() {
		return points.size()-1;
	}

	public DoublePoint getLocalPoint( double _param ) {
		int minParam = (int) Math.round( Math.ceil(_param) );
		int maxParam = (int) Math.round( Math.floor(_param) );

		int sz = points.size();
		if (sz == 0)
		{
			System.out.println("Warning!!! Painting empty Point Array" );
			return new DoublePoint(0, 0);
		}

		if (minParam > sz-1) minParam = sz-1;
		else if (minParam < 0) minParam = 0;
		
		if (maxParam > sz-1) maxParam = sz-1;
		else if (maxParam < 0) maxParam = 0;

		DoublePoint minDpt = getPointAt( minParam );
		DoublePoint maxDpt = getPointAt( maxParam );

		return (maxParam == minParam) 
		? 
			new DoublePoint( minDpt )
		: 
			new DoublePoint(
						minDpt.x + (_param-minParam)*(maxDpt.x-minDpt.x)/(maxParam-minParam),
						minDpt.y + (_param-minParam)*(maxDpt.y-minDpt.y)/(maxParam-minParam) 
			); 
	}
}

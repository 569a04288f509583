/*
 * Traces a parametric curve (x(t), y(t)) over [min, max] by passing screen points to a
 * CurveDrawerBase. updateDrawer advances the parameter either by a fixed step or adaptively,
 * sizing each step from a numeric derivative. It starts a new segment where the curve is undefined
 * or leaves the container. When the maximum grows and no redraw is pending, rangeChanged makes the
 * next update continue from the old maximum without clearing. Any setRedrawFlag(true) cancels
 * that, so the curve is traced again from the minimum.
 */
package daltevex.graphLib2;

import java.awt.Point;

import daltevex.funcs2.Func;

public class ParamCurve extends GraphCurveBase {
	private Func xFunc, yFunc;
	private double minParamValue, maxParamValue;

	/**
	 * True only between a growth of the maximum in setMaxParamValue and the next updateDrawer or
	 * setRedrawFlag(true).
	 */
	private boolean rangeChanged;
	private double oldMaxParamValue;
	
	/**
	 * 0 selects adaptive stepping; any other value is added to the parameter on each step.
	 */
	private double fixedParamStep = 0; //в случае равномерной разбивки
	private double k = 2.0; //множитель шага параметра при нерегулярной разбивке
		
	/**
	 * Coarse forward step used to skip parameters where a function is undefined or the point is
	 * outside the container; the slow step then walks back towards the re-entry point.
	 */
	private double fastUndefParamStep = 0.1;
	private double slowUndefParamStep = 0.005; 
		
	/**
	 * Screen point placed before the next added point when the parameter jumped more than 0.3
	 * since the last added point.
	 */
	private Point oldPoint = null; //предыдущая отрисованная точка	

	//	О конструкторе:
	//	- передаем функции (потом можно сменить)
	public ParamCurve(CurveDrawerBase _drawer, Func _xFunc, Func _yFunc, double _minParamValue, double _maxParamValue) {
		super( _drawer );

		xFunc = _xFunc;
		yFunc = _yFunc;

		minParamValue = _minParamValue;
		maxParamValue = _maxParamValue;
		oldMaxParamValue = _maxParamValue;
		rangeChanged = false;
		
		setRedrawFlag( false );
	}

	public final double getMinParamValue() {
		return minParamValue;
	}

	public void setFixedParamStep(double _d) {
		fixedParamStep = _d;
		setRedrawFlag( true );
	} 
	 
	public double getMaxParamValue() {
		return maxParamValue;
	}

	public void setXFunc (Func _xFunc) { 
		xFunc = _xFunc; 
		setRedrawFlag (true); 
	}

	public void setYFunc (Func _yFunc) { 
		yFunc = _yFunc; 
		setRedrawFlag (true); 
	}

	public Func getXFunc() { 
		return xFunc; 
	}

	public Func getYFunc() { 
		return yFunc; 
	}
	
	/**
	 * Asking for a redraw turns off incremental continuation, so the next update clears the drawer
	 * and starts again.
	 */
	public void setRedrawFlag(boolean _b) {
		if (_b == true) 
			rangeChanged = false;
		super.setRedrawFlag(_b);
	}

	public void setMinParamValue(double _param) {
		minParamValue = _param;
		setRedrawFlag( true );
	}

	/**
	 * The pending flag is read before it is set. For example, raising the max from 5 to 8 with
	 * nothing pending stores oldMax 5, and the next update resumes at 5. rangeChanged is set after
	 * setRedrawFlag(true), which would otherwise clear it.
	 */
	public void setMaxParamValue(double _param) {
		boolean redrawPending = this.getRedrawFlag();
		setRedrawFlag( true );
		
		if (maxParamValue <= _param && redrawPending == false) {
			oldMaxParamValue = getMaxParamValue();
			rangeChanged = true;
		}
		maxParamValue = _param;
	}

	/**
	 * The parameter is clamped to [min, max]; where either function is undefined the result is (0,
	 * 0).
	 */
	public DoublePoint getLocalPoint( double _param ) {
		double param = _param;
		if (param > maxParamValue) param = maxParamValue;
		else if (param < minParamValue) param = minParamValue;
		if( xFunc.isDefinedAt( param ) && yFunc.isDefinedAt( param ) )
			return new DoublePoint( xFunc.getValue(param), yFunc.getValue(param) );
		else
			return new DoublePoint( 0, 0 );
	}

	public void updateDrawer() {
		oldPoint = null;
		boolean prevPtAdded = true;	//A flag. True - if the last step didn't have to break the curve.
		// When continuing, the points added earlier are kept; otherwise the base update clears the
		// drawer.
		if (rangeChanged == false) {
			//	We should blank everything.
			super.updateDrawer();
		}

		GraphContainerBase container = getContainer();
		GraphContextBase context = getContext();
		context.setOffset( context.getZeroPoint() );
		CurveDrawerBase drw = (CurveDrawerBase) this.getDrawer();

		double df0x = 0, df0y = 0, df1x = 0, df1y = 0, 
				dx = 1e-10;	//some constant to compute a derivative (df(x)/dx=(f(x+dx)-f(x))/dx) <- is treated as "infinitely small" value
		DoublePoint lastDPoint = null;
		double lastPointParam = 0;
		int x0 = 0, x1 = 0, y0 = 0, y1 = 0;
		
		// Per-axis scale factors from the context, used as the target distance each adaptive step
		// should cover.
		double stepDptX = context.lpINgpX(new DoublePoint());
		double stepDptY = context.lpINgpY(new DoublePoint());

		// An incremental update starts at the old maximum; a full one starts at the minimum.
		double d = (rangeChanged == true)? oldMaxParamValue: getMinParamValue();
				
		while( d < getMaxParamValue()-dx ) {
			if( xFunc.isDefinedAt(d) && yFunc.isDefinedAt(d) && 
					xFunc.isDefinedAt(d + dx) && yFunc.isDefinedAt(d + dx)) {
				DoublePoint dpt0 = getLocalPoint( d );
				DoublePoint dpt1 = getLocalPoint( d+dx );
				double dd;
				
				if( 0 == fixedParamStep ) { //равномерной разбивки нет - найдем расстояние до следующей точки и мы ее поставим
					df1x = (dpt1.x - dpt0.x) / dx;
					df1y = (dpt1.y - dpt0.y) / dx;
					
					// The parameter increment that moves the curve k*stepDpt along each axis; the
					// smaller one wins. With k=2, stepDptX=0.01 and df1x=4, xStep=0.005. A zero
					// derivative makes that axis's step infinite, so the other axis decides.
					double xStep = k*stepDptX/Math.abs(df1x);
					double yStep = k*stepDptY/Math.abs(df1y);
					dd = Math.min(xStep, yStep);
					
					if (container.contains(dpt0)) {	
		//Если текущая точка принадлежит окну
						context.setOffset(context.getZeroPoint()); 
//Вычисление координат очередной точки на экране
						x1 = context.lp2gpX(dpt1.x, dpt1.y);
						y1 = context.lp2gpY(dpt1.x, dpt1.y);
						// The screen position predicted by extrapolating the last added point with
						// the previous derivative; it is 0 before any point is added.
						x0 = lastDPoint==null? 0: context.lp2gpX(lastDPoint.x+df0x*(d-lastPointParam), lastDPoint.y);
						y0 = lastDPoint==null? 0: context.lp2gpY(lastDPoint.x, lastDPoint.y+df0y*(d-lastPointParam));
						
						// A point is added when its pixel differs from the extrapolated one or
						// when it lies inside the container.
						if (x1 != x0 || y1 != y0 || container.contains(getLocalPoint(d + dx))) {
							context.setOffset( context.getZeroPoint() );
							
							Point pt = context.lp2gp( dpt1 ); //calculating the same gp using different methods
	
							x0 = pt.x;
							y0 = pt.y;
							
							// After a continuous step the point joins the current segment; after a
							// gap it starts a new one through addBreakPoint. In both cases
							// oldPoint goes first when the parameter jumped more than 0.3.
							if(prevPtAdded == true) { //Добавляем точку в массив
	//не отрывая рисуем:
								if(oldPoint != null && Math.abs(lastPointParam-d)>0.3)
									drw.addPoint(oldPoint);
			
								drw.addPoint(pt); 
							}
							else {
	//отрываем:
								if(oldPoint != null && Math.abs(lastPointParam-d)>0.3)
									drw.addBreakPoint(oldPoint);
								
								drw.addBreakPoint(pt);
							}
							lastDPoint = dpt1;
							lastPointParam = d;
							df0x = df1x;
							df0y = df1y;
	
							prevPtAdded = true; //наконец-то мы можем сказать, что точка добавлена в список
						}
					}
					else { //Если текущей точки нет на экране
						// The outside point is added so the line that was being drawn reaches past
						// the container edge.
						if (prevPtAdded) {
							context.setOffset(context.getZeroPoint());
							drw.addPoint(context.lp2gp(dpt0));
						}
						
						// Moves forward in fast steps until the curve is defined and inside again;
						// if it passes the maximum, tracing ends.
						while (!(xFunc.isDefinedAt(d) && yFunc.isDefinedAt(d) && container.contains(getLocalPoint(d)))
							&& d <= getMaxParamValue()) {
							d = d + fastUndefParamStep; // fast forward
						}
						if (d > getMaxParamValue())
							break;
						
						// Walks back in slow steps until the point fails a test, then steps
						// forward once, leaving d at the first slow-step position found inside.
						while (xFunc.isDefinedAt(d) && yFunc.isDefinedAt(d) && container.contains(getLocalPoint(d))
							&& d >= getMinParamValue()) {
							d = d - slowUndefParamStep; 
						}
						d = d + slowUndefParamStep;
						
						double d1;
						// d1 scans further back to the last point outside the container; that
						// point becomes oldPoint, so the next segment starts from outside.
						for (d1 = d-slowUndefParamStep; container.contains(getLocalPoint(d1))
							&& d1 >= getMinParamValue(); d1 -= slowUndefParamStep);
				
						context.setOffset(context.getZeroPoint());
						if (xFunc.isDefinedAt(d1) && yFunc.isDefinedAt(d1))
							oldPoint = context.lp2gp(getLocalPoint(d1));
						
						prevPtAdded = false; //поднимаем флаг разрыва
						// Skipping d += dd makes the next pass process the re-entry parameter
						// itself.
						continue;
					}
					
				} 
				else { 
	//Если конкретно стоит равномерная разбивка,
	//ПРОСТО ДОБАВЛЯЕМ ТОЧКИ ПО ИХ РАССЧИТАННЫМ КООРДИНАТАМ (вычисленным согласно рассчитанным
	//равномерным интервалам)
					Point pt = context.lp2gp( dpt1 );
					dd = fixedParamStep;
					drw.addPoint(pt);
				}
				d += dd;	//Увеличиваем итератор на шаг	
				// x1 and y1 are updated only in the adaptive inside branch.
				oldPoint = new Point(x1, y1);
			}
			else {
				// If a function is undefined at d or d+dx, the next point must start a new
				// segment, found by the same fast-forward and slow-back search.
				prevPtAdded = false;
				context.setOffset(context.getZeroPoint());
				
				while (!(xFunc.isDefinedAt(d) && yFunc.isDefinedAt(d) && container.contains(getLocalPoint(d)))
					&& d <= getMaxParamValue()) {
					d += fastUndefParamStep;	
				}
				
				if (d > getMaxParamValue())
					break;
				
				while (xFunc.isDefinedAt(d) && yFunc.isDefinedAt(d) && container.contains(getLocalPoint(d))
					&& d >= getMinParamValue()) {
					d = d - slowUndefParamStep;
				}
				d = d + slowUndefParamStep;
			}
		}
		
		// The loop stops dx short of the maximum, so the end point is added here when it lies in
		// the container.
		if( container.contains( getLocalPoint(getMaxParamValue()) ) ) {
			context.setOffset(context.getZeroPoint());
			drw.addPoint(context.lp2gp( getLocalPoint(getMaxParamValue()) ));
		}

		// Clearing the flag makes a later update without a range change retrace from the minimum.
		rangeChanged = false;
	}
}

/*
 * A colored decoration that holds an arrow vector as integer pixel components (x, y) and also as
 * its length, sine and cosine. Screen y points down, so sine is the negated y component over the
 * length. Each setter keeps both forms in step and ends in updateSizes, which subclasses can
 * extend. An optional end object is an EmptyRegion child created on first request. It sits at
 * radius m_endR and angle m_endA from the vector tip.
 */
package daltevex.objava3.more;

import java.awt.Color;
import java.awt.Point;

import daltevex.objava3.Region;
import daltevex.objava3.SimObject;

public abstract class ArrowDecorationBase extends ColorDecorationBase {

	private int 		   m_vx, m_vy; // vector components
	private double 		   m_length;   // vector length
	private double         sin_a, cos_a;
	private EmptyRegion    m_endObject;
	private double		   m_endR;
	private double		   m_endA;

	public ArrowDecorationBase(SimObject parent, Point refPoint, Point vector, Color color) {
		super(parent, refPoint, color);
		m_endObject = null;
		// Default end-object placement is 12 px from the tip, rotated a quarter turn from the
		// arrow direction.
		m_endR = 12.0;
		m_endA = Math.PI / 2.0;
		setVector(vector.x, vector.y);
	}

	public Region getEndObject() {
		if (m_endObject == null) {
			m_endObject = new EmptyRegion(this, new Point(0, 0));
			updateEndObjectPosition();
		}
		return m_endObject;
	}

	/**
	 * Example for vector (10,0): the angle is 0+pi/2, so x = 10+round(12*0) = 10 and y =
	 * 0+round(-12*1) = -12, which puts the end object 12 px above the tip.
	 */
	private void updateEndObjectPosition() {
		if (m_endObject != null) {
			double angle = getAngle() + m_endA;
			int x = m_vx + (int)Math.round(m_endR * Math.cos(angle));
			int y = m_vy + (int)Math.round(-m_endR * Math.sin(angle));
			m_endObject.setRefPoint(x, y);
		}
	}

	/**
	 * The new angle or radius does not move the end object until the next setVector or setLength.
	 */
	public void setEndObjectAngle(double angle) {
		m_endA = angle;
	}

	public void setEndObjectRadius(double r) {
		m_endR = r;
	}

	/**
	 * Example (3,-4) gives length 5, sin 0.8 and cos 0.6. A zero vector keeps the previous sin and
	 * cos, so a later setLength keeps the old direction.
	 */
	public void setVector (int x, int y) {
		m_vx = x;
		m_vy = y;
		m_length = Math.sqrt (x * x + y * y);
		if (y != 0 || x != 0) {
			sin_a = -y / m_length;
			cos_a = x / m_length;
		}
		updateSizes();
	}

	public void setVector (double length, double angle) {
		sin_a = Math.sin(angle);
		cos_a = Math.cos(angle);
		setLength(length);
	}

	public void setAngle (double angle) {
		setVector(m_length, angle);
	}

	/**
	 * The components are rounded to ints, so getVector can differ slightly from length times cos
	 * or sin.
	 */
	public void setLength (double length) {
		m_length = length;
		m_vx = (int)Math.round(m_length * cos_a);
		m_vy = -(int)Math.round(m_length * sin_a);
		updateSizes();
	}

	public final Point getVector () {
		return new Point(m_vx, m_vy);
	}

	public final double getLength () {
		return m_length;
	}

	public final double getSin () {
		return sin_a;
	}

	public final double getCos () {
		return cos_a;
	}

	public final double getAngle () {
		return Math.atan2(sin_a, cos_a);
	}

	public final double getAngle (double minAngle) {
		// Example: minAngle 0 with angle -pi/2 gives floor(-0.25) = -1, so the result is -pi/2+2pi
		// = 3pi/2.
		double a = Math.atan2(sin_a, cos_a) - minAngle; // into [minAngle, minAngle + 2pi)
		return a - 2.0 * Math.PI * Math.floor(a / (2.0 * Math.PI)) + minAngle;
	}

	protected void updateSizes() {
		updateEndObjectPosition();
	}
}

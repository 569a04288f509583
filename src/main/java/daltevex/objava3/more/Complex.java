/*
 * A complex number with public mutable fields. Its static operations never change their arguments
 * and always return a new instance. Division, modulus and square root scale by the ratio of the
 * smaller to the larger part, so intermediate squares stay in range.
 */
package daltevex.objava3.more;

public final class Complex {
	public double r = 0.0;
	public double i = 0.0;

	public Complex() {
		this(0.0, 0.0);
	}

	public Complex(double r, double i) {
		this.r = r;
		this.i = i;
	}

	public static Complex add(Complex x, double y) {
		return new Complex(x.r + y, x.i);
	}

	public static Complex add(Complex x, Complex y) {
		return new Complex(x.r + y.r, x.i + y.i);
	}

	public static Complex sub(Complex x, double y) {
		return new Complex(x.r - y, x.i);
	}

	public static Complex sub(Complex x, Complex y) {
		return new Complex(x.r - y.r, x.i - y.i);
	}

	public static Complex mul(Complex x, double y) {
		return new Complex(x.r * y, x.i * y);
	}

	public static Complex mul(Complex x, Complex y) {
		return new Complex(x.r * y.r - x.i * y.i, x.i * y.r + x.r * y.i);
	}

	public static Complex div(Complex x, double y) {
		return new Complex(x.r/y, x.i/y);
	}
	
	public static Complex div(double x, Complex y) {
		return div(new Complex(x, 0.0), y);
	}

	/**
	 * When the real part is zero the quotient is direct: 1/i gives z.r = 0/1 and z.i = -(1/1), so
	 * the result is -i. Otherwise it divides through by the larger part of y. A zero divisor
	 * follows double rules and yields Infinity or NaN.
	 */
	public static Complex div(Complex x, Complex y) {
		Complex z = new Complex();
		double d, r;
		if( y.r == 0.0 ){
			z.r = x.i/y.i;
			z.i = -(x.r/y.i);
		}else if( Math.abs(y.r) >= Math.abs(y.i) ){
			r = y.i/y.r;
			d = y.r+r*y.i;
			z.r = (x.r+r*x.i)/d;
			z.i = (x.i-r*x.r)/d;
		}else{
			if( y.i == 0.0 )
			{
				z.r = x.r/y.r;
				z.i = x.i/y.i;
			}
			else
			{
				r = y.r/y.i;
				d = y.i+r*y.r;
				z.r = (x.r*r+x.i)/d;
				z.i = (x.i*r-x.r)/d;
			}
		}
		return z;
	}

	/**
	 * Computes e^r times (cos i + i sin i).
	 */
	public static Complex exp(Complex z) {
		double m1;
		m1 = Math.exp(z.r);
		return new Complex(Math.cos(z.i)*m1, Math.sin(z.i)*m1);
	}

	public static Complex conj(Complex x) {
		return new Complex(x.r, -x.i);
	}

	/**
	 * Example (3,4): x < y, so temp = 0.75 and the result is 4*sqrt(1.5625) = 5, with no x*x+y*y
	 * formed.
	 */
	public static double abs(Complex z) {
		double x = Math.abs(z.r);
		double y = Math.abs(z.i);
		double res, temp;
		if (x == 0.0)
			res = y;
		else if (y == 0.0)
			res = x;
		else if (x > y) {
			temp = y/x;
			res = x*Math.sqrt(1+temp*temp);
		} else {
			temp = x/y;
			res = y*Math.sqrt(1+temp*temp);
		}
		return res;
	}

	/**
	 * Returns the root with a non-negative real part. For -4+0i, w = sqrt(4)*sqrt(0.5*2) = 2, and
	 * because z.r < 0 the result is i = 2 and r = 0/4, giving 2i.
	 */
	public static Complex sqrt(Complex z) {
		Complex res = new Complex();
		double x, y, w, r;
		if( z.r == 0.0 && z.i == 0.0 ){
			res.r = 0.0;
			res.i = 0.0;
			return res;
		}
		x = Math.abs(z.r);
		y = Math.abs(z.i);
		if( x >= y ){
			r = y/x;
			w = Math.sqrt(x)*
				Math.sqrt(0.5*(1.0+Math.sqrt(1.0+r*r)));
		}else{
			r = x/y;
			w = Math.sqrt(y)*
				Math.sqrt(0.5*(r+Math.sqrt(1.0+r*r)));
		}
		if( z.r >= 0.0 ){
			res.r = w;
			res.i = z.i/(2.0*w);
		}else{
			res.i = (z.i >= 0.0)?w:-w;
			res.r = z.i/(2.0*res.i);
		}
		return res;
	}

}

/*
 * Holds a unit 2D direction: construction normalises it, scale maps it through a linear graph
 * context and renormalises, and mult gives the dot product.
 */
package daltevex.graphLib2;

class Vect {

	double x, y;

	public Vect(double _x, double _y) {
		x = _x;
		y = _y;
		norm();
	}

	private void norm() {
		double lnth = Math.sqrt(x * x + y * y);
		x /= lnth;
		y /= lnth;
	}

	public void scale(GraphContextBase context) {
		// A non-linear context fails the cast before x changes, so the vector stays as it was.
		try {
			x = ((LinearGraphContext) context).ll2glX(x);
			y = ((LinearGraphContext) context).ll2glY(y);
			norm();
		} catch (Exception e) {
			System.out.println("Vect: can't scale in  non-linear context!!!");
		}
	}

	public static final double mult(Vect v1, Vect v2) {
		return (v1.x * v2.x + v1.y * v2.y);
	}

	public String toString() {
		return "vector: {" + x + "," + y + "}";
	}
}

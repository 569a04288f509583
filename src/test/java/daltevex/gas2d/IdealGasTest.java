/*
 * Checks the 2-D gas model without any window. Molecules must move, keep their total kinetic
 * energy through many collision steps and stay inside their rectangular container. Setting a speed
 * must rescale the velocities. A grid must report cells outside its area as EMPTY.
 */
package daltevex.gas2d;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.Enumeration;

import org.junit.Test;

public class IdealGasTest {

	private static double energy(Gas gas) {
		// The sum of vx² + vy² stands in for kinetic energy. It is only compared with itself, so
		// mass and the factor one half are left out.
		double e = 0;
		for (Enumeration en = gas.getMolecules(); en.hasMoreElements();) {
			Molecule m = (Molecule) en.nextElement();
			e += m.vx * m.vx + m.vy * m.vy;
		}
		return e;
	}

	@Test
	public void moleculesMoveCollideElasticallyAndStayInside() {
		Rectangle box = new Rectangle(10, 20, 60, 40);
		RectGasContainer container = new RectGasContainer(box);
		IdealGas gas = new IdealGas(container, 200, Color.blue, 3, 4);
		Molecule first = (Molecule) gas.getMolecules().nextElement();
		float x0 = first.x, y0 = first.y;
		double e0 = energy(gas);
		for (int i = 0; i < 500; i++) container.doStepGas();
		assertTrue(first.x != x0 || first.y != y0);
		// Over 500 steps the energy may drift by at most 0.1% of its start value.
		assertEquals(e0, energy(gas), e0 * 1e-3);
		for (Enumeration en = gas.getMolecules(); en.hasMoreElements();) {
			Molecule m = (Molecule) en.nextElement();
			// The box is half-open: x from 10 up to but not including 70, y from 20 up to 60.
			assertTrue(m.x >= box.x && m.x < box.x + box.width && m.y >= box.y && m.y < box.y + box.height);
		}
	}

	@Test
	public void stoppedGasMovesAgainAtANewSpeed() {
		IdealGas gas = new IdealGas(new RectGasContainer(new Rectangle(0, 0, 60, 40)), 50, Color.blue, 3, 4);
		gas.setSpeed(0);
		assertEquals(0, energy(gas), 0);
		gas.setSpeed(2);
		double e = energy(gas);
		// At speed 2 the sum must be positive and below 8 per molecule for the 50 molecules.
		assertTrue("energy " + e, e > 0 && e < 50 * 8);
	}

	@Test
	public void gridIsEmptyOffItsCells() {
		Grid grid = new Grid(new Rectangle(0, 0, 40, 40), 4);
		grid.setIndex(8, 8, 0);
		// With cells of 4 px, (8, 8) and (9, 9) fall into the same cell (2, 2), while (12, 8) is
		// in the next cell (3, 2).
		assertEquals(0, grid.getIndex(9, 9));
		assertEquals(Grid.EMPTY, grid.getIndex(12, 8));
		// Points outside the 40 x 40 area, on either axis, give EMPTY.
		assertEquals(Grid.EMPTY, grid.getIndex(400, 8));
		assertEquals(Grid.EMPTY, grid.getIndex(8, -40));
	}
}

/*
 * Simulates point molecules moving in a container, using a Grid that records, per cell, the index
 * of the last molecule stored there. Each step moves every molecule by its velocity and lets the
 * container bounce it off the walls. If the cell it lands in holds another molecule that is
 * approaching, the two exchange their velocity components along the line joining them. Molecules
 * are processed in array order and each rewrites the grid at once, so later molecules see
 * positions already updated in the same step.
 */
package daltevex.gas2d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Enumeration;

/**
 * a simulation of ideal gas in 2D.
 */
public class IdealGas extends Gas
{
    protected Molecule[] m_molecules;
    protected double m_speed;
    protected Color m_color;
    protected Grid m_grid;
    protected GasContainer m_container;
    protected int m_cellSize;

    public IdealGas(GasContainer container, int nMolecules, Color color, double speed, int cellSize)
    {
        super(container);
        m_container = container;
        m_color = color;
        m_speed = speed;
        m_cellSize = cellSize;
        m_molecules = new Molecule[nMolecules];
        for (int i=0; i<nMolecules; i++)
            m_molecules[i] = new Molecule();
        // The grid is sized from the container's rough rectangle and must exist before reset,
        // which clears it.
        m_grid = new Grid(container.getRoughRect(), cellSize);
        reset();
    }

    public IdealGas(GasContainer container, int nMolecules, Color color)
    {
        // Defaults: speed 2 and a cell size of 4 pixels.
        this(container, nMolecules, color, 2, 4);
    }

    public void paint(Graphics g)
    {
        g.setColor(m_color);
        for (int i=0; i < m_molecules.length; i++)
        {
            Molecule m = m_molecules[i];
            // Each molecule is drawn as a 2 by 2 pixel square at its rounded position.
            g.fillRect(Math.round(m.x), Math.round(m.y), 2, 2);
        }
    }

    public void reset()
    {
        // Molecules are not put back into the grid here; each one re-enters it during the next
        // doStep.
        m_grid.clearAllCells(); // the molecules are all placed anew
        for (int i=0; i < m_molecules.length; i++)
        {
            Molecule m = m_molecules[i];
            // calc random position
            GasContainer container = getContainer();
            Rectangle rect = container.getRoughRect();
            int x, y;
            // Draws points in the rough rectangle until the container reports one inside it.
            do
            {
                x = (int) Math.round(rect.x + rect.width*Math.random());
                y = (int) Math.round(rect.y + rect.height*Math.random());
            }
            while (!container.contains(x, y));
            m.x = x;
            m.y = y;
            // Each velocity component is uniform in [-m_speed, m_speed).
            m.vx = (float) ((Math.random()-.5)*2*m_speed);
            m.vy = (float) ((Math.random()-.5)*2*m_speed);
        }
    }

    public void doStep()
    {
        // do one step
        for (int i=0; i < m_molecules.length; i++)
        {
            // The old cell is cleared before the move, so the molecule cannot later find itself
            // there.
            Molecule m1 = m_molecules[i];
            // remove from grid
            m_grid.setIndex(Math.round(m1.x), Math.round(m1.y), Grid.EMPTY);
            // move
            m1.x += m1.vx;
            m1.y += m1.vy;
            // bounce
            getContainer().interactWithWalls(m1);
            // find next cell
            int newX = Math.round(m1.x);
            int newY = Math.round(m1.y);
            int index = m_grid.getIndex(newX, newY);
            if (index != Grid.EMPTY)
            {
                // collide with this guy
                Molecule m2 = m_molecules[index];
                float dx = m2.x - m1.x;
                float dy = m2.y - m1.y;
                // G is the dot product of separation and relative velocity. It is positive only
                // when m1 is closing in on m2. When both share a point it is zero, so B = 0 is
                // never divided by.
                float G = dx*(m1.vx-m2.vx) + dy*(m1.vy-m2.vy);
                if (G > 0)
                {
                    // actually collide
                    float B = dx*dx + dy*dy;
                    // assume mass=1
                    float dVx = G*dx/B;
                    // For equal masses this swaps the velocity components along the separation.
                    // With m1 at (0,0) moving at (1,0) and m2 at (1,0) at rest, G and B are 1, so
                    // m1 stops and m2 moves at (1,0).
                    float dVy = G*dy/B;
                    m1.vx -= dVx;
                    m1.vy -= dVy;
                    m2.vx += dVx;
                    m2.vy += dVy;
                }
            }
            // store into grid
            m_grid.setIndex(newX, newY, i);
        }
    }

    public Enumeration getMolecules()
    {
        // Enumerates the live array in order; nextElement past the end throws
        // ArrayIndexOutOfBoundsException.
        return new Enumeration() 
        {
            private int i = 0;
            public boolean hasMoreElements() {  return i < m_molecules.length; }
            public Object nextElement() { return m_molecules[i++]; }
        };
    }
    /**
     * update size of the container (after setting new rectangle)
     */
    public void updateContainer()
    {
        // redo grid to match size
        m_grid.setRect(m_container.getRoughRect());
        // now reinsert molecules into the gas
        for (int i=0; i < m_molecules.length; i++)
        {
            // Same pass as doStep, but without moving. After the grid is rebuilt empty, the walls
            // pull each molecule inside the new bounds. It is then reinserted and collides with
            // any molecule already reinserted in its cell.
            Molecule m1 = m_molecules[i];
            // bounce
            m_container.interactWithWalls(m1);
            // find next cell
            int newX = Math.round(m1.x);
            int newY = Math.round(m1.y);
            int index = m_grid.getIndex(newX, newY);
            if (index != Grid.EMPTY)
            {
                // collide with this guy
                Molecule m2 = m_molecules[index];
                float dx = m2.x - m1.x;
                float dy = m2.y - m1.y;
                float G = dx*(m1.vx-m2.vx) + dy*(m1.vy-m2.vy);
                if (G > 0)
                {
                    // actually collide
                    float B = dx*dx + dy*dy;
                    // assume mass=1
                    float dVx = G*dx/B;
                    float dVy = G*dy/B;
                    m1.vx -= dVx;
                    m1.vy -= dVy;
                    m2.vx += dVx;
                    m2.vy += dVy;
                }
            }
            // store into grid
            m_grid.setIndex(newX, newY, i);
        }
    }

    /**
     * scales all velocities in the gas by a new factor
     */
    public synchronized void setSpeed(double newSpeed)
    {
        // Going from speed 2 to 3 scales every component by 1.5.
        double ratio = newSpeed/m_speed;
        // From zero the ratio would be infinite or NaN, so velocities are drawn afresh instead.
        boolean stopped = m_speed == 0; // no velocity is left to scale
        m_speed = newSpeed;
        for (int i=0; i<m_molecules.length; i++)
        {
            if (stopped) { // new random velocities, as reset gives them
                m_molecules[i].vx = (float) ((Math.random()-.5)*2*m_speed);
                m_molecules[i].vy = (float) ((Math.random()-.5)*2*m_speed);
                continue;
            }
            m_molecules[i].vx *= ratio;
            m_molecules[i].vy *= ratio;
        }
    }
}

package daltevex.gas2d;

import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * A boundary for gas objects
 */
public abstract class GasContainer
{
    /**
     * Null until a Gas is built with this container; resetGas dereferences it without a check.
     */
    private Gas m_gas;
    /**
     * Disabling skips paintGas and doStepGas, but not resetGas.
     */
    private boolean m_gasEnabled = true;
    
    /**
     * check whether the point belongs to the container
     */    
    abstract public boolean contains(int x, int y);

    /**
     * check if the molecule did go out of boundaries, and
     * fix its position and velocity 
     */
    abstract public void interactWithWalls(Molecule m);

    /**
     * get rectangle not much greater than this container
     */
    abstract public Rectangle getRoughRect();

    /**
     * get the gas this object a container for
     * returns null if no gas is associated with this container
     */
    public final Gas getGas()
    {
        return m_gas;
    }
    
    /**
     * set gas associated with this container
     */
    public void setGas(Gas gas)
    {
        m_gas = gas;
    }
    
    /**
     * temporarily enable or disable the associated gas
     */
    public void enableGas(boolean cond)
    {
        m_gasEnabled = cond;
    }

    /**
     * check whether gas is enabled
     */
    public final boolean isGasEnabled()
    {
        return m_gasEnabled;
    }

    public final void resetGas()
    {
        m_gas.reset();
    }

    public final void paintGas(Graphics g)
    {
        if (m_gasEnabled)
            m_gas.paint(g);
    }

    public final void doStepGas()
    {
        if (m_gasEnabled)
            m_gas.doStep();
    }
}

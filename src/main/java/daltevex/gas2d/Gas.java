package daltevex.gas2d;

import java.awt.Graphics;
import java.util.Enumeration;

/**
 * Base class for gas-like objects.
 */
public abstract class Gas
{
    private GasContainer m_container;
    
    public Gas(GasContainer container)
    {
        m_container = container;
        // Registers this gas with the container, so resetGas, paintGas and doStepGas act on it.
        container.setGas(this);
    }

    /**
     * do one step of dynamics
     */
    abstract public void doStep();

    /**
     * draw this gas into supplied graphics context
     */
    abstract public void paint(Graphics g);

    /**
     * randomly place the molecules again, and set random speeds
     */
    abstract public void reset();
    
    /**
     * get an Enumeration of gas molecules
     */
    abstract public Enumeration getMolecules();

    /**
     * get the container this gas is in
     */
    public final GasContainer getContainer()
    {
        return m_container;
    }
}

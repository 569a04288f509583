package daltevex.gas2d;

import java.awt.Rectangle;

/**
 * rectangular gas container
 */
public class RectGasContainer extends GasContainer
{
    private Rectangle m_rect;

    public RectGasContainer(Rectangle rect)
    {
        // Copies the rectangle, so later edits to the caller's object do not move the walls.
        m_rect = new Rectangle(rect.x, rect.y, rect.width, rect.height);
    }

    /**
     * check whether the point belongs to the container
     */    
    public boolean contains(int x, int y)
    {
        return m_rect.contains(x, y);
    }

    /**
     * get rectangle not much greater than this container
     */
    public Rectangle getRoughRect()
    {
        // Returns the internal rectangle itself, unlike getRect.
        return m_rect;
    }

    /**
     * fix molecule's position and speed if it went outside of the container
     */
    public void interactWithWalls(Molecule m)
    {
        // Clamps the molecule to the edge and points its velocity inward. The right and bottom
        // limits are width-1 and height-1 because Rectangle.contains excludes x+width and
        // y+height.
        if (m.x < m_rect.x)
        {
            m.x = m_rect.x;
            m.vx = Math.abs(m.vx);
        }
        else
            if (m.x >= m_rect.x + m_rect.width)
            {
                m.x = m_rect.x + m_rect.width-1;
                m.vx = -Math.abs(m.vx);
            }
        if (m.y < m_rect.y)
        {
            m.y = m_rect.y;
            m.vy = Math.abs(m.vy);
        }
        else
            if (m.y >= m_rect.y + m_rect.height)
            {
                m.y = m_rect.y + m_rect.height-1;
                m.vy = -Math.abs(m.vy);
            }
    }

    public final Rectangle getRect()
    {
        return new Rectangle(m_rect.x, m_rect.y, m_rect.width, m_rect.height);
    }

    /**
     * Stores the given object without copying; IdealGas.updateContainer must follow so the grid
     * matches.
     */
    public final synchronized void setRect(Rectangle rect)
    {
        m_rect = rect;
    }
}

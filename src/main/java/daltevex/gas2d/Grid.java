/*
 * Spatial lookup table that stores one int for each square cell, used to find which molecule
 * occupies a spot. Coordinates are shifted by the rectangle's corner and divided by the cell size.
 * Lookups outside the grid read EMPTY, and writes there are dropped.
 */
package daltevex.gas2d;

import java.awt.Rectangle;

/**
 * 2-d grid which stores one int for each cell
 */
public final class Grid
{
    public static final int EMPTY = -1;
    
    private int[][] m_indexes;
    private int m_cellSize;
    private int m_offsetX;
    private int m_offsetY;
    private int m_width;
    private int m_height;

    /**
     * creates a grid which is at least as wide as the supplied rectangle, 
     * with cells of given size
     */    
    public Grid(Rectangle rect, int cellSize)
    {
        m_cellSize = cellSize;
        // A rectangle 100 wide with cell size 4 gives 101/4 + 1 = 26 columns, covering 104 pixels.
        m_width = (rect.width+1)/cellSize + 1;
        m_height = (rect.height+1)/cellSize + 1;
        m_indexes = new int[m_width][];
        int i;
        for (i=0; i<m_width; i++)
            m_indexes[i] = new int[m_height];
        m_offsetX = rect.x;
        m_offsetY = rect.y;
        clearAllCells();
    }

    public final int getIndex(int x, int y)
    {
        // Integer division truncates toward zero, so points up to cellSize-1 pixels left of or
        // above the offset also land in cell 0.
        int w = (x-m_offsetX)/m_cellSize;
        int h = (y-m_offsetY)/m_cellSize;
        if (w >= 0 && h >= 0 && m_indexes != null && m_indexes.length>w && m_indexes[w]!=null && m_indexes[w].length>h)
            return m_indexes[w][h];
        else 
            return EMPTY;
    }

    public final void setIndex(int x, int y, int index)
    {
        int w = (x-m_offsetX)/m_cellSize;
        int h = (y-m_offsetY)/m_cellSize;
        if (w >= 0 && h >= 0 && m_indexes != null && m_indexes.length>w && m_indexes[w]!=null && m_indexes[w].length>h)
            m_indexes[w][h] = index;
    }

    public final void clearAllCells()
    {
        for (int x=0; x<m_width; x++)
            for (int y=0; y<m_height; y++)
                m_indexes[x][y] = EMPTY;
    }

    /**
     * reallocate the grid to fit in the new rectangle
     */
    public void setRect(Rectangle rect)
    {
        // Replaces the array, so every stored index is lost and the grid starts all EMPTY.
        m_width = (rect.width+1)/m_cellSize + 1;
        m_height = (rect.height+1)/m_cellSize + 1;
        m_indexes = new int[m_width][];
        int i;
        for (i=0; i<m_width; i++)
            m_indexes[i] = new int[m_height];
        m_offsetX = rect.x;
        m_offsetY = rect.y;
        clearAllCells();
    }
}

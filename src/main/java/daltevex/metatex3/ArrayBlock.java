/*
 * Lays children out as a grid. ENDROW CellBlock markers, made for the endrow tag, close rows.
 * Plain blocks and CellBlocks named "cell" fill the next cell, and other CellBlocks only record a
 * position. sizeSelf maps "row-col" keys to child indices, sizes rows by their tallest cell,
 * places columns side by side with 5-pixel gaps, then aligns each cell within its column.
 */
package daltevex.metatex3;

import java.util.Hashtable;
import java.util.Vector;

public class ArrayBlock extends Block implements TagParser {

	private static String[] handledTags = { "endrow" };
	private static final int vspace = 1; //string distance
	private static final int hspace = 1; //distance along horisontal
	private static final int DASH = 3;
	private int wcell;

	public String[] getHandledTags() {
    	return handledTags;
	}

    /**
     * Any tag name ending in "endrow" yields a row-end marker; anything else throws
     * IllegalArgumentException.
     */
    public Block parseTag(String name) {
    	if (name.endsWith("endrow")) {
    		return new CellBlock(CellBlock.ENDROW);
    	} else {
    		throw new IllegalArgumentException(name +" is not supported by " + getClass().getName());
    	}
    }

    public int getArgType(int n) {
    	return BLOCK;
    }

    /**
     * Slots are sized to the argument count first, because the inherited no-argument constructor
     * allocates none.
     */
    public void setArgs(Vector v) {
    	allocate(v.size());
    	super.setArgs(v);
    }

    public boolean testArgs(Vector v) {
    	return v.size() > 0;
    }

    public void sizeSelf() {
    	Hashtable cells = new Hashtable();
    	Hashtable heights = new Hashtable();
    	int row = 0, col = 0, cols = 0;
    	wcell = 0;
		for (int i=0; i<blocks.length; i++) {
			if (!(blocks[i] instanceof CellBlock) || ("cell".equals(blocks[i].getName()))) {
				cells.put(row + "-" + col, new Integer(i));
				col++;
			} else {
				CellBlock cell = (CellBlock) blocks[i];
				// An endrow on an empty row is ignored, so repeated endrows add no empty rows;
				// cols keeps the widest row.
				if (cell.type == CellBlock.ENDROW) {
					if (cols < col) {
						cols = col;
					}
					if (col > 0) {
						row++;
						col = 0;
					}
				} else {
					// These take no slot and only note where the next cell will go.
					cell.col = col;
					cell.row = row;
				}
			}
		}
		// A final row without a closing endrow still counts: a, b, endrow, c gives 2 rows and 2
		// cols.
		int rows = row + (col > 0 ? 1 : 0);
		if (cols < col) {
			cols = col;
		}
		int height = 0;
		for (int i=0; i<rows; i++) {
			int mh = 0;
			for (int j=0; j<cols; j++) {
				// rows may be shorter than the widest one
				Integer idx = (Integer) cells.get(i + "-" + j);
				if (idx != null) {
					mh = Math.max(blocks[idx.intValue()].getHeight(), mh);
				}
			}
			// Each row gets 2 pixels beyond its tallest cell; the total is later split around the
			// baseline, with the odd pixel going to descent.
			mh += 2;
			heights.put(new Integer(i), new Integer(mh));
			height += mh;
		}
		wcell = wcell + 2;
		width = wcell * cols + cols + 1;
		ascent = height / 2;
		descent = height - ascent;
		//vertical pos
		int y = 1;
		// Rows stack from y = 1, and each cell takes its row's top as y.
		for (row=0; row<rows; row++) {
			col = 0;
			while (col < cols) {
				Integer idx = (Integer) cells.get(row + "-" + col);
				if (idx != null) {
					coords[idx.intValue()].y = y;
				}
				col++;
			}
			if (row != rows) {
				y += ((Integer) heights.get(new Integer(row))).intValue();
			}
		}
		//horisontal pos
		int x = 1;
		int maxw = getColumnWidth(0, rows, cells);
		for (row=0; row<rows; row++) {
			Integer idx = (Integer) cells.get(row + "-" + 0);
			if (idx != null) {
				coords[idx.intValue()].x = x;
			}
		}
		// Each column starts 5 pixels past the widest cell of the previous one: widths 10 then 6
		// put column 1 at x = 16.
		for (col=1; col<cols; col++) {
			x += maxw + 5;
			for (int i=0; i<rows; i++) {
				Integer idx = (Integer) cells.get(i + "-" + col);
				if (idx != null) {
					coords[idx.intValue()].x = x;
				}
			}
			maxw = getColumnWidth(col, rows, cells);
		}

		for (col=0; col<cols; col++) {
			int shift = 0;
			maxw = getColumnWidth(col, rows, cells);
			for (int i=0; i<rows; i++) {
				Integer idx = (Integer) cells.get(i + "-" + col);
				if (idx != null) {
					// Cells are centred by default; LEFT or RIGHT alignment sets the shift to 0 or
					// maxw - width, so maxw 10 and width 4 give 3, 0 or 6.
					shift = (maxw - blocks[idx.intValue()].width) / 2;
					if (blocks[idx.intValue()] instanceof CellBlock) {
						CellBlock cb = (CellBlock) blocks[idx.intValue()];
						if (cb.getAlign() == CellBlock.LEFT) {
							shift = 0;
						} else if (cb.getAlign() == CellBlock.RIGHT) {
							shift = maxw - blocks[idx.intValue()].width;
						}
					}
					coords[idx.intValue()].x += shift;
				}
			}
		}
		int cwidth = 0;
		for (col=0; col<cols; col++) {
			maxw = getColumnWidth(col, rows, cells);
			cwidth += maxw;
		}
		// Width is the column widths plus the gaps plus 1: 10 + 6 + 5 + 1 = 22.
		cwidth += 5 * (cols - 1);
		width = cwidth + 1;
    }

    /**
     * Returns the widest block in the column across all rows, or 0 when the column has no cells.
     */
    private int getColumnWidth(int col, int rows, Hashtable cells) {
    	int maxw = 0;
		for (int i=0; i<rows; i++) {
			Integer idx = (Integer) cells.get(i + "-" + col);
			if (idx != null) {
				if (blocks[idx.intValue()].width > maxw) {
					maxw = blocks[idx.intValue()].width;
				}
			}
		}
		return maxw;
    }
}

/*
 * Overlays two child blocks on a common baseline, each centred horizontally, in a box with the
 * larger width, ascent and descent.
 */
package daltevex.metatex3;

import java.util.Vector;

public class AccentBlock extends Block {

	public AccentBlock() {
		super(2);
	}

	public int getArgType(int n) {
		return (n < 2) ? BLOCK : ERROR;
	}

	public void sizeSelf() {
		width = Math.max(blocks[0].width, blocks[1].width);
		ascent = Math.max(blocks[0].ascent, blocks[1].ascent);
		descent = Math.max(blocks[0].descent, blocks[1].descent);
		for (int i=0; i<2; i++) {
			// Widths 10 and 4 give x offsets 0 and 3.
			coords[i].x = (width - blocks[i].width) / 2;
			coords[i].y = ascent - blocks[i].ascent;
		}
	}

	public boolean testArgs(Vector v) {
		return v.size() == 2;
	}
}

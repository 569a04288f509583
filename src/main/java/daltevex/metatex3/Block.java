package daltevex.metatex3;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.Vector;

/**
 * Базовый класс для блоков
 * переопределяем для создания своих блоков
 */
public class Block implements Cloneable {

	public static final int TEXT = 0;
	public static final int BLOCK = 1;
	public static final int ERROR = -1;

	/**
	 * Only an exact Block (not a subclass) can be text, and only when it has children and all of
	 * them are text.
	 */
	public boolean isText() {

		if (this.getClass().equals(Block.class)) {
			if (blocks.length == 0) {
				return false;
			} else {
				for (int i=0; i<blocks.length; i++) {
					if (!blocks[i].isText()) {
						return false;
					}
				}
				return true;
			}
		} else {
			return false;
		}
	}

	/**
	 * размеры блока
	 */
	protected int width = 0, ascent = 0, descent = 0;
	/**
	 * отступы слева и справа от блока
	 */
	protected int lspace = 0, rspace = 0;
	/**
	 * признаки текста на левой и правой границах блока
	 */
	protected boolean ltext = false, rtext = false;
	/**
	 * стиль текущего блока
	 */
	protected int style = -1;
	/**
	 * Масштаб шрифта текущего блока
	 */
	protected int scale = 0;
	/**
	 * Фоновый цвет, используется для выделения
	 */
	protected Color background = Color.white;
	/**
	 * Индексы начала и конца блока в исходном документе
	 */
	private int start, end;
	/**
	 * дочерние подблоки
	 */
	protected Block[] blocks;
	/**
	 * координаты их положения
	 */
	protected Point[] coords;
	/**
	 * настройки
	 */
	protected MetaTexProperties props;
	/**
	 * имя блока
	 */
	protected String name = "";

	protected static Toolkit toolkit = Toolkit.getDefaultToolkit();

	private Dimension size;

	private boolean deleted;

	public Block() { this(0); }
	public Block(int n) { allocate(n); }

	/**
	 * Coordinates are created up front so that sizeSelf can write into them directly.
	 */
	protected void allocate(int n) {
		blocks = new Block [n];
		coords = new Point [n];
		for (int i = 0; i < n; i++)
			coords[i] = new Point();
	}

	public Block [] getChildren() { return blocks; }

	public Point [] getChildrenCoords() { return coords; }

	public int getLspace() { return lspace; }

	public int getRspace() { return rspace; }

	public boolean getLtext() { return ltext; }

	public boolean getRtext() { return rtext; }

	public void setStart(int start) { this.start = start; }

	public int getStart() { return start; }

	public void setEnd(int end) { this.end = end; }

	public int getEnd() { return end; }

	public int getLength() { return end - start; }

	/**
	 * Проверка на вхождение в блок b
	 * @param b - проверяемый блок
	 * @return - результат проверки
	 */
	public boolean contains(Block b) { return end >= b.getEnd() && start <= b.getStart(); }

	/**
	 * @ft Получение цвета фона
	 * @return - цвет фона
	 */
	public Color getBackground() { return background; }

	/**
	 * @ft Установка цвета фона текущего блока и всех его потомков
	 * @param color - новый цвет фона
	 */
	public void setBackground(Color color) {
		background = color;
		for (int i = 0; i < blocks.length; i++)
			if (blocks[i] != null)
				blocks[i].setBackground(color);
	}

	public int getInternalStyle() { return style; }

	public int getFontStyle() { return style == -1 ? Font.PLAIN : style; }

	/**
	 * Установка стиля
	 * @param style - новый стиль
	 */
	public void setFontStyle(int style) {
		// The first call stores the style. Later non-PLAIN styles are OR-ed in, e.g. BOLD then
		// ITALIC gives BOLD|ITALIC, and PLAIN never clears it. Children receive the argument, not
		// the combined style.
		if (this.style == -1)
			this.style = style;
		else if (this.style != Font.PLAIN && style != Font.PLAIN)
			this.style |= style;
		for (int i = 0; i < blocks.length; i++)
			if (blocks[i] != null)
				blocks[i].setFontStyle(style);
	}

	/**
	 * Возвращает шрифт для блока с учетом шрифта и масштаба
	 * @return - класс шрифта для текущего блока
	 */
	protected MetaTexFont getFont() {
		return props.getFont(scale).getStyled(getFontStyle());
	}

	/**
	 * @ft Получение блока по имени.
	 * @param blockName - имя искомого блока
	 * @return - блок с искомым именем
	 */
	public Block getBlockByName(String blockName) {
		if (blockName.equals(name)) {
			return this;
		}
		for (int i = 0; i < blocks.length; i++) {
			if (blocks[i] != null) {
				Block res = blocks[i].getBlockByName(blockName);
				if (res != null) {
					return res;
				}
			}
		}
		return null;
	}

	/**
	 * @ft Получить ширину блока
	 * @return - ширина блока
	 */
	public final int getWidth() { return width; }

	/**
	 * @ft Получить высоту блока
	 * @return - высота блока
	 */ 
	public final int getHeight() { return ascent + descent; }

	/**
	 * @ft Получить восходящую размерность (до базовой линии по вертикали).
	 * @return - величина восходящей размерности блока
	 */
	public final int getAscent() { return ascent; }

	/**
	 * @ft Получить смещенную базовую линию для выравнивания символов на общей базовой линии.
	 * @return - смещенная базовая линия
	 */
	public final int getShiftedAscent() {
		// Always measured against the scale-0 font, whatever this block's scale.
		MetaTexFont f = props.getFont(0);
		int [] fm = f.getFontMetric(); // Получить метрику для фонта.
		int shift = fm[2] - (f.getSize() / 2); // Получить смещение базовой линии.
		return ascent + shift;
	}

	/**
	 * @ft Получить нисходящую размерность (до базовой линии по вертикали).
	 * @return - величина нисходящей размерности блока
	 */
	public final int getDescent() { return descent; }

	/**
	 * @ft Получить имя блока
	 * @return - имя блока
	 */
	public String getName() { return name; }

	/**
	 * @ft Установка имени блока
	 * @param newName - новое имя блока
	 */
	public void setName(String newName) { name = newName; }

	/**
	 * @ft Получение типа аргумента
	 * @param n - n-ый аргумент
	 * @return - тип n-го аргумента
	 */
	public int getArgType(int n) { return ERROR; }

	/**
	 * @ft Получение значения свойства по имени
	 * @param name - имя свойства
	 * @return - значение свойства
	 */
	public Object getProperty(String name) { return props.get(name); }

	/**
	 * @ft Установка новых свойств
	 * @param p - новые свойства
	 */
	public void setProperties(MetaTexProperties p) { props = p; }

	/**
	 * @ft Текущий масштаб
	 * @return - значение масштаба
	 */
	public int getScale() { return scale; }

	/**
	 * @ft Установка масштаба
	 * @param value - новое значение масштаба
	 */
	public void setScale(int value) {
		scale = value;
		setChildrenScale(value);
	}

	/**
	 * Определяет масштаб для всех потомков
	 * @param value - масштаб в целочисленном виде
	 */
	protected void setChildrenScale(int value) {
		for (int i = 0; i < blocks.length; i++)
			if (blocks[i] != null)
				blocks[i].setScale(value);
	}

	/**
	 * Children are sized first, because setBorders, sizeSelf and setSpaces read their fields. The
	 * result is cached and never cleared here, so later changes to children are not reflected.
	 */
	public Dimension getSize() {
		if (size == null) {
			for (int i = 0; i < blocks.length; i++)
				if (blocks[i] != null)
					blocks[i].getSize();
			setBorders();
			sizeSelf();
			setSpaces();
			size = new Dimension(width, getHeight());
		}
		return size;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean v) {
		deleted = v;
	}

	/**
	 * Only the first identical child is marked deleted. It stays in the array and is still laid
	 * out.
	 */
	public void remove(Block b) {
		for (int i = 0; i < blocks.length; i++)
			if (blocks[i] == b) {
				blocks[i].setDeleted(true);
				break;
			}
	}

	/**
	 * Проверяет блок на "пустость" по признаку удаления дочерних блоков

	 * @return true, если блок "пуст", т.е. содержит только удаленные дочерние блоки
	 */
	public boolean isEmpty() {
		for (int i = 0; i < blocks.length; i++) {
			if (blocks[i] != null && ! blocks[i].isDeleted()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Восстанавливает блок, и все за одно его дочерие блоки
	 */
	public void restore() {
		setDeleted(false);
		for (int i = 0; i < blocks.length; i++)
			if (blocks[i] != null)
				blocks[i].restore();
	}

	public void paint(Graphics g) {
		for (int i = 0; i < blocks.length; i++) {
			if (blocks[i] != null) {
				Point loc = coords[i];
				// Children paint in their own coordinates. The translation is undone before the
				// next child. paintSelf runs last, on top.
				g.translate(loc.x, loc.y); 
				blocks[i].paint(g);
				g.translate(-loc.x, -loc.y);
			}
		}
		paintSelf(g);
	}

	protected void paintSelf(Graphics g) {}

	public void setArgs(Vector v) {
		// Extra arguments are ignored, and non-Block arguments leave their slot unchanged.
		// Children then take this block's scale.
		int count = Math.min(v.size(), blocks.length);
		for (int i = 0; i < count; i++)
			if (v.elementAt(i) instanceof Block)
				blocks[i] = (Block)v.elementAt(i);
		setChildrenScale(scale);
	}

	public boolean testArgs(Vector v) {
		return true;
	}

	protected void setBorders() {
		if (this.getClass().equals(Block.class)) {
			if (blocks.length != 0) {
				if (blocks[0] != null) {
					ltext = blocks[0].ltext;
				}
				if (blocks[blocks.length-1] != null) {
					rtext = blocks[blocks.length-1].rtext;
				}
			}
		}
	}

	protected void setSpaces() {
		if (this.getClass().equals(Block.class)) {
			if (blocks.length != 0) {
				if (blocks[0] != null) {
					lspace = blocks[0].lspace;
				}
				if (blocks[blocks.length-1] != null) {
					rspace = blocks[blocks.length-1].rspace;
				}
			}
		} else {
			// The "space" property is split with the odd pixel on the right: 5 gives lspace 2,
			// rspace 3. A missing or non-Integer value gives 0.
			try {
				int space = ((Integer) getProperty("space")).intValue();
				lspace = space / 2; 
				rspace = space - lspace;
			} catch (Exception e) {
				lspace = rspace = 0;
			}
		}
	}

	/**
	 * Every child must be non-null here. Children share a common baseline at this block's ascent.
	 */
	protected void sizeSelf() {
		descent = 0;
		ascent = 0;
		for (int i = 0; i < blocks.length; i++) {
			ascent = Math.max(ascent, blocks[i].ascent);
			descent = Math.max(descent, blocks[i].descent);
		}
		boolean leftText = false;
		boolean rightText = false;
		int x = 0, maxX = 0, minX = 0;
		for (int i = 0; i < blocks.length; i++) {
			if (i > 0) {
				leftText = blocks[i-1].rtext;
			}
			rightText = blocks[i].ltext;
			// Both gaps are added when both neighbouring edges are text, or when neither is. When
			// only one side is text, just the other side's gap is added. The first child gets no
			// leading gap.
			if (leftText && rightText) {
				x += blocks[i - 1].rspace + blocks[i].lspace;
			} else if (i > 0) {
				if (!leftText)
					x += blocks[i-1].rspace;
				if (!rightText)
					x += blocks[i].lspace;
			}
			if (x < minX)
				minX = x;
			coords[i].x = x;
			coords[i].y = ascent - blocks[i].ascent;
			x += blocks[i].width;
			if (x > maxX) { 
				maxX = x;
			}
		}
		width = maxX;
		if (minX < 0) { // если есть перекрывающие блоки, сдвигаем вправо чтоб не иметь отрицательных координат X
			for (int i = 0; i < blocks.length; i++)
				coords[i].x -= minX;
			width -= minX;
		}
	}

	/**
	 * Копирование блока
	 * @return - копия исходного блока
	 */
	public Object clone() {
		try {
			Block b = (Block)super.clone();
			b.background = new Color(background.getRGB());
			if (props != null) b.props = (MetaTexProperties)props.clone(); // an empty script has none
			b.blocks = blocks.clone(); // own arrays, filled with copies below
			b.coords = coords.clone();
			for (int i=0; i<blocks.length; i++) {			
				// The copy is deep. A null child makes this throw.
				b.blocks[i] = (Block)blocks[i].clone();
				b.coords[i] = new Point(coords[i].x, coords[i].y);
			}
			return b;
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("Block[");
		sb.append(start).append(", ").append(end).append("]");
		return sb.toString();
	}
}

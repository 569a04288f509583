/*
 * Draws a scrollable vertical list of IItem objects on a Canvas, keeps a selected flag per item,
 * and reports changes to item and action listeners. All items are rendered into one large
 * off-screen image, plus a dimmed copy, whenever the items or the background change. Each paint
 * copies the part of that image at the scroll offset into a panel-sized buffer, XOR-fills the
 * selected rows, outlines the cursor row and then draws the buffer. Items and their flags live in
 * parallel vectors, and the stored selected index and cursor index are shifted on every insert and
 * remove. The buffer is made on the first resize, and no item image is built until it exists.
 */
package daltevex.controls.mart;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import daltevex.controls.IComponent;
import daltevex.controls.IItem;
import daltevex.controls.IList;
import daltevex.controls.ImageMagic;

class ItemsPanel extends Canvas implements KeyListener {

    /**
     * Component that creates the off-screen images; setComponent can replace it.
     */
    Component m_comp;
    private static final int border = 0;

    /**
     * Panel-sized image that is drawn to the screen; it stays null until the first resize, and
     * several methods do nothing while it is null.
     */
    Image m_buffer;
    /**
     * All items stacked top to bottom, at least as wide and as tall as the panel.
     */
    private Image m_itemsImage;
    private Image m_disabledImage;

    boolean m_isFocused = false;

    private boolean m_multipleMode;
    /**
     * Scroll offset in pixels into the items image; it goes back to the origin whenever the items
     * change.
     */
    private Point m_anchor = new Point(0, 0);
    /**
     * Number of items moved by Page Up and Page Down.
     */
    private int m_rows;
    /**
     * One selected index, or -1 when none; when that item is cleared it falls back to the lowest
     * index still selected.
     */
    int m_selectedIndex;
    /**
     * Cursor row, outlined while focused; it is -1 until a press or key sets it, and it is cleared
     * if its item is removed.
     */
    int m_lastPressed;
    IList m_list;
    Vector m_items;
    /**
     * Boolean per item, kept the same length as m_items.
     */
    Vector m_selected;
    private Vector m_actionListeners;
    private Vector m_itemListeners;

    public ItemsPanel(IList lst, int rows, boolean multipleMode) {
        m_comp = this;
        setCursor(new Cursor(Cursor.HAND_CURSOR));
        m_list = lst;
        m_rows = rows;

        m_multipleMode = multipleMode;

        m_selectedIndex = -1;
        m_lastPressed = -1;

        addMouseListener(new MouseAdapter() {

            public void mousePressed(MouseEvent evt) {
                // Focus is requested so that later key presses reach keyPressed and the cursor
                // outline is drawn.
                requestFocus();
                m_lastPressed = point2index(evt.getPoint());
                if (m_items.size() == 0 || (m_lastPressed == -1)) {
                    return;
                }

                // The first press of a double-click has already gone through internalSelect; the
                // second marks the row selected and fires an action whose source is the list and
                // whose command is the index, e.g. "3". It sends no item event and clears no other
                // row, even in single mode.
                if (evt.getClickCount() > 1) {
                    m_selectedIndex = m_lastPressed;
                    m_selected.setElementAt(Boolean.TRUE, m_selectedIndex);
                    processActionEvent(new ActionEvent(m_list, ActionEvent.ACTION_PERFORMED, "" + m_selectedIndex));
                    repaint();
                } else {
                    internalSelect(m_lastPressed);
                }
            }
        });
        addKeyListener(this);
        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                // A new buffer at the new size, then itemsChanged rebuilds the items image and
                // resets the scroll offset.
                m_buffer = m_comp.createImage(getSize().width, getSize().height);
                itemsChanged();
            }
        });

        addFocusListener(new FocusAdapter() {

            public void focusGained(FocusEvent e) {
                m_isFocused = true;
                repaint();
            }

            public void focusLost(FocusEvent e) {
                m_isFocused = false;
                repaint();
            }
        });

        m_items = new Vector();
        m_selected = new Vector();
        m_actionListeners = new Vector();
        m_itemListeners = new Vector();
    }

    public synchronized void add(IItem item) {
        m_selected.addElement(Boolean.FALSE);
        m_items.addElement(item);
        itemsChanged();
    }

    /**
     * Stored indexes at or past the insertion point move up by one, e.g. a selected index 2
     * becomes 3 after an insert at 1.
     */
    public synchronized void add(IItem item, int index) {
        m_selected.insertElementAt(Boolean.FALSE, index);
        m_items.insertElementAt(item, index);
        if (m_selectedIndex >= index) {
            m_selectedIndex++;
        }
        if (m_lastPressed >= index) {
            m_lastPressed++;
        }
        itemsChanged();
    }

    /**
     * If the removed item was the selected index, the lowest remaining selected index, or -1,
     * takes its place; later indexes move down by one.
     */
    public synchronized void remove(int index) {
        m_selected.removeElementAt(index);
        m_items.removeElementAt(index);
        if (m_selectedIndex == index) {
            m_selectedIndex = nextSelected();
        } else if (m_selectedIndex > index) {
            m_selectedIndex--;
        }
        if (m_lastPressed == index) {
            m_lastPressed = -1;
        } else if (m_lastPressed > index) {
            m_lastPressed--;
        }
        itemsChanged();
    }

    public synchronized void removeAll() {
        m_selected.removeAllElements();
        m_items.removeAllElements();
        m_selectedIndex = -1;
        m_lastPressed = -1;
        itemsChanged();
    }

    /**
     * In multiple mode the item's state is toggled. In single mode only an unselected item
     * changes: the current selection is cleared through deselect, which sends no event, and then
     * this item is set. Clicking a selected item in single mode does nothing. A change sends one
     * item event and scrolls the item into view.
     */
    final synchronized void internalSelect(int index) {
        boolean initState = isIndexSelected(index);
        boolean stateChanged = false;
        if (m_multipleMode) {
            stateChanged = true;
        } else if (!initState) {
            stateChanged = true;

            if (m_selectedIndex != -1) {
                deselect(m_selectedIndex);
            }
        }

        if (stateChanged) {
            m_selected.setElementAt(new Boolean(!initState), index);
            if (!initState) {
                m_selectedIndex = index;
            } else {
                m_selectedIndex = nextSelected();
            }
            processItemEvent(new ItemEvent(m_list,
                    ItemEvent.ITEM_STATE_CHANGED, getItem(index), initState ? ItemEvent.DESELECTED : ItemEvent.SELECTED));
            makeVisible(index);
        }
    }

    public boolean isIndexSelected(int index) {
        return ((Boolean) m_selected.elementAt(index)).booleanValue();
    }

    /**
     * Only unselected items reach internalSelect, so select never toggles an item off, even in
     * multiple mode.
     */
    public synchronized void select(int index) {
        if (isIndexSelected(index)) {
            return;
        }
        internalSelect(index);
    }

    /**
     * Clears the flag and repaints but sends no item event.
     */
    public synchronized void deselect(int index) {
        if (!isIndexSelected(index)) {
            return;
        }
        m_selected.setElementAt(Boolean.FALSE, index);
        if (m_selectedIndex == index) {
            m_selectedIndex = nextSelected();
        }
        repaint();
    }

    /**
     * Gives -1 unless exactly one item is selected; with rows 1 and 4 selected the result is -1.
     */
    public int getSelectedIndex() {
        return (numberOfSelections() == 1) ? m_selectedIndex : -1;
    }

    public int[] getSelectedIndexes() {
        int[] indexes = new int[numberOfSelections()];
        int j = 0;
        for (int i = 0; i < m_selected.size(); i++) {
            if (((Boolean) m_selected.elementAt(i)).booleanValue()) {
                indexes[j++] = i;
            }
        }
        return indexes;
    }

    public IItem getItem(int index) {
        return (IItem) m_items.elementAt(index);
    }

    public int getItemCount() {
        return m_items.size();
    }

    /**
     * Leaving multiple mode with several rows selected keeps only the stored selected index; no
     * item events are sent.
     */
    public void setMultipleMode(boolean mode) {
        if (m_multipleMode && !mode && (numberOfSelections() > 1)) {
            for (int i = 0; i < m_selected.size(); i++) {
                if (i != m_selectedIndex) {
                    m_selected.setElementAt(Boolean.FALSE, i);
                }
            }
            repaint();
        }
        m_multipleMode = mode;
    }

    public boolean isMultipleMode() {
        return m_multipleMode;
    }

    protected void setAnchor(int x, int y) {
        m_anchor = new Point(x, y);
        repaint();
    }

    protected Point getAnchor() {
        return m_anchor;
    }

    /**
     * Sum of the heights of the items before index, which is the item's top y in the items image;
     * heights 20 and 15 put item 2 at 35.
     */
    private int getItemDescend(int index) {
        int descend = 0;
        for (int i = 0; i < index; i++) {
            descend += itemSize(i).height;
        }
        return descend;
    }

    /**
     * Scrolls as little as needed. With 20-pixel items, a 50-pixel panel and offset 0, item 3
     * spans 60 to 80, so the offset becomes 30. The top check runs last, so an item taller than
     * the panel shows its top.
     */
    public synchronized void makeVisible(int index) {
        int itemDescend = getItemDescend(index);
        int itemHeight = itemSize(index).height;

        if (itemDescend + itemHeight > m_anchor.y + getSize().height) {
            m_anchor.y = itemDescend + itemHeight - getSize().height;
        }
        if (itemDescend < m_anchor.y) {
            m_anchor.y = itemDescend;
        }
        m_list.setVertScrollbar(m_anchor.y);
        repaint();
    }

    /**
     * The item's rough size plus the border, which is zero.
     */
    private Dimension itemSize(int index) {
        return new Dimension(getItem(index).getRoughRect().width,
                getItem(index).getRoughRect().height + border);
    }

    /**
     * Lowest selected index, or -1 when none is selected.
     */
    private int nextSelected() {
        int next = -1;
        for (int i = 0; (i < m_selected.size()) && (next == -1); i++) {
            if (((Boolean) m_selected.elementAt(i)).booleanValue()) {
                next = i;
            }
        }
        return next;
    }

    private int numberOfSelections() {
        int numOfSelected = 0;
        for (int i = 0; i < m_selected.size(); i++) {
            if (((Boolean) m_selected.elementAt(i)).booleanValue()) {
                numOfSelected++;
            }
        }
        return numOfSelected;
    }

    /**
     * Before the buffer exists this does nothing; the first paint creates the buffer and arrives
     * here through the resize listener.
     */
    final void itemsChanged() {
        if (m_buffer == null) {
            return;
        }
        m_anchor = new Point(0, 0);
        generateItemsImage();
    }

    public void setBackground(Color c) {
        super.setBackground(c);
        if (m_buffer == null) {
            return;
        }
        generateItemsImage();
    }

    /**
     * Width is the larger of the panel and the widest item; the image height is padded up to the
     * panel height so the copy in drawSelections is always filled, while the scrollbars get the
     * unpadded content height.
     */
    private void generateItemsImage() {
        Dimension size = getSize();
        int width = size.width;
        int height = 0;
        for (int i = 0; i < m_items.size(); i++) {
            if (itemSize(i).width > width) {
                width = itemSize(i).width;
            }
            height += itemSize(i).height;
        }

        int h = (height > size.height) ? height : size.height;

        m_itemsImage = m_comp.createImage(width, h);
        // Component.createImage returns null while the component is not displayable.
        if (m_itemsImage == null) {
            return;
        }
        //Drawing items on fixed size buffer. Don't care about anchor yet.
        Graphics g = m_itemsImage.getGraphics();
        g.setColor(getBackground());

        g.fillRect(0, 0, width, h);
        g.setColor(getForeground());
        for (int i = 0; i < m_items.size(); i++) {
            IItem item = getItem(i);    //draw on buffer only
            Rectangle rect = item.getRoughRect();
            // Each item paints at its own origin, so the graphics origin is shifted back by the
            // item's rectangle and then down by its height. For a rectangle at (5,7) with height
            // 20 the net move is 20 pixels down.
            g.translate(-rect.x, -rect.y);
            item.paint(g);
            g.translate(rect.x, rect.y + itemSize(i).height);
        }
        g.dispose();

        m_disabledImage = ImageMagic.createDisabledImage(m_itemsImage, getBackground());

        m_list.setVertScrollbar(m_anchor.y, size.height, 0, height);
        m_list.setHorizScrollbar(m_anchor.x, size.width, 0, width);
        repaint();
    }

    /**
     * The view y plus the scroll offset gives a content y, which is matched against running item
     * bounds. The bounds are inclusive, so with 20-pixel items y 20 maps to item 0. A point below
     * the last item gives -1.
     */
    final int point2index(Point p) {
        int hit = p.y + m_anchor.y;

        int top = 0;
        int bottom = 0;
        for (int i = 0; i < m_items.size(); i++) {
            top = bottom;
            bottom = top + itemSize(i).height;
            if ((hit >= top) && (hit <= bottom)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Rectangle of the item in panel coordinates, spanning the full panel width.
     */
    private Rectangle getItemRectangle(int index) {
        return new Rectangle(0, getItemDescend(index) - m_anchor.y, getSize().width, itemSize(index).height);
    }

    public void paint(Graphics g) {
        if (m_buffer == null) {
            // The event is dispatched at once, so the resize listener creates the buffer before
            // painting goes on.
            dispatchEvent(new ComponentEvent(this,
                    ComponentEvent.COMPONENT_RESIZED));
        }		// run the component listeners before returning from the method
        if (m_itemsImage == null) {
            generateItemsImage();
        }

        drawSelections();
        g.drawImage(m_buffer, border, border, this);
    }

    private Color selectionColor = Color.blue;

    public void setSelectionColor(Color c) {
        selectionColor = c;
        repaint();
    }

    public Color getSelectionColor() {
        return selectionColor;
    }

    /**
     * Copies the part of the items image (or the dimmed copy when disabled) at the scroll offset
     * into the buffer. Then selected rows are filled in XOR mode against the complement of the
     * selection colour; blue (0,0,255) gives (255,255,0).
     */
    private synchronized void drawSelections() {
        Dimension size = getSize();
        Graphics g = m_buffer.getGraphics();
        g.drawImage(isEnabled() ? m_itemsImage : m_disabledImage, 0, 0, size.width, size.height,
                m_anchor.x, m_anchor.y, m_anchor.x + size.width, m_anchor.y + size.height, this);

        Color c = getSelectionColor();
        if (c != null) {
            Color xor = new Color(255 - c.getRed(), 255 - c.getGreen(), 255 - c.getBlue());
            g.setColor(getForeground());
            g.setXORMode(xor);

            for (int i = 0; i < m_selected.size(); i++) {
                if (isIndexSelected(i)) {
                    Rectangle ir = getItemRectangle(i);
                    g.fillRect(ir.x, ir.y, ir.width + 1, ir.height + 1);
                }
            }
            g.setPaintMode();
        }

        // The cursor row is outlined only while the panel has focus.
        if ((m_lastPressed != -1) && m_isFocused) {
            Rectangle sr = getItemRectangle(m_lastPressed);

            g.setColor(getForeground());
            g.drawRect(sr.x, sr.y, sr.width - 1, sr.height - 1);
        }
        g.dispose();
    }

    public void setEnabled(boolean state) {
        super.setEnabled(state);
        repaint();
    }

    /**
     * Arrow, page, Home and End keys move only the cursor and clamp it to the list; with 10 items,
     * m_rows 4 and the cursor at 8, Page Down gives 9. Space toggles the cursor row. Enter and any
     * other key only scroll to the cursor. Up from -1 gives 0.
     */
    public void keyPressed(KeyEvent evt) {
        if (!isShowing() || !isEnabled()) {
            return;
        }
        if (m_items.size() == 0) {
            return;
        }

        int code = evt.getKeyCode();
        switch (code) {
            case KeyEvent.VK_ENTER:
                break;

            case KeyEvent.VK_SPACE:
                if (m_lastPressed != -1) {
                    internalSelect(m_lastPressed);
                }
                return;

            case KeyEvent.VK_UP:
                m_lastPressed--;
                if (m_lastPressed < 0) {
                    m_lastPressed = 0;
                }
                break;

            case KeyEvent.VK_DOWN:
                m_lastPressed++;
                if (m_lastPressed >= m_items.size()) {
                    m_lastPressed = m_items.size() - 1;
                }
                break;

            case KeyEvent.VK_PAGE_UP:
                m_lastPressed -= m_rows;
                if (m_lastPressed < 0) {
                    m_lastPressed = 0;
                }
                break;

            case KeyEvent.VK_PAGE_DOWN:
                m_lastPressed += m_rows;
                if (m_lastPressed >= m_items.size()) {
                    m_lastPressed = m_items.size() - 1;
                }
                break;

            case KeyEvent.VK_HOME:
                m_lastPressed = 0;
                break;

            case KeyEvent.VK_END:
                m_lastPressed = m_items.size() - 1;
                break;
        }
        // no item has been pressed yet, nothing to scroll to
        if (m_lastPressed == -1) {
            return;
        }
        makeVisible(m_lastPressed);
    }

    public void keyReleased(KeyEvent evt) {
    }

    public void keyTyped(KeyEvent evt) {
    }

    public void addItemListener(ItemListener listener) {
        m_itemListeners.addElement(listener);
    }

    public void removeItemListener(ItemListener listener) {
        m_itemListeners.removeElement(listener);
    }

    /**
     * Listeners are called at once, in the order they were added.
     */
    protected void processItemEvent(ItemEvent evt) {
        for (int i = 0; i < m_itemListeners.size(); i++) {
            ((ItemListener) m_itemListeners.elementAt(i)).itemStateChanged(evt);
        }
    }

    public void addActionListener(ActionListener listener) {
        m_actionListeners.addElement(listener);
    }

    public void removeActionListener(ActionListener listener) {
        m_actionListeners.removeElement(listener);
    }

    protected void processActionEvent(ActionEvent evt) {
        for (int i = 0; i < m_actionListeners.size(); i++) {
            ((ActionListener) m_actionListeners.elementAt(i)).actionPerformed(evt);
        }
    }

    public void setComponent(Component comp) {
        m_comp = comp;
    }

    /**
     * Calls paint directly instead of the default update, which would clear the background first.
     */
    public void update(Graphics g) {
        paint(g);
    }

    public Component getAWTComponent() {
        return this;
    }

    /**
     * The images are flushed every time. Only when IComponent.isMicrosoft is true are the
     * references dropped and a garbage collection run; then the next paint rebuilds both images
     * through the resize path.
     */
    public void removeNotify() {
        super.removeNotify();
        if (m_buffer != null) {
            m_buffer.flush();
        }
        if (m_itemsImage != null) {
            m_itemsImage.flush();
        }

        if (!IComponent.isMicrosoft) {
            return;
        }
        m_buffer = null;
        m_itemsImage = null;

        System.gc();
    }
}

/*
 * Implements a checkbox on an AWT Canvas that acts as a radio button once it belongs to a CBGroup.
 * A mouse press, Enter or Space calls notifyChange, which toggles a standalone box or asks the
 * group to select this one, then sends an ItemEvent to the listeners. setState and
 * setCheckboxGroup keep the group's selectedCheckbox in step without firing events. Painting fills
 * the buffer with the background and draws the state picture at the left. The item and label
 * follow at offset cbWidth, which drawRelief computes and the later drawing steps read.
 */
package daltevex.controls.mart;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import daltevex.controls.CUtil;
import daltevex.controls.ICheckbox;
import daltevex.controls.IComponent;
import daltevex.controls.IItem;
import daltevex.controls.Image1x1;
import daltevex.controls.ImageMagic;

public class SCheckbox extends Canvas implements ICheckbox {

    Component m_comp;
    @Override
	public void setComponent(Component comp) {
        m_comp = comp;
    }

    private boolean focused = false;

    /**
     * Index into the picture arrays: 0 for a standalone checkbox and 1 for a group member, so
     * every skin array needs at least two entries.
     */
    protected static final int CHECKBOX   = 0;
    protected static final int RADIO   = 1;

    /**
     * Left offset of the item and label: the picture width plus 3, for example 16 for a 13-pixel
     * picture; every drawRelief recomputes it.
     */
    private int cbWidth;
    private boolean m_state;
    private String m_label;
    private IItem m_item = null;
    /**
     * Dimmed copy of the item, built in setItemLabel from the colours current at that moment.
     */
    protected Image disabledItemImage;
    private Image[] m_trueEnabled = {new Image1x1("techeckbox.gif"), new Image1x1("teradio.gif")};
    private Image[] m_trueDisabled = {new Image1x1("tdcheckbox.gif"), new Image1x1("tdradio.gif")};
    private Image[] m_falseEnabled = {new Image1x1("fecheckbox.gif"), new Image1x1("feradio.gif")};
    private Image[] m_falseDisabled = {new Image1x1("fdcheckbox.gif"), new Image1x1("fdradio.gif")};
    private int m_controlType;
    Image m_buffer;
    private CBGroup m_group;
    private Vector m_itemListeners = new Vector();

    public SCheckbox(String label, boolean state, CBGroup group) {
        m_comp = this;
        setCursor(new Cursor(Cursor.HAND_CURSOR));
        m_label = label;
        m_state = state;
        m_group = group;
        m_controlType = CHECKBOX;

        // Joining a group at construction switches to the radio pictures, and a true initial state
        // becomes the group's selection.
        if(m_group != null) {
            m_controlType = RADIO;
            m_group.group = null;
            if (state) m_group.setSelectedCheckbox(this);
        }

        addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent evt) {
                focused = true;
                repaint();
            }

            public void focusLost(FocusEvent evt) {
                focused = false;
                repaint();
            }
        });

        addMouseListener(new MouseAdapter() {
            // Any mouse button toggles the box, and it does so on press, not on release.
            public void mousePressed(MouseEvent evt) {
                requestFocus();
                notifyChange();
            }
        });

        addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                if (!isShowing() || !isEnabled()) return;
                int code = evt.getKeyCode();
                switch (code) {
                    case KeyEvent.VK_ENTER:
                    case KeyEvent.VK_SPACE:
                        notifyChange();
                        break;
                }
            }
        });

        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent evt) {
                m_buffer = m_comp.createImage(getSize().width, getSize().height);
            }
        });
    }

    @Override
	public void setLabel(String label) {
        m_label = label;
        repaint();
    }

    @Override
	public String getLabel() {
        return m_label;
    }

    @Override
	public void setItemLabel(IItem item) {
        m_item = item;
        if(m_item != null){
            disabledItemImage = CUtil.itemToImage(m_item, getBackground(), getForeground());
            disabledItemImage = ImageMagic.createDisabledImage(disabledItemImage, getBackground());
        }
        repaint();
    }

    @Override
    public IItem getItemLabel(){
        return m_item;
    }

    @Override
	public void setState(boolean state) {
        // Setting the current state again does nothing; neither path sends an ItemEvent.
        if (getState() == state) return;
        m_state = state;
        if (m_group != null) {
            // Unchecking the selected member leaves the group with no selection; checking defers
            // to the group.
            if (!m_state && equals(m_group.selectedCheckbox)) m_group.selectedCheckbox = null;
            if (m_state) m_group.setSelectedCheckbox(this);
        }
        repaint();
    }

    @Override
	public boolean getState() {
        return m_state;
    }

    @Override
	public void setCheckboxGroup(CBGroup group) {
        if (group == m_group) return;
        // Leaving an old group while checked clears that group's selection, so it stops pointing
        // at this box.
        if(m_group == null) m_controlType = RADIO;
        else if (m_state) m_group.selectedCheckbox = null;
        m_group = group;
        if (m_group == null) { // out of any group: a plain checkbox again
            m_controlType = CHECKBOX;
            repaint();
            return;
        }
        m_group.group = null;
        if (m_state) m_group.setSelectedCheckbox(this);
        repaint();
    }

    @Override
	public CBGroup getCheckboxGroup() {
        return m_group;
    }

    @Override
	public void paint(Graphics g) {
        // dispatchEvent synchronously runs the resize listener that creates m_buffer.
        if (m_buffer == null)
            dispatchEvent(new ComponentEvent(this, ComponentEvent.COMPONENT_RESIZED));
        Graphics gr = m_buffer.getGraphics();
        drawRelief(gr);
        gr.setColor(getForeground());
        gr.setFont(getFont());
        drawItem(gr);
        drawLabel(gr);
        g.drawImage(m_buffer, 0, 0, this);
    }

    protected void drawRelief(Graphics g) {
        Dimension size = getSize();
        g.setColor(getBackground());
        g.fillRect(0, 0, size.width, size.height);
        Image pic = getPicture();
        cbWidth = pic.getWidth(this) + 3;
        // The picture sits at x 0, centred vertically: at a height of 20, a 13-pixel picture
        // starts at y 3.
        CUtil.drawImage(g, pic, 0, (size.height - pic.getHeight(this))/2, null, this);
    }

    protected void drawItem(Graphics g) {
        if (m_item == null) return;
        Dimension size = getSize();
        Rectangle rect = m_item.getRoughRect();
        if (!isEnabled()){
            // A disabled item uses the prebuilt dimmed image drawn at its own top-left, so the
            // rough rect's x and y offsets are not applied.
            g.drawImage(disabledItemImage, cbWidth, (size.height - rect.height)/2, this);
            return;
        }
        // Shifts the drawing so the rough rect's top-left lands at cbWidth, centred vertically.
        int x = -rect.x + cbWidth;
        int y = -rect.y + (size.height - rect.height)/2;
        g.translate(x, y);
        m_item.paint(g);
        g.translate(-x, -y);
    }

    protected void drawLabel(Graphics g) {
        if (isEnabled()) CUtil.drawText(g, m_label, cbWidth, getSize().height / 2, CUtil.TA_LEFT | CUtil.TA_MIDDLE);
        else CUtil.drawDisabledText(g, m_label, cbWidth, getSize().height / 2, CUtil.TA_LEFT | CUtil.TA_MIDDLE);       
    }

    protected Image getPicture() {
        if (m_state) return isEnabled() ? m_trueEnabled[m_controlType] : m_trueDisabled[m_controlType];
        else return isEnabled() ? m_falseEnabled[m_controlType] : m_falseDisabled[m_controlType];
    }

	/**
	 * The arrays are indexed by m_controlType; nothing is repainted here, so the new pictures
	 * appear on the next paint.
	 */
	public void setSkin(Image[] falseEnabled, Image[] falseDisabled, Image[] trueEnabled, Image[] trueDisabled){
        m_falseEnabled = falseEnabled;
        m_falseDisabled = falseDisabled;
        m_trueEnabled = trueEnabled;
        m_trueDisabled = trueDisabled;
    }

    protected void notifyChange() {
        // In a group, the state change is left to CBGroup.setSelectedCheckbox, and m_state is read
        // afterwards to choose SELECTED or DESELECTED.
        if (m_group != null) m_group.setSelectedCheckbox(this);
        else m_state = !m_state;
        processItemEvent(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, this, m_state ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
        repaint();
    }

    @Override
	public Object[] getSelectedObjects() {
        // Returns the label alone when checked and null when not.
        return m_state ? new Object[]{m_label} : null;
    }

    @Override
	public void addItemListener(ItemListener listener) {
        m_itemListeners.addElement(listener);
    }

    @Override
	public void removeItemListener(ItemListener listener) {
        m_itemListeners.removeElement(listener);
    }

    private void processItemEvent(ItemEvent evt) {
        for (int i=0; i<m_itemListeners.size(); i++) {
            ((ItemListener)m_itemListeners.elementAt(i)).itemStateChanged(evt);
        }
    }

    @Override
	public void setEnabled(boolean state){
        // Skips the repaint when the enabled state does not change.
        if(isEnabled() == state) return;
        super.setEnabled(state);
        repaint();
    }

    @Override
	public boolean isFocused(){
        return focused;
    }

    @Override
	public boolean isFocusTraversable(){
        return true;
    }

    @Override
	public Component getAWTComponent(){
        return this;
    }

    @Override
	public void update(Graphics g) {       
        paint(g);
    }

    @Override
	public void removeNotify(){
        super.removeNotify();

        // The buffer is flushed, and it is also dropped only when IComponent.isMicrosoft is set,
        // so that paint rebuilds it later.
        if(m_buffer == null)        return;
        m_buffer.flush();   

        if(!IComponent.isMicrosoft) return;
      
        m_buffer = null;
        System.gc();
    }
}

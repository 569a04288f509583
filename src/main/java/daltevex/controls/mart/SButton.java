/*
 * Implements a skinned push button on an AWT Canvas that sends ActionEvents to its listeners:
 * ACTION_FIRST repeatedly while the button is held and ACTION_LAST on release. A plain left press
 * or a Space press calls startEventPublishing, which marks the state as pressed and starts a tick
 * thread that runs run(). That thread waits 250 ms, then fires ACTION_FIRST every 100 ms while
 * m_mousePressed or m_keyPressed stays set. The matching release calls stopEventPublishing and
 * notifyLast and records lastEvent, which processEvent uses to drop presses that arrive within the
 * release delay. Painting goes through an offscreen buffer, rebuilt on every resize, that layers
 * the skin relief, an optional item and the centred label.
 */
package daltevex.controls.mart;

import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Vector;

import daltevex.controls.CUtil;
import daltevex.controls.IButton;
import daltevex.controls.IComponent;
import daltevex.controls.IItem;
import daltevex.controls.Image3x3;
import daltevex.controls.ImageMagic;

public class SButton extends Canvas implements IButton, Runnable {

    /**
     * Component whose createImage makes the offscreen buffer; the constructor sets it to this, and
     * setComponent can replace it.
     */
    Component m_comp;

    @Override
	public void setComponent(Component comp) {
        m_comp = comp;
    }

    private boolean focused = false;
    /**
     * Milliseconds between the press and the first repeated ACTION_FIRST event.
     */
    private static  long FIRST_DELAY         = 250;
    /**
     * Milliseconds between repeated ACTION_FIRST events while the button stays held.
     */
    private static  long AUTOREPEAT_DELAY    = 100;
    // states
    public static final int RELEASED = 0;
    public static final int FIRST_TIME_PRESSED = 1;
    public static final int AUTOREPEAT = 2;
    // ticks
    private Thread m_ticksThread;
    /**
     * Written under synchronized(this) by both the event handlers and the tick thread; any value
     * other than RELEASED makes isPressed true and selects the pressed skin.
     */
    private int m_state = RELEASED;

    /**
     * Items drawn over the relief for the enabled, disabled and pressed looks; drawItem picks one
     * by the same rule as drawRelief and draws nothing when that item is null.
     */
    private IItem m_e  = null;
    private IItem m_d = null;
    private IItem m_p = null;
    private String m_label;
    /**
     * Skin chosen by drawRelief: disabled whenever the button is disabled, otherwise pressed while
     * isPressed holds; setSkin replaces all three.
     */
    private Image m_pressed = new Image3x3("pbutton.gif", true);
    private Image m_enabled = new Image3x3("ebutton.gif", true);
    private Image m_disabled = new Image3x3("dbutton.gif", true);
    /**
     * Set by the left mouse button and by the Space key; the tick thread keeps firing while either
     * is true, and each input is ignored while the other one holds the button.
     */
    boolean m_mousePressed = false;
    boolean m_keyPressed = false;
    protected Image m_buffer;
    private Vector m_actionListeners = new Vector();

    public SButton(String label) {
        m_comp = this;
        setCursor(new Cursor(Cursor.HAND_CURSOR));
        m_label = label;

        addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent evt) {
                focused = true;
                repaint();
            }

            public void focusLost(FocusEvent evt) {
                focused = false;
                // Losing focus during a press cancels publishing without ACTION_LAST;
                // stopEventPublishing repaints by itself.
                if (!m_mousePressed && !m_keyPressed) repaint();
                else stopEventPublishing();
            }
        });

        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                // Only a plain left press counts, because the modifiers must equal BUTTON1_MASK
                // exactly, so a press with Shift or Ctrl held, or with another button, neither
                // sets the flag nor starts publishing.
                if (evt.getModifiers() == InputEvent.BUTTON1_MASK) m_mousePressed = true;
                if(m_keyPressed || evt.getModifiers() != InputEvent.BUTTON1_MASK) return;
                requestFocus();
                startEventPublishing();
            }

            public void mouseReleased(MouseEvent evt) {
                // Popup-trigger releases, and releases after a drag left the bounds (which cleared
                // m_mousePressed), produce no ACTION_LAST.
                if(m_mousePressed && !m_keyPressed && !evt.isPopupTrigger()){
                    stopEventPublishing();
                    notifyLast();
                    // Release time read by processEvent to suppress presses that come within
                    // getReleaseDelay.
                    lastEvent = System.currentTimeMillis();
                }
                m_mousePressed = false;
            }
        });

        addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseDragged(MouseEvent evt) {
                // Dragging outside cancels the press without ACTION_LAST, so a later release over
                // the button does nothing.
                if(!contains(evt.getPoint())) {
                    m_mousePressed = false;
                    if(m_keyPressed) return;
                    stopEventPublishing();
                }
            }
        });

        addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                if (!isShowing() || !isEnabled()) return;
                int code = evt.getKeyCode();
                switch (code) {
                    case KeyEvent.VK_SPACE:
                        // Space is ignored while the mouse already holds the button; other keys do
                        // nothing here.
                        if (m_mousePressed) return;
                        m_keyPressed = true;
                        startEventPublishing();
                        break;
                }
            }

            public void keyReleased(KeyEvent evt) {
                // The release of any key, not only Space, ends a keyboard press.
                if(m_keyPressed && !m_mousePressed){
                    stopEventPublishing();
                    notifyLast();
                    lastEvent = System.currentTimeMillis();
                }
                m_keyPressed = false;
            }
        });

        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent evt) {
                // Replaces the buffer at the new size; paint also relies on this listener to
                // create the first buffer.
                m_buffer = m_comp.createImage(getSize().width, getSize().height);
            }
        });
    }

    public SButton() {
        this("");
    }

    /**
     * Only one tick thread runs at a time, because a new one starts only when the field is null.
     */
    final void startEventPublishing() {
        synchronized (this){
            m_state = FIRST_TIME_PRESSED;
        }
        repaint();
        if (m_ticksThread == null) {
            (m_ticksThread = new Thread(this)).start();
        }
    }

    /**
     * Clearing both flags first ends the tick loop even when the interrupt lands in the first
     * sleep, whose InterruptedException is swallowed.
     */
    final void stopEventPublishing() {
        m_mousePressed = m_keyPressed = false;
        if (m_ticksThread != null) {
            m_ticksThread.interrupt();
            m_ticksThread = null;
        }
        synchronized (this){
            m_state = RELEASED;
        }
        repaint();
    }

    /**
     * Example: holding the button for 600 ms fires ACTION_FIRST at about 250, 350, 450 and 550 ms,
     * and the release then adds ACTION_LAST; a click shorter than 250 ms fires only ACTION_LAST.
     * Listeners of the repeat events run on this thread, not on the AWT event thread.
     */
    public void run(){
        try { Thread.sleep(FIRST_DELAY); }
        catch (InterruptedException e) {}

        while (m_mousePressed || m_keyPressed) {
            synchronized (this){
                // The first tick moves FIRST_TIME_PRESSED to AUTOREPEAT; isPressed stays true in
                // both states.
                if (m_state == FIRST_TIME_PRESSED) m_state = AUTOREPEAT;
            }
            notifyChange();
            try { Thread.sleep(AUTOREPEAT_DELAY); }
            catch (InterruptedException e) { break; }
        }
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
        if(item == null) {
            setItemLabel(null, null, null);
            return;
        }
        // Renders the item in the current colours, dims it and wraps the result as the disabled
        // item; the pressed look reuses the enabled item.
        Image disabled = CUtil.itemToImage(item, getBackground(), getForeground());
        disabled = ImageMagic.createDisabledImage(disabled, getBackground());
        setItemLabel(item, CUtil.imageToItem(disabled, this), item);
    }

    public void setItemLabel(IItem enabled, IItem disabled, IItem pressed) {
        m_e = enabled;
        m_d = disabled;
        m_p = pressed;
        repaint();
    }

    @Override
	public synchronized void paint(Graphics g) {
        // Once removeNotify has run, nothing is painted until addNotify.
        if (!isDisplayable) return;
        if (m_buffer == null)
            dispatchEvent(new ComponentEvent(this, ComponentEvent.COMPONENT_RESIZED));
        Graphics gr = m_buffer.getGraphics();
        drawRelief(gr);
        gr.setColor(getForeground());
        gr.setFont(getFont());
        // The clip insets 2 px on each side, so the item and label cannot draw over the relief's
        // border.
        gr.setClip(2, 2, getSize().width - 4, getSize().height - 4);
        drawItem(gr);
        drawLabel(gr);
        gr.setClip(null);
        g.drawImage(m_buffer, 0, 0, this);
    }

    private void drawRelief(Graphics g) {
        Dimension size = getSize();
        CUtil.drawImage(g, isEnabled() ? isPressed() ? m_pressed : m_enabled : m_disabled, 0, 0, size.width, size.height,
                        CUtil.hostColor, this);
    }

    private void drawItem(Graphics g) {
        IItem item = isEnabled() ? isPressed() ? m_p : m_e : m_d;
        if(item == null) return;
        Dimension size = getSize();
        Rectangle rect = item.getRoughRect();
        // Centres the item's rough rect: with a width of 80 and a rect of (5, 0, 40, 16), x = -5 +
        // 20 = 15, which puts the rect's left edge at 20.
        int x = -rect.x + (size.width - rect.width)/2;
        int y = -rect.y + (size.height - rect.height)/2;
        g.translate(x, y);
        item.paint(g);
        g.translate(-x, -y);
    }

    private void drawLabel(Graphics g) {
        int x = getSize().width / 2;
        int y = getSize().height / 2;
        if (isEnabled()) CUtil.drawText(g, m_label, x, y, CUtil.TA_CENTER | CUtil.TA_MIDDLE);
        else CUtil.drawDisabledText(g, m_label, x, y, CUtil.TA_CENTER | CUtil.TA_MIDDLE);
    }

    public void setSkin(Image enabled, Image disabled, Image pressed){
        m_pressed = pressed;
        m_enabled = enabled;
        m_disabled = disabled;
        repaint();
    }

    /**
     * Synchronized on the button, so repeat events from the tick thread and the final event from
     * the event thread never reach listeners at the same time.
     */
    protected synchronized void notifyChange() {
        processActionEvent(new ActionEvent(this, IComponent.ACTION_FIRST, null));
    }

    protected synchronized void notifyLast() {
        processActionEvent(new ActionEvent(this, IComponent.ACTION_LAST, null));
    }

    @Override
	public boolean isPressed() {
        return m_state != RELEASED;
    }

    @Override
	public Dimension getPreferredSize() {
        // The enabled skin image sets the size; the label-width-plus-10 by 22 fallback applies
        // only when that image is null.
        if (m_enabled != null)
            return new Dimension(m_enabled.getWidth(this), m_enabled.getHeight(this));
        else
            return new Dimension(getFontMetrics(getFont()).stringWidth(m_label) + 10, 22);
    }
    private long delay;
    long lastEvent;
    @Override
	protected void processEvent(AWTEvent e) {
        // Example: with a 300 ms release delay and a release at t=1000, a press at 1200 is dropped
        // and a press at 1300 passes; the default delay of 0 drops nothing.
        long time = System.currentTimeMillis();
        if(e instanceof MouseEvent) {
            if(e.getID() == MouseEvent.MOUSE_PRESSED && (time - lastEvent < getReleaseDelay())) return;
        }
        else if(e instanceof KeyEvent) {
            if(e.getID() == KeyEvent.KEY_PRESSED && (time - lastEvent < getReleaseDelay())) return;
        }
        super.processEvent(e);
    } 

    @Override
	public void addActionListener(ActionListener listener) {
        m_actionListeners.addElement(listener);
    }

    @Override
	public void removeActionListener(ActionListener listener) {
        m_actionListeners.removeElement(listener);
    }

    private void processActionEvent(ActionEvent evt) {
        // Listeners are called in registration order, on whichever thread fires the event.
        for (int i=0; i<m_actionListeners.size(); i++) {
            ((ActionListener)m_actionListeners.elementAt(i)).actionPerformed(evt);
        }
    }

    @Override
	public boolean isFocusTraversable(){
        return true;
    }

    @Override
	public boolean isFocused(){
        return focused;
    }

    @Override
	public void setEnabled(boolean state){
        super.setEnabled(state);
        repaint();
    }

    @Override
	public void update(Graphics g) {
        paint(g);
    }

    @Override
	public Component getAWTComponent(){
        return this;
    }

    private boolean isDisplayable = true;
    @Override
	public void addNotify(){
        super.addNotify();
        isDisplayable = true;
    }
    @Override
	public synchronized void removeNotify(){
        isDisplayable = false;
        m_mousePressed = m_keyPressed = false;
        super.removeNotify();

        if(m_buffer == null)               return;
        m_buffer.flush();   
       
        if(!IComponent.isMicrosoft)        return;

        m_buffer = null;
        System.gc();
    }

    /**
     * Gets the time interval after a release during which new presses are ignored.
     */
    @Override
	public long getReleaseDelay(){
        return delay;
    }

    /**
     * Sets the time interval after a release during which new presses are ignored.
     * @param <code>delay</code> the value of the delay, in milliseconds.
     */
    @Override
	public void setReleaseDelay(long delay){
        this.delay = delay;
    }
}

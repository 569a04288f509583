/*
 * An AWT canvas that holds one numeric value between a minimum and a maximum, kept on a grid of
 * step-sized increments counted from the minimum and rounded to accuracy decimal digits. Values
 * map linearly to pixels along the width or the height, depending on orientation, leaving
 * min_shift and max_shift pixels unused at the two ends. Mouse presses, drags and the
 * Home/End/Left/Right keys set the value, and each change is sent synchronously to the registered
 * ActionListeners as ACTION_FIRST, with ACTION_LAST sent on mouse or key release. Range changes
 * re-clamp the current value and fire both events only if it moved.
 */
package daltevex.controls.mart;

import java.awt.Canvas;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Vector;

import daltevex.controls.CUtil;
import daltevex.controls.IComponent;

public class SliderCanvas extends Canvas {
    /**
     * Set and cleared by the focus listener and exposed through isFocused; each change triggers a
     * repaint.
     */
    private boolean focused = false;
    /**
     * Pixel margins at the start and end of the axis that getRange leaves out of the usable track.
     */
    private int min_shift = 0;
    private int max_shift = 0;


    /**
     * Number of decimal digits kept by round, and the exponent of the smallest allowed step.
     */
    private int m_accuracy;
    private int orientation;
    /**
     * Always at least 10^-accuracy, so the division in snap never has a zero or negative divisor.
     */
    double m_step;
    double m_minVal;
    double m_curVal;
    double m_maxVal;
    private Vector m_actionListeners = new Vector(); 

    /**
     * Passes a step of 0, which the main constructor raises to 10^-accuracy, e.g. 0.01 for
     * accuracy 2.
     */
    public SliderCanvas(double minVal, double maxVal, double curVal, int accuracy) {
        this(minVal, maxVal, curVal, 0., accuracy);
    }

    public SliderCanvas(double minVal, double maxVal, double curVal, double step, int accuracy) {
        this(minVal, maxVal, curVal, step, accuracy, CUtil.HORIZONTAL);
    }


    /**
     * Order matters: round reads m_accuracy, and snap reads m_minVal and m_step, so those are set
     * before max and the current value are snapped.
     */
    public SliderCanvas(double minVal, double maxVal, double curVal, double step, int accuracy, int orientation) {
        super();
        setCursor(new Cursor(Cursor.HAND_CURSOR));
        setOrientation(orientation);
        m_accuracy = accuracy;
        m_minVal = round(minVal);
        m_step = round(Math.max(step, Math.pow(10., -m_accuracy)));
        // Max is pulled onto the grid, e.g. min 0, step 0.3, max 1 gives k = round(3.33) = 3, so
        // max becomes 0.9.
        m_maxVal = snap(maxVal);
        setValue(curVal);

        addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
                focused = true;
                repaint();
            }

            public void focusLost(FocusEvent e) {
                focused = false;
                repaint();
            }
        });

        // Re-applying the value forces a repaint at the new size.
        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                setValue(m_curVal);
            }
        });

        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                int pix = getOrientation() == CUtil.HORIZONTAL ? e.getX() : e.getY();
                setValue(pixToValue(pix));
                notifyChange();
            }

            public void mouseReleased(MouseEvent e) {
                notifyLast();
            }
        });

        addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseDragged(MouseEvent e) {
                double old_value = getValue();
                int pix = getOrientation() == CUtil.HORIZONTAL ? e.getX() : e.getY();
                setValue(pixToValue(pix));
                // Unlike a press, a drag fires only when the snapped value actually moved.
                if (old_value != getValue()) notifyChange();
            }
        });

        addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                // When the canvas is hidden or disabled, or the key is not one of the four handled
                // keys, the method returns before any event is fired.
                if (!SliderCanvas.this.isShowing() || !SliderCanvas.this.isEnabled()) return;
                int code = evt.getKeyCode();
                switch (code) {
                case KeyEvent.VK_HOME:
                    setValue(m_minVal); break;
                case KeyEvent.VK_END:
                    setValue(m_maxVal); break;
                case KeyEvent.VK_LEFT:
                    // A single step either way, clamped to the range by setValue.
                    setValue(m_curVal - m_step); break;
                case KeyEvent.VK_RIGHT:
                    setValue(m_curVal + m_step); break;
                default:
                    return;
                }
                notifyChange();
            }

            // Fires ACTION_LAST on release of any key, including those keyPressed ignored.
            public void keyReleased(KeyEvent evt) {
                notifyLast();
            }
        });
    }

    public int getThumbPosition() {
        return valueToPix(m_curVal);
    }

    /**
     * The max is re-snapped because the grid is counted from the new minimum.
     */
    protected void internalSetMin(double min) {
        m_minVal = round(min);
        internalSetMax(getMaxValue());
    }

    /**
     * Fires events only if the re-clamp changed the value; otherwise listeners hear nothing.
     */
    public void setMinValue(double minVal) {
        double old_value = getValue();
        internalSetMin(minVal);
        setValue(old_value);
        if (old_value != getValue()) {
            notifyChange();
            notifyLast();
        }
    }

    public double getMinValue() {
        return m_minVal;
    }

    protected void internalSetMax(double max) {
        m_maxVal = snap(max);
    }

    public void setMaxValue(double maxVal) {
        double old_value = getValue();
        internalSetMax(maxVal);
        setValue(old_value);
        if (old_value != getValue()) {
            notifyChange();
            notifyLast();
        }
    }

    public double getMaxValue() {
        return m_maxVal;
    }

    /**
     * Snaps, then clamps. With min 0, max 1 and step 0.25, an input of 0.6 gives k = round(2.4) =
     * 2, so the value becomes 0.5; inputs below min land on min, and inputs above max land on max.
     */
    public void setValue(double curVal) {
        curVal = snap(curVal);
        m_curVal = curVal < m_minVal ? m_minVal : 
            (curVal > m_maxVal ? m_maxVal : curVal);
        repaint();
    }

    public double getValue() {
        return m_curVal;
    }

    /**
     * setMaxValue re-snaps the max and the current value to the new grid and notifies listeners if
     * the value moved.
     */
    public void setStep(double step) {
        m_step = round(Math.max(step, Math.pow(10., -m_accuracy)));
        setMaxValue(m_maxVal);
    }

    public double getStep() {
        return m_step;
    }

    /**
     * Pixel length of the track. It can be zero or negative when the canvas is smaller than the
     * two margins.
     */
    public int getRange() {
        int range = getOrientation() == CUtil.HORIZONTAL ? getSize().width : getSize().height; 
        return range - (getMinShift() + getMaxShift());
    }

    /**
     * Linear map. With min 0, max 10 and range 200, k = 0.05, so 2.5 maps to minShift + 50.
     * Out-of-range values stick to the track ends.
     */
    protected int valueToPix(double val) {
        int range = getRange();                  // в пикселах
        if ((range <= 0) || (val < getMinValue())) return getMinShift();   // считаем позицию ползунка нулевой
        else if (val > getMaxValue()) return getMinShift() + range;

        double k = (getMaxValue() - getMinValue()) / range;
        return getMinShift() + (int)Math.round((val - getMinValue()) / k);
    }

    /**
     * Inverse of valueToPix. The result is not snapped; setValue does that.
     */
    protected double pixToValue(int pix) {
        int range = getRange();                  // в пикселах
        if ((range <= 0) || (pix < getMinShift())) return getMinValue();   // считаем значение нулевым
        else if (pix > getMinShift() + range) return getMaxValue();

        double k = (getMaxValue() - getMinValue()) / range;
        return getMinValue() + ((pix - getMinShift()) * k);
    }

    /**
     * Rounds half up to m_accuracy decimals, e.g. accuracy 2 maps 1.236 to 123.6, then 124, then
     * 1.24.
     */
    private double round(double val) {
        double m = Math.pow(10., m_accuracy);
        return Math.round(val * m) / m;
    }

    private double snap(double val) {
        // The index is clamped at 0, so nothing snaps below the minimum.
        int k = Math.max((int)Math.round((val - m_minVal) / m_step), 0);
        return round(m_minVal + k * m_step);
    }

    public void addNotify() {
        super.addNotify();
        // Sends a synthetic resize once the peer exists, so the resize listener re-applies the
        // value.
        dispatchEvent(new ComponentEvent(this, ComponentEvent.COMPONENT_RESIZED));
    }

    protected void notifyChange() {
        // The command string is the current value formatted by CUtil.fString with m_accuracy
        // digits.
        processActionEvent(new ActionEvent(this, 
            IComponent.ACTION_FIRST, CUtil.fString(m_curVal, m_accuracy)));
    }

    protected void notifyLast() {
        processActionEvent(new ActionEvent(this,
            IComponent.ACTION_LAST, CUtil.fString(m_curVal, m_accuracy)));
    }

    public void addActionListener(ActionListener listener) {
        m_actionListeners.addElement(listener);
    }

    public void removeActionListener(ActionListener listener) {
        m_actionListeners.removeElement(listener);
    }

    /**
     * Calls listeners on the calling thread, in registration order.
     */
    private void processActionEvent(ActionEvent evt) {
        for (int i = 0; i < m_actionListeners.size(); i++) {
            ((ActionListener)m_actionListeners.elementAt(i)).actionPerformed(evt);
        }
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getMinShift() {
        return min_shift;
    }

    public void setMinShift(int min_pix) {
        this.min_shift = min_pix;
    }

    public int getMaxShift() {
        return max_shift;
    }

    public void setMaxShift(int max_pix) {
        this.max_shift = max_pix;
    }

    public boolean isFocused() {
        return focused;
    }

}

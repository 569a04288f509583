/*
 * Numeric spin box built from a text field and up/down buttons laid out inside an AWT container.
 * Bounds, step and value are held as integers scaled by ten to the accuracy, so every value lies
 * on the grid min + k * step and repeated stepping accumulates no floating-point error. Typed text
 * is checked by an input verifier as it is entered, parsed on Enter or focus loss, and snapped to
 * the grid by setValue. Button presses step by one grid unit. Changes are reported to registered
 * listeners as ACTION_FIRST events while changing and ACTION_LAST events when finished.
 */
package daltevex.controls.mart;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.util.Vector;

import daltevex.controls.CUtil;
import daltevex.controls.IButton;
import daltevex.controls.IComponent;
import daltevex.controls.ISpinbox;
import daltevex.controls.ITextField;
import daltevex.controls.Image1x1;
import daltevex.controls.Image3x3;
import daltevex.controls.InputVerifier;
import daltevex.objava3.SimConfig;

public class SSpinbox extends Container implements ISpinbox
{
    /**
     * Scaled integers: the real value is the field divided by m_multiplier.
     */
    private int m_value, m_min, m_max, m_step;
    int m_accuracy;
    private int m_multiplier;

    protected STextField m_textField;
    protected SButton m_btnUp, m_btnDown;

    public boolean isFocused() { return m_textField.isFocused(); }
    private Vector m_actionListeners = new Vector();

    public SSpinbox(double iniValue, double min, double max, double step, int minAccur)
    {
        setLayout(null);
        m_textField = new STextField() {
          // When the text parses, it is reformatted to the current accuracy before the base
          // handling runs. For example, at accuracy 2, "1,5" becomes "1.50".
          public void focusLost (FocusEvent evt)
          {
            String str = getText ().toLowerCase ();
            double newValue;
	    try
	    {
	      newValue = Double.valueOf (str.replace(',', '.')).doubleValue ();
	    }
	    catch (NumberFormatException e)
	    {
	      super.focusLost (evt); // the field's action restores the value
	      return;
	    }
	    m_text = CUtil.fString (newValue, m_accuracy);
	    super.focusLost (evt);
          }
        };
        m_textField.setInputVerifier (new InputVerifier ()
        {
            public boolean verify(IComponent cmp)
            {
		String str = ((ITextField)cmp).getText().toLowerCase();
		// The locale decides which lone separator counts as a number still being typed: "." for en
		// and "," for ru. Any other locale accepts neither.
		String lcl = SimConfig.res.getString("locale");
		// accept incomplete input that may still become a number
		if ("".equalsIgnoreCase(str)
    	    		|| "+".equalsIgnoreCase(str)
    	    		|| "-".equalsIgnoreCase(str)
			|| lcl.equalsIgnoreCase("en") && ".".equalsIgnoreCase(str)
			|| lcl.equalsIgnoreCase("ru") && ",".equalsIgnoreCase(str)
		)
    		{
		    return true;
		}
		// Java's number parser accepts these suffixes, but they are not valid input here
		if (str.endsWith("f") ||
    			str.endsWith("d"))
                {
                    return false;
                }
                try
                {
		    // Commas are turned into dots, so "1,5" is accepted in any locale once digits follow.
		    new Double(str.replace(',', '.'));
                }
                catch (NumberFormatException e)
                {
                    return false;
                }
                return true;
            }
        });
        m_textField.setSkin(new Image3x3("spinborder.gif", true));
        m_textField.addActionListener(new ActionListener() {
            public void actionPerformed (ActionEvent evt) 
            {
		// Enter handling: unparsable or suffixed text is replaced by the current value. A
		// different value is snapped to the grid, then both a change and a final event are sent,
		// in that order.
		String str=m_textField.getText().toLowerCase();
		if(str.endsWith("f")||str.endsWith("d"))
		{
	        m_textField.setText (CUtil.fString (getValue(), m_accuracy));
		    return;
		}
		double newValue;
		try              
		{
        	    newValue = Double.valueOf(
				   str.replace(',','.')
			                 ).doubleValue();
	        }
        	catch (NumberFormatException e) 
		{
            	    m_textField.setText(CUtil.fString(getValue(), m_accuracy));
            	    return;
        	}
        	if (newValue != getValue())
		{
		    setValue(newValue);
        	    notifyChange();
            	    notifyLast();
        	}
            }
        });

        add(m_textField);
        m_btnUp = new SButton ();
        m_btnUp.setBackground(CUtil.hostColor);
        m_btnUp.setSkin(new Image1x1("espinup.gif"),new Image1x1("dspinup.gif"),new Image1x1("pspinup.gif"));
        m_btnUp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) 
            {
		int id=evt.getID();
		// Steps by exactly one scaled unit. setValue then clamps the result to the range and
		// rewrites the text.
		setValue((double)(m_value+m_step)/m_multiplier);
		// -1: button still held, 0: button released
        	if(id==IComponent.ACTION_FIRST)
        	{
        	    notifyChange();
        	}
        	else if(id==IComponent.ACTION_LAST)
        	{
        	    notifyLast();
        	}
            }
        });
        m_btnUp.setReleaseDelay(333);
        add(m_btnUp);
        m_btnDown = new SButton ();
        m_btnDown.setBackground(CUtil.hostColor);
        m_btnDown.setSkin(new Image1x1("espindown.gif"),new Image1x1("dspindown.gif"),new Image1x1("pspindown.gif"));
        m_btnDown.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) 
            {
		int id=evt.getID();
        setValue((double)(m_value-m_step)/m_multiplier);
        	if(id==IComponent.ACTION_FIRST)
        	{
        	 notifyChange();
        	}
        	else if(id==IComponent.ACTION_LAST)
        	{
            	notifyLast();
        	}
            }
        });
        m_btnDown.setReleaseDelay(333);
        add(m_btnDown);

		addComponentListener(new ComponentAdapter() {
		   public void componentResized(ComponentEvent evt) 
		   {
    			// The buttons share a right-hand column as wide as the up button's preferred
    			// width, each taking half the height; the text field fills the rest.
    			Dimension size = getSize();
    			int btnWidth = m_btnUp.getPreferredSize().width;
    			m_textField.setBounds(0 ,0, size.width - btnWidth, size.height);
    			m_btnUp.setBounds(size.width - btnWidth, 0, btnWidth, size.height / 2);
    			m_btnDown.setBounds(size.width - btnWidth, size.height / 2, btnWidth, size.height / 2);
		   }
		});
        setGrid(min, max, step, minAccur);
        setValue(iniValue);
    }

    public void setSelectionColor (Color c)
    {
      m_textField.setSelectionColor (c);
    }

    public Color getSelectionColor ()
    {
      return m_textField.getSelectionColor ();
    }

    protected void notifyChange()
    {
        // Listeners receive the value formatted at the current accuracy as the action command.
        processActionEvent(new ActionEvent(this, IComponent.ACTION_FIRST, CUtil.fString(getValue(), m_accuracy)));
    }

    protected void notifyLast()
    {
        processActionEvent(new ActionEvent(this, IComponent.ACTION_LAST, CUtil.fString(getValue(), m_accuracy)));
    }

    public void setEnabled(boolean state)
    {
        super.setEnabled(state);
        m_textField.setEnabled(state);
        m_btnUp.setEnabled(state);
        m_btnDown.setEnabled(state);
    }

    public void setRange(double min, double max)
    {
        // Keeps the current step and accuracy and rebuilds the grid with the new bounds.
        setGrid(min, max, m_step / (double)m_multiplier, m_accuracy);
    }

    public double getMinValue()
    {
        return m_min / (double)m_multiplier;
    }

    public double getMaxValue()
    {
        return m_max / (double)m_multiplier;
    }

    public void setMinValue(double min)
    {
        // The new minimum is capped at the current maximum, so the range never inverts.
        setRange(Math.min(min, getMaxValue()), getMaxValue());
    }

    public void setMaxValue(double max)
    {
        setRange(getMinValue(), Math.max(max, getMinValue()));
    }

    public double getValue()
    {
        return m_value / (double)m_multiplier;
    }

    public void setValue(double value)
    {
        double min = m_min/(double)m_multiplier;
        double step = m_step/(double)m_multiplier;
        // Offsets too large for an int are clamped to the ends before any cast. Otherwise the
        // value is rounded to the nearest grid point and clamped. For example, with min 0.5 and
        // step 0.25 at accuracy 2, 1.13 gives k = round(2.52) = 3 and a scaled value of 50 + 75 =
        // 125, which is 1.25.
        double tmp = (value - min) / step;
        if (tmp > Integer.MAX_VALUE) { m_value = m_max; }
        else if (tmp < Integer.MIN_VALUE) { m_value = m_min; }
        else 
        {
	        int k = (int)Math.round ((value - min) / step);
	        m_value = m_min + k * m_step;
	        if (m_value < m_min) {m_value = m_min;}
	        if (m_value > m_max) {m_value = m_max;}
	    }
        m_textField.setText(CUtil.fString(getValue(), m_accuracy));
    }

    public void setGrid(double min, double max, double step, int accuracy)
    {
        // A negative accuracy is treated as 0, which gives a multiplier of 1.
        if (accuracy < 0) {accuracy = 0;}
        m_accuracy = accuracy;
        // values are kept as integers scaled by 10^accuracy
        m_multiplier = (int)Math.pow (10, m_accuracy);
        m_min = (int)Math.round(min * m_multiplier);
        min = m_min / (double)m_multiplier;
        // The maximum is snapped to a whole number of steps from the rounded minimum. For example,
        // min 0.5, max 2.1 and step 0.25 at accuracy 2 give multiplier 100, m_min 50, k =
        // round(6.4) = 6, m_step 25, and m_max 200, which is 2.0.
        int k = (int) Math.round ((max - min) / step);
        m_step = (int)Math.round(step * m_multiplier);
        m_max = m_min + k * m_step;
    }

  public void paint (Graphics g)
  {
        // Paints the children's own off-screen buffers directly; update is empty, so no background
        // clear happens first.
        Point p = m_textField.getLocation();
        g.drawImage(m_textField.m_buffer,p.x,p.y,this);
		m_textField.paint(g);

        p = m_btnUp.getLocation();
        g.drawImage(m_btnUp.m_buffer,p.x,p.y,this);
        p = m_btnDown.getLocation();
        g.drawImage(m_btnDown.m_buffer,p.x,p.y,this);
  }
  
  public void update(Graphics g) {};

    public void setBackground(Color c)
    {
      m_textField.setBackground(c);
      super.setBackground(c);
    }

    public void addNotify()
    {
        super.addNotify();
        // Forces the child layout once the peer exists, since no real resize may follow.
        dispatchEvent(new ComponentEvent(this,ComponentEvent.COMPONENT_RESIZED));
    }
    
    public Dimension getPreferredSize()
    {
        return new Dimension(m_textField.getPreferredSize().width + m_btnUp.getPreferredSize().width,
            m_textField.getPreferredSize().height);
    }

    public void addActionListener(ActionListener listener)
    {
        m_actionListeners.addElement(listener);
    }

    public void removeActionListener(ActionListener listener)
    {
        m_actionListeners.removeElement(listener);
    }

    private void processActionEvent(ActionEvent evt)
    {
        // Listeners run in the order they were added; adding one twice makes it run twice.
        for (int i = 0; i < m_actionListeners.size(); i++)
        {
            ((ActionListener)m_actionListeners.elementAt(i)).actionPerformed (evt);
        }
    }

  public Component getAWTComponent()
  {
    return this;
  }
  
  public void setComponent (Component comp)
  {
    // Passes the component down to all three children, each of which keeps its own reference.
    m_textField.setComponent (comp);
    m_btnUp.setComponent (comp);
    m_btnDown.setComponent (comp);
  }

  public ITextField getTextField ()
  {
      return m_textField;
  }

  public IButton getUpButton ()
  {
      return m_btnUp;
  }

  public IButton getDownButton ()
  {
      return m_btnDown;
  }
}

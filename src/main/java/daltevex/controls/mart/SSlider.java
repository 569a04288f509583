/*
 * Draws a horizontal slider into an off-screen image: a ruler line, evenly spaced ticks with value
 * labels, and a thumb image at the current position. Value range, stepping and thumb placement
 * come from SliderCanvas; this class supplies the skin images, tick layout and label text.
 * Whenever labels, font or skin change, setMetrics recomputes the margins at each end of the ruler
 * so the first and last labels and half the thumb fit. A resize recreates the buffer and reruns
 * setMetrics, and paint triggers that resize itself if no buffer exists yet.
 */
package daltevex.controls.mart;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import daltevex.controls.CUtil;
import daltevex.controls.IComponent;
import daltevex.controls.ISlider;
import daltevex.controls.Image1x1;

public class SSlider extends SliderCanvas implements ISlider
{
    private boolean paintTicks = true;
    /**
     * Component used to create the off-screen buffer; it is this slider unless setComponent
     * supplies another.
     */
    Component m_comp;
    public void setComponent(Component comp) { m_comp = comp; }
    private Image m_ebar, m_dbar, m_eline, m_dline;
    private Dimension m_barSize;
    private Rectangle m_ruler;
    /**
     * Value spacing between labelled ticks.
     */
    private double m_distance;
    private int m_accuracy;
    /**
     * Number of tick intervals per labelled interval.
     */
    private int m_dashes;
    private String[] m_label;

    Image m_buffer;

    private static final int
    smallDashSize = 1, largeDashSize = 3;

    /**
     * The parameter order differs from the super constructor, which takes min, max, init. By
     * default there is one label every half range with two ticks per label. For example, for 0 to
     * 10 this gives ticks at 0, 2.5, 5, 7.5 and 10, with labels at 0, 5 and 10.
     */
    public SSlider(double init, double min, double max,double step, int accuracy, String[] labels)
    {
        super(min, max, init, step, accuracy);
        m_ebar = new Image1x1("eslidebar.gif");
        m_dbar = new Image1x1("dslidebar.gif");
        m_eline = new Image1x1("eslideline.gif");
        m_dline = new Image1x1("dslideline.gif");
        m_barSize = new Dimension(m_ebar.getWidth(this), m_ebar.getHeight(this));
        // Provisional ruler geometry; setMetrics overwrites x and width once labels are set.
        m_ruler = new Rectangle(m_barSize.width / 2, 0, getSize().width - m_barSize.width - 1, 4);
        m_comp = this;
        m_accuracy = accuracy;
        setDashes((max - min) / 2, 2);
        // setDashes has already generated default labels, so a non-null array here replaces them.
        setLabels(labels);
        addComponentListener (new ComponentAdapter() {
          public void componentResized (ComponentEvent e)
	      {
            m_buffer = m_comp.createImage (getSize ().width, getSize ().height);
	        setMetrics();
	      };
        });
    }

    public void setDashes(double labelsStep, int dashesPerBlock)
    {
        m_distance = labelsStep;
        m_dashes = dashesPerBlock;
        setLabels(null);
    }

    public void paint(Graphics g)
    {
		if(m_buffer==null)
		{
			// the resize handler creates the off-screen buffer
			dispatchEvent(new ComponentEvent(this,ComponentEvent.COMPONENT_RESIZED));
		}
		Graphics gr=m_buffer.getGraphics();
		drawRuler(gr);
		drawThumb(gr);
		gr.dispose();
	    g.drawImage(m_buffer,0,0,this);
    }

    private void drawRuler(Graphics g)
    {
        Dimension size = getSize();
        g.setColor(getBackground());
        g.fillRect(0, 0, size.width, size.height);
        Image lineImg = isEnabled()? m_eline : m_dline;
        if (lineImg != null) {
            m_ruler.height = lineImg.getHeight(this);
            CUtil.drawImage(g, lineImg, m_ruler.x, m_ruler.y, m_ruler.width, m_ruler.height, null, this);
        }
        if (!isPaintTicks()) {return;}
        g.setColor(getForeground());
        g.setFont(getFont());
        int i = 0;
        // Tick values are computed from the index rather than accumulated, so rounding error does
        // not build up over many ticks. With spacing 5 and 2 dashes, i = 3 gives 0 + 3 * 5 / 2 =
        // 7.5.
        for (double d = getMinValue(); d <= getMaxValue(); i++, d = getMinValue() + i * m_distance / m_dashes)
        {
            int x = valueToPix(d);
            int y = m_barSize.height - 1;
            int dashSize = smallDashSize;
            // every m_dashes-th tick is a long one carrying a label
            if (i % m_dashes == 0)
            {
                dashSize = largeDashSize;
                // A caller-supplied array shorter than the number of long ticks simply leaves the
                // later long ticks unlabelled.
                if (i / m_dashes < m_label.length)
                {
                    if (isEnabled())    {CUtil.drawText(g, m_label[i / m_dashes], x, y + dashSize, CUtil.TA_CENTER | CUtil.TA_TOP);}
                    else                {CUtil.drawDisabledText(g, m_label[i / m_dashes], x, y + dashSize, CUtil.TA_CENTER | CUtil.TA_TOP);}
                }
            }
            if (isEnabled()) {g.drawLine(x, y, x, y + dashSize);}
            else
            {
                // Disabled ticks are drawn twice, with a highlight offset one pixel down and
                // right, to give an etched look.
                g.setColor(SystemColor.textHighlightText); g.drawLine(x + 1, y + 1, x + 1, y + 1 + dashSize);
                g.setColor(SystemColor.textInactiveText); g.drawLine(x, y, x, y + dashSize);
            }
        }
    }

    private void drawThumb(Graphics g)
    {
      Image barImg = isEnabled() ? m_ebar : m_dbar;
      if (barImg == null) {return;}
      // Centres the thumb image on the thumb position.
      CUtil.drawImage(g, barImg, getThumbPosition() - m_barSize.width / 2, 0, null, this);
    }

    public void setSkin(Image enabledBar, Image disabledBar, Image enabledLine, Image disabledLine)
    {
      m_ebar = enabledBar;
      m_dbar = disabledBar;
      m_eline = enabledLine;
      m_dline = disabledLine;

      // Thumb size is taken from the enabled bar image only, so all four images are assumed to
      // share its size.
      m_barSize = new Dimension(m_ebar.getWidth(this), m_ebar.getHeight(this));
      setMetrics();
    }

    public void setEnabled(boolean state)
    {
      // Skips the repaint when the state does not change.
      if (isEnabled() == state) {return;}
      super.setEnabled(state);
      repaint();
    }

    public void setFont(Font newFont)
    {
        super.setFont(newFont);
        // Label widths depend on the font, so the end margins must be recomputed.
        setMetrics();
    }

    public void setLabels(String[] newLabels)
    {
        if (newLabels == null)
        {
            // Generates one label per m_distance across the range, rounding the count. For
            // example, min 0, max 10 and spacing 5 give 3 labels.
            m_label = new String[(int)Math.round((getMaxValue() - getMinValue()) / m_distance) + 1];
            for (int i = 0; i < m_label.length; i++)
            {m_label[i] = CUtil.fString(getMinValue() + i * m_distance, m_accuracy);}
        }
        else {m_label = newLabels;}
        setMetrics();
    }

    public String[] getLabels() {return m_label;}

    /**
     * Each end margin is the larger of half the end label's width and half the thumb width, plus
     * one pixel. The ruler then starts at the left margin and spans getRange(). Nothing is
     * computed while no font is available.
     */
    final void setMetrics()
    {
        Font f = getFont();
        if (f == null) {return;}
        FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(f);
        int firstLabelWidth = 0;
        int lastLabelWidth = 0;
        if (getLabels().length > 0)
        {
            firstLabelWidth = fm.stringWidth(getLabels()[0]) / 2;
            lastLabelWidth = fm.stringWidth(getLabels()[getLabels().length - 1]) / 2;
        }
        setMinShift(Math.max(firstLabelWidth, m_barSize.width / 2) + 1);
        setMaxShift(Math.max(lastLabelWidth, m_barSize.width / 2) + 1);
        m_ruler.x = getMinShift();
        m_ruler.width = getRange();
    }

    public Component getAWTComponent() {return this;}

	public void update (Graphics g)
	{
		paint (g);
	}

	public void removeNotify()
	{ 
	  super.removeNotify();
      // On platforms flagged by IComponent.isMicrosoft the buffer is also dropped, and paint
      // recreates it later through the resize handler.
      if (m_buffer==null) {return;}
	  m_buffer.flush();
      if (!IComponent.isMicrosoft)  {return;}
	  m_buffer = null;
	  System.gc();
	}

    public boolean isPaintTicks()
    {
        return paintTicks;
    }

    public void setRange(double min, double max)
    {
        internalSetMin(min);
        internalSetMax(max);
    }

    public void setPaintTicks(boolean paintTicks)
    {
        this.paintTicks = paintTicks;
        repaint();
    }

    public boolean isFocusTraversable()
    {
        return true;
    }
}

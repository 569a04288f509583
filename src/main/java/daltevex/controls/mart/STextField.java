/*
 * Draws and edits a single line of text on a canvas, painting through an off-screen buffer with a
 * border image, a blinking cursor and an XOR-highlighted selection. The text, the cursor index and
 * the selection anchor are shared by the mouse handlers, keyPressed and drawText; the selection is
 * the range between the anchor and the cursor. Gaining focus starts a thread that toggles the
 * cursor every half second until focus is lost. Losing focus, Enter or Escape fires an action
 * event and resets scroll and cursor, while each accepted key is checked by an optional input
 * verifier, rolled back if rejected, and otherwise reported to text listeners.
 */
package daltevex.controls.mart;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

import daltevex.controls.CUtil;
import daltevex.controls.IComponent;
import daltevex.controls.ITextField;
import daltevex.controls.Image3x3;
import daltevex.controls.InputVerifier;

/**
A single-line editable plain-text display area.
 Text selection works as follows:
<ul>
<li><b>Double-click</b> to select all text.</li>
<li><b>Click</b> to place cursor.</li>
<li><b>Click-drag</b> to select text between the press location and the current mouse location.</li>
<li><b>Shift with the left and right arrow keys</b> to extend the selection.</li>
</ul>
*/
public class STextField extends Canvas implements ITextField, Runnable, FocusListener, KeyListener
{
	/**
	 * Component whose createImage builds the off-screen buffer; the constructor sets it to this
	 * field itself.
	 */
	Component m_comp;
	private InputVerifier inputVerifier;
	/**
	Call this if the component moved to new native component.
	*/
	public void setComponent(Component comp)
	{
		m_comp = comp;
	}
	private char echoChar = 0;

	private Insets m_insets;
	private static final int timerDelay = 500;
	private static final int leftMargin = 2;
	private static final int topMargin = 0;
	private static final int defaultSize = 10;

	protected String m_text = "";
	/**
	 * Text as it was when the current edit began; Escape puts it back.
	 */
	protected String m_oldText = "";
	private Image m_border;

	protected Image m_buffer;

	/**
	 * Selection anchor: when it differs from m_cursorPosition the characters between the two are
	 * selected, and equal values mean nothing is selected.
	 */
	int m_oldPosition = 0;
	private int m_size = 0; // Recommended number of visible columns
	/**
	 * Index of the first character drawn, which scrolls long text left so the cursor stays inside
	 * the draw area.
	 */
	private int m_firstDisplayedChar = 0;

	int m_cursorPosition = 0;
	private volatile boolean focused = false;
	private boolean m_cursorShown = true;  // Cursor blinking support
	/**
	 * True from the first key press of an edit until notifyLast, so m_oldText is captured only
	 * once per edit.
	 */
	private boolean m_editing = false;
	private Thread m_thread;
	private Vector m_actionListeners, m_textListeners;

	public STextField(String text, int size)
	{
		m_comp = this;

		m_size = size;
		m_text = text;

		// setSkin also sets m_insets, which getDrawArea reads, so it must run before any painting.
		setSkin(new Image3x3("border.gif", true));
		setCursor(new Cursor(Cursor.TEXT_CURSOR));

		addFocusListener(this);
		addKeyListener(this);

		addMouseListener(new MouseAdapter()
		{
			/**
			Move cursor to the position of the mouse press, or, if the mouse was clicked more
			 than once, select all text in the text field.
			*/
			public void mousePressed(MouseEvent e)
			{
				requestFocus();
				if (!isEditable())
					return;

				if (e.getClickCount() > 1)
					selectAll();
				else
				{
					// A single click collapses the selection by putting the anchor on the clicked
					// index as well.
					m_cursorPosition = pixToPosition(e.getX());
					m_oldPosition = m_cursorPosition;
					repaint();
				}
			}
		});
		addMouseMotionListener(new MouseMotionAdapter()
		{
			public void mouseDragged(MouseEvent e)
			{
				if (!isEditable())
					return;

				// Only the cursor follows the drag, so the anchor stays at the press position and
				// the range between them becomes the selection.
				m_cursorPosition = pixToPosition(e.getX());
				repaint();
			}
		});
		addComponentListener(new ComponentAdapter()
		{
			public void componentResized(ComponentEvent evt)
			{
				// The buffer is rebuilt at the new size; paint dispatches a synthetic resize event
				// to create it while it is still null.
				m_buffer = m_comp.createImage(getSize ().width, getSize ().height);
			}
		});
		m_actionListeners = new Vector();
		m_textListeners = new Vector();
	}
	public STextField(String text)
	{
		this(text, defaultSize);
	}
	public STextField(int size)
	{
		this("", size);
	}
	public STextField()
	{
		this("", defaultSize);
	}
	/**
	Converts window coordinates to text coordinates.
	@param pix position in window coordinates (horizontal offset in pixels, usually).
	@return position as it should be in m_text.
	*/
	final int pixToPosition(int pix)
	{
		String text = getEchoText();
		int clickX = pix - leftMargin - getDrawArea().x;
		// A click left of the text steps one character back, so repeated clicks there scroll the
		// view left.
		if (clickX < 0) return Math.max(m_firstDisplayedChar - 1, 0); // Click at left of edit field

		FontMetrics f = getFontMetrics(getFont());
		int i = m_firstDisplayedChar;
		// Advances while the midpoint of the previous and next character boundary lies left of the
		// click, so a click snaps to the nearest boundary. Example: boundaries at 0, 8 and 16
		// pixels and a click at 5: the first midpoint 4 is below 5, so i advances; the next
		// midpoint 12 is not, so the result is one past m_firstDisplayedChar.
		for (int prevCharX = 0; (i < text.length() && ((f.stringWidth(text.substring(m_firstDisplayedChar, i + 1)) + prevCharX) / 2 < clickX)); i++)
			prevCharX = f.stringWidth(text.substring(m_firstDisplayedChar, i + 1));
		return i;
	}
	/**
	Converts text coordinates to window coordinates.
	@param pos position in m_text.
	@return x-coordinate, in pixels.
	*/
	private int positionToPix(int pos, FontMetrics fm)
	{
		String text = getEchoText();
		// Positions scrolled off to the left pin to the left edge of the text area.
		if (pos <= m_firstDisplayedChar) return leftMargin + getDrawArea().x;
		return fm.stringWidth(text.substring(m_firstDisplayedChar, pos)) + leftMargin + getDrawArea().x;
	}
	/**
	Returns desired size based on length (as string) and font size.
	*/
	public Dimension getPreferredSize()
	{
		FontMetrics fm = getFontMetrics(getFont());
		int height = fm.getHeight() + fm.getMaxDescent() + topMargin + 8;
		// An empty field is sized for m_size columns of the widest character, otherwise for the
		// current text; both get two more maximum advances of padding. Example: m_size 10 and a
		// maximum advance of 8 give 80 + 16 = 96 pixels.
		int width = ("".equals(getText()) ? m_size*fm.getMaxAdvance() : fm.stringWidth(getText()))
			+ 2*fm.getMaxAdvance();
		return new Dimension(width, height);
	}

	public boolean isFocusTraversable()
	{
		return true;
	}

	public synchronized void paint(Graphics g)
	{
		if (!isDisplayable)
			return;
		if (m_buffer == null)
			dispatchEvent(new ComponentEvent(this, ComponentEvent.COMPONENT_RESIZED));

		// The whole field is drawn into the buffer and copied in one call, which together with
		// update not erasing avoids flicker.
		drawText(m_buffer.getGraphics());
		g.drawImage(m_buffer, 0, 0, this);
	}
	private Rectangle getDrawArea()
	{
		return new Rectangle(m_insets.left, m_insets.top,
			getSize().width - (m_insets.left + m_insets.right),
			getSize().height - (m_insets.top + m_insets.bottom));
	}
	private void drawText(Graphics g)
	{
		String echoText = getEchoText();

		Dimension size = getSize();
		Rectangle rect = getDrawArea();

		g.setColor(getBackground());
		g.fillRect (0, 0, size.width, size.height);

		CUtil.drawImage(g, m_border, 0, 0, size.width, size.height, null, this);

		g.setClip(rect.x, rect.y, rect.width, rect.height);
		g.setColor(getForeground());
		g.setFont(getFont());
		FontMetrics fm = g.getFontMetrics();

		// Centers the text line vertically; when the font is taller than the area the text stays
		// at the top.
		int y = (rect.height - fm.getHeight()) / 2;
		if (y > 0) rect.y += y;

		String textToDisplay;
		// While focused, the view first scrolls back if the cursor moved left of it, then scrolls
		// right one character at a time until the cursor x fits inside the right edge; without
		// focus the text is shown from its start.
		if (isFocused())
		{
			// Scroll so that the cursor stays visible
			m_firstDisplayedChar = Math.min(m_firstDisplayedChar, m_cursorPosition);
			while (positionToPix(m_cursorPosition, fm) > (rect.x + rect.width - leftMargin))
				m_firstDisplayedChar++;
		}
		else
			m_firstDisplayedChar = 0; // If not focused, show text from beginning

		int cursorPositionInPix = positionToPix(m_cursorPosition, fm);
		textToDisplay = echoText.substring(m_firstDisplayedChar, echoText.length());

		// The cursor line is drawn only when focused, in the visible blink phase, and when enabled
		// and editable.
		if (isFocused() && m_cursorShown && isEnabled() && isEditable())
			g.drawLine(cursorPositionInPix, rect.y + topMargin, cursorPositionInPix, rect.y + topMargin + fm.getHeight());
		if (!isEnabled())
			g.setColor(SystemColor.textInactiveText);
		g.drawString(textToDisplay, rect.x + leftMargin, rect.y + topMargin + fm.getMaxAscent());

		if (m_oldPosition != m_cursorPosition)
		{
			int first = positionToPix(Math.min(m_oldPosition, m_cursorPosition), fm);
			int last = positionToPix(Math.max(m_oldPosition, m_cursorPosition), fm);
			Color c = getSelectionColor();
			if (c != null)
			{
				// In XOR mode, filling with the foreground color swaps foreground pixels with the
				// complement of the selection color and changes others reversibly; paint mode is
				// restored so later drawing is normal.
				Color xor = new Color(255 - c.getRed(), 255 - c.getGreen(), 255 - c.getBlue());
				g.setColor(getForeground());
				g.setXORMode(xor);
				g.fillRect(first, rect.y + topMargin, last - first, fm.getHeight());
				g.setPaintMode();
			}
		}
		g.setClip(null);

		getToolkit().sync();
	}
	/**
	 * A null selection color turns off the highlight.
	 */
	private Color selectionColor = Color.blue;
	/**
	Set color of selected text.
	*/
	public void setSelectionColor(Color c)
	{
		selectionColor = c;
		repaint();
	}
	public Color getSelectionColor()
	{
		return selectionColor;
	}
	private boolean editable = true;
	/**
	Make text field read-only (setEditable (false) or read-write (setEditable (true)).
	*/
	public void setEditable(boolean editable)
	{
		this.editable = editable;
		repaint();
	}
	public boolean isEditable()
	{
		return editable;
	}

	public void setText(String text)
	{
		m_text = text;
		// Replacing the text puts cursor and anchor at the start and fires no text event.
		m_cursorPosition = 0;
		m_oldPosition = 0;
		repaint();
	}
	public String getText()
	{
		return m_text;
	}
	public int getColumns()
	{
		// Width divided by the widest character advance, rounded down.
		return getSize().width / getFontMetrics(getFont()).getMaxAdvance();
	}
	/**
	Sets new font and repaints.
	*/
	public void setFont(Font newFont)
	{
		super.setFont(newFont);
		repaint();
	}
	/**
	Convenience method. Fires action event.
	*/
	protected void notifyLast()
	{
		// Fires the action event with the text as its command, then ends the edit so the next key
		// press captures a fresh m_oldText, and resets scroll, cursor and selection to the start.
		processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getText()));
		m_editing = false;
		m_firstDisplayedChar = 0;
		m_cursorPosition = 0;
		m_oldPosition = m_cursorPosition;
	}
	public void addActionListener(ActionListener listener)
	{
		m_actionListeners.addElement(listener);
	}
	public void removeActionListener(ActionListener listener)
	{
		m_actionListeners.removeElement(listener);
	}
	public void processActionEvent(ActionEvent evt)
	{
		// Listeners are called in registration order on the caller's thread.
		for (int i = 0; i < m_actionListeners.size(); i++)
			((ActionListener)m_actionListeners.elementAt(i)).actionPerformed(evt);
	}
	public void setSkin(Image img)
	{
		m_border = img;
		// Insets come from an Image3x3 skin; any other image gets a fixed 3-pixel border.
		if (m_border instanceof Image3x3)
			m_insets = ((Image3x3)m_border).getInsets();
		else
			m_insets = new Insets(3, 3, 3, 3);
		repaint();
	}
	/**
	Convenience method. Fires text event.
	*/
	protected void notifyChange()
	{
		processTextEvent(new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED));
	}
	public void addTextListener(TextListener listener)
	{
		m_textListeners.addElement(listener);
	}
	public void removeTextListener(TextListener listener)
	{
		m_textListeners.removeElement(listener);
	}
	public void processTextEvent(TextEvent evt)
	{
		for (int i = 0; i < m_textListeners.size(); i++)
			((TextListener)m_textListeners.elementAt(i)).textValueChanged(evt);
	}
	/**
	Used for blinking cursor support.
	*/
	public void run()
	{
		// Runs on the thread started by focusGained and ends once focus is lost; the interrupt
		// from focusLost cuts the sleep short so the loop test comes sooner.
		while (isFocused())
		{
			try
			{
				Thread.sleep(timerDelay);
			}
			catch (InterruptedException e) {}
			m_cursorShown = !m_cursorShown;
			repaint();
		}
	}

	public void focusGained(FocusEvent evt)
	{
		focused = true;
		// A new blink thread is started for each focus gain.
		m_thread = new Thread(this);
		m_thread.start();
		repaint();
	}
	public void focusLost(FocusEvent evt)
	{
		focused = false;
		if (m_thread != null)
		{
			try
			{
				m_thread.interrupt(); // wake the blink thread so that it sees the focus lost
				// Waits for the blink loop to end before notifying, so no blinking continues after
				// focus is gone.
				m_thread.join();
			}
			catch (InterruptedException ex)
			{
				ex.printStackTrace(); // This should never happen
			}
			m_thread = null;
		}
		// Losing focus completes the edit the same way Enter does.
		notifyLast();
		repaint();
	}
	/**
	Handles editing and cursor movement keys; the change is undone if the input verifier rejects it.
	*/
	public void keyPressed(KeyEvent evt)
	{
		if (!isShowing() || !isEnabled() || !isEditable())
			return;
		char ch = evt.getKeyChar();
		int code = evt.getKeyCode();
		if (!m_editing)
		{
			m_oldText = getText();
			m_editing = true;
		}
		String text = getText();
		// Saved so the change can be rolled back if the verifier rejects it.
		int oldPosition = m_oldPosition, cursorPosition = m_cursorPosition;
		switch (code)
		{
		case KeyEvent.VK_BACK_SPACE:
		{
			// With a selection, Backspace deletes it; otherwise it removes the character before
			// the cursor, and at index 0 the text stays unchanged.
			if (m_oldPosition != m_cursorPosition)
				deleteSelection();
			else
			{
				int newCursorPosition = Math.max(m_cursorPosition - 1, 0);
				m_text = getText().substring(0, newCursorPosition) + getText().substring(m_cursorPosition);
				m_cursorPosition = newCursorPosition;
			}
		}
		break;
		case KeyEvent.VK_ENTER:
			// Enter still falls through to verification and the text event below.
			notifyLast();
		break;
		case KeyEvent.VK_ESCAPE:
			// Escape restores the text captured when the edit began.
			m_text = m_oldText;
			notifyLast();
		break;
		case KeyEvent.VK_END:
			m_cursorPosition = getText().length();
		break;
		case KeyEvent.VK_HOME:
			m_cursorPosition = 0;
		break;
		case KeyEvent.VK_LEFT:
			if (m_cursorPosition > 0)
				m_cursorPosition--;
		break;
		case KeyEvent.VK_RIGHT:
			if (m_cursorPosition < getText().length())
				m_cursorPosition++;
		break;
		case KeyEvent.VK_DELETE:
			if (m_oldPosition != m_cursorPosition)
				deleteSelection();
			else
				m_text = getText().substring(0, m_cursorPosition) + getText().substring(Math.min(m_cursorPosition + 1, getText().length()));
		break;
		default:
			// Any character not of an unassigned or control type replaces the selection and is
			// inserted at the cursor; other keys return without verifying or notifying.
			if (isDisplayable(Character.getType(ch)))
			{
				deleteSelection();
				m_text = getText().substring(0, m_cursorPosition) + ch + getText().substring(m_cursorPosition);
				m_cursorPosition++;
				m_oldPosition = m_cursorPosition;
			}
			else return;
		}
		if (getInputVerifier() != null)
		{
			// The verifier sees the field with the new text and positions already in place.
			boolean valid = getInputVerifier().verify(this);
			if (!valid)
			{
				m_text = text;
				m_cursorPosition = cursorPosition;
				m_oldPosition = oldPosition;
				return;
			}
		}
		// Without Shift every accepted key collapses the selection onto the cursor; with Shift the
		// anchor stays, so arrow keys extend the selection.
		if (!evt.isShiftDown())
			m_oldPosition = m_cursorPosition; // NOTE: this is not corresponding to Java behaviour, but convenient
		// The text event fires for every accepted key, including pure cursor moves.
		notifyChange();
		repaint();
	}
	public void keyTyped(KeyEvent evt)
	{}

	public void keyReleased(KeyEvent evt)
	{}

	private boolean isDisplayable(int type)
	{
		switch (type)
		{
		case Character.UNASSIGNED:
		case Character.CONTROL:
			return false;
		}
		return true;
	}
	public void selectAll()
	{
		// Selects everything by putting the anchor at 0 and the cursor at the end.
		m_cursorPosition = getText().length();
		m_oldPosition = 0;
		repaint();
	}
	public void deselectAll()
	{
		m_oldPosition = m_cursorPosition;
		repaint();
	}
	private void deleteSelection()
	{
		// With an empty selection first equals last, so the text is unchanged and only the anchor
		// is reset.
		int first = Math.min(m_oldPosition, m_cursorPosition);
		int last = Math.max(m_oldPosition, m_cursorPosition);
		m_text = getText().substring(0, first) + getText().substring(last);
		m_cursorPosition = first;
		m_oldPosition = m_cursorPosition;
	}
	public void setEnabled(boolean state)
	{
		super.setEnabled(state);
		repaint();
		// A disabled field asks AWT to move focus onward.
		if (!state) transferFocus();
	}
	/**
	Paints without erasing the old contents.
	*/
	public void update(Graphics g)
	{
		paint(g);
	}
	public Component getAWTComponent()
	{
		return this;
	}
	/**
	 * Set by addNotify and cleared by removeNotify; paint draws nothing while it is false.
	 */
	private boolean isDisplayable = true;

	public void addNotify()
	{
		super.addNotify();
		isDisplayable = true;
	}
	public synchronized void removeNotify()
	{
		isDisplayable = false;
		// Clearing focused ends the blink loop, which join then waits for.
		focused = false;
		if (m_thread != null)
		{
			try
			{
				(m_thread).join();
			}
			catch (InterruptedException ex)
			{
				ex.printStackTrace();	// This should never happen
			}
			m_thread = null;
		}
		super.removeNotify();
		if (m_buffer == null) return;
		m_buffer.flush();
		// The buffer is always flushed, but released and followed by a garbage collection only
		// when IComponent.isMicrosoft is true.
		if (!IComponent.isMicrosoft)	return;
		m_buffer = null;
		System.gc();
	}
	public boolean isFocused()
	{
		return focused;
	}

	public char getEchoChar()
	{
		return echoChar;
	}

	public void setEchoChar(char echoChar)
	{
		this.echoChar = echoChar;
	}

	public boolean echoCharIsSet()
	{
		return echoChar != 0;
	}
	protected String getEchoText()
	{
		if(!echoCharIsSet())
			return getText();
		// One echo character per text character keeps the masked string the same length, so cursor
		// indices still match it.
		String echoText="";
		for(int i=0;i<getText().length();i++)
			echoText+=getEchoChar();
		return echoText;
	}

	public InputVerifier getInputVerifier()
	{
		return inputVerifier;
	}

	public void setInputVerifier(InputVerifier inputVerifier)
	{
		this.inputVerifier = inputVerifier;
	}
}

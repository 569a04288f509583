/*
 * Acts as the root window of the object tree, placed in a host container that is cast to Applet to
 * read parameters. It owns an EventPublisher and an RSRSwitch that call this panel's mode
 * transition methods, which are empty here and can be overridden. Named controllable objects are
 * registered. On creation, each one gets its value, enabled state and visibility from the
 * parameters name.value, name.enabled and name.visible. printState writes the same names back as
 * an applet HTML page to standard output.
 */
package daltevex.objava3;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Hashtable;

import daltevex.objava3.more.ReliefDecoration;

/**
 * Корневое окно, размещаемое в контейнере-хосте.
 */

public class HostPanel extends SimWindow
	implements RSRTransitions
{
	private Hashtable m_controllable;
	private HostContainer m_container;
	private EventPublisher m_eventPublisher;
	public RSRSwitch m_switch;

	/**
	 * Создает окно в заданном контейнере.
	 */

	public HostPanel(HostContainer container, Dimension size)
	{
		super(null, new Point(), size);

		/* Ободок панели */

		final Color c = getFactory().getBorderColor();
		// The border decoration is added only when the factory gives a color, and it draws a
		// one-pixel rectangle inside the rough bounds.
		if (c != null)
		{
			new ReliefDecoration(this)
			{
				public void paint(Graphics g)
				{
					Rectangle rect = getRoughRect();
					g.setColor(c);
					g.drawRect(rect.x, rect.y, rect.width - 1, rect.height - 1);
				}
			};
		}

		setBkgColor(SimConfig.hostBkgColor);

		m_host = this; // обеспечить связь иерархии объектов
		m_controllable = new Hashtable();
		m_container = container;

		m_eventPublisher = new EventPublisher();
		// The switch registers itself with this publisher and calls back this panel's transition
		// methods.
		m_switch = new RSRSwitch(this, m_eventPublisher);
	}

	public final HostContainer getHostContainer()
	{
		return m_container;
	}

	public void runToStop() { }
	public void runToReset() { }
	public void runToEnd() { }

	public void stopToRun() { }
	/**
	 * Stop-to-reset and end-to-reset both call runToReset, so overriding that one method covers
	 * all three reset paths.
	 */
	public void stopToReset() { runToReset(); }
	
	public void resetToRun() { }

	public void endToRun() { }
	public void endToReset() { runToReset(); }

	public void onModeChange(int newMode) { }

	public EventPublisher getEventPublisher()
	{
		return m_eventPublisher;
	}

	protected final void addControllable(String name, Controllable object)
	{
		// A name registered twice keeps only the last object, because Hashtable put replaces.
		m_controllable.put(name, object);
	}

	protected final void removeControllable(String name)
	{
		m_controllable.remove(name);
	}

	protected final Controllable getControllable(String name)
	{
		return (Controllable)m_controllable.get(name);
	}

	/**
	 * Отпечатывает текущее состояние аплета в текстовый поток.
	 */

	public final void printState()
	{
		System.out.println("<html>");
		System.out.println("<body>");
		System.out.println("<applet code=\"" + getHostContainer().getClass().getName() + "\"");
		System.out.println("width=\"" + getSize().width + "\"");
		System.out.println("height=\"" + getSize().height + "\">");

		String name, paramName;
		Controllable wnd;
		// Hashtable key order is not defined, so the param lines come out in no set order.
		Enumeration ctrlNames = m_controllable.keys();
		while (ctrlNames.hasMoreElements())
		{
			name = (String)ctrlNames.nextElement();
			wnd = (Controllable)m_controllable.get(name);
			paramName = "<param name=\"" + name;
			System.out.println("\n" + paramName + ".visible\" value=\"" + wnd.isVisible() + "\">");
			System.out.println(paramName + ".enabled\" value=\"" + wnd.isEnabled() + "\">");
			System.out.println(paramName + ".value\" value=\"" + wnd.getStringValue() + "\">");
		}

		System.out.println("</applet>");
		System.out.println("</body>");
		System.out.println("</html>");
	}

	public void onCreate()
	{
		super.onCreate();

		String name, value, enabled, visible;
		Controllable wnd;
		Enumeration ctrlNames = m_controllable.keys();
		while (ctrlNames.hasMoreElements())
		{
			name = (String)ctrlNames.nextElement();
			wnd = getControllable(name);

			value = getParameter(name + ".value");
			enabled = getParameter(name + ".enabled");
			visible = getParameter(name + ".visible");

			// A missing parameter leaves that state as it is. A flag is true only for the text
			// "true" in any case, and any other text gives false.
			if (value != null)
				wnd.setStringValue(value);
			if (enabled != null)
				wnd.setEnabled(Boolean.valueOf(enabled).booleanValue());
			if (visible != null)
				wnd.setVisible(Boolean.valueOf(visible).booleanValue());
		}
	}

	public String getParameter(String name)
	{
		// Needs the host container to be an Applet, or the cast throws ClassCastException.
		return ((Applet)getHostContainer()).getParameter(name);
	}
}

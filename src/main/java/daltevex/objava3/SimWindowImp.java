/*
 * Null-layout Panel that shows a SimWindow's buffer and forwards its peer creation and removal to
 * that window's onCreate and preDestroy.
 */
package daltevex.objava3;

import java.awt.Graphics;
import java.awt.Panel;

class SimWindowImp extends Panel
{
	private SimWindow		m_simWindow;
	
	SimWindowImp(SimWindow obj)
	{
		m_simWindow = obj;
		setLayout(null);
	}
	
	public void paint(Graphics g)
	{
		m_simWindow.flushBuffer(g);
	}
	
	public void update(Graphics g)
	{
		// Skips the default background clear, so a repaint only copies the buffer.
		paint(g);
	}
	
	public void addNotify()
	{
		super.addNotify();
		m_simWindow.onCreate();
	}
	
	public void removeNotify()
	{
		m_simWindow.preDestroy();
		super.removeNotify();
	}
}

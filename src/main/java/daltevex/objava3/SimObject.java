/*
 * Base for each drawable element of the simulation tree: an object has a parent, a position
 * relative to that parent, and an ordered list of child regions that it paints after itself.
 * Construction caches the enclosing SimWindow and the host panel from the parent. onCreate and
 * preDestroy then walk the children, set or clear the created flag that gates event publishing,
 * and register or drop the object's name with the host. Drawing, hit testing and native component
 * creation are left to subclasses, while events, image loading and popup menus go through the host
 * panel.
 */
package daltevex.objava3;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.image.ImageObserver;
import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

import daltevex.controls.IFactory;
import daltevex.objava3.more.ReliefDecoration;

public abstract class SimObject implements ImageObserver, SimConstants, Controllable {
	/**
	 * Set by a popup region through addPopupMenu; while it is non-null, mouseUp shows it on a
	 * right-button release.
	 */
	private PopupMenu popupMenu = null;
	private String m_strHint = "";
	/**
	 * Key under which the host finds this object; null or empty means the object is not
	 * registered.
	 */
	private String m_name; 
	/**
	 * Position relative to the parent's origin, not to the window.
	 */
	private int m_x, m_y;
	protected boolean m_isCreated = false; 
	private boolean m_isVisible = true;
	private SimObject m_parent;
	/**
	 * Child regions in painting order: index 0 is drawn first and the last element is drawn on
	 * top.
	 */
	Vector m_rgnVector;  
	private SimWindow m_simWindow;
	HostPanel m_host;

	// конструктор элемента SimObject
	public SimObject(SimObject parent, Point refPoint) {
		m_parent = parent;
		m_x = refPoint.x;
		m_y = refPoint.y;
		m_rgnVector = new Vector();
	
		// A window is its own containing window; any other object takes its parent's, so the
		// parent must already be constructed.
		m_simWindow =  this instanceof SimWindow? (SimWindow)this : m_parent.getSimWindow(); 
		// Without a parent the host is not set here.
		if (parent != null) m_host = parent.getHost();
	}

	// функция, создающая внутренний графический компонент
	public abstract void create(); 

	public void onCreate() {
		// Only a non-empty name is registered, and an entry that already exists under that name is
		// kept rather than replaced.
		if (m_name != null && !m_name.equals("")) 
			if (m_host.getControllable(m_name) == null) m_host.addControllable(m_name,this);
			
		Region rgn;			
		// Relief decorations are brought forward before any child is created.
		for (int i = 0; i < m_rgnVector.size(); i++) { 
			rgn = (Region)m_rgnVector.elementAt(i);
			if (rgn instanceof ReliefDecoration) rgn.toFront();
		}
		// Children are created only after the reordering above.
		for (int i = 0; i < m_rgnVector.size(); i++) {
			((Region)m_rgnVector.elementAt(i)).onCreate();
		}
		// Set last, so publishEvent stays silent until the whole subtree has been created.
		m_isCreated = true;
	}

	public boolean isCreated() { return m_isCreated; }

	// функция, уничтожающая внутренний графический компонент
	public abstract void destroy(); 

	public void preDestroy() { 
		// Cleared first, so events raised while the children tear down are not published.
		m_isCreated = false; 
		for (int i = 0; i < m_rgnVector.size(); i++) {
			((Region)m_rgnVector.elementAt(i)).preDestroy();
		}
		if (m_name != null && !m_name.equals("")) 
				m_host.removeControllable(m_name);
	}

	// добавление графического объекта к данному
	public final void addRegion(Region rgn) { 
		// Duplicates are ignored, so a region is painted and created once.
		if (!m_rgnVector.contains(rgn)) m_rgnVector.addElement(rgn); 
	}

	// удаление графического объекта из данного
	public final void removeRegion(Region rgn) { 
		m_rgnVector.removeElement(rgn); 
	}

	public void toFront(Region region) {
		// Moving the region to the end makes it paint last, over its siblings; a region that is
		// not in the list is not added.
		if (m_rgnVector.removeElement(region)) m_rgnVector.addElement(region);
	}

	public void toBack(Region region) {
		// Index 0 paints first, so the region ends up under its siblings.
		if (m_rgnVector.removeElement(region)) m_rgnVector.insertElementAt(region,0);
	}

	// получение указателя на объект-родитель
	public final SimObject getParent() { return m_parent; }

	// получение указателя на содержащий окно
	public final SimWindow getSimWindow() { return m_simWindow; }

	// получение указателя на хост-панель
	public final HostPanel getHost() { return m_host; }

	public final IFactory getFactory() { return SimConfig.factory; } 


	// функция рисования, зависящая от физических размеров объекта
	public abstract void paint(Graphics g);

	// функция определения точки, попадае в объект или нет
	public abstract boolean contains(int x,int y);

	// рисование всех включенных графических объектов
	public final void paintAll(Graphics g) {
		// A null Graphics, such as when the window has none, skips painting entirely.
		if (g == null) return;
		// The object paints itself before its children, so the children cover it.
		paint(g); 
		for (int i = 0; i < m_rgnVector.size(); i++) {
			Region rgn = (Region)m_rgnVector.elementAt(i);
			if (rgn.isVisible()) {
				Point p = rgn.getRefPoint();
				// Each child draws in its own coordinates; translating back afterwards restores
				// the origin for the next sibling.
				g.translate(p.x,p.y);
				rgn.paintAll(g);
				g.translate(-p.x,-p.y); 
			}
		}
	}

	public void paintAll() { paintAll(getGraphics()); }

	public Graphics getGraphics() {
		SimWindow wnd = getSimWindow();
		Graphics g = wnd.getGraphics();
		Point p = getAbsRefPoint();
 		// Moves the origin to this object's top-left corner in window coordinates, so paint can
 		// work in local coordinates.
 		if (g != null) g.translate(p.x,p.y);
		return g;
	}

	// for child classes only
	protected void mouseDown(MouseEvent evt) {} 
	protected void mouseMove(MouseEvent evt) {}
	protected void mouseDrag(MouseEvent evt) {}
	protected void mouseUp(MouseEvent evt) {
		// Acts on a right-button release or the platform popup trigger, and only when a menu is
		// attached.
		if(popupMenu != null && (evt.isPopupTrigger() || evt.getButton() == MouseEvent.BUTTON3)) {
			Point pt = getAbsRefPoint();
			// The event coordinates are offset by this object's position in the window before the
			// menu is shown on the event source.
			pt.translate(evt.getX(), evt.getY());
			getSimWindow().getComponent().requestFocus();
			popupMenu.show((Component)evt.getSource(), pt.x, pt.y);
		}
	}
	 
    protected Cursor getCursor() { return Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR); }
	
	// получение системных координат левого верхнего угла объекта
	public final Point getRefPoint() {
		// A new Point is returned on each call, so callers such as getAbsRefPoint and mouseUp can
		// translate it freely.
		return new Point(m_x,m_y);         
	}

	// установка системных координат левого верхнего угла объекта
	public void setRefPoint(int x,int y) {
		m_x = x;
		m_y = y;		
	}

	// получение системных координат левого вехнего угла объекта относительно базового окна	
	public final Point getAbsRefPoint() {
		Point p = new Point();
		SimObject obj = this;
		// Sums ref points from this object up to, but not including, the enclosing window; a
		// region at (5,3) inside an object at (10,20) in the window gives (15,23), and the window
		// itself gives (0,0).
		while (!obj.equals(getSimWindow())) {
			Point delta = obj.getRefPoint();
			p.translate(delta.x,delta.y);
			obj = obj.getParent();
		}
		return p;
	}

	public boolean imageUpdate(Image img,int flags,int x, int y, int width, int height) {
		// Returning false stops further updates for this image after an error or abort.
		if (( flags & (ABORT | ERROR)) != 0)
        	return false;
    	// Once the image is fully loaded, the whole window is repainted and its buffer flushed,
    	// and updates stop.
    	if ((flags & ALLBITS) != 0) {
			SimWindow wnd = getSimWindow();
			wnd.paintAll();
			wnd.flushBuffer();
        	return false;
		}
    	// Partial data: keep receiving updates.
    	return true;
	}

	// подписка
	public final void subscribe(String eventName,EventSubscriber sub) {
		getEventPublisher().addSubscriber(eventName,sub);
	} 
        
	// отказ от подписки
	public final void unsubscribe(String eventName,EventSubscriber sub) {
		getEventPublisher().removeSubscriber(eventName,sub);
	}

	// публикация события eventName
	public void publishEvent(String eventName, Object event,EventSubscriber sender) { 
		// Events are dropped while the object is not created.
		if(isCreated()) getEventPublisher().publishEvent(eventName,event,sender); 
	} 

	public final void publishEvent(String eventName,Object event) { 
		this.publishEvent(eventName, event, null); 
	} 

	public EventPublisher  getEventPublisher() {
		// All objects under one host share the host's publisher.
		return m_host.getEventPublisher();
	}

	// получение картинки
	public final Image getImage(String name, Object cls) {
		// Backslashes become slashes so the name works as a resource path.
		name = name.replace('\\','/');
		Image img = null;
		byte[] buffer = null;
		Toolkit t = Toolkit.getDefaultToolkit();
			
		// First tries a resource relative to the runtime class of cls; if the resource is missing,
		// the read fails and control falls into the catch block.
		InputStream in = new BufferedInputStream(cls.getClass().getResourceAsStream(name), 8);
		try {
			buffer = in.readAllBytes();
			in.close();
			img = t.createImage(buffer);
			MediaTracker tracker = new MediaTracker((Component)getHost().getHostContainer());
			tracker.addImage(img,0);
			try {
				// Blocks until the image is decoded, so callers receive a complete image.
				tracker.waitForAll();
			} catch (InterruptedException ex) { }
		}
		catch (Exception exc) {
			// загрузка картинки относительно codebase апплета
			StringTokenizer st = new StringTokenizer(cls.getClass().getName(),".");
			int n = st.countTokens();
			String nm = "";
			for (int i = 0; i < n - 1; i++)	nm += (st.nextElement() + "/");
			nm += name;
			
			try {
				// The host container must be an Applet; otherwise the cast fails and null is
				// returned.
				Applet a = (Applet)getHost().getHostContainer();
				URL url = new URL(a.getCodeBase(), nm);
				img = a.getImage(url);
				MediaTracker tracker = new MediaTracker(a);
				tracker.addImage(img,0);
				try {
					tracker.waitForAll();
				} catch (InterruptedException ex) { }
			} catch (Exception ex) { ex.printStackTrace(); img = null; } 
			 
		}
		return img;
	}

	// получение установленной всплывающей подсказки
	public final String getHint() { return m_strHint; }           

	// установка всплывающей подсказки
	public void setHint(String str) { m_strHint = str; }  

	// установка видимости данного компонента
	public void setVisible(boolean cond) {
	 	m_isVisible = cond; 
	}

	// получение типа видимости данного компонента
	public final boolean isVisible() {
		return m_isVisible;  
	}

	public void setEnabled(boolean state) {} 

	public boolean isEnabled() { return true; } 

	public final void setName(String name) {
		// Renaming drops the old host entry and registers the new name at once, whether or not the
		// object has been created.
		if (m_name != null && !m_name.equals("")) m_host.removeControllable(m_name);		
		if (name != null && !name.equals("")) m_host.addControllable(name,this);
		m_name = name; 
	}  

	public final String getName() { return m_name; }

	/**
	 * By default the string value is the hint text.
	 */
	public void setStringValue(String value) { setHint(value); } 

	public String getStringValue() { return getHint(); } 

	
	public void addPopupMenu(PopupMenu popupMenu) { 
		this.popupMenu = popupMenu; 
	}
	
	public void removePopupMenu() { this.popupMenu = null; }
}

package daltevex.objava3;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import daltevex.controls.IScrollbar;

// класс полосы прокрутки
public class SimScrollbar extends SimWindow implements AdjustmentListener, Controller {
	private int value, barValue, min, max, visibleAmount, unitIncrement, blockIncrement;	
	private String m_eventName;
	protected IScrollbar m_scr;

	// конструктор полосы прокрутки по ее x-y координатам, ориентации, 
	// начальному значению, размерам движка и минимальному и максимальному значению
	public SimScrollbar(SimWindow parent,Point refPoint, Dimension size,int orientation, 
	int init,int visibleAmount, int min, int max, String eventName) {
		
		// The factory scrollbar fills this window, and every adjustment is published as the new
		// value.
		super(parent,refPoint,size);		
		m_eventName = eventName;
		m_scr = getFactory().createScrollbar(orientation, init, visibleAmount, min, max);

		m_scr.setBounds(0,0,getSize().width,getSize().height);
		m_scr.addAdjustmentListener(this);

		// The factory component must be a Container. Only children present now get the mouse
		// listener, so presses on them reach this window's handlers.
		Container c = (Container)m_scr.getAWTComponent();
		for (int i=0; i<c.getComponentCount(); i++) { 
			c.getComponent(i).addMouseListener(this);
		}
	}

	/**
	 * The scrollbar goes into the panel built by SimWindow.
	 */
	public Panel createComponent() {
		Panel pn = super.createComponent();
		pn.add(m_scr.getAWTComponent());
		return pn;
	}

	public void adjustmentValueChanged(AdjustmentEvent e) { notifyChange(); }
	
	/**
	 * The inner control is switched first, then the window state.
	 */
	public void setEnabled(boolean cond) {
		m_scr.setEnabled(cond);
		super.setEnabled(cond);
	}

	// отправка сообщения об изменении значения бегунка
	public void notifyChange() {
		// No event name means no events. The value is sent as an Integer.
		if (m_eventName != null)
			publishEvent(m_eventName, new Integer(m_scr.getValue()));
	}  
	
	// установка ориентации скроллбара
	public void setOrientation(int orientation) { m_scr.setOrientation(orientation); }

	// получение ориентации скроллбара
	public int getOrientation() 	{ return m_scr.getOrientation(); }

	// установка нижней границы изменения значения бегунка
	public void setMinimum( int min )	{ m_scr.setMinimum(min); }

	// получение нижней границы изменения значения бегунка
	public int getMinimum() 			{ return m_scr.getMinimum(); }

	// установка верхней границы изменения значения бегунка
	public void setMaximum( int max ) 	{ m_scr.setMaximum(max); }

	// получение верхней границы изменения значения бегунка
	public int getMaximum() 			{ return m_scr.getMaximum(); }

	// установка шага при изменении положения бегунка с помощью кнопок на скроллбаре
	public void setUnitIncrement( int u ) { m_scr.setUnitIncrement(u); }

	// получение шага при изменении положения бегунка с помощью кнопок на скроллбаре
	public int getUnitIncrement() 		  { return m_scr.getUnitIncrement(); }

	// установка шага изменения положения бегунка с помощью трека на скроллбара
	public void setBlockIncrement( int b )	{ m_scr.setBlockIncrement(b); }

	// получение шага изменения положения бегунка с помощью трека на скроллбара
	public int getBlockIncrement() 			{ return m_scr.getBlockIncrement(); }

	// установка размера движка
	public void setVisibleAmount( int v ) 	{ m_scr.setVisibleAmount(v); }

	// получение размера движка
	public int getVisibleAmount() 		 { return m_scr.getVisibleAmount(); }

	// установка величины
	public void setValue(int value) { m_scr.setValue(value); }

	// получение величины
	public int getValue() { return m_scr.getValue(); }    

	// находится ли скроллбар в фокусе
	public boolean isFocused() { return m_scr.isFocused(); }

	// запрос фокуса для скроллбара
	public void requestFocus() { m_scr.requestFocus(); }  
	
	// установка и получение строкового значения
	public void setStringValue(String value) { setValue(new Integer(value).intValue()); notifyChange(); } 

	/**
	 * Decimal text of the value, so 42 gives "42". setStringValue parses with Integer, so
	 * non-integer text throws NumberFormatException before anything is published.
	 */
	public String getStringValue() { return ""+getValue(); } 
	
}

/*
 * Keeps a list of subscribers for each event name and passes a published event object to each of
 * them in the order they subscribed, skipping the sender. Adding, removing and publishing are
 * synchronized on the publisher. A subscriber added twice for one name is kept only once.
 */
package daltevex.objava3;

import java.util.Hashtable;
import java.util.Vector;

public final class EventPublisher
{
	private Hashtable m_eventTable;

	/**
	 * The constructor is protected and the class is final, so only code in this package can create
	 * a publisher.
	 */
	protected EventPublisher()
	{
		m_eventTable = new Hashtable();
	}

	/**
	 * Подпиcка на событие.
	 */

	public final synchronized void addSubscriber(String eventName, EventSubscriber subscriber)
	{
		Vector subscribers = (Vector)m_eventTable.get(eventName);
		if (subscribers == null)
		{
			subscribers = new Vector();
			m_eventTable.put(eventName, subscribers);
		}
		if (subscribers.contains(subscriber)) return;

		subscribers.addElement(subscriber);
	}

	/**
	 * Отказ от подписки на событие.
	 */

	public final synchronized void removeSubscriber(String eventName, EventSubscriber subscriber)
	{
		Vector subscribers = (Vector)m_eventTable.get(eventName);
		if (subscribers == null) return;

		subscribers.removeElement(subscriber);
	}

	/**
	 * Публикация события.
	 */

	public final synchronized void publishEvent(String eventName, Object event, EventSubscriber sender)
	{
		Vector subscribers = (Vector)m_eventTable.get(eventName);
		if (subscribers == null) return;
		subscribers = (Vector)subscribers.clone(); // a subscriber may unsubscribe while it receives

		EventSubscriber sub;
		for (int i=0; i<subscribers.size(); i++)
		{
			sub = (EventSubscriber)subscribers.elementAt(i);
			// A null sender, as the two-argument form passes, skips no one.
			if (sub != sender)
				sub.receiveEvent(event);
		}
	}

	public final void publishEvent(String eventName, Object event)
	{
		publishEvent(eventName, event, null);
	}
}

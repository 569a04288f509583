/*
 * Declares the one callback through which a publisher passes an event.
 */
package daltevex.objava3;

public interface EventSubscriber
{
	/**
	 * Принимает событие.
	 */
	public void receiveEvent(Object event);
}

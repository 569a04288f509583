/*
 * Links two event names on the parent's publisher so values travel both ways. A value published
 * under the from-name is passed through convert and republished under the to-name. A value
 * published under the to-name is passed through convertBack and republished under the from-name.
 * Each subscriber holds the opposite one and passes it as the third argument of publishEvent.
 */
package daltevex.objava3.more;

import daltevex.objava3.EventPublisher;
import daltevex.objava3.EventSubscriber;
import daltevex.objava3.SimObject;

public abstract class EventConvertor {

  abstract public Object convert(Object o);
  
  abstract public Object convertBack(Object o);
  
  /**
   * Subclasses supply convert and convertBack. They are called only from the two subscribers when
   * events arrive, never from the constructor itself.
   */
  public EventConvertor(SimObject parent, String fromEventName, String toEventName) {
    
    final EventPublisher ep = parent.getEventPublisher();
    
    class FromEventSubscriber implements EventSubscriber {
      EventSubscriber m_to = null;
      public void setTo(EventSubscriber to) {
        m_to = to;
      }
      public void receiveEvent(Object event) {
        ep.publishEvent(toEventName, convert(event), m_to);
      }
    }

    final FromEventSubscriber from = new FromEventSubscriber();
    
    class ToEventSubscriber implements EventSubscriber {
      EventSubscriber m_from = null;
      public void setFrom(EventSubscriber from) {
        m_from = from;
      }
      public void receiveEvent(Object event) {
        ep.publishEvent(fromEventName, convertBack(event), m_from);
      }
    }
    
    final ToEventSubscriber to = new ToEventSubscriber();
    
    // The two subscribers are linked before either is registered. Until setTo and setFrom run,
    // each would publish with null as its partner.
    from.setTo(to);
    to.setFrom(from);
    
    ep.addSubscriber(toEventName, to);
    ep.addSubscriber(fromEventName, from);
    
  }
}

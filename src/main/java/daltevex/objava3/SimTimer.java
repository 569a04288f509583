/*
 * Thread that publishes evtTimer through the given publisher about every m_delay milliseconds, 40
 * by default, with no payload. The time spent publishing is subtracted from the sleep, and the
 * sleep is never shorter than 10 ms. exitTimer clears the running flag and waits up to one second
 * for the thread to end.
 */
package daltevex.objava3;

public class SimTimer extends Thread implements SimConstants {
	public static final String evtTimer = "evtTimer";
	private EventPublisher ep; 
	private int m_delay;
	/**
	 * Volatile so a stop requested from another thread is seen by the loop.
	 */
	private volatile boolean m_isRunning;
	
    public SimTimer(EventPublisher _ep,int _delay) { 
      	ep = _ep;  
      	m_isRunning = true; 
      	setDelay(_delay);  
    }
    
    public SimTimer(EventPublisher _ep) { 
    	this(_ep,40);
    }
    
    public void run() {
        while (m_isRunning) {			
			long time1 = System.currentTimeMillis();
			// The loop runs only on this thread; calling run directly on another thread returns at
			// once.
			if (Thread.currentThread() != this) break;
			ep.publishEvent(evtTimer,null);	
			// With a delay of 40, a publish taking 15 ms gives a 25 ms sleep, and one taking 35 ms
			// gives 5, which is raised to 10.
			long delay = m_delay + time1 - System.currentTimeMillis();
			if (delay < 10) delay = 10;
			// An interrupt also ends the loop.
			try { Thread.sleep(delay); } catch (InterruptedException e) { break; }
 		} 
    }
   
    public synchronized void setDelay(int _delay) { m_delay = _delay; }
    
    public void exitTimer() { 
    	m_isRunning = false; 
		// Waits at most one second; the thread may still be inside publishEvent when this returns.
		try { join(1000); }catch (InterruptedException e) {} 
	}
    
}

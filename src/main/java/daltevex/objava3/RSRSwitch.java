/*
 * Runs a four-state machine over run, stop, reset and end, starting in reset. It subscribes to the
 * four event names on the given publisher. For each allowed transition it calls the matching hook,
 * then onModeChange with the new mode, and only then records the mode. Events not allowed from the
 * current mode are ignored.
 */
package daltevex.objava3;

/**
 * Переключатель состояний Run/Stop/Reset/End.
 */

public class RSRSwitch
{
	public static final String
		evtRun = "evtRun",
		evtStop = "evtStop",
		evtReset = "evtReset",
		evtEnd = "evtEnd";

	private RSRTransitions m_trans;
	private EventPublisher m_ep;
	private int m_mode;

	public RSRSwitch(RSRTransitions trans, EventPublisher ep)
	{
		m_mode = RSRTransitions.MODE_RESET;

		m_trans = trans;
		m_ep = ep;

		m_ep.addSubscriber(evtRun, new EventSubscriber()
		{
			public void receiveEvent(Object evt)
			{
				onRun();
			}
		});
		m_ep.addSubscriber(evtStop, new EventSubscriber()
		{
			public void receiveEvent(Object evt)
			{
				onStop();
			}
		});
		m_ep.addSubscriber(evtReset, new EventSubscriber()
		{
			public void receiveEvent(Object evt)
			{
				onReset();
			}
		});
		m_ep.addSubscriber(evtEnd, new EventSubscriber()
		{
			public void receiveEvent(Object evt)
			{
				onEnd();
			}
		});
	}

	public final int getMode()
	{
		return m_mode;
	}

	private void onRun()
	{
		// Run is allowed from stop, reset or end, and while already running the default branch
		// returns without any calls.
		switch (m_mode)
		{
			case RSRTransitions.MODE_STOP:
				m_trans.stopToRun();
				break;
			case RSRTransitions.MODE_RESET:
				m_trans.resetToRun();
				break;
			case RSRTransitions.MODE_END:
				m_trans.endToRun();
				break;
			default:
				return;
		}
		// onModeChange runs before m_mode is updated, so getMode called inside it still returns
		// the old mode.
		m_trans.onModeChange(RSRTransitions.MODE_RUN);
		m_mode = RSRTransitions.MODE_RUN;
	}	
	private void onStop()
	{
		if (m_mode == RSRTransitions.MODE_RUN)
		{
			m_trans.runToStop();
			m_trans.onModeChange(RSRTransitions.MODE_STOP);
			m_mode = RSRTransitions.MODE_STOP;
		}
	}
	private void onReset()
	{
		// Reset is allowed from run, stop or end, and a second reset does nothing.
		switch (m_mode)
		{
			case RSRTransitions.MODE_RUN:
				m_trans.runToReset();
				break;
			case RSRTransitions.MODE_STOP:
				m_trans.stopToReset();
				break;
			case RSRTransitions.MODE_END:
				m_trans.endToReset();
				break;
			default:
				return;
		}
		m_trans.onModeChange(RSRTransitions.MODE_RESET);
		m_mode = RSRTransitions.MODE_RESET;
	}
	private void onEnd()
	{
		if (m_mode == RSRTransitions.MODE_RUN)
		{
			m_trans.runToEnd();
			m_trans.onModeChange(RSRTransitions.MODE_END);
			m_mode = RSRTransitions.MODE_END;
		}
	}
}

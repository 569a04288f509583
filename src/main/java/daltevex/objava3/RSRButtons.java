/*
 * Creates run, stop and reset buttons in a window and keeps their visibility and enabled state in
 * step with the four mode events. Run and stop share one position and size, and only one of them
 * is shown at a time. Each button is given its matching event name.
 */
package daltevex.objava3;

import java.awt.Dimension;
import java.awt.Point;

/**
 * Набор кнопок Run/Stop/Reset.
 */

public class RSRButtons
{
	public SimButton run;
	public SimButton stp;
	public SimButton rst;

	public RSRButtons(SimWindow window, Point ptRunButton, Dimension runBtnSize, Point ptResetButton, Dimension rstBtnSize)
	{
		run = new SimButton(window, ptRunButton, runBtnSize,
			SimConfig.res.getString("labelRun"), null, RSRSwitch.evtRun);
		stp = new SimButton(window, ptRunButton, runBtnSize,
			SimConfig.res.getString("labelStop"), null, RSRSwitch.evtStop);
	    rst = new SimButton(window, ptResetButton, rstBtnSize,
	    	SimConfig.res.getString("labelReset"), null, RSRSwitch.evtReset);
	    	
	    stp.setVisible(false);
	    // Starts in the reset state: run shown, stop hidden, reset disabled.
	    rst.setEnabled(false);

		window.subscribe(RSRSwitch.evtRun, new EventSubscriber()
		{
			public void receiveEvent(Object evt)
			{
				onRun();
			}
		});
		window.subscribe(RSRSwitch.evtStop, new EventSubscriber()
		{
			public void receiveEvent(Object evt)
			{
				onStop();
			}
		});
		window.subscribe(RSRSwitch.evtReset, new EventSubscriber()
		{
			public void receiveEvent(Object evt)
			{
				onReset();
			}
		});
		window.subscribe(RSRSwitch.evtEnd, new EventSubscriber()
		{
			public void receiveEvent(Object evt)
			{
				onEnd();
			}
		});
	}

	public RSRButtons(SimWindow window, Point ptRunButton, Point ptResetButton)
	{
		this(window, ptRunButton, SimConfig.stdBtnSize, ptResetButton, SimConfig.stdBtnSize);
	}

	/**
	 * Running shows stop in place of run and enables reset.
	 */
	private void onRun()
	{
		rst.setEnabled(true);
		stp.setVisible(true);
		run.setVisible(false);
	}

	private void onStop()
	{
		run.setEnabled(true);
		run.setVisible(true);
		stp.setVisible(false);
	}

	private void onReset()
	{
		run.setEnabled(true);
		run.setVisible(true);
		stp.setVisible(false);
		rst.setEnabled(false);
	}

	/**
	 * After end, run is shown but disabled until a stop or reset event enables it again.
	 */
	private void onEnd()
	{
		run.setEnabled(false);
		run.setVisible(true);
		stp.setVisible(false);
	}
}

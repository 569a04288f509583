package daltevex.objava3;

/**
 * Объект способен производить переходы Run/Stop/Reset/End, а также
 * информировать об этом систему.
 */

public interface RSRTransitions
{
	/**
	 * RSRSwitch starts at MODE_RESET; the values only need to be distinct.
	 */
	public static final int MODE_RUN = 1;
	public static final int MODE_STOP = 2;
	public static final int MODE_RESET = 3;
	public static final int MODE_END = 4;
	
	public void runToStop();
	public void runToReset();
	public void runToEnd();
	public void stopToRun();
	public void stopToReset();
	public void resetToRun();
	public void endToRun();
	public void endToReset();
	
	/**
	 * Called after the transition method and before RSRSwitch records the new mode.
	 */
	public void onModeChange(int newMode);
}

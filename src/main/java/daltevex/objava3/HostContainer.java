package daltevex.objava3;

import java.awt.Component;

/**
 * Класс, способный исполнять роль "хоста".
 */

public interface HostContainer
{
	/**
	 * HostPanel casts its container to Applet to read parameters, so implementations must be
	 * Applets.
	 */
	public HostPanel getHost();
	public Component add(Component comp);
	public void showStatus(String message);
}

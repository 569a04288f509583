/*
 * Declares what a controller can set and read on an object: name, visibility, enabled state and a
 * string value.
 */
package daltevex.objava3;

/**
 * Класс, способный управляться объектами-контроллерами.
 */

public interface Controllable
{
	public void setName(String name);
	public String getName();
	public void setVisible(boolean visible);
	public boolean isVisible();
	public void setEnabled(boolean enabled);
	public boolean isEnabled();
	public void setStringValue(String value);
	public String getStringValue();
}

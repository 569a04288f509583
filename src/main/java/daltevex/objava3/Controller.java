/*
 * Declares a single no-argument callback, notifyChange, with no result.
 */
package daltevex.objava3;

/**
 * Контроллер.
 */
 
public interface Controller
{
	public void notifyChange();
}

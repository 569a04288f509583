/*
 * Callback that returns whether a component's current input is acceptable.
 */
package daltevex.controls;

public interface InputVerifier {
    public boolean verify(IComponent input);
}

/*
 * Lets a container hold any object that yields its GraphElementBase.
 */
package daltevex.graphLib2;

public interface GraphElementInterface {
    public GraphElementBase getGraphElement();
    /** вернуть элемент. */
}

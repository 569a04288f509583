/*
 * Declares an empty package-private class with no members or behaviour.
 */
package daltevex.metatex3;

class Locator{}

/*
 * English bundle that inherits every entry from SimResources unchanged.
 */
package daltevex.objava3;

class SimResources_en extends SimResources { }

/*
 * US English bundle that inherits every entry from SimResources unchanged.
 */
package daltevex.objava3;

class SimResources_en_US extends SimResources { }

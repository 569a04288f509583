/*
 * Russia-specific bundle that inherits all Russian entries unchanged.
 */
package daltevex.objava3;

class SimResources_ru_RU extends SimResources_ru { }

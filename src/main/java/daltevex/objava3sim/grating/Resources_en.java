/*
 * English bundle; it inherits every entry unchanged from Resources.
 */
package daltevex.objava3sim.grating;

class Resources_en extends Resources {
}

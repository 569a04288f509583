/*
 * Mutable record of one molecule's position and per-step velocity.
 */
package daltevex.gas2d;

/**
 * a molecule
 */
public class Molecule
{
    public float x, y;
    public float vx, vy;
    public int type;
}

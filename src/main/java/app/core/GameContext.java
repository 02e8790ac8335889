/*
 * Static slots for three engine objects, set once at startup, read anywhere later.
 */
package app.core;

/**
 * The engine's globals as the project reads them; set by the game listener when the engine starts.
 */
public class GameContext {
    public static c.b.a.j.a.l graphics;
    public static c.b.a.j.a.m input;
    public static c.b.a.j.a.i fileSystem;
}

/*
 * Holds a static shared instance that owns one h object, created with each instance.
 */
package app.ui.stage;

import c.b.a.m.i.h;

public class SharedRenderCache {
    public static SharedRenderCache instance;
    public h mapLoader = new h();
}

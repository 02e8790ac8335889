// Stand-in for the engine's Scaling enum.
package c.b.a.r;

import c.b.a.n.k;

public enum z {
    fit, fill, fillX, fillY, stretch, stretchX, stretchY, none;

    public static final k i = new k();
}

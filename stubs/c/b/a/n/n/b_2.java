// Stand-in for the engine's Ray.
package c.b.a.n.n;

import c.b.a.n.l;

public class b_2 {
    public final l a = new l();
}

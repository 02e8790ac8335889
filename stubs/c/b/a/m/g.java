// Stand-in for the engine's MapProperties.
package c.b.a.m;

import c.b.a.r.x;

public class g {
    public final x<String, Object> a = new x<>();
}

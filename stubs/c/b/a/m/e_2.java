// Stand-in for the engine's MapObject.
package c.b.a.m;

public class e_2 {
    public String a;
    public final g b = new g();
}

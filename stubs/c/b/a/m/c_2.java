// Stand-in for the engine's MapLayer.
package c.b.a.m;

public class c_2 {
    public String a;
    public boolean c = true;
    public final f j = new f();
}

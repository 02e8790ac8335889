// Stand-in for the engine's AnimatedTiledMapTile.
package c.b.a.m.i.k;

public class a_2 {
    public static void b() {
    }
}

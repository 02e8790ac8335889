// Stand-in for the engine's ShapeRenderer (draws nothing).
package c.b.a.l.t;

public class m {
    public void a() {
    }
}

// Stand-in for the engine's scene2d Actor (only its scale fields are used).
package c.b.a.q.a;

public class a_2 {
    public float g = 1;
    public float h = 1;
}

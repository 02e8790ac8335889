// Stand-in for the engine's Android graphics: screen size and the frame delta.
package c.b.a.j.a;

public class l {
    public int b_4;
    public int c_4;
    float deltaTime;

    public float b() {
        return deltaTime;
    }
}

// Stand-in for the engine's Application; g() requests the exit.
package c.b.a;

public interface a_2 {
    void g();
}

// Stand-in for the engine's Files interface and its FileType enum.
package c.b.a;

public interface c_2 {
    enum a_2 {
        Classpath, Internal, External, Absolute, Local
    }
}

// Stand-in for the engine's Batch interface.
package c.b.a.l.r;

public interface a_2 {
}

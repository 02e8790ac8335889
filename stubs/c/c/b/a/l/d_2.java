// Stand-in for the tasks library's OnCompleteListener.
package c.c.b.a.l;

public interface d_2<T> {
    /** onComplete */
    void a(h<T> task);
}

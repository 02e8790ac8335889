// Stand-in for the tasks library's Task.
package c.c.b.a.l;

public abstract class h<T> {

    /** getResult() */
    public abstract T g();

    /** isSuccessful() */
    public abstract boolean i();
}

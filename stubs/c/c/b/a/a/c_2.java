// Stand-in for the ads SDK's AdListener.
package c.c.b.a.a;

public abstract class c_2 {

    /** onAdClosed */
    public void d() {
    }
}

// Stand-in for the ads SDK's AdRequest.
package c.c.b.a.a;

public final class e_2 {

    public e_2(a_2 builder) {
    }

    /** AdRequest.Builder */
    public static class a_2 {
        public a_2() {
        }
    }
}

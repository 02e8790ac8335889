// Stand-in for the billing client's BillingResult.
package c.a.a.a;

public final class g {
    /** response code */
    public int a;
    /** debug message */
    public String b;

    /** newBuilder() */
    public static a_2 a() {
        return new a_2();
    }

    /** BillingResult.Builder */
    public static class a_2 {
        public int a;
        public String b = "";

        /** build() */
        public g a() {
            g result = new g();
            result.a = a;
            result.b = b;
            return result;
        }
    }
}

// Stand-in for the billing client's BillingFlowParams.
package c.a.a.a;

import java.util.ArrayList;

public class f {
    public String a;
    public String b;
    public String c;
    public String d;
    public String e;
    public int f;
    public ArrayList<l> g;
    public boolean h;

    public f(Object unused) {
    }
}

// Stand-in for the payment add-on's Transaction.
package c.b.a.p;

import java.util.Date;

public final class l {
    /** identifier (the product id) */
    public String a;
    /** reversal time; null means purchased */
    public Date h;
}

// Stand-in for the payment add-on's Offer.
package c.b.a.p;

public class g {
    /** type */
    public h a;
    /** identifier */
    public String b;
}

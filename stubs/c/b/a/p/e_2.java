// Stand-in for the payment add-on's InvalidItemException.
package c.b.a.p;

public class e_2 extends RuntimeException {
    public e_2(String identifier) {
        super("Purchase failed, invalid product identifier " + identifier);
    }
}

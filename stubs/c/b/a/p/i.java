// Stand-in for the payment add-on's PurchaseManager interface.
package c.b.a.p;

public interface i {
}

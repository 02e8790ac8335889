// Stand-in for the payment add-on's OfferType.
package c.b.a.p;

public enum h {
    ENTITLEMENT, CONSUMABLE, SUBSCRIPTION
}

// Stand-in for the billing client's BillingClient (abstract type of the add-on's client field).
package c.a.a.a;

public abstract class c_2 {
}

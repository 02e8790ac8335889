// Stand-in for the payment add-on's PurchaseManagerConfig.
package c.b.a.p;

import java.util.ArrayList;
import java.util.List;

public class j {
    /** offers */
    public final List<g> a = new ArrayList<>();
}

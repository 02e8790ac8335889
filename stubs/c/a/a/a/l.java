// Stand-in for the billing client's SkuDetails.
package c.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class l {
    /** the parsed details */
    public final JSONObject b;

    public l(String json) throws JSONException {
        b = new JSONObject(json);
    }

    /** getSku() */
    public String a() {
        return b.optString("productId");
    }

    /** getType() */
    public String b() {
        return b.optString("type");
    }

    /** the SKU's package name */
    public String c() {
        return b.optString("packageName");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + b;
    }
}

// Stand-in for the billing client's internal log and bundle helper.
package c.c.b.a.g.h;

import android.os.Bundle;
import android.util.Log;

public class b_2 {

    /** verbose log */
    public static void e(String tag, String msg) {
        Log.v(tag, msg);
    }

    /** warning log */
    public static void h(String tag, String msg) {
        Log.w(tag, msg);
    }

    /** RESPONSE_CODE of a bundle: null bundle 6, missing 0 */
    public static int a(Bundle bundle, String tag) {
        if (bundle == null) {
            h(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) {
            return 0;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        h(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return 6;
    }

    /** DEBUG_MESSAGE of a bundle, "" if absent */
    public static String g(Bundle bundle, String tag) {
        if (bundle == null) {
            return "";
        }
        Object message = bundle.get("DEBUG_MESSAGE");
        return message == null ? "" : message.toString();
    }
}

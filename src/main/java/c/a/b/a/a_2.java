package c.a.b.a;

import app.platform.ActivityBridge;

/**
 * Outlined helpers: string building and the screen log.
 */
public class a_2 {

    public static int b(String s, int n) {
        return String.valueOf(s).length() + n;
    }

    public static String w(int capacity, String a, String b) {
        return new StringBuilder(capacity).append(a).append(b).toString();
    }

    public static String y(int capacity, String a, String b, String c, String d) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d).toString();
    }

    public static void p(Object bridge, String screen, Object unused) {
        ((ActivityBridge) bridge).trackScreen(screen);
    }
}

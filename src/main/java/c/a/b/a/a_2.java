/*
 * Provides small static helpers: a length for a string plus extra room, building two or four
 * strings into a builder of given capacity, and passing a screen name to an ActivityBridge.
 */
package c.a.b.a;

import app.platform.ActivityBridge;

/**
 * Outlined helpers: string building and the screen log.
 */
public class a_2 {

    public static int b(String text, int extra) {
        // String.valueOf turns null into "null", so b(null, 2) returns 6.
        return String.valueOf(text).length() + extra;
    }

    public static String w(int capacity, String first, String second) {
        return new StringBuilder(capacity).append(first).append(second).toString();
    }

    public static String y(int capacity, String first, String second, String third, String fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth).toString();
    }

    /**
     * The first argument must be an ActivityBridge or the cast throws ClassCastException.
     */
    public static void p(Object bridge, String screen, Object unused) {
        ((ActivityBridge) bridge).trackScreen(screen);
    }
}

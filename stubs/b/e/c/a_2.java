// Stand-in for the engine's globals holder (Gdx app/graphics/input/files) merged with an ads logger.
package b.e.c;

import android.util.Log;

public class a_2 {
    public static c.b.a.a_2 g;
    public static c.b.a.j.a.l h;
    public static c.b.a.j.a.m j_2;
    public static c.b.a.j.a.i k;

    public static void i3(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}

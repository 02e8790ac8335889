// Stand-in for the engine's InputProcessor.
package c.b.a;

public interface f {
    boolean h(int keycode);

    boolean g(int keycode);

    boolean d(char character);

    boolean a(int screenX, int screenY, int pointer, int button);

    boolean c(int screenX, int screenY, int pointer, int button);

    boolean e(int screenX, int screenY, int pointer);

    boolean b(int screenX, int screenY);

    boolean f(int amount);
}

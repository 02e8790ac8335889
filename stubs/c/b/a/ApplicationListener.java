// Stand-in for the engine's application listener.
package c.b.a;

/**
 * Unlike libGDX's ApplicationListener, no resize(width, height) is declared, so nothing is told of
 * size changes.
 */
public interface ApplicationListener {
    void create();

    void render();

    void pause();

    void resume();

    void dispose();
}

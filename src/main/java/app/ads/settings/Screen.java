package app.ads.settings;

/**
Common interface of all game screens.
 */

public interface Screen {

    void dispose();

    void render();

    // force overlay
    void renderOverlay();

    Screen getParent();

    void takeInput();

    /**
     * Runs one frame of delta seconds and returns the message code that ScreenManager acts on.
     * GameScreen does not implement this; each subclass must.
     */
    Integer updateFrame(float delta);
}

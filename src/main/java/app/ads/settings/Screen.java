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

    void openPresenter();

    /**
     * GameScreen does not implement this; each subclass must map the ratio to a star count.
     */
    Integer getStars(float ratio);
}

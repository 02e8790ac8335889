/*
 * Gives a screen a public Game field through which that Game is reached.
 */
package app.game.widgets;

import app.ads.settings.Screen;

/**
 * A screen that shows a Game's map; ScreenManager reaches the Game through it.
 */
public abstract class MapScreen implements Screen
{
    public Game game;
}

/*
 * Menu screen that is never randomized and always reports the menu pack path and the label "menu".
 * The pack is fetched once from the game resources when the screen is built.
 */
package app.puzzle.screen;

import app.ads.settings.ScreenManager;
import c.b.a.l.r.l;

public class MenuScreen implements Screen {
    public l pack = null;

    public MenuScreen(ScreenManager game) {
        pack = game.gameData.resources.q("data/menu.pack", l.class);
    }

    @Override
    public boolean isRandomized(){
        return false;
    }

    @Override
    public String getPackPath() {
        return "data/menu.pack";
    }

    @Override
    public l getPack() {
        return pack;
    }

    @Override
    public String getLabel() {
        return "menu";
    }
}

/*
 * Runs the engine lifecycle for the game. create fills the engine globals and builds the
 * ScreenManager with its batch, font, statistics and challenges. It then loads the text bundle and
 * a range of sized fonts, loads the menu atlas and starts on the loading screen. render hands
 * every frame to the manager; pause, resume and dispose do nothing.
 */
package com.jresa.mathGuru;

import app.ads.settings.ScreenManager;
import app.core.GameContext;
import app.data.AdTimingConfig;
import app.data.ChallengeLoader;
import app.data.LocalizationManager;
import app.data.StatisticsStore;
import app.puzzle.screen.MenuScreen;
import app.ui.screens.LoadingScreen;
import app.ui.stage.SharedRenderCache;
import c.b.a.ApplicationListener;
import c.b.a.l.r.b_2;
import c.b.a.l.r.k;

/**
 * The game's application listener: sets up the screen manager and its start state, then drives it
 * once a frame.
 */
public class GameListener implements ApplicationListener {

    public final AndroidLauncher launcher;
    public ScreenManager screenManager;

    public GameListener(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void create() {
        // The globals are filled before anything else is built, so every constructor below already
        // finds them set.
        GameContext.graphics = b.e.c.a_2.h;
        GameContext.input = b.e.c.a_2.j_2;
        GameContext.fileSystem = b.e.c.a_2.k;
        SharedRenderCache.instance = new SharedRenderCache();

        ScreenManager sm = new ScreenManager(launcher);
        // Reads ScreenManager.ads, so it comes after the manager.
        AdTimingConfig.instance = new AdTimingConfig();
        sm.batch = new k();
        sm.font = new b_2();
        sm.statisticsStore = new StatisticsStore();
        // sm.statistics is the store's own object, so a change made through the manager is what
        // the store saves later.
        sm.statistics = sm.statisticsStore.statistics;
        sm.challengeLoader = new ChallengeLoader();

        LocalizationManager gameData = sm.gameData;
        gameData.loadBundle();
        // The screens ask for font sizes 30 to 120 in steps of 5; each is the default font made at that size.
        for (int size = 30; size <= 120; size += 5) {
            // The loop covers 30, 35, … 120, which is 19 sizes, and each of the three maps gets
            // its own font object at every size.
            gameData.defaultFonts.put(size, font(size));
            gameData.redFonts.put(size, font(size));
            gameData.verdanaFonts.put(size, font(size));
        }

        // The menu atlas must be loaded, not only queued: MenuScreen gets it at once.
        gameData.resources.x("data/menu.pack", c.b.a.l.r.l.class, null);
        gameData.resources.p();
        sm.menuSkin = new MenuScreen(sm);

        sm.currentScreen = new LoadingScreen(sm, "loading.tmx");
        // screenManager is null until this line, so render depends on create having finished.
        screenManager = sm;
    }

    public static b_2 font(int size) {
        b_2 font = new b_2();
        // Only the size is set; every other font setting keeps its default.
        font.a.size = size;
        return font;
    }

    @Override
    public void render() {
        screenManager.updateScreens();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}

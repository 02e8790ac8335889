/*
 * Checks the launch path: the launcher reaches MainMenuScreen, widget 1000 carries the localized
 * title label, widget 12 opens GameSelectScreen with more than four widgets, and widget -2 leads
 * back to the menu.
 */
package com.jresa.mathGuru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.game.widgets.MapActor;
import app.ui.screens.GameSelectScreen;
import app.ui.screens.MainMenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherLoadsTheMenuAndStartOpensTheGameSelector() {
        Player player = new Player();
        MainMenuScreen menu = player.until(MainMenuScreen.class);
        MapActor title = player.widget(1000);
        assertEquals(menu.strings.getString("game.mathGuru.mathGuru.label"), title.label);
        player.tapWidget(12);
        GameSelectScreen selector = player.until(GameSelectScreen.class);
        assertTrue(selector.widgets.size() > 4);
        player.tapWidget(-2);
        player.until(MainMenuScreen.class);
    }
}

/*
 * A game-over dialog that shows a title, a message with the level reached, and retry and exit
 * buttons. When the parent is a GameScreen, the level comes from its settings.round; otherwise it
 * shows as 0. dispose releases the batch and each widget, and swallows any exception.
 */
package app.ui.screens;

import app.ads.settings.GameScreen;
import app.ads.settings.Screen;
import app.ads.settings.ScreenManager;
import app.game.widgets.Game;
import app.game.widgets.MapActor;
import app.game.widgets.TableCell;
import app.game.widgets.TextLabel;
import app.game.widgets.TextLabel2;
import math.game.screen.MathGameScreen;

public class GameOverScreen extends Game {
    public GameOverScreen(ScreenManager manager, int screenId, Screen parentScreen) {
        super(manager, screenId, parentScreen);
    }

    @Override
    public void dispose() {
        try {
            if (batch != null) batch.a();
            for (MapActor actor : widgets) actor.dispose();
        } catch (Exception ex) {
        }
    }

    @Override
    public Integer getBackId() {
        // The same id 12 that the other screens in this package report as their back id.
        return 12;
    }

    @Override
    public void createWidgets() {
        int level = 0;

        Integer retryId;
        // Retry reports 46 when launched from a game screen and -3 otherwise. Exit always reports
        // -3.
        if (this.parent instanceof GameScreen) {
            retryId = 46;
        } else {
            retryId = -3;
        }

        // Each cell's first argument is widgets.size() + 1, so it counts 1, 2, 3, 4 in the order of
        // the adds.
        TableCell titleCell = new TableCell(widgets.size() + 1, 1);
        titleCell.colspan = 1;
        titleCell.numColumns = 1;
        titleCell.fontSize = 60;
        titleCell.rowspan = 1;
        // The title label carries id -3, the same id the exit button reports.
        widgets.add(new TextLabel(this, titleCell, screenManager.gameData, -3, strings.getString("game.level.over")));

        if (parent instanceof GameScreen) {
            // The level shown is one less than the round, floored at 0. Round 5 shows level 4, and
            // round 0 would give -1, which shows as 0.
            int levelReached = ((GameScreen)parent).settings.round - 1;
            level = levelReached >= 0 ? levelReached :0;
        }

        // Every ${X} in the localized message is replaced with the level, written as text.
        String text = strings.getString("game.simon.over").replace("${X}", String.valueOf(level));

        widgets.add(new TextLabel(this, new TableCell(widgets.size() + 1, 1, 1, 1, 60), screenManager.gameData, -1, text));
        widgets.add(new TextLabel2(this, new TableCell(widgets.size() + 1, 1, 1, 2, 45), screenManager.gameData, "rectangle", atlas, retryId, strings.getString("game.mathGuru.retry.button"), false));
        widgets.add(new TextLabel2(this, new TableCell(widgets.size() + 1, 2, 1, 2, 45), screenManager.gameData, "rectangle", atlas, -3, strings.getString("game.main.menu.exit.title"), false));


    }
}

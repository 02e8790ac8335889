/*
 * A confirmation dialog that stacks a close button, an information label, and "no" and "yes"
 * buttons in cells numbered 1 to 4. The close and "no" buttons both report id -8, and "yes"
 * reports -5. dispose releases the batch and then each widget, swallowing any exception, so a
 * throwing widget stops the loop.
 */
package app.ui.screens;

import app.ads.settings.Screen;
import app.ads.settings.ScreenManager;
import app.game.widgets.Game;
import app.game.widgets.MapActor;
import app.game.widgets.TableCell;
import app.game.widgets.TextLabel;
import app.game.widgets.TextLabel2;

public class ConfirmDialog extends Game {
    public ConfirmDialog(ScreenManager manager, int screenId, Screen parentScreen) {
        super(manager, screenId, parentScreen);
        this.parent = parentScreen;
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
    public void createWidgets() {
        widgets.add(new TextLabel2(this, new TableCell(1, 1, 2, 3, 30), screenManager.gameData, "close", atlas, -8, "", false));
        widgets.add(new TextLabel(this, new TableCell(2, 1), screenManager.gameData, -1, strings.getString("game.button.confirm.info")));
        widgets.add(new TextLabel2(this, new TableCell(3, 1), screenManager.gameData, "rectangle", atlas, -8, strings.getString("game.button.confirm.no"), false));
        widgets.add(new TextLabel2(this, new TableCell(4, 1), screenManager.gameData, "rectangle", atlas, -5, strings.getString("game.button.confirm.si"), false));
    }
}

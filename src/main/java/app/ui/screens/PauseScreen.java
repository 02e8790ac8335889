/*
 * Builds the pause screen: a pause title, a resume button with id 8 and an exit button with id -3.
 * The constructor keeps the calling screen as parent and reports a screen name to analytics when
 * analytics is set.
 */
package app.ui.screens;

import app.platform.ActivityBridge;
import app.ads.settings.Screen;
import app.ads.settings.ScreenManager;
import app.game.widgets.Game;
import app.game.widgets.TableCell;
import app.game.widgets.TextLabel;
import app.game.widgets.TextLabel2;
import app.game.widgets.MapActor;

public class PauseScreen extends Game {
	public PauseScreen(final ScreenManager screenManager, final int id, final Screen setScreen) {
		super(screenManager, id, setScreen);
		parent = setScreen;
		// The name carries the id, so an id of 3 is reported as "Pause_3".
		if (ScreenManager.analytics != null) {
			((ActivityBridge) ScreenManager.analytics).trackScreen("Pause_" + id);
		}
	}

	@Override
	public void dispose() {
		// Exceptions raised while releasing are swallowed, so dispose does not throw them.
		try {
			if (batch != null) {
				batch.a();
			}
			for (MapActor widget : widgets) {
				widget.dispose();
			}
		}
		catch (Exception e) {}
	}

	@Override
	public void createWidgets() {
		widgets.add(new TextLabel(this, new TableCell(1, 1, 1, 1, 65),
			screenManager.gameData, null, strings.getString("game.level.pause"), true));
		widgets.add(new TextLabel2(this, new TableCell(2, 1), screenManager.gameData,
			"rectangle", atlas, 8, strings.getString("game.button.resume"), false));
		widgets.add(new TextLabel2(this, new TableCell(3, 1), screenManager.gameData,
			"rectangle", atlas, -3, strings.getString("game.button.exit"), false));
	}
}

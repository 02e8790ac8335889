/*
 * Builds the privacy notice: a close label with id -8, the privacy text, and an accept button with
 * id 41. The constructor keeps the calling screen as parent.
 */
package app.ui.screens;

import java.util.HashMap;

import app.ads.settings.Screen;
import app.ads.settings.ScreenManager;
import app.game.widgets.Game;
import app.game.widgets.TableCell;
import app.game.widgets.TextLabel;
import app.game.widgets.TextLabel2;
import app.game.widgets.MapActor;

public class PrivacyScreen extends Game {
	public Object overlay;

	public PrivacyScreen(final ScreenManager screenManager, final int id, final Screen setScreen) {
		super(screenManager, id, setScreen);
		parent = setScreen;
		overlay = null;
	}

	@Override
	public void dispose() {
		// The batch and the widgets are released, with any exception swallowed.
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
		widgets.add(new TextLabel2(this, new TableCell(1, 1, 2, 3, 30),
			screenManager.gameData, "close", atlas, -8, "", false));
		// The text cell is described by a map of row 2, column 1 and font size 45 instead of
		// positional arguments.
		HashMap<String, Integer> cellProperties = new HashMap<String, Integer>();
		cellProperties.put("row", 2);
		cellProperties.put("column", 1);
		cellProperties.put("fontSize", 45);
		widgets.add(new TextLabel(this, new TableCell(cellProperties),
			screenManager.gameData, -1, strings.getString("game.button.privacy.info")));
		// Id 41 is also the id of the privacy button on the options screen.
		widgets.add(new TextLabel2(this, new TableCell(3, 1), screenManager.gameData,
			"rectangle", atlas, 41, strings.getString("game.button.privacy.accept"), false));
	}
}

/*
 * Builds the options screen from the objects of the map layer "opciones": a close label, a title,
 * a language combo with its subtitle, and rate and privacy buttons. The constructor creates the
 * widgets and installs a TouchInputHandler on GameContext.input. It then moves the camera when the
 * layout is taller than 1920 and reports the screen name through the analytics bridge when one is
 * set.
 */
package app.ui.screens;

import app.platform.ActivityBridge;
import app.ads.settings.Screen;
import app.ads.settings.ScreenManager;
import app.input.TouchInputHandler;
import app.game.widgets.ComboSelector;
import app.game.widgets.MapScene;
import app.game.widgets.TableCell;
import app.game.widgets.TextLabel;
import app.game.widgets.TextLabel2;
import app.game.widgets.MapActor;
import app.core.GameContext;
import c.b.a.j.a.m;
import c.b.a.l.i;
import c.b.a.m.c_2;
import c.b.a.m.e_2;
import c.b.a.r.a_2;

public class OptionsMenuScreen extends MapScene {
	public Object panel, overlay;
	public OptionsMenuScreen(final ScreenManager setScreenManager, final String setFile,
	                         final Screen setScreen) {
		super(setScreenManager, setFile, setScreen);
		panel = null;
		overlay = null;
		// h is the design height, used both for the camera size and for the later test that moves
		// the camera.
		float h = 1920;
		camera = new i(1080, h);
		camera.a.e(540, 960, 0);
		createWidgets();
		inputHandler = new TouchInputHandler(true);
		m input = GameContext.input;
		synchronized (input) {
			input.I = inputHandler;
		}
		// move the camera when the content is taller than the design height
		if (bounds.d > h) {
			// For example, with bounds.b at 0 and bounds.d at 2400, y becomes 1760. x stays at
			// 540.
			camera.a.e(540, bounds.b + bounds.d - 640, 0);
		}
		// Reporting is skipped when ScreenManager.analytics or the bridge's tracker is null;
		// otherwise the static value is cast to ActivityBridge.
		if (ScreenManager.analytics != null) {
			ActivityBridge bridge = (ActivityBridge) ScreenManager.analytics;
			if (bridge.tracker != null) {
				c.a.b.a.a_2.p(bridge, "MenuPrincipalOpciones", bridge.activity);
			}
		}
	}

	@Override
	public void createWidgets() {
		// Object names are matched ignoring case, and objects with any other name add no widget.
		c_2 optionsLayer = mapRenderer.findLayer("opciones");
		a_2<e_2> optionsObjects = optionsLayer.j.c(e_2.class);
		for (int i = 0; i < optionsObjects.b; i++) {
			e_2 item = optionsObjects.get(i);
			// The close label uses id -2, the value getBackId returns, so back and close
			// report the same action.
			if (item.a.equalsIgnoreCase("close"))
				widgets.add(new TextLabel2(this, new TableCell(item), screenManager.gameData,
					"close", atlas, -2, "", false));
			else if (item.a.equalsIgnoreCase("title")) {
				// A title item adds its label through addTitle.
				addTitle(item, "game.main.menu.options.title");
			}
			else if (item.a.equalsIgnoreCase("combo")) {
				// The combo and subtitle cells both use font size 60.
				int fontSize = 60;
				TableCell cell = new TableCell(item);
				cell.fontSize = fontSize;
				widgets.add(new ComboSelector(this, cell, screenManager.gameData,
					atlas));
			}
			else if (item.a.equalsIgnoreCase("subtitle")) {
				int fontSize = 60;
				TableCell cell = new TableCell(item);
				cell.fontSize = fontSize;
				widgets.add(new TextLabel(this, cell, screenManager.gameData, -1,
					strings.getString("game.main.menu.language.title")));
			}
			else if (item.a.equalsIgnoreCase("rate"))
				widgets.add(new TextLabel2(this, new TableCell(item), screenManager.gameData,
					"rectangle", atlas, 42, strings.getString("game.play.services.rate.title"), false));
			else if (item.a.equalsIgnoreCase("privacy"))
				widgets.add(new TextLabel2(this, new TableCell(item), screenManager.gameData,
					"rectangle", atlas, 41, strings.getString("game.button.privacy.button"), false));
		}
	}

	@Override
	public void dispose() {
		// Only the batch and the widgets are released here, and exceptions are swallowed so that
		// none escapes dispose.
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
	public Integer getBackId() {
		return -2;
	}
}

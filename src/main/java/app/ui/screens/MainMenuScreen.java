/*
 * Builds the main menu from the objects of the map layer "opciones", adding an image or text
 * widget with a fixed numeric id for each known object name and enabling it. Touches are then
 * routed through a TouchInputHandler registered with GameContext.input. The constructor must set
 * screenManager and atlas before createWidgets runs, because every widget is built from them.
 * updateFrame filters the ids the base scene reports, and dispose releases the renderer, the batch
 * and the font.
 */
package app.ui.screens;

import app.ads.control.AdFlags;
import app.ads.settings.ScreenManager;
import app.input.TouchInputHandler;
import app.game.widgets.ToggleImage;
import app.game.widgets.MapScene;
import app.game.widgets.TableCell;
import app.game.widgets.TextLabel;
import app.core.GameContext;
import c.b.a.j.a.m;
import c.b.a.l.i;
import c.b.a.l.r.b_2;
import c.b.a.l.r.k;
import c.b.a.m.c_2;
import c.b.a.m.e_2;
import c.b.a.r.a_2;

public class MainMenuScreen extends MapScene {
	public MainMenuScreen(final ScreenManager setScreenManager, final String setFile) {
		super(setScreenManager, setFile);
		// Set before atlas is read on the next line and before createWidgets, which passes
		// screenManager.gameData to every widget.
		screenManager = setScreenManager;
		atlas = screenManager.getMenuAtlas();
		camera = new i(1080, 1920);
		// 540 and 960 are exactly half of the 1080 by 1920 size given on the line above.
		camera.a.e(540, 960, 0);
		batch = new k();
		font = new b_2();
		font.n(c.b.a.l.b_2.E);
		createWidgets();
		// The handler is installed only after the widgets exist, and input.I is assigned while
		// holding the lock of the shared GameContext.input object.
		inputHandler = new TouchInputHandler(false);
		m input = GameContext.input;
		synchronized (input) {
			input.I = inputHandler;
		}
	}

	@Override
	public void createWidgets() {
		c_2 optionsLayer = mapRenderer.findLayer("opciones");
		a_2<e_2> optionsObjects = optionsLayer.j.c(e_2.class);
		for (int i = 0; i < optionsObjects.b; i++) {
			e_2 item = optionsObjects.get(i);
			// Names are compared ignoring case, and an object whose name matches none of the
			// branches adds no widget.
			if (item.a.equalsIgnoreCase("start")) {
				// The id given to the widget is the same id enabled on the next line, because
				// setWidgetEnabled and setWidgetValue address widgets by that id.
				widgets.add(new ToggleImage(this, new TableCell(item), screenManager.gameData, "start", atlas, 12));
				setWidgetEnabled(12, true);
			}
			else if (item.a.equalsIgnoreCase("close")) {
				widgets.add(new ToggleImage(this, new TableCell(item), screenManager.gameData, "exit", atlas, 2));
				setWidgetEnabled(2, true);
			}
			else if (item.a.equalsIgnoreCase("options")) {
				widgets.add(new ToggleImage(this, new TableCell(item), screenManager.gameData, "config", atlas, 25));
				setWidgetEnabled(25, true);
			}
			else if (item.a.equalsIgnoreCase("memoryLabel")) {
				int fontSize = 120;
				TableCell cell = new TableCell(item);
				cell.fontSize = fontSize;
				widgets.add(new TextLabel(this, cell, screenManager.gameData, 1000, strings.getString("game.mathGuru.mathGuru.label"), 1));
				setWidgetEnabled(1000, true);
			}
			else if (item.a.equalsIgnoreCase("gamesLabel")) {
				int fontSize = 70;
				TableCell cell = new TableCell(item);
				cell.fontSize = fontSize;
				widgets.add(new TextLabel(this, cell, screenManager.gameData, 2000, strings.getString("game.mathGuru.games.label"), 1));
				setWidgetEnabled(2000, true);
			}
			else if (item.a.equalsIgnoreCase("rate")) {
				widgets.add(new ToggleImage(this, new TableCell(item), screenManager.gameData, "rate_button", atlas, 42));
				setWidgetEnabled(42, true);
			}
			else if (item.a.equalsIgnoreCase("more_games")) {
				widgets.add(new ToggleImage(this, new TableCell(item), screenManager.gameData, "more_games", atlas, 44));
				setWidgetEnabled(44, true);
			}
			else if (item.a.equalsIgnoreCase("noads")) {
				widgets.add(new ToggleImage(this, new TableCell(item), screenManager.gameData, "no_add", atlas, 49));
				setWidgetEnabled(49, true);
				// Besides being enabled, the no-ads toggle takes its starting value from
				// AdFlags.adsEnabled when the widgets are built.
				setWidgetValue(49, AdFlags.adsEnabled);
			}
			else if (item.a.equalsIgnoreCase("left_bar")) {
				widgets.add(new ToggleImage(this, new TableCell(item), screenManager.gameData, "left_side", atlas, 55));
				setWidgetEnabled(55, true);
			}
		}
	}

	@Override
	public void dispose() {
		// Each resource is released only if it is non-null, and any exception is swallowed so that
		// none escapes dispose.
		try {
			if (mapRenderer != null) {
				mapRenderer.a();
			}
			if (batch != null) {
				batch.a();
			}
			if (font != null) {
				font.a();
			}
		}
		catch (Exception e) {}
	}

	@Override
	public Integer updateFrame(final float delta) {
		// For example, a result of 2000 comes back as -1, 12 passes through unchanged, and null is
		// returned as null.
		Integer result = super.updateFrame(delta);
		// the two labels and the side bar do not react to touches
		if (result != null && !result.equals(-1)
				&& (result == 1000 || result == 2000 || result == 55)) {
			return -1;
		}
		return result;
	}

	@Override
	public void takeInput() {
		// Each time the screen takes input, a new handler replaces the previous one.
		inputHandler = new TouchInputHandler(false);
		// The handler is registered through GameContext.input.h, not through the field assignment
		// the constructor uses.
		GameContext.input.h(inputHandler);
	}

	/**
	 * The font stays null until the constructor creates it, so dispose checks for null before
	 * releasing it.
	 */
	public b_2 font = null;
}

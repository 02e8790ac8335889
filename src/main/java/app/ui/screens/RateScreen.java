/*
 * Builds a rating screen from the "objetos" map layer: two text labels, an email button, a rate
 * button and a close button, each placed on the map object of matching name. Setup follows the
 * game selection screen, with "MathInfoRate" passed on when an analytics tracker is present.
 * dispose releases the map renderer, batch and font.
 */
package app.ui.screens;

import app.ads.settings.Screen;
import app.ads.settings.ScreenManager;
import app.events.AdEventListener;
import app.game.widgets.MapActor;
import app.game.widgets.MapScene;
import app.game.widgets.TableCell;
import app.game.widgets.TextLabel;
import app.game.widgets.TextLabel2;
import app.input.TouchInputHandler;
import app.platform.ActivityBridge;

public class RateScreen extends MapScene {
	public c.b.a.l.r.l buttonTexture;
	public c.b.a.l.r.b_2 font = null;

	public RateScreen(ScreenManager screenManager, String name, Screen parent) {
		super(screenManager, name, parent);
		this.screenManager = screenManager;
		
		// Set before createWidgets, which hands it to each TextLabel2 button.
		this.buttonTexture = screenManager.getMenuAtlas();

		this.camera = new c.b.a.l.i(1080L, 1920L);
		this.camera.a.e(540L, 960L, 0.0F);
		this.batch = new c.b.a.l.r.k();
		font = new c.b.a.l.r.b_2();
		font.n(c.b.a.l.b_2.E);
		

		createWidgets();

		this.inputHandler = new TouchInputHandler(true);
		c.b.a.j.a.m gdxInput = b.e.c.a_2.j_2;
		synchronized (gdxInput) {
			gdxInput.I = this.inputHandler;
		}
		AdEventListener analytics = ScreenManager.analytics;
		// The cast assumes the listener is an ActivityBridge; the call runs only when its tracker
		// is set.
		if (analytics!=null) {
			ActivityBridge bridge = (ActivityBridge) analytics;
			if (bridge.tracker!=null) {
				c.a.b.a.a_2.p(bridge, "MathInfoRate", bridge.activity);
			}
		}
	}

	@Override
	public void createWidgets() {

		c.b.a.m.c_2 objectLayer = this.mapRenderer.findLayer("objetos");
		c.b.a.r.a_2 items = objectLayer.j.c(c.b.a.m.e_2.class);
		

        for (int i = 0; i < items.b; i++) {
        	c.b.a.m.e_2 item = (c.b.a.m.e_2)items.get((i)); 
        	String action = item.a;
        	// Names are compared case-sensitively, so an object called "Rate" gets no widget; each
        	// branch sets its own top padding.
        	if (action.equals("thanks")) {
        		TableCell cell = new TableCell(item);
        		cell.paddingTop = 65f;
    			MapActor button = new TextLabel(this, cell, screenManager.gameData, -1, strings.getString("game.rate.thanks"));
    			this.widgets.add(button);
        	} else if (action.equals("info")) {
        		TableCell cell = new TableCell(item);
        		cell.paddingTop = 45f;
        		cell.fontFace = "verdana";
    			MapActor button = new TextLabel(this, cell, screenManager.gameData, -1, strings.getString("game.rate.info"));
    			this.widgets.add(button);
        	} else if (action.equals("email")) {
        		TableCell cell = new TableCell(item);
        		cell.paddingTop = 40f;
    			// The ids 43, 36 and -8 tell the email, rate and close buttons apart; both labels
    			// use -1.
    			MapActor button = new TextLabel2(this, cell, screenManager.gameData, "rectangle", buttonTexture, 43, strings.getString("game.play.services.suggestion.email.title"), false);
    			this.widgets.add(button);
        	} else if (action.equals("rate")) {
        		TableCell cell = new TableCell(item);
        		cell.paddingTop = 60f;
    			MapActor button = new TextLabel2(this, cell, screenManager.gameData, "rectangle", buttonTexture, 36, strings.getString("game.play.services.rate.title"), false);
    			this.widgets.add(button);
        	} else if (action.equals("close")) {
    			MapActor button = new TextLabel2(this, new TableCell(item), screenManager.gameData, "close", buttonTexture, -8, "", false);
    			this.widgets.add(button);
	        } 
		}		
		
	} 

	@Override
	public void dispose() {
		// Any exception is caught and ignored, so once one release fails the later ones are
		// skipped.
		try {
			if (mapRenderer!=null) {
				mapRenderer.a();
			}
			if (batch!=null) {
				batch.a();
			}
			if (font!=null) {
				font.a();
			}
		} catch (Exception ex) {
		}
	}

	@Override
	public void takeInput() {
		this.inputHandler = new TouchInputHandler(true);
		b.e.c.a_2.j_2.h(this.inputHandler);
	}

}

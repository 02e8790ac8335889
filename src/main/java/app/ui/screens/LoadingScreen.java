/*
 * Shows a loading label and a bar taken from the "opciones" map layer, then on each frame sets the
 * bar's width from the counters in screenManager.gameData.resources. The screen never leaves by
 * itself, since updateFrame always returns -1.
 */
package app.ui.screens;

import app.ads.settings.ScreenManager;
import app.game.widgets.MapActor;
import app.game.widgets.MapScene;
import app.game.widgets.PushButton;
import app.game.widgets.TableCell;
import app.game.widgets.TextLabel;
import app.input.TouchInputHandler;

public class LoadingScreen extends MapScene {

	public LoadingScreen(ScreenManager screenManager, String name) {
		super(screenManager, name);
		this.screenManager = screenManager;

		this.atlas = screenManager.getMenuAtlas();
		this.camera = new c.b.a.l.i(1080L, 1920L);
		this.camera.a.e(540L, 960L, 0.0F);

		createWidgets();
		this.inputHandler = new TouchInputHandler(false);
		c.b.a.j.a.m gdxInput = b.e.c.a_2.j_2;
		synchronized (gdxInput) {
			gdxInput.I = this.inputHandler;
		}
		
	}

	
	@Override
	public Integer updateFrame(float delta) {
		 MapActor found = null;		 
         // If several widgets carry id 100 the last one wins; with none, or one that is not a
         // PushButton, nothing is updated.
         for (MapActor actor: widgets) {
             Integer id = actor.actorId;
             if (id!=null && id.equals(100)) {
            	 found = actor;
             }
	       } 
		if (found instanceof PushButton) {
			PushButton bar = (PushButton)found;
			if (screenManager!=null) {
				 c.b.a.h.e_2 assets = screenManager.gameData.resources;
				 float progress;
				 synchronized (assets) {
					 // loaded share of the queued assets, counting the finished part of running tasks
					 progress = 1.0F;
					 // With k at 0 progress stays 1.0, a full bar; otherwise, with k = 10, j = 4,
					 // l = 2 and one entry in h, progress is (4 + 1/2) / 10 = 0.45 and c_4 becomes
					 // 0.45 times the bar's width.
					 if (assets.k != 0) {
						 float loaded = assets.j;
						 progress = Math.min(1.0F, (assets.l > 0 ? loaded + (float) (assets.l - assets.h.size()) / assets.l : loaded) / assets.k);
					 }
				 }
				 float percentComplete = progress * 100; 
			     // Only the lower end needs clamping, because Math.min already caps progress at
			     // 1.0.
			     percentComplete = (percentComplete<0)?0:percentComplete;
				 bar.position.c_4 = (percentComplete/100)*bar.width;
	
			}
		}
		return -1;
	}
	
	@Override
	public void createWidgets() {

		c.b.a.m.c_2 labelLayer = this.mapRenderer.findLayer("opciones");
		c.b.a.r.a_2 labelItems = labelLayer.j.c(c.b.a.m.e_2.class);

        for (int i = 0; i < labelItems.b; i++) {
        	c.b.a.m.e_2 item = (c.b.a.m.e_2)labelItems.get((i)); 
        	String action = item.a;
        	if (action.equalsIgnoreCase("loading")) {
        		MapActor loading = new TextLabel(this, new TableCell(item), screenManager.gameData, -1, strings.getString("game.loading"));
        		widgets.add(loading);
        	} else if (action.equalsIgnoreCase("bar")) {
        		// updateFrame looks for id 100 to size the bar.
        		MapActor bar = new PushButton(this, new TableCell(item), screenManager.gameData, "rectangle", atlas, 100, false);
        		widgets.add(bar);
        	}
        }	
    		
	}

	@Override
	public void dispose() {
		try {
			if (mapRenderer!=null) {
				mapRenderer.a();
			}
		} catch (Exception ex) {
		}
	}

	@Override
	public void takeInput() {
		this.inputHandler = new TouchInputHandler(false);
		b.e.c.a_2.j_2.h(this.inputHandler);
	}

	
}

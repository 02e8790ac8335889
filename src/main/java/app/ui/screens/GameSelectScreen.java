/*
 * Builds the game selection menu from two layers of the map. Buttons (title, close and, only when
 * itemsPerPage is below 4, next and back) come from "botones", and up to four ChallengePanel
 * widgets, one per game, are placed on the slots of "objetos". Every panel built is kept in
 * pageItems. updateFrame turns the next and back ids into a rebuild of widgets for another page
 * and shifts any other chosen id up by 400 for the caller. The constructor sets buttonTexture and
 * atlas before createWidgets, which passes them to the widgets.
 */
package app.ui.screens;

import app.ads.settings.Screen;
import app.ads.settings.ScreenManager;
import app.events.AdEventListener;
import app.game.widgets.ChallengePanel;
import app.game.widgets.MapActor;
import app.game.widgets.MapScene;
import app.game.widgets.TableCell;
import app.game.widgets.TextLabel;
import app.game.widgets.TextLabel2;
import app.input.TouchInputHandler;
import app.platform.ActivityBridge;
import java.util.ArrayList;
import java.util.List;

public class GameSelectScreen extends MapScene {
	public c.b.a.l.r.l buttonTexture;
	public c.b.a.l.r.b_2 font = null;
	/**
	 * Serves both as the page size in updateFrame and as the gate in createWidgets: with 5, the
	 * next and back buttons are never added and all four panels show on the first page.
	 */
	public int itemsPerPage = 5; 
	/**
	 * Keeps every built panel in game order, shown or not; updateFrame cuts pages out of it.
	 */
	public List<MapActor> pageItems = new ArrayList<MapActor>();
	public int pageIndex = 0;

	public GameSelectScreen(ScreenManager screenManager, String name, Screen parent) {
		super(screenManager, name, parent);
		this.screenManager = screenManager;

		this.buttonTexture = screenManager.getMenuAtlas();
		this.atlas = screenManager.getMenuAtlas();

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
		// The cast assumes the listener is an ActivityBridge; the call with "GameSelector" runs
		// only when that bridge has a tracker.
		if (analytics!=null) {
			ActivityBridge bridge = (ActivityBridge) analytics;
			if (bridge.tracker!=null) {
				c.a.b.a.a_2.p(bridge, "GameSelector", bridge.activity);
			}
		}
	}

	@Override
	public Integer updateFrame(float deltaTime) {		
		Integer retValue = super.updateFrame(deltaTime);

		// 30 and 31 are the next and back page buttons
		if (retValue == 30 || retValue == 31) {			
			// With itemsPerPage 3 and four panels, pages is ceil(4/3) = 2, so from page 0 only
			// next passes the range check, and page 1 then holds index 3 alone, the fourth panel.
			int nextpage = (retValue == 30)?pageIndex+1:pageIndex-1; 		
			int pages = (int) Math.ceil(pageItems.size() / (float) itemsPerPage);
			
			if (nextpage>=0 && nextpage < pages) {
				// The whole list is rebuilt: the page's panels first, then the buttons read again
				// from "botones" just as createWidgets does.
				this.widgets.clear();
			    for (int i = itemsPerPage * nextpage; i < pageItems.size(); i++) {
			    	if (i>=(nextpage)*itemsPerPage+itemsPerPage) {
			    		break;
			    	}
			    	MapActor pageItem = pageItems.get(i);
			    	this.widgets.add(pageItem);
			    }
			    
		    	c.b.a.m.c_2 buttonLayer = this.mapRenderer.findLayer("botones");
				c.b.a.r.a_2 buttonObjects = buttonLayer.j.c(c.b.a.m.e_2.class);
				
		        for (int i = 0; i < buttonObjects.b; i++) {
		        	c.b.a.m.e_2 item = (c.b.a.m.e_2)buttonObjects.get((i)); 
		        	String action = item.a;
		        	if (action.equalsIgnoreCase("title")) {
		        		TableCell cell = new TableCell(item);
		        		cell.paddingTop = 80f;
		    			MapActor button = new TextLabel(this, cell, screenManager.gameData, -1, strings.getString("game.select.game.title"));
		    			this.widgets.add(button);
		        	} 
		        	else if(action.equals("close")) {
		    			MapActor button = new TextLabel2(this, new TableCell(item), screenManager.gameData, "close", buttonTexture, -2, "", false);
		    			this.widgets.add(button);
			        } else if(action.equals("next") && itemsPerPage < 4) { 
		    			MapActor button = new TextLabel2(this, new TableCell(item), screenManager.gameData, "next_button", buttonTexture, 30, "", false);
		    			this.widgets.add(button);
		    		} else if(action.equals("back") && itemsPerPage < 4) { 
		    			MapActor button = new TextLabel2(this, new TableCell(item), screenManager.gameData, "back_button", buttonTexture, 31, "", false);
		    			this.widgets.add(button);
		    		}
		        }		
		        
			    pageIndex = nextpage;
			}

			// A paging click is consumed as -1 whether or not the page changed, so the caller
			// never sees 30 or 31.
			retValue = -1;
		}
		
		// Any other id becomes 400 plus it, so panel 3 gives 403; -1 and -2 (close) pass
		// unchanged, and 0 maps to 400 and then back to -1.
		if (retValue!= null && !retValue.equals(-1) && !retValue.equals(-2)) {
			// selected item ids are shifted into the menu action range
			retValue = retValue+400; 
			if (retValue.equals(400)) {
				retValue = -1;
			}
		}
		
		return retValue;
	} 
	
	@Override
	public void createWidgets() {

		c.b.a.m.c_2 buttonLayer = this.mapRenderer.findLayer("botones");
		c.b.a.r.a_2 buttonObjects = buttonLayer.j.c(c.b.a.m.e_2.class);
		
        for (int i = 0; i < buttonObjects.b; i++) {
        	c.b.a.m.e_2 item = (c.b.a.m.e_2)buttonObjects.get((i)); 
        	String action = item.a;
        	if (action.equalsIgnoreCase("title")) {
        		TableCell cell = new TableCell(item);
        		cell.paddingTop = 80f;
    			MapActor button = new TextLabel(this, cell, screenManager.gameData, -1, strings.getString("game.select.game.title"));
    			this.widgets.add(button);
        	} 
        	else if(action.equals("close")) {
    			MapActor button = new TextLabel2(this, new TableCell(item), screenManager.gameData, "close", buttonTexture, -2, "", false);
    			this.widgets.add(button);
	        } else if(action.equals("next") && itemsPerPage < 4) { 

    			MapActor button = new TextLabel2(this, new TableCell(item), screenManager.gameData, "next_button", buttonTexture, 30, "", false);
    			this.widgets.add(button);
    		} else if(action.equals("back") && itemsPerPage < 4) {

    			MapActor button = new TextLabel2(this, new TableCell(item), screenManager.gameData, "back_button", buttonTexture, 31, "", false);
    			this.widgets.add(button);
    		}
        }		
        c.b.a.m.c_2 slotLayer = this.mapRenderer.findLayer("objetos");
		c.b.a.r.a_2 panelSlots = slotLayer.j.c(c.b.a.m.e_2.class);
  
		// panel positions are reused from the start when there are fewer than games
		int j=0;
		
		// Each game's icon comes from its 1-based number, and its title from the key
		// game.math.game.N.
		for (int i = 0; i < 4; i++) {
			
			if (j >= panelSlots.b) {
				j =0;
			} 

			c.b.a.m.e_2 panelSlot = (c.b.a.m.e_2)panelSlots.get((j)); 
			String panelIcon = "operation_"+(i+1); 
			String title = "";
			try {
				if ((i+1) == 1) {
					panelIcon = "normal_game";	
				} else if ((i+1) == 2) {
					panelIcon = "test_game";
				} else if ((i+1) == 3) {
					panelIcon = "true_false_game";
				} else if ((i+1) == 4) {
					panelIcon = "drag_drop_game";
				}
				title = strings.getString("game.math.game."+(i+1));
				
				TableCell cell = new TableCell(panelSlot);
				cell.paddingTop = 35f;
				ChallengePanel panel = new ChallengePanel(this, cell, screenManager.gameData, 
						title, panelIcon, atlas, i+1, false);
				// Only panels whose number is below itemsPerPage are shown at first, yet every
				// panel still goes into pageItems.
				if ((i+1)<itemsPerPage) {
					this.widgets.add(panel);		
				}
				pageItems.add(panel);	
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			j++;
		}	
	
	}

	@Override
	public void dispose() {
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

/*
 * Shows a single prompt label whose text depends on whether the parent is a TwinPairsGame, and
 * turns the -2 result of the base Game into -4 before returning it.
 */
package app.ui.screens;

import app.ads.settings.Screen;
import app.ads.settings.ScreenManager;
import app.game.mathguru.screen.TwinPairsGame;
import app.game.widgets.Game;
import app.game.widgets.MapActor;
import app.game.widgets.TableCell;
import app.game.widgets.TextLabel;

public class PushToStartScreen extends Game {
    public Object request, pendingRequest;

    public PushToStartScreen(ScreenManager screenManager, int screenId, Screen parent) {
        super(screenManager,  screenId, parent);        
        request = null;
        pendingRequest = null;
    }

    @Override
    public void dispose(){
        // The batch is released first, then each widget; an exception ends the loop and is
        // ignored, leaving later widgets as they were.
        try {
    		if (batch!=null) {
    			batch.a();
    		}	      
            for (MapActor actor : widgets) {
                actor.dispose();
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void createWidgets() {
        if (parent instanceof TwinPairsGame) {
            TableCell cell = new TableCell(1, 1);
            cell.colspan = 65;
            this.widgets.add(new TextLabel(this, cell, screenManager.gameData, 23,
                    strings.getString("game.mathGuru.push.to.start.drag.drop.screen")));
        } else {
            TableCell cell = new TableCell(1, 1);
            cell.colspan = 65;
            this.widgets.add(new TextLabel(this, cell, screenManager.gameData, 23,
                    strings.getString("game.mathGuru.push.to.start.screen")));
        }
    }

    @Override
    public Integer updateFrame(float deltaTime) {
        Integer retValue = super.updateFrame(deltaTime);
        // Other values, including null, pass through unchanged.
        if (retValue != null && retValue.equals(-2)) {
            retValue = -4;
        }
        return retValue;
    }

    @Override 
    public void setDefaultSize() {
        // The cast truncates: 1080 * 0.98 = 1058.4 gives 1058 and 1920 * 0.98 = 1881.6 gives 1881.
        this.mapWidth = (long) (1080L*0.98);
        this.mapHeight = (long) (1920L*0.98);
        
    }    
}

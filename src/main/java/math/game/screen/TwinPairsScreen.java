/*
 * Builds the heads-up display of a twin pairs round from the objects of the map layer "objetos",
 * matching each object name without regard to case and giving each widget a public static id.
 * Labels for time, rounds, fails, successes and player points start empty or with fixed text such
 * as "P1:" and "0", and images come from the menu atlas. The constructor sets up camera, batch and
 * font, builds the widgets and installs a touch handler with the flag false. takeInput installs a
 * fresh handler the same way, and setDefaultSize sets the map to 98 percent of the screen.
 */
package math.game.screen;

import app.ads.settings.ScreenManager;
import app.input.TouchInputHandler;
import app.util.ScreenMetrics;
import app.game.widgets.MapScene;
import app.game.widgets.TableCell;
import app.game.widgets.TextLabel;
import app.game.widgets.ToggleImage;
import c.b.a.j.a.m;
import c.b.a.m.c_2;
import c.b.a.m.e_2;
import c.b.a.r.a_2;

public class TwinPairsScreen extends MapScene {

	/**
	 * Starts as null so dispose can skip it.
	 */
	public c.b.a.l.r.b_2 font = null;
	
	//Ids of widgets
	public static Integer infoWriteLabelId = 2;
	/**
	 * Each id goes to exactly one branch in createWidgets. Keep the values distinct from one
	 * another.
	 */
	public static Integer remainingTimeLabelId = 3;
	public static Integer watchId = 4;
	public static Integer roundsId = 5;
	public static Integer hudId = 6;
	public static Integer roundsQtyId = 7;
	public static Integer playerInfoId = 8;
	public static Integer player1PointsId = 9;
	public static Integer player2PointsId = 10;
	public static Integer failsId = 11;
	public static Integer failsQtyId = 12;
	public static Integer player1Id = 13;
	public static Integer player2Id = 14;
	public static Integer successId = 15;
	public static Integer successQtyId = 16;
	public static Integer correctId = 17;
	public static Integer incorrectId = 18;
	public static Integer problemId = 20;
	public static Integer answerId = 21;
	
	public TwinPairsScreen(ScreenManager screenMng, String rootLayoutName) 
	{
		// Uses the two-argument parent constructor, with no parent screen. screenManager and atlas
		// must be set before createWidgets, which reads both.
		super(screenMng, rootLayoutName);
		screenManager = screenMng;
		atlas = screenMng.getMenuAtlas();
		
		// Same camera setup as the menu screen: sized to the virtual screen, then e on field a
		// gets half of each size and 0.
		camera = new c.b.a.l.i(ScreenMetrics.virtualWidth,ScreenMetrics.virtualHeight);	
		// Initialize the camera object
		camera.a.e(0.5f * ScreenMetrics.virtualWidth,
				                        0.5f * ScreenMetrics.virtualHeight,0f);
	
		batch = new c.b.a.l.r.k();
		
		font=new c.b.a.l.r.b_2();
		font.n(c.b.a.l.b_2.E);
			
		//Add all components to this screen
		createWidgets();
		
  	    // The constructor and takeInput both build a handler with the flag false. Keep the two in step.
  	    inputHandler = new TouchInputHandler(false);
  	    
		m gdxInput = b.e.c.a_2.j_2;
		// The handler is published while holding the input object's lock, so code that locks the
		// same object sees the new value.
		synchronized (gdxInput) {
			gdxInput.I = inputHandler;
		}      	    

	}
	
	@Override
	public void createWidgets()
	{
       c_2 container = mapRenderer.findLayer("objetos");
   		
   	   // A missing objetos layer leaves container null, and the call to c then throws a
   	   // NullPointerException.
   	   a_2 layerObjects = (container != null ? container.j : null).c(e_2.class);  	   
      
   	   for (int i = 0; i < layerObjects.b; i++) {
   		
   	     e_2 actorConfig = (e_2) layerObjects.get(i);
		   
   	     // equalsIgnoreCase lets InfoWriteLabel or infowritelabel reach this branch. A name that
   	     // matches no branch adds no widget.
   	     if(actorConfig.a.equalsIgnoreCase("infoWriteLabel"))
   	     {
   	       // Only this header label uses size 60 and the default face; every other text label here
   	       // uses 45 and verdana.
   	       TableCell cell = new TableCell(actorConfig);
   	       cell.fontSize = 60;
   		   this.widgets.add(new TextLabel(
   				this,
   				cell,
   				screenManager.gameData,
   				infoWriteLabelId,
   				strings
   				  .getString("game.mathGuru.twin.pairs.hud.write.label"),1));
   	     }
   	     else if(actorConfig.a.equalsIgnoreCase("remainingTimeLabel"))
   	     {
   	       TableCell cell = new TableCell(actorConfig);
   	       cell.fontSize = 45;
   	       cell.fontFace = "verdana";
   		   // Starts with empty text, as do roundsQty, playerInfo, failsQty and successQty.
   		   this.widgets.add(new TextLabel(
   				this,
   				cell,
   				screenManager.gameData,
   				remainingTimeLabelId,
   				"",1));
   	     }   
   	     else if(actorConfig.a.equalsIgnoreCase("watch"))
   	    {
   		   // The string argument names the atlas region, and for the watch object it is reloj
   		   // rather than the object's own name.
   		   this.widgets.add(new ToggleImage(
				this,
				new TableCell(actorConfig),
				screenManager.gameData,
				"reloj",
				this.atlas,watchId));
   	    }   
   	     else if(actorConfig.a.equalsIgnoreCase("rounds"))
   	    {
   		   this.widgets.add(new ToggleImage(
				this,
				new TableCell(actorConfig),
				screenManager.gameData,
				"rounds",
				this.atlas,roundsId));
   	    }
   	     else if(actorConfig.a.equalsIgnoreCase("hud"))
   	    {
   		   this.widgets.add(new ToggleImage(
				this,
				new TableCell(actorConfig),
				screenManager.gameData,
				"hud_header",
				this.atlas,hudId));
   	    }
   	     else if(actorConfig.a.equalsIgnoreCase("roundsQty"))
   	    {
   	       TableCell cell = new TableCell(actorConfig);
   	       cell.fontSize = 45;
   	       cell.fontFace = "verdana";
   		   this.widgets.add(new TextLabel(
				this,
				cell,
				screenManager.gameData,
				roundsQtyId,"",1));
   	    } 
   	     else if(actorConfig.a.equalsIgnoreCase("playerInfo"))
   	    {
   	       TableCell cell = new TableCell(actorConfig);
   	       cell.fontSize = 45;
   	       cell.fontFace = "verdana";
   		   this.widgets.add(new TextLabel(
				this,
				cell,
				screenManager.gameData,
				playerInfoId,"",1));
   	    } 

   	     else if(actorConfig.a.equalsIgnoreCase("player1"))
	   	    {
	   	       TableCell cell = new TableCell(actorConfig);
	   	       cell.fontSize = 45;
	   	       cell.fontFace = "verdana";
	   		   // Player names are the fixed texts P1: and P2:, and both point labels start at 0.
	   		   this.widgets.add(new TextLabel(
					this,
					cell,
					screenManager.gameData,
					player1Id,"P1:",1));
	   	    } 

   	     else if(actorConfig.a.equalsIgnoreCase("player1Points"))
	   	    {
	   	       TableCell cell = new TableCell(actorConfig);
	   	       cell.fontSize = 45;
	   	       cell.fontFace = "verdana";
	   		   this.widgets.add(new TextLabel(
					this,
					cell,
					screenManager.gameData,
					player1PointsId,"0",1));
	   	    } 

   	     else if(actorConfig.a.equalsIgnoreCase("player2"))
	   	    {
	   	       TableCell cell = new TableCell(actorConfig);
	   	       cell.fontSize = 45;
	   	       cell.fontFace = "verdana";
	   		   this.widgets.add(new TextLabel(
					this,
					cell,
					screenManager.gameData,
					player2Id,"P2:",1));
	   	    } 

   	     else if(actorConfig.a.equalsIgnoreCase("player2Points"))
	   	    {
	   	       TableCell cell = new TableCell(actorConfig);
	   	       cell.fontSize = 45;
	   	       cell.fontFace = "verdana";
	   		   this.widgets.add(new TextLabel(
					this,
					cell,
					screenManager.gameData,
					player2PointsId,"0",1));
	   	    } 

   	     else if(actorConfig.a.equalsIgnoreCase("fails"))
   	    {
   		   this.widgets.add(new ToggleImage(
				this,
				new TableCell(actorConfig),
				screenManager.gameData,
				"fails",
				this.atlas,failsId));
   	    }   
   	     else if(actorConfig.a.equalsIgnoreCase("failsQty"))
   	    {
   	       TableCell cell = new TableCell(actorConfig);
   	       cell.fontSize = 45;
   	       cell.fontFace = "verdana";
   		   this.widgets.add(new TextLabel(
				this,
				cell,
				screenManager.gameData,
				failsQtyId,"",1));
   	    }  
   	     
   	     else if(actorConfig.a.equalsIgnoreCase("success"))
   	    {
   		   // The success object shows the region correct but takes successId, not correctId.
   		   this.widgets.add(new ToggleImage(
				this,
				new TableCell(actorConfig),
				screenManager.gameData,
				"correct",
				this.atlas,successId));
   	    }   
   	     else if(actorConfig.a.equalsIgnoreCase("successQty"))
   	    {
   	       TableCell cell = new TableCell(actorConfig);
   	       cell.fontSize = 45;
   	       cell.fontFace = "verdana";
   		   this.widgets.add(new TextLabel(
				this,
				cell,
				screenManager.gameData,
				successQtyId,"",1));
   	    }  


   	   
	  } 
	

	}
	
	@Override
	public void dispose() {
		// Each resource is null-checked before its a() call.
		if(mapRenderer != null)
		   mapRenderer.a();
		if (batch != null) batch.a();
		if (font != null) font.a();
	}

	@Override
	public void takeInput() 
	{
	     inputHandler = new TouchInputHandler(false);
			b.e.c.a_2.j_2.h(inputHandler);
	}

	@Override
	public void setDefaultSize() {
		// The cast to long truncates: a 1080 pixel width gives 1058.4, stored as 1058.
		mapWidth = (long) (ScreenMetrics.screenWidth*0.98);
		mapHeight = (long) (ScreenMetrics.screenHeight*0.98);
	}

		

}

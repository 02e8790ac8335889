/*
 * Builds the math game's options screen from the objects of the map layer "objetos": each object
 * name picks a label, combo box, image or button. The background image needs a puzzle screen,
 * which is created on demand and then given the board size. The constructor sets up camera, batch
 * and font, creates the widgets, then settles settings, installs a touch handler and logs an
 * analytics event. Each frame, updateFrame stores settings-related event ids in the matching field
 * and swallows them by returning -1, while any other id reaches the caller unchanged.
 */
package math.game.screen;

import app.platform.ActivityBridge;
import app.ads.settings.GameSettings;
import app.ads.settings.Screen;
import app.ads.settings.ScreenManager;
import app.puzzle.screen.BoardScreen;
import app.input.TouchInputHandler;
import app.util.ScreenMetrics;
import app.game.widgets.ComboSelector;
import app.game.widgets.MapScene;
import app.game.widgets.TableCell;
import app.game.widgets.TextLabel;
import app.game.widgets.TextLabel2;
import app.game.widgets.ToggleImage;
import c.b.a.j.a.m;
import c.b.a.m.c_2;
import c.b.a.m.e_2;
import c.b.a.r.a_2;

/**
 * Options menu for the math game. Taps on the combo entries come back as event ids, and
 * updateFrame copies them into settings.
 */
public class MathGuruMenuScreen extends MapScene {

	/**
	 * Starts as null so the null guard in dispose can skip it.
	 */
	public c.b.a.l.r.b_2 font = null;
	
	/**
	 * Read once, in the constructor after createWidgets, and passed to setBoardSize only when the
	 * puzzle screen is a BoardScreen.
	 */
	public String boardSize = "4x5";
	
	public MathGuruMenuScreen(ScreenManager screenMng, GameSettings gSettings, String rootLayoutName,
			Screen parentScreen) {
		// createWidgets reads screenManager.gameData and this.atlas, so both assignments must stay
		// before that call.
		super(screenMng, rootLayoutName, parentScreen);
		screenManager = screenMng;
		atlas = screenMng.getMenuAtlas();
		
		// The camera is sized to the virtual screen, then e is called on its field a with half of
		// each size and 0; an 800 by 480 virtual size gives 400, 240, 0.
		camera = new c.b.a.l.i(ScreenMetrics.virtualWidth,ScreenMetrics.virtualHeight);	
		// Initialize the camera object
		camera.a.e(0.5f * ScreenMetrics.virtualWidth,
				                        0.5f * ScreenMetrics.virtualHeight,0f);
	
		batch = new c.b.a.l.r.k();
		
		font=new c.b.a.l.r.b_2();
		font.n(c.b.a.l.b_2.E);
			
		//Add all components to this screen
		createWidgets();
		
		//Prepare the screen
		// Settings are assigned only after createWidgets has run. Any code reached during
		// component creation sees settings unset, which is why updateFrame checks for null.
		if(puzzleScreen == null)
	    	createScreen(1202);
		// This runs whether or not createWidgets made the screen; if the layer had no image
		// object, the screen comes from createScreen(1202) just above.
		if(puzzleScreen instanceof BoardScreen)
	    	((BoardScreen)puzzleScreen).setBoardSize(boardSize);
		
		// A null gSettings gives a fresh GameSettings, so settings is set by the end of the
		// constructor.
		if (gSettings != null)
			settings = gSettings;
		else
			settings = new GameSettings();
				
	    inputHandler = new TouchInputHandler(true);
	    m gdxInput = b.e.c.a_2.j_2;
	    synchronized (gdxInput) {
	    	gdxInput.I = inputHandler;
	    }
	    
	    //Log the MathGameInfo event
	    if(ScreenManager.analytics != null) {
	    	// The cast assumes analytics is an ActivityBridge; any other type throws
	    	// ClassCastException here.
	    	ActivityBridge bridge = (ActivityBridge)ScreenManager.analytics;
	    	if(bridge.tracker != null)
	    		c.a.b.a.a_2.p(bridge, "MathGameInfo", bridge.params);
	    }
	}

	@Override
	public Integer updateFrame(float delta) 
	{
		// super.updateFrame must return a non-null Integer, since every test below calls equals on
		// it.
		Integer eventId = super.updateFrame(delta);
		Integer returnEvent = eventId;
		
		// The id sets checked below don't overlap, so at most one branch matches a frame.
		// Operation ids are stored raw, so operationType holds, for example, 1304 rather than an
		// index.
		if(eventId.equals(1300) ||
		   eventId.equals(1301) ||		
		   eventId.equals(1302) ||
		   eventId.equals(1303) ||
		   eventId.equals(1304) ||
		   eventId.equals(1305) ||
		   eventId.equals(1306)) 
		{
		   if(settings != null)
			  settings.operationType = eventId;
		   // Returning -1 marks the event as consumed here, so the caller does not act on it
		   // again.
		   returnEvent = -1;
		}
		
		// This is the only branch that converts its id: 303 minus 300 gives qtyOperands 3, so the
		// stored range is 2 to 4.
		if(eventId.equals(302) ||
		   eventId.equals(303) ||		
		   eventId.equals(304)) 
		{
		   if(settings != null)
			  settings.qtyOperands = eventId - 300;
		   returnEvent = -1;
		}

		// Players keeps the raw id, 150 or 151.
		if(eventId.equals(150) ||
		   eventId.equals(151)) 
		{
			if(settings != null)
			  settings.players = eventId;
			returnEvent = -1;
		}
		
		if(eventId.equals(1400) ||
		   eventId.equals(1401) ||		
		   eventId.equals(1402)) 
		{
		   if(settings != null)
			  settings.gameMode = eventId;
		   returnEvent = -1;
		}
		
		// Hardness keeps the raw id, 200 to 204.
		if(eventId.equals(200) ||
		   eventId.equals(201) ||		
		   eventId.equals(202) ||
		   eventId.equals(203) ||
		   eventId.equals(204)) 
		{
		   if(settings != null)
			  settings.hardness = eventId;
		   returnEvent = -1;
		}
		
		// Ids outside the listed sets come back unchanged, including play (1001) and close (12),
		// both set in createWidgets.
		return returnEvent;
	
	}
	
	//Create all components in this screen from the objects
	//of the "objetos" layer
	@Override
	public void createWidgets()
	{
       // If the map has no layer named objetos, container is null and the call to c throws a
       // NullPointerException, so the layout must define that layer.
       c_2 container = mapRenderer.findLayer("objetos");
    		
       a_2 layerObjects = (container != null ? container.j : null).c(e_2.class);
       
       // Objects are visited in layer order and widgets are appended in that order; a name that
       // matches no branch adds nothing.
       for (int i = 0; i < layerObjects.b; i++) {
    		
	          e_2 actorConfig = (e_2) layerObjects.get(i);
			    
	          // Names are compared case-sensitively here, unlike the equalsIgnoreCase matching in
	          // TwinPairsScreen.
	          if(actorConfig.a.equals("image"))
	          {
	        	// The background image needs puzzleScreen.getPack(), so the screen is created on demand.
	        	// createWidgets runs before the constructor's own null check, which therefore
	        	// skips a second creation.
	        	if(puzzleScreen == null)
	    			createScreen(1202);
	        	
	    		this.widgets.add(new ToggleImage(
	   				this,
	   				new TableCell(actorConfig),
	   				screenManager.gameData,
	   				"background",puzzleScreen.getPack(),-10009,false));
	          }	
	          else if(actorConfig.a.equals("play")) {
  	    		  // 1001 is the play button's event id, which updateFrame passes through.
  	    		  this.widgets.add(new TextLabel2(
  	    			this,
				    new TableCell(actorConfig),
  					screenManager.gameData,
  					"rectangle",
  					this.atlas,1001,
  					strings.getString("game.mathGuru.play.button"),
					false));			        	  
	          }
	          else if(actorConfig.a.equals("close")) {
		    	  // Id 12 is also the value getBackId returns, so the close button and the back
		    	  // action report the same event.
		    	  this.widgets.add(new TextLabel2(
		    		this,
				    new TableCell(actorConfig),
		   			screenManager.gameData,
		   			"close",
		   			this.atlas,12,
  					"",
					false));			        	  
	          }
	          else if(actorConfig.a.equals("titleMode")) {
	        	  // Titles use font size 60 and id -1, and combos use size 45; the size is set on
	        	  // the cell before the widget is built from it.
	        	  TableCell cell = new TableCell(actorConfig);
	        	  cell.fontSize = 60;
		    	  this.widgets.add(new TextLabel(
		    		this,
				    cell,
				    screenManager.gameData,
				    -1,
				    strings.getString("game.mathGuru.mode.label")));			        	  
	          }
	          else if(actorConfig.a.equals("mode_combo")) {
	        	  TableCell cell = new TableCell(actorConfig);
	        	  cell.fontSize = 45;
		    	  // The four ComboSelector calls pass no event id and differ only in their layout
		    	  // cell.
		    	  this.widgets.add(new ComboSelector(
		    		this,
		    		cell,
		    		screenManager.gameData,this.atlas));			        	  
	          }
	          else if(actorConfig.a.equals("titleOperation")) {
	        	  TableCell cell = new TableCell(actorConfig);
	        	  cell.fontSize = 60;
		    	  this.widgets.add(new TextLabel(
		    		this,
				    cell,
		    		screenManager.gameData,
		    		-1,
		    		strings.getString("game.mathGuru.operation.label")));			        	  
	          }
	          else if(actorConfig.a.equals("operation_combo")) {
	        	  TableCell cell = new TableCell(actorConfig);
	        	  cell.fontSize = 45;
		    	  this.widgets.add(new ComboSelector(
		    		this,
		    		cell,
		    		screenManager.gameData,this.atlas));			        	  
	          }
	          else if(actorConfig.a.equals("titleOperand")) {
	        	  TableCell cell = new TableCell(actorConfig);
	        	  cell.fontSize = 60;
		    	  this.widgets.add(new TextLabel(
		    		this,
				    cell,
		    		screenManager.gameData,
		    		-1,
		    		strings.getString("game.mathGuru.operands.qty.label")));			        	  
	          }
	          else if(actorConfig.a.equals("operand_combo")) {
	        	  TableCell cell = new TableCell(actorConfig);
	        	  cell.fontSize = 45;
		    	  this.widgets.add(new ComboSelector(
		    		this,
		    		cell,
		    		screenManager.gameData,this.atlas));			        	  
	          }
	          else if(actorConfig.a.equals("titleHardness")) {
	        	  TableCell cell = new TableCell(actorConfig);
	        	  cell.fontSize = 60;
		    	  this.widgets.add(new TextLabel(
		    		this,
				    cell,
		    		screenManager.gameData,
		    		-1,
		    		strings.getString("game.mathGuru.hardness.label")));			        	  
	          }
	          else if(actorConfig.a.equals("hardness_combo")) {
	        	  TableCell cell = new TableCell(actorConfig);
	        	  cell.fontSize = 45;
		    	  this.widgets.add(new ComboSelector(
		    		this,
		    		cell,
		    		screenManager.gameData,this.atlas));			        	  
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
	public Integer getBackId()
	{
		// Matches the close button's id 12.
		return 12;
	}

	@Override
	public void takeInput() 
	{
		// Each call replaces inputHandler with a new handler and passes it to h on the same object
		// the constructor locks.
		inputHandler = new TouchInputHandler(true);
		b.e.c.a_2.j_2.h(inputHandler);
	}
	

}

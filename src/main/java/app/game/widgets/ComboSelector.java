/*
 * Builds a cyclic option picker that shows one TextLabel2 at a time between a back button and a
 * next button. The constructor reads the cell's properties (IDIOMA, OPERATIONS, OPERANDS,
 * GAME_MODES, PLAYER_MODE and HARDNESS) in that order, and each present property appends labels
 * that carry fixed numeric ids. A group can also make its first label the default selection.
 * containsPoint moves selectedIndex with wraparound when a button is hit and publishes the chosen
 * label's id in actorId, or sets actorId to -1 on a miss. update lays out the rectangle shared
 * with the label selected at construction.
 */
package app.game.widgets;

import java.util.ArrayList;
import java.util.List;

import app.data.LocalizationManager;
import c.b.a.l.r.l;
import c.b.a.m.g;
import c.b.a.n.j;
import c.b.a.n.k;

public class ComboSelector extends MapActor {
	
	/**
	 * The list holds every label in insertion order, and selectedIndex must always index into it
	 * so that selected equals options.get(selectedIndex).
	 */
	public List<MapActor> options = new ArrayList<MapActor>();
	public MapActor selected = null;
	
	public TextLabel2 backButton = null;
	public TextLabel2 nextButton = null;
	public int selectedIndex = 0;
	
	public ComboSelector(Game parent, TableCell state, LocalizationManager localizationManager, l imageAtlas) {
		super(parent, state);
		this.imageAtlas = imageAtlas;
		this.localizationManager = localizationManager;
		
		// wrapWidth falls back to 0 when the actor has no bounds.
		wrapWidth = new Float(bounds!=null?bounds.c_4:0.0f);	
		if(this.state != null){	
			Integer languageId = localizationManager.getLanguageId();
			g properties = this.state.properties;
			TextLabel2 combo; 
			
			// Each property is read as a String, and a property that yields null adds no options.
			String languagesValue = (String)properties.a.e("IDIOMA");						
			if(languagesValue != null){
				// Names are separated by ';'. Unknown names reach continue and add nothing. Each
				// known name gets a fixed id: spanish 26, english 27, catalan 28, french 29,
				// italian 50, portuguese 51 and german 52. A repeated name adds a second label,
				// and the later one wins the selection.
				String[] languages = languagesValue.split(";");
				for(int i=0; i<languages.length; i++){
					String lang = languages[i];				
					int key;
					if(lang.equals("spanish")){
						combo = new TextLabel2(this.parent, this.state, localizationManager, "combo", this.imageAtlas, 26, this.parent.strings.getString("game.main.menu.option.spanish.language"), false);						
						options.add(combo);						
						key = 26;
					}
					else if(lang.equals("english")){
						combo = new TextLabel2(this.parent, this.state, localizationManager, "combo", this.imageAtlas, 27, this.parent.strings.getString("game.main.menu.option.english.language"), false);						
						options.add(combo);						
						key = 27;					
					} 
					else if(lang.equals("catalan")){
						combo = new TextLabel2(this.parent, this.state, localizationManager, "combo", this.imageAtlas, 28, this.parent.strings.getString("game.main.menu.option.catalan.language"), false);						
						options.add(combo);						
						key = 28;
					}
					else if(lang.equals("french")){
						combo = new TextLabel2(this.parent, this.state, localizationManager, "combo", this.imageAtlas, 29, this.parent.strings.getString("game.main.menu.option.french.language"), false);						
						options.add(combo);						
						key = 29;
					}
					else if(lang.equals("italian")){
						combo = new TextLabel2(this.parent, this.state, localizationManager, "combo", this.imageAtlas, 50, this.parent.strings.getString("game.main.menu.option.italian.language"), false);						
						options.add(combo);						
						key = 50;
					} 
					else if(lang.equals("portuguese")){
						combo = new TextLabel2(this.parent, this.state, localizationManager, "combo", this.imageAtlas, 51, this.parent.strings.getString("game.main.menu.option.portuguese.language"), false);						
						options.add(combo);						
						key = 51;					
					} 					
					else if(lang.equals("german")){
						combo = new TextLabel2(this.parent, this.state, localizationManager, "combo", this.imageAtlas, 52, this.parent.strings.getString("game.main.menu.option.german.language"), false);						
						options.add(combo);						
						key = 52;					
					}
					else 
						continue;
						
					// without a language set, Spanish is the one selected
					if(languageId != null ? languageId.equals(key) : key == 26){
						selected = combo;
						selectedIndex = options.size() - 1;
					}
				}
			}
	
			String operationsValue = (String)properties.a.e("OPERATIONS");
			if(operationsValue != null){
				// Only the presence of OPERATIONS matters, not its content. It adds ids 1301 to
				// 1306 and selects 1301, replacing any language selection made above.
				combo = new TextLabel2(this.parent, this.state, localizationManager, "combo", this.imageAtlas, 1301, this.parent.strings.getString("game.main.menu.option.operation.addition"), false);						
				options.add(combo);					
				selected = combo;
				selectedIndex = options.size() - 1;
				
				options.add(new TextLabel2(this.parent, this.state, localizationManager, "combo", this.imageAtlas, 1302, this.parent.strings.getString("game.main.menu.option.operation.substract"), false));
				options.add(new TextLabel2(this.parent, this.state, localizationManager, "combo", this.imageAtlas, 1303, this.parent.strings.getString("game.main.menu.option.operation.add.subs"), false));
				options.add(new TextLabel2(this.parent, this.state, localizationManager, "combo", this.imageAtlas, 1304, this.parent.strings.getString("game.main.menu.option.operation.multiplication"), false));
				options.add(new TextLabel2(this.parent, this.state, localizationManager, "combo", this.imageAtlas, 1305, this.parent.strings.getString("game.main.menu.option.operation.division"), false));
				options.add(new TextLabel2(this.parent, this.state, localizationManager, "combo", this.imageAtlas, 1306, this.parent.strings.getString("game.main.menu.option.operation.all"), false));
			}
			
			String operandsValue = (String)properties.a.e("OPERANDS");
			if(operandsValue != null){
				// Only "2", "3" and "4" become options, with ids 302, 303 and 304. Unlike the
				// other groups, operands take the selection only when nothing before them set one.
				String[] operands = operandsValue.split(";");
				for(int i=0; i<operands.length; i++){
					String nop = operands[i];
					if(nop.equals("2"))
						combo = new TextLabel2(this.parent, this.state, localizationManager, "combo", this.imageAtlas, 302, "2", false);
					else if(nop.equals("3"))
						combo = new TextLabel2(this.parent, this.state, localizationManager, "combo", this.imageAtlas, 303, "3", false);
					else if(nop.equals("4"))
						combo = new TextLabel2(this.parent, this.state, localizationManager, "combo", this.imageAtlas, 304, "4", false);
					else 
						combo = null;
					if(combo != null)
						options.add(combo);
					// For example, "3;4" with no earlier selection picks the label with id 303.
					if(selected == null){
						selected = combo;
						selectedIndex = options.size() - 1;
					}
				}
			}
			
			String gameModesValue = (String)properties.a.e("GAME_MODES");
			if(gameModesValue != null){
				// GAME_MODES adds ids 1400 to 1402 and selects 1400. This group, PLAYER_MODE and
				// HARDNESS each override earlier selections, so the last present group decides the
				// starting option.
				combo = new TextLabel2(this.parent, this.state, localizationManager, "combo", this.imageAtlas, 1400, this.parent.strings.getString("game.main.menu.game.mode.normal"), false);						
				options.add(combo);					
				selected = combo;
				selectedIndex = options.size() - 1;
				
				options.add(new TextLabel2(this.parent, this.state, localizationManager, "combo", this.imageAtlas, 1401, this.parent.strings.getString("game.main.menu.game.mode.test"), false));
				options.add(new TextLabel2(this.parent, this.state, localizationManager, "combo", this.imageAtlas, 1402, this.parent.strings.getString("game.main.menu.game.mode.true"), false));							
			}
			
			String playerModeValue = (String)properties.a.e("PLAYER_MODE");
			if(playerModeValue != null){
				// PLAYER_MODE adds ids 150 and 151.
				combo = new TextLabel2(this.parent, this.state, localizationManager, "combo", this.imageAtlas, 150, this.parent.strings.getString("game.main.menu.player.mode.1"), false);						
				options.add(combo);					
				selected = combo;
				selectedIndex = options.size() - 1;
				
				options.add(new TextLabel2(this.parent, this.state, localizationManager, "combo", this.imageAtlas, 151, this.parent.strings.getString("game.main.menu.player.mode.2"), false));									
			}
			
			String hardnessValue = (String)properties.a.e("HARDNESS");
			if(hardnessValue != null){
				// HARDNESS adds ids 200 to 204.
				combo = new TextLabel2(this.parent, this.state, localizationManager, "combo", this.imageAtlas, 200, this.parent.strings.getString("game.mathGuru.hardness.level.1.label"), false);						
				options.add(combo);					
				selected = combo;
				selectedIndex = options.size() - 1;
				
				options.add(new TextLabel2(this.parent, this.state, localizationManager, "combo", this.imageAtlas, 201, this.parent.strings.getString("game.mathGuru.hardness.level.2.label"), false));
				options.add(new TextLabel2(this.parent, this.state, localizationManager, "combo", this.imageAtlas, 202, this.parent.strings.getString("game.mathGuru.hardness.level.3.label"), false));
				options.add(new TextLabel2(this.parent, this.state, localizationManager, "combo", this.imageAtlas, 203, this.parent.strings.getString("game.mathGuru.hardness.level.4.label"), false));
				options.add(new TextLabel2(this.parent, this.state, localizationManager, "combo", this.imageAtlas, 204, this.parent.strings.getString("game.mathGuru.hardness.level.5.label"), false));														
			}		
		}
		
		// A list that holds no entry for the current value starts at its first entry.
		if(selected == null && !options.isEmpty()){
			selected = options.get(0);
			selectedIndex = 0;
		}
		
		// position refers to the selected label's own rectangle, not a new one. The changes update
		// makes to position therefore move that label.
		position = selected.position == null ? selected.frame : selected.position;
		update();
		
		// The buttons have no parent and take fixed cells beside the selector, 85 before and 465
		// after state.position.a. For example, state.position.a 200 puts back at 115 and next at
		// 665.
		backButton = new TextLabel2(null, new TableCell(new k(state.position.a-85.0f, state.position.b)), localizationManager, "back_button", imageAtlas, 102, "", false);
		nextButton = new TextLabel2(null, new TableCell(new k(state.position.a+465.0f, state.position.b)), localizationManager, "next_button", imageAtlas, 100, "", false);
	}
	
	@Override
	public float getWidth() {
		// The reported size is that of the rectangle taken from the label selected at
		// construction.
		return  position.c_4;
	}

	@Override
	public float getHeight() {
		return position.d;
	}
		
	@Override
	public boolean containsPoint(float x, float y) {
		boolean value = false;
		// Both buttons are tested on every call. Because back is checked first, a point inside
		// both moves backwards.
		boolean backContained = backButton.containsPoint(x, y);
		boolean nextContained = nextButton.containsPoint(x, y);
					
		if(backContained){			
			// Paging wraps around: with six options, back from index 0 goes to 5, and next from 5
			// returns to 0.
			selectedIndex -= 1;			
			if(selectedIndex < 0){
				selectedIndex = options.size()-1;
			}			
			selected = options.get(selectedIndex);
		} else if (nextContained){			
			selectedIndex += 1;			
			if(selectedIndex >= options.size()){
				selectedIndex = 0;
			}			
			selected = options.get(selectedIndex);
		} else {
			value = false;
			// A miss sets actorId to -1, so a caller reading actorId sees no choice.
			actorId = -1;
		}
		if (nextContained || backContained){
			// A hit copies the new selection's id into actorId, for example 1303 after paging to
			// the third operation.
			actorId = selected.actorId;
			value = true;
		}
		
			
		return value;
	}	
	
	@Override
	public void update(){
		j pos;
		// The placement rules match ChallengeItem.update, without the branch for a wide text
		// frame. An alignX value with no branch leaves pos.a unchanged.
		if(!state.laidOut && parent != null){
			pos = position;
			int nrows = parent.layout.rowspan;
			int ncols = parent.layout.numColumns - (state.colspan - 1);
			int row = state.row;
			int col = state.column - 1;				
			
			if (state.alignX.equals(0)){				
				pos.a = bounds.a + bounds.c_4*(col%ncols)/ncols;
			}
			else if (state.alignX.equals(1)){				
				pos.a = bounds.a + bounds.c_4*((col%ncols)+1)/ncols - ((bounds.c_4/ncols + pos.c_4)/2);
			}
			else if (state.alignX.equals(3)){								
				pos.a = bounds.a;
			}
			else if (state.alignX.equals(2) || state.alignX.equals(4)){				
				pos.a = bounds.a + bounds.c_4 - pos.c_4; 
			} 
			if (state.alignY.equals(3)){
				pos.b = bounds.b + bounds.d - state.paddingTop - pos.d;	
			}
			else if (state.alignY.equals(4)){
				pos.b = bounds.b ;
			}
			else {
				pos.b = bounds.b + bounds.d*((nrows - row)+1)/nrows - ((bounds.d/nrows + pos.d)/2);
			}
		} else {
			// In fixed mode the cell's stored position is copied into the shared rectangle.
			pos = position;
			pos.a = state.position.a; 
			pos.b = state.position.b;	
		}
	}
	
	@Override
	public void dispose() {
	}
	
	@Override
	public boolean handleDrag(float x, float y) {
		// Because of the short-circuit, the back button is not asked once the next button reports
		// true.
		boolean contained = nextButton.handleDrag(x, y) || backButton.handleDrag(x, y);			
		return contained;
	}

	@Override
	public void draw(c.b.a.l.r.k batch) {
		if(state == null || !state.hidden){	
			moveAlongPath();
	    	
			// Only the selected label is drawn. The buttons are drawn after it, so they lie on
			// top.
			selected.draw(batch);
			backButton.draw(batch);
			nextButton.draw(batch);			
		}
	}
		
	@Override
	public void reset() {
		if(state != null){
			// The cell's state is restored first so that update places the selector from the reset
			// values.
			state.reset();
		} 
    	update();
	}
	
	@Override
	public void setData(Object data) {
		this.data = data;
	}
}

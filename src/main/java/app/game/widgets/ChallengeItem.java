/*
 * Draws one challenge as a background panel with an icon on it and two text lines: the given title
 * and the challenge description in the current language. The constructor loads the '_off' sprites,
 * scales their sizes by the ScreenMetrics ratios and then places the item through update. update
 * either follows the parent's grid and the cell's alignment or copies the cell's fixed position,
 * then sets frame relative to position to anchor the text. handleDrag switches to the '_on'
 * sprites while an unlocked item is under the pointer, and loadSprites switches back. Locked or
 * hidden items never report a hit.
 */
package app.game.widgets;

import app.data.LocalizationManager;
import app.game.model.Challenge;
import app.util.ScreenMetrics;
import c.b.a.l.r.k;
import c.b.a.l.r.l;
import c.b.a.l.r.m;
import c.b.a.n.j;

public class ChallengeItem extends MapActor {

	public Challenge challenge;
	public String title;
	public String subtitle;
	public m background;
	public j backgroundBounds;
	
	public ChallengeItem(String title, Game parent, TableCell state, LocalizationManager localizationManager, Challenge challenge, String tag, l imageAtlas, Integer id, boolean locked) {
		super(parent, state);
		this.challenge = challenge;
		this.tag = tag;
		this.actorId = id;		
		this.imageAtlas = imageAtlas;
		this.localizationManager = localizationManager;
		this.frame = new j();
		this.locked = locked;
		// A locked item starts inactive, and containsPoint and handleDrag also ignore it.
		this.active = !locked;		
		this.title = title;
		// The description is read once here, so a later language change does not update the
		// subtitle.
		this.subtitle = challenge.getDescription(localizationManager.getLanguageId());
		
		// This must run before the scaling below. backgroundBounds stays null until loadSprites creates it,
		// and drawable and background are assigned there.
		loadSprites();
		
		// The sizes used for drawing and hit testing are the sprite's f and g scaled by the screen
		// ratios. They replace the unscaled sizes loadSprites uses when it creates these
		// rectangles.
		position.c_4 = drawable.f*ScreenMetrics.widthRatio;    
    	position.d = drawable.g*ScreenMetrics.heightRatio;  
    	backgroundBounds.c_4 = background.f*ScreenMetrics.widthRatio;
    	backgroundBounds.d = background.g*ScreenMetrics.heightRatio;
								
		// This runs after the sizes are set because the placement formulas subtract position.c_4
		// and position.d.
		update();
	}
	
	@Override
	public void update(){
		if(!state.laidOut && parent != null){
			int nrows = parent.layout.rowspan;
			// A cell spanning several columns lowers the column count so that the span counts as
			// one column, and col is made zero based.
			int ncols = parent.layout.numColumns - (state.colspan - 1);
			int row = state.row;
			int col = state.column - 1;				
			float spacing;
			
			// A text frame wider than the icon overrides alignX. For example, bounds.a 0,
			// bounds.c_4 1200, ncols 3, col 1 and frame.c_4 400 give spacing 100 and position.a
			// 800 - (100 + 400 + 400)/2 = 350.
			if(frame.c_4 > drawable.f){
				spacing = frame.c_4/4;
				position.a = bounds.a + bounds.c_4*((col%ncols)+1)/ncols - ((spacing + frame.c_4 + bounds.c_4/ncols)/2);
			}
			else if (state.alignX.equals(0)){				
				position.a = bounds.a + bounds.c_4*(col%ncols)/ncols;
			}
			else if (state.alignX.equals(1)){				
				// This centres the icon in its column. With bounds.c_4 1200, ncols 3, col 0 and
				// width 200, position.a is 400 - 600/2 = 100.
				position.a = bounds.a + bounds.c_4*((col%ncols)+1)/ncols - ((bounds.c_4/ncols + position.c_4)/2);
			}
			else if (state.alignX.equals(3)){								
				position.a = bounds.a;
			}
			else if (state.alignX.equals(2) || state.alignX.equals(4)){				
				position.a = bounds.a + bounds.c_4 - position.c_4; 
			} 
			if (state.alignY.equals(3)){
				position.b = bounds.b + bounds.d - state.paddingTop - position.d;	
			}
			else if (state.alignY.equals(4)){
				position.b = bounds.b ;
			}
			else {
				// For example, nrows 4, row 2, bounds.b 0, bounds.d 800 and position.d 100 give
				// 800*3/4 - (200 + 100)/2 = 450.
				position.b = bounds.b + bounds.d*((nrows - row)+1)/nrows - ((bounds.d/nrows + position.d)/2);
			}
		} else {
			// The fixed position moves the background rectangle as well, while grid placement
			// leaves backgroundBounds where it was.
			position.a = state.position.a; 
			position.b = state.position.b;
			backgroundBounds.a = state.position.a; 
			backgroundBounds.b = state.position.b;
		}
		// text block sits to the right of the icon, near its top
		frame.a = position.a+340;
		// frame.b lands at three quarters of the icon's height, so position.b 100 and position.d
		// 200 give 250.
		frame.b = position.b + position.d - position.d/4; 
	}	
	
	@Override
	public float getWidth() {
		// Size, like hit testing, follows the background rectangle rather than the icon.
		return backgroundBounds.c_4;
	}

	@Override
	public float getHeight() {
		return backgroundBounds.d;
	}	

	@Override
	public boolean containsPoint(float x, float y) {
		boolean contained = ((state == null) || !state.hidden) && backgroundBounds.a(x, y);
		contained = locked ? false : contained;
		
		// Any hit test resets a flipped item to its '_off' sprites, whatever the result.
		if(flipped){
			loadSprites();
		}	

		return contained;
	}
	
	@Override
	public boolean handleDrag(float x, float y) {		
		boolean contained = ((state == null) || !state.hidden) && backgroundBounds.a(x, y);
		contained = locked ? false : contained;		
		
		// The item flips once per press, because flipped stays true until loadSprites clears it.
		// An item without an actorId never flips.
		if (contained && (!flipped) && actorId != null) {
			flipped = true;
			m flippedSprite;
			
			// This falls back to the plain tag sprite when the atlas has no '_on' variant.
			flippedSprite = imageAtlas.n(tag+"_on",-1);
			if(flippedSprite == null){
				flippedSprite = imageAtlas.n(tag,-1);
			}			
			drawable = new m(flippedSprite.a, flippedSprite.b, flippedSprite.c_4, flippedSprite.d,flippedSprite.e);
			
			
			flippedSprite = imageAtlas.n("challenge_background_on",-1);				
			background = new m(flippedSprite.a, flippedSprite.b, flippedSprite.c_4, flippedSprite.d,flippedSprite.e);
			
			
			if(position == null){    		
				position = new j(position!=null ?position.a:0, position!=null ? position.b:0, drawable.f, drawable.g);
			}
			if(backgroundBounds == null){
				backgroundBounds = new j(backgroundBounds!=null ?backgroundBounds.a:0, backgroundBounds!=null ? backgroundBounds.b:0, background.f, background.g);
			}
			
		} else if (!contained && flipped){	
			loadSprites();
		}					
		return contained;
	}

	public void loadSprites() {
		m flippedSprite;
			
		// loadSprites needs state for the font size. The rectangles are created only when missing,
		// so the scaled sizes survive a reload.
		flipped = false;						
		flippedSprite = imageAtlas.n(tag+"_off",-1);
		if(flippedSprite == null){
			flippedSprite = imageAtlas.n(tag,-1);
		}
			
		font = localizationManager.getFont("verdana", state.fontSize);	  		    
		
		drawable = new m(flippedSprite.a, flippedSprite.b, flippedSprite.c_4, flippedSprite.d,flippedSprite.e);
				
		
		flippedSprite = imageAtlas.n("challenge_background_off",-1);				
		background = new m(flippedSprite.a, flippedSprite.b, flippedSprite.c_4, flippedSprite.d,flippedSprite.e);
		
						
		if(position == null){    		
			position = new j(position!=null ?position.a:0, position!=null ? position.b:0, drawable.f, drawable.g);
		}
		if(backgroundBounds == null){
			backgroundBounds = new j(backgroundBounds!=null ?backgroundBounds.a:0, backgroundBounds!=null ? backgroundBounds.b:0, background.f, background.g);    		
		}		
	}

	@Override
	public void draw(k batch) {
		if(state == null || !state.hidden){			
			moveAlongPath();
			
			// The background is drawn before the icon so the icon lies on top, and the subtitle
			// sits 75 below the title.
			batch.r(background, backgroundBounds.a, backgroundBounds.b, 0f, 0f, backgroundBounds.c_4, backgroundBounds.d, 1, 1, state.rotation);
			batch.r(drawable, position.a, position.b, 0f, 0f, position.c_4, position.d, 1, 1, state.rotation);	
			
		
			font.l(batch, title, frame.a, frame.b);
			font.l(batch, subtitle, frame.a, frame.b - 75);
		}
	}

	@Override
	public void reset() {
		// The cell's state is restored first, and then the item is placed again from it.
		if (state != null)state.reset();
		update();
	}
		
	@Override
	public void dispose() {
	}
	
	@Override
	public void setData(Object data) {
		this.data = data;		
	}
}

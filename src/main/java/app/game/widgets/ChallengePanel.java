/*
 * Draws a challenge tile: a background image, a tag-based image over it, and a title string placed
 * relative to them. The constructor loads the off images through loadImages, scales their sizes by
 * ScreenMetrics and places them through update. update either computes a cell position from the
 * parent's grid or copies state.position. handleDrag swaps to the _on images and sets flipped when
 * the point hits an unlocked panel with an id, and containsPoint, or a drag that moves off, calls
 * loadImages to swap back. Hit testing, getWidth and getHeight all use backgroundPosition rather
 * than position.
 */
package app.game.widgets;

import c.b.a.l.r.k;
import c.b.a.l.r.l;
import c.b.a.l.r.m;
import c.b.a.n.j;
import app.data.LocalizationManager;
import app.util.ScreenMetrics;

public class ChallengePanel extends MapActor
{
	/**
	 * backgroundImage is drawn under drawable; the other four images are fetched by fixed atlas
	 * names in the constructor.
	 */
	public m         backgroundImage, successImage, clockImage, roundsImage, failsImage;
	public j         backgroundPosition, successPosition, clockPosition, roundsPosition, failsPosition;
	public String    title;

	//================================================================================
	// Constructor
	//================================================================================

	public ChallengePanel(Game aContext, TableCell aState, LocalizationManager aLocalization, String aTitle, String aTag, l aImageAtlas, Integer aId, boolean aIsLocked)
	{
		super(aContext, aState);

		tag           = aTag;
		actorId       = aId;
		imageAtlas     = aImageAtlas;
		localizationManager         = aLocalization;
		// frame holds the title's draw origin, written by update, and its frame.c_4 drives the
		// wide-title branch in update.
		frame = new j();
		
		locked = aIsLocked;
		// A locked panel starts inactive, and containsPoint and handleDrag both report false for
		// it.
		active = !locked;
		title  = aTitle;

		// loadImages must run before the size lines below, because it creates drawable and
		// backgroundImage, and creates position and backgroundPosition when they are still null.
		loadImages();
		// Sizes are the images' f and g values scaled by the screen ratios, e.g. f 200 at
		// widthRatio 1.5 gives 300.
		position.c_4 = drawable.f * ScreenMetrics.widthRatio;
		position.d = drawable.g * ScreenMetrics.heightRatio;
		backgroundPosition.c_4  = backgroundImage.f * ScreenMetrics.widthRatio;
		backgroundPosition.d = backgroundImage.g * ScreenMetrics.heightRatio;

		
		
		// update runs only after the sizes are set, because its placement formulas subtract
		// position.c_4 and position.d.
		update();
		
		// Each icon is rebuilt as a new m from the atlas result's a to e fields. Its position is
		// created at the panel's current position.a and position.b with the image's f by g size,
		// since these fields are still null here.
		successImage = imageAtlas.n( "success", -1 );
		successImage = new m( successImage.a, successImage.b, successImage.c_4, successImage.d, successImage.e );
		// These fixed names must exist in imageAtlas. Unlike tag they have no fallback, and a null
		// result fails on the next line.
		successPosition = successPosition != null ? successPosition : new j( position != null ? position.a : 0, 
		           		position != null ? position.b : 0, 
		           				successImage.f, successImage.g );

		clockImage = imageAtlas.n( "reloj", -1 );
		clockImage = new m( clockImage.a, clockImage.b, clockImage.c_4, clockImage.d, clockImage.e );
		clockPosition = clockPosition != null ? clockPosition : new j( position != null ? position.a : 0, 
	           		position != null ? position.b : 0, 
	           				clockImage.f, clockImage.g );
		
		roundsImage = imageAtlas.n( "rounds", -1 );
		roundsImage = new m( roundsImage.a, roundsImage.b, roundsImage.c_4, roundsImage.d, roundsImage.e );
		roundsPosition = roundsPosition != null ? roundsPosition : new j( position != null ? position.a : 0, 
	           		position != null ? position.b : 0, 
	           				roundsImage.f, roundsImage.g );

		failsImage = imageAtlas.n( "fails", -1 );
		failsImage = new m( failsImage.a, failsImage.b, failsImage.c_4, failsImage.d, failsImage.e );
		failsPosition = failsPosition != null ? failsPosition : new j( position != null ? position.a : 0, 
	           		position != null ? position.b : 0, 
	           				failsImage.f, failsImage.g );
	}

	//================================================================================
	// Methods
	//================================================================================

	@Override
	public float getWidth()
	{
		// The scaled background size is also the area that containsPoint and handleDrag test.
		return backgroundPosition.c_4;
	}
	
	@Override
	public float getHeight()
	{
		return backgroundPosition.d;
	}


	//================================================================================
	// Overridden Methods
	//================================================================================

	@Override
	public void update()
	{
		int rowCount, colCount, row, col, width;

		// Grid placement runs only while the cell is not laidOut and a parent supplies the layout;
		// otherwise the stored state.position is used.
		if ( ! state.laidOut && parent != null )
		{
			rowCount = parent.layout.rowspan;
			colCount = parent.layout.numColumns;
			row      = state.row;
			// column counts from 1, so col is 0-based; row stays 1-based, and row 1 lands at the
			// top.
			col      = state.column - 1;

			// Number of slots a cell can start in: numColumns minus the extra columns it spans,
			// e.g. 4 columns and colspan 2 give 3; col % width wraps the index into that range.
			width    = colCount - (state.colspan - 1);
			
			// Change position depending on text
			if ( frame.c_4 > drawable.f )
			{
				// A wide title centres a box 1.25 times its width in the column: bounds.a 0,
				// bounds.c_4 800, width 4, col 1 and frame.c_4 160 give 400 - (160 + 40 + 200) / 2
				// = 200.
				position.a = bounds.a + (col % width + 1) * bounds.c_4 / width -
						                (frame.c_4 + (frame.c_4 / 4) + bounds.c_4 / width ) / 2;
			}
			else if ( state.alignX.equals( 0 ) )
			{
				// alignX 0 uses the column's left edge, 1 centres in the column, 3 uses the left
				// of bounds, and 2 or 4 the right of bounds; any other value leaves position.a
				// unchanged.
				position.a = bounds.a + (col % width) * bounds.c_4 / width;
			}
			else if ( state.alignX.equals( 1 ) )
			{
				position.a = bounds.a + (col % width + 1) * bounds.c_4 / width - (bounds.c_4 / width + position.c_4) / 2;
			}
			else if ( state.alignX.equals( 3 ) )
			{
				position.a = bounds.a;
			}
			else if ( state.alignX.equals( 2 ) || state.alignX.equals( 4 ) )
			{
				position.a = bounds.a + bounds.c_4 - position.c_4;
			}

			// alignY 3 puts the top of the image paddingTop below the top of bounds and 4 puts it
			// at bounds.b; anything else centres it in its row.
			if ( state.alignY.equals( 3 ) )
			{
				position.b = bounds.b + (bounds.d - state.paddingTop) - position.d;
			}
			else if ( state.alignY.equals( 4 ) )
			{
				position.b = bounds.b;
			}
			else
			{
				// For example, rowCount 4, bounds.b 0, bounds.d 400, row 1 and position.d 60 give
				// 4 * 100 - (100 + 60) / 2 = 320, centred in the top band from 300 to 400.
				position.b = bounds.b + (rowCount - row + 1) * bounds.d / rowCount - (bounds.d / rowCount + position.d) / 2;
			}
		}
		else
		{
			// Only this branch moves backgroundPosition, so here the background and the image
			// share the origin from state.position.
			position.a = state.position.a;
			position.b = state.position.b;
			backgroundPosition.a = state.position.a;
			backgroundPosition.b = state.position.b;
		}
		// The title is drawn at a fixed offset from the left edge
		frame.a = position.a + 340;
		// frame.b sits three quarters of the way up the image: position.b 320 with position.d 60
		// gives 320 + 60 - 15 = 365.
		frame.b = position.d - position.d / 4 + position.b;
	}

	
	@Override
	public void dispose()
	{
	}

	@Override
	public boolean containsPoint(float offsetx, float offsety)
	{
		boolean handled;

		// A hidden state or a locked panel never reports a hit; otherwise the result is
		// backgroundPosition.a for the point.
		handled = state != null && state.hidden ? false : backgroundPosition.a( offsetx, offsety );
		handled = locked ? false : handled;
		// A flipped panel is switched back to its off images on this call, whether or not the
		// point hits.
		if ( flipped )
		{
			loadImages();
		}
		return handled;
	}

	@Override
	public boolean handleDrag(float offsetx, float offsety)
	{
		boolean handled;

		handled = state != null && state.hidden ? false : backgroundPosition.a( offsetx, offsety );
		handled = locked ? false : handled;
		// Only an unflipped panel with an actorId switches, so repeated drags over it do not
		// reload the on images each time.
		if ( handled && !flipped && actorId != null )
		{
			flipped = true;
			drawable = imageAtlas.n( tag + "_on", -1 );
			drawable = drawable == null ? imageAtlas.n( tag, -1 ) : drawable;
			drawable = new m( drawable.a, drawable.b, drawable.c_4, drawable.d, drawable.e );
			// The background switches together with drawable, and loadImages restores both to
			// their _off versions.
			backgroundImage = imageAtlas.n( "challenge_background_on", -1 );
			backgroundImage = new m( backgroundImage.a, backgroundImage.b, backgroundImage.c_4, backgroundImage.d, backgroundImage.e );
			// The existing position objects are kept, so the placement from update survives the
			// swap.
			position = position != null ? position : new j( position != null ? position.a : 0, 
		      		position != null ? position.b : 0, 
		      			drawable.f, drawable.g );
			backgroundPosition = backgroundPosition != null ? backgroundPosition : new j( backgroundPosition != null ? backgroundPosition.a : 0, 
		      		backgroundPosition != null ? backgroundPosition.b : 0, 
		      			backgroundImage.f, backgroundImage.g );
		}
		else if ( !handled && flipped )
		{
			// Dragging off the panel while it is flipped restores the off images.
			loadImages();
		}
		return handled;
	}

	@Override
	public void draw(k spriteBatch)
	{
		if ( state == null || !state.hidden )
		{
			moveAlongPath();
			// The background is drawn first so that drawable and the title appear over it.
			spriteBatch.r( backgroundImage, backgroundPosition.a, backgroundPosition.b,
              				0, 0, backgroundPosition.c_4, backgroundPosition.d, 1, 1, state.rotation);
			spriteBatch.r( drawable, position.a, position.b, 
              				0, 0, position.c_4, position.d, 1, 1, state.rotation );
			// The title uses the verdana font fetched for state.fontSize in loadImages and the
			// origin set by update.
			font.l(spriteBatch, title, frame.a, frame.b);
		}
	}
	
	public void loadImages()
	{
		flipped = false;
		// The image name is tag plus _off, with the bare tag as fallback; if neither exists, the
		// copy below fails on null.
		drawable = imageAtlas.n( tag + "_off", -1 );
		drawable = drawable == null ? imageAtlas.n( tag, -1 ) : drawable;
		// The font is fetched again for state.fontSize on every reload, replacing any earlier
		// font.
		font  = localizationManager.getFont( "verdana", state.fontSize );
		drawable = new m( drawable.a, drawable.b, drawable.c_4, drawable.d, drawable.e );
		backgroundImage = imageAtlas.n( "challenge_background_off", -1 );
		backgroundImage = new m( backgroundImage.a, backgroundImage.b, backgroundImage.c_4, backgroundImage.d, backgroundImage.e );
		position = position != null ? position : new j( position != null ? position.a : 0, 
	      		position != null ? position.b : 0, 
	      			drawable.f, drawable.g );
		backgroundPosition = backgroundPosition != null ? backgroundPosition : new j( backgroundPosition != null ? backgroundPosition.a : 0, 
				backgroundPosition != null ? backgroundPosition.b : 0, 
		      			backgroundImage.f, backgroundImage.g );
	}
	
	@Override
	public void reset()
	{
		if ( state != null )
		{
			// state.reset runs first so that update places the panel from the reset cell values.
			state.reset();
		}
		update();
	}
	
	@Override
	public void setData(Object data)
	{
		this.data = data;
	}
}

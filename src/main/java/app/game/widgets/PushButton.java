/*
 * Draws two fixed-size images: push_button_off with push_button_on over it, each falling back to
 * the tag image when missing. Both start at state.position at 400 by 64, but the on image's width
 * starts at zero, and getWidth and getHeight report the on image's size. update places only the on
 * image, by grid layout or by state.position. The button never reports a touch or a drag.
 */
package app.game.widgets;

import c.b.a.l.r.k;
import c.b.a.l.r.l;
import c.b.a.l.r.m;
import c.b.a.n.j;
import app.data.LocalizationManager;

public class PushButton extends MapActor
{
	public m         offImage;
	public j         offPosition;
	/**
	 * This is the default size of both images; inside update, an int local named width hides this
	 * field.
	 */
	public float     width, height;
	
	//================================================================================
	// Constructor
	//================================================================================

	public PushButton(Game aContext, TableCell aState, LocalizationManager aLocalization, String aTag, l aImageAtlas, Integer aId, boolean aIsLocked)
	{
		super(aContext, aState);
		
		offImage    = null;
		offPosition = null;

		width  = 400;
		height = 64;
		
		tag     = aTag;
		actorId  = aId;
		imageAtlas = aImageAtlas;
		localizationManager   = aLocalization;
		
		locked  = aIsLocked;
		active  = !locked;
		flipped = false;
		offImage = imageAtlas.n( "push_button_off", -1 );
		offImage = offImage == null ? imageAtlas.n( tag, -1 ) : offImage;
		// Building a new m from the fetched values gives the button its own instance of the off
		// image.
		offImage = new m( offImage.a, offImage.b, offImage.c_4, offImage.d, offImage.e );
		drawable = imageAtlas.n( "push_button_on", -1 );
		drawable = drawable == null ? imageAtlas.n( tag, -1 ) : drawable;
		drawable = new m( drawable.a, drawable.b, drawable.c_4, drawable.d, drawable.e );
		position = new j( state.position.a, state.position.b, width, height );
		// offPosition is set only here and update never moves it, so the off image stays at the
		// state.position read at construction.
		offPosition = new j( state.position.a, state.position.b, width, height );
		// The pressed image starts with no width
		position.c_4  = width * 0.0F;
    }

	//================================================================================
	// Methods
	//================================================================================

	@Override
	public float getWidth()
	{
		// This is 0 until something changes it, because the constructor zeroes position.c_4.
		return position.c_4;
	}
	
	@Override
	public float getHeight()
	{
		return position.d;
	}

	//================================================================================
	// Overridden Methods
	//================================================================================

	@Override
	public void update()
	{
		int rowCount, colCount, row, col, width;

		if ( ! state.laidOut && parent != null )
		{
			rowCount = parent.layout.rowspan;
			colCount = parent.layout.numColumns;
			row      = state.row;
			col      = state.column - 1;
			// Number of column slots: 4 columns and colspan 2 give 3, and col % width keeps the
			// index within them.
			width    = colCount - (state.colspan - 1);
			if ( state.alignX.equals( 0 ) )
			{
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
				position.b = bounds.b + (rowCount - row + 1) * bounds.d / rowCount - (bounds.d / rowCount + position.d) / 2;
			}
		}
		else
		{
			position.a = state.position.a;
			position.b = state.position.b;
		}
	}

	@Override
	public void dispose()
	{
	}

	@Override
	public boolean containsPoint(float offsetx, float offsety)
	{
		// Always false, and nothing in this class sets flipped again, so the button never switches
		// images on input.
		return false;
	}

	@Override
	public boolean handleDrag(float offsetx, float offsety)
	{
		return false;
	}

	@Override
	public void draw(k spriteBatch)
	{
		if ( state == null || !state.hidden )
		{
			moveAlongPath();
			// The off image is drawn first at offPosition's size, then the on image over it with
			// width position.c_4.
			spriteBatch.r( offImage, offPosition.a, offPosition.b, 0, 0, offPosition.c_4, offPosition.d, 1, 1, state.rotation );
			spriteBatch.r(drawable, position.a, position.b,
              				0, 0, position.c_4, position.d, 1, 1, state.rotation);
		}
	}
	
	
	@Override
	public void reset()
	{
		// state itself is not reset here; only the position is recomputed.
		update();
	}
	
	@Override
	public void setData(Object data)
	{
		this.data = data;
	}
}

/*
 * Draws an image with wrapped, centred text over it, plus optional data: a String appended to the
 * text or an m image drawn beside it. The constructor loads the off image and the title font,
 * wraps label to the width of bounds and measures the result into frame. It widens the image when
 * the text is wider, then update places image and text and updateText builds displayText.
 * handleDrag swaps to the _on image and a red font when the point hits an unlocked label with an
 * id, and containsPoint, or a drag that moves off, calls loadImages to restore both.
 */
package app.game.widgets;

import c.b.a.l.r.d_2;
import c.b.a.l.r.k;
import c.b.a.l.r.l;
import c.b.a.l.r.m;
import c.b.a.n.j;
import app.data.LocalizationManager;
import app.util.ScreenMetrics;
import app.util.TextUtils2;

public class TextLabel2 extends MapActor
{
	/**
	 * Multiplied by the screen ratios to give the scale arguments for an m drawn from data.
	 */
	private static final float IMG_SCALE = 0.03F;
	
	/**
	 * Holds the wrapped text plus any non-empty String data; draw prints this, and updateText
	 * rebuilds it.
	 */
	public String displayText;
	
	//================================================================================
	// Constructor
	//================================================================================

	/**
	 * This control shows an informative text over an image.
	 *
	 * @param aContext is the game the control belongs to
	 * @param aState is the table cell used during controls layout
	 * @param aLocalization provides the fonts used by this label
	 * @param aTag is the name of the label images
	 * @param aImageAtlas is the texture atlas with the image files used by this label
	 * @param aId is the control identifier, the label only reacts to touches when it is set
	 * @param aLabel is the label text
	 * @param aIsLocked locks the label and hides its text
	 */
	public TextLabel2(Game aContext, TableCell aState, LocalizationManager aLocalization, String aTag, l aImageAtlas, Integer aId, String aLabel, boolean aIsLocked)
	{
		super(aContext, aState);
		
		tag = aTag;
		label = aLabel;
		actorId = aId;
		imageAtlas = aImageAtlas;
		localizationManager = aLocalization;
		frame = new j();

		locked = aIsLocked;
		active = !locked;
		loadImages();
		// The wrap width is fixed here, from bounds or 0 without bounds, and every later
		// updateText reuses it.
		wrapWidth = bounds != null ? bounds.c_4 : 0;
		// A locked label wraps nothing and shows an empty text.
		text = active ? TextUtils2.wrapText(font, label, wrapWidth.intValue()) : "";
		// Use a layout to measure the text.
		d_2 layout = new d_2();
		layout.c(font, text);
		
		// frame.c_4 and frame.d take the measured text size from layout.b and layout.c_4, and
		// update uses them to centre the text.
		frame.c_4 = layout.b;
		frame.d = layout.c_4;
		position.c_4 = drawable.f * ScreenMetrics.widthRatio;
		position.d = drawable.g * ScreenMetrics.heightRatio;
		// Text wider than the scaled image widens it to the text width plus a quarter, e.g. 200
		// becomes 250, matching the wide-text centring in update.
		if (frame.c_4 > position.c_4)
		{
			position.c_4 = frame.c_4 + (frame.c_4 / 4);
		}
		// update needs the final sizes; updateText relies on the font set by loadImages.
		update();
		updateText();
	}

	//================================================================================
	// Overridden Methods
	//================================================================================

	@Override
	public void dispose()
	{
	}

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

			width    = colCount - (state.colspan - 1);

			// This compares the text width with the unscaled drawable.f, not with position.c_4.
			if ( frame.c_4 > drawable.f )
			{
				position.a = bounds.a + (col % width + 1) * bounds.c_4 / width -
						                (frame.c_4 + (frame.c_4 / 4) + (bounds.c_4 / width )) / 2;
			}
			else if ( state.alignX.equals( 0 ) )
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
		// The text is centred horizontally: position.a 100, position.c_4 250 and frame.c_4 200
		// give 100 + 250 - 225 = 125.
		frame.a = position.a + position.c_4 - (position.c_4 + frame.c_4) / 2;
		// frame.b lies half the text height above the image centre: position.b 300, position.d 60
		// and frame.d 20 give 300 + 40 = 340.
		frame.b = position.b + position.d - (position.d + frame.d) / 2 + frame.d;
	}
	
	@Override
	public float getWidth()
	{
		return position.c_4;
	}
	
	@Override
	public float getHeight()
	{
		return position.d;
	}

	@Override
	public boolean handleDrag(float offsetx, float offsety)
	{
		boolean handled;

		// Hit tests use position, which covers the image area including any widening for long
		// text.
		handled = state != null && state.hidden ? false : position.a( offsetx, offsety );
		handled = locked ? false : handled;
		if ( handled && !flipped && actorId != null )
		{
			flipped = true;
			drawable = imageAtlas.n( tag + "_on", -1 );
			drawable = drawable == null ? imageAtlas.n( tag, -1 ) : drawable;
			drawable = new m( drawable.a, drawable.b, drawable.c_4, drawable.d, drawable.e );
			// The red font comes from redFonts by state.fontSize and is scaled like the title
			// font; handleDrag does not rewrap text, so the line breaks from the earlier font
			// stay.
			font = localizationManager.redFonts.get( state.fontSize );
			font.a.h(ScreenMetrics.widthRatio, ScreenMetrics.heightRatio);
		}
		else if ( !handled && flipped )
		{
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
			spriteBatch.r( drawable, position.a, position.b, 
					0, 0, position.c_4, position.d, 1, 1, 0 );
			// A null label skips both the text and any data image.
			if ( label != null )
			{
				// This draws displayText, not text, so String data shows after the wrapped label.
				font.l(spriteBatch, displayText, frame.a, frame.b);
				if ( data != null && data instanceof m )
				{
					// An m passed as data is drawn left of and below the text origin, offset by a
					// quarter of its scaled f and half of its scaled g.
					spriteBatch.r( (m) data, frame.a - ((m)data).f * ScreenMetrics.widthRatio / 4, frame.b - ((m)data).g * ScreenMetrics.heightRatio / 2,
							0, 0, ((m)data).a.u(), ((m)data).a.u(), ScreenMetrics.widthRatio * IMG_SCALE, ScreenMetrics.heightRatio * IMG_SCALE, 0 );
				}
			}
		}
	}

	public void loadImages()
	{
		flipped = false;
		drawable = imageAtlas.n( tag + "_off", -1 );
		drawable = drawable == null ? imageAtlas.n( tag, -1 ) : drawable;
		drawable = new m( drawable.a, drawable.b, drawable.c_4, drawable.d, drawable.e );
		position = position != null ? position : new j( position != null ? position.a : 0, 
      		position != null ? position.b : 0, 
      			drawable.f, drawable.g );
		// Each reload fetches the title font for state.fontSize and rescales it by the screen
		// ratios, replacing any red font set by handleDrag.
		font  = localizationManager.getFont( "title", state.fontSize );
		font.a.h(ScreenMetrics.widthRatio, ScreenMetrics.heightRatio);
	}

	@Override
	public boolean containsPoint(float offsetX, float offsetY)
	{
		boolean contains;

		contains = state != null && state.hidden ? false : position.a( offsetX, offsetY );
		contains = locked ? false : contains;
		// A flipped label is restored on this call whether or not the point hits.
		if ( flipped )
		{
			loadImages();
		}
		return contains;
	}

	@Override
	public void reset()
	{
		update();
	}
	
	@Override
	public void setData(Object data)
	{
		this.data = data;
		// Rebuilding here keeps displayText in step with the new data.
		updateText();
	}
	
	public void updateText()
	{
		this.text = active ? TextUtils2.wrapText(font, label, wrapWidth.intValue()) : "";
		// Only a non-empty String is appended, e.g. text "Score: " and data "12" give "Score: 12";
		// an m or any other object leaves displayText equal to text.
		displayText = text + (data != null && data instanceof String && !data.equals("") ? data : "");
	}
}

/*
 * Draws an atlas region at a position placed either from the cell's stored position or from its
 * grid slot, and keeps frame centered on that position. Each constructor loads the off region,
 * sizes position from it with the screen ratios and runs update. Hover checks in handleDrag and
 * containsPoint then swap drawable between the on and off regions, using flipped to remember which
 * one is shown. Neither the swap nor applyOffTexture calls updateSize, so a swapped region is
 * drawn at the size set from the off region.
 */
package app.game.widgets;

import app.data.LocalizationManager;
import app.util.ScreenMetrics;

public class ToggleImage extends MapActor {
/**
 * Image whose atlas region switches to its "_on" variant while hovered
 * and back to its "_off" variant otherwise.
 * */

    @Override
    public void update() {
        // Cells with a stored position, and actors without a parent, copy the cell position; all
        // others are placed in a grid within bounds.
        if (state.laidOut || parent==null) {
            position.a = state.position.a;
            position.b = state.position.b;
        }else{
            int rows = parent.layout.rowspan;
            int columns = parent.layout.numColumns - ((state.colspan-1));
            int row = state.row;
            int column = state.column -1;

            // Level center
            if(frame.c_4 > drawable.f){// frame wider than the region
                position.a = bounds.a + (column % columns +1) * bounds.c_4 /columns - (frame.c_4 + (frame.c_4 /4 ) + (bounds.c_4 /columns))  /2;
            }else if (state.alignX.equals(0)) { // Level
                position.a = bounds.a + (column % columns) * bounds.c_4 / columns;
            } else if (state.alignX.equals(1)) { // Level center
                // Centers in the column: columns 2, column 0, bounds a 0, c_4 400 and position.c_4
                // 100 give 200 - 150 = 50, spanning 50 to 150 of the 0 to 200 slot.
                position.a = bounds.a + (column % columns + 1) * bounds.c_4 /columns - ( (bounds.c_4 / columns) + position.c_4)  /2 ;
            } else if (state.alignX.equals(2) || state.alignX.equals(4)) { // Level right
                position.a = bounds.a + (bounds.c_4 - position.c_4) ;
            } else if(state.alignX.equals(3)){
                position.a = bounds.a;
            }

            if (state.alignY.equals(3)) { // Level top
                position.b = bounds.b + bounds.d - state.paddingTop - position.d;
            } else if (state.alignY.equals(4) ) { // Level bottom
                position.b = bounds.b;
            } else {
                // Codes other than 3 and 4 center in the row, counted from the top: rows 2, row 1,
                // d 200 and height 50 give 200 - 75 = 125.
                position.b = bounds.b + (rows - row + 1) * bounds.d / rows - ( (bounds.d / rows) + position.d)   / 2 ;
            }
        }

        // frame is centered on position: this line equals position.a + (position.c_4 -
        // frame.c_4)/2, and the next does the same for b and d, shifted up by frame.d.
        frame.a = position.a + position.c_4 - (position.c_4 + frame.c_4) /2;
        frame.b = position.b + position.d - (position.d + frame.d) /2 + frame.d ;

    }

    @Override
    public float getWidth() {
        return this.position.c_4;
    }

    @Override
    public float getHeight() {
        return this.position.d;
    }

    @Override
    public boolean handleDrag(float x, float y) {
        // A hidden cell never counts as hit; an actor without a cell is tested against position
        // alone.
        boolean intersects = (state==null || !state.hidden) && this.position.a(x,y);
        if(locked ==true){
            intersects = false;
        }
        // On entry the _on region replaces drawable, falling back to the plain tag; if the atlas
        // has neither, regionOn is null and the copy throws.
        if (intersects && flipped ==false && actorId !=null) {
            flipped = true;
            c.b.a.l.r.m regionOn = this.imageAtlas.n(this.tag + "_on",-1);
            regionOn = regionOn == null ? this.imageAtlas.n(this.tag,-1):regionOn;
            this.drawable = new c.b.a.l.r.m(regionOn.a, regionOn.b, regionOn.c_4, regionOn.d, regionOn.e);
        } else if(!intersects && flipped ==true) {
            applyOffTexture();
        }
        return intersects;
    }

    @Override
    public boolean containsPoint(float x, float y) {
        boolean intersects = (state==null || !state.hidden) && this.position.a(x,y);
        if(locked ==true){
            intersects = false;
        }
        // Any check while flipped, hit or not, restores the off region.
        if(flipped ==true){
            applyOffTexture();
        }
        return intersects;
    }

    @Override
    public void draw(c.b.a.l.r.k spriteBatch) {
        if(state!=null && state.hidden)
            return;
        moveAlongPath();
        spriteBatch.r(drawable,
                position.a, this.position.b,
                0f, 0f,                  // Origin
                position.c_4, this.position.d,
                1f, 1f,
                state.rotation);
    }

    @Override
    public void dispose() {
    }

    public void updateSize() {
        // The size comes from the region's f and g scaled by the screen ratios, so drawable must
        // be set before this runs.
        this.position.c_4 = ScreenMetrics.widthRatio * this.drawable.f;
        this.position.d = ScreenMetrics.heightRatio * this.drawable.g;
    }

    public void applyOffTexture() {
        this.flipped =false;
        c.b.a.l.r.m regionOff = this.imageAtlas.n(this.tag + "_off",-1);
        regionOff = regionOff == null ? this.imageAtlas.n(this.tag,-1):regionOff;
        this.drawable = new c.b.a.l.r.m(regionOff.a, regionOff.b, regionOff.c_4, regionOff.d, regionOff.e);
        // When no position exists yet, one is made at 0,0 with the region's unscaled f and g; the
        // constructors then rescale it with updateSize.
        if(position==null){
            this.position = new c.b.a.n.j( position!=null ? position.a : 0f,  this.position!=null ? this.position.b:0f, this.drawable.f, this.drawable.g);
        }
    }

    @Override
    public void reset() {
        if (this.state !=null) {
            this.state.reset();
        }
        update();
    }

    @Override
    public void setData(Object data) {
        // Unlike TextLabel's setData, storing data here changes nothing that is drawn.
        this.data = data;
    }

    public ToggleImage(Game parent, TableCell layoutCell, LocalizationManager loc, String tag, c.b.a.l.r.l atlas, Integer id){
        super(parent, layoutCell);
        this.tag = tag;
        this.actorId = id;
        this.imageAtlas = atlas;
        this.localizationManager = loc;
        this.frame= new c.b.a.n.j();
        this.applyOffTexture();
        // wrapWidth falls back to 0 when there are no bounds.
        this.wrapWidth = new Float((this.bounds != null) ? this.bounds.c_4 : 0.0f);
        updateSize();
        update();
    }

    public ToggleImage(Game parent, TableCell layoutCell, LocalizationManager loc, String tag, c.b.a.l.r.l atlas, Integer id,boolean locked){
        super(parent, layoutCell);
        this.tag = tag;
        this.actorId = id;
        this.imageAtlas = atlas;
        this.localizationManager = loc;
        this.frame= new c.b.a.n.j();
        this.locked = locked;
        // A locked image is also made inactive, and handleDrag and containsPoint report no hit for
        // it.
        this.active = !locked;
        this.applyOffTexture();
        updateSize();
        update();
    }



}

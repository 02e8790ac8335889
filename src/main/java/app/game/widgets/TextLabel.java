/*
 * Draws a text label for a table cell: the label is wrapped to a width taken from bounds, measured
 * with a glyph layout into frame, and drawn at frame's a and b with an optional atlas region
 * beside it. Every constructor calls updateText, which loads the font, wraps, measures and, for a
 * laid-out cell, calls update. updateDisplayText then builds the drawn string from the wrapped
 * label plus any String data. update places frame either from the cell's stored position or, for
 * grid cells, from row, column and the alignment codes inside bounds. handleDrag and containsPoint
 * track hover through flipped and reload the font when it changes.
 */
package app.game.widgets;

import app.data.LocalizationManager;
import app.util.ScreenMetrics;
import app.util.TextUtils2;

public class TextLabel extends MapActor {
    public c.b.a.l.r.d_2 glyphLayout = new c.b.a.l.r.d_2();
    public String displayText;

    @Override
    public float getWidth() {
        // minWidth/2 is Integer division, and frame.d already includes minWidth: a layout c_4 of
        // 120 with minWidth 11 gives frame.d 131 and a width of 136.
        return this.frame.d  + state.minWidth/2 ;
    }

    @Override
    public float getHeight() {
        return this.frame.c_4 ;
    }

    @Override
    public boolean handleDrag(float x, float y) {
        // Update info box flip
        boolean intersects = frame.a(x, y);
        if (locked) {
            intersects = false;
        }
        // The font reload runs only on entry and only for labels whose actorId is neither null nor
        // -1; it uses the same face and size as resetFont.
        if (intersects && !flipped && actorId != null && !actorId.equals(-1)) {
            flipped = true;
            this.font = this.localizationManager.getFont(state.fontFace, state.fontSize);
            this.font.a.h(ScreenMetrics.widthRatio, ScreenMetrics.heightRatio);

        }else if(!intersects && flipped && !actorId.equals(-1)){
            // Leaving the frame while flipped restores the font and clears flipped.
            resetFont();
        }
        return  intersects;
    }

    @Override
    public boolean containsPoint(float x, float y) {
        // Update info box flip
        boolean intersects = frame.a(x, y);
        if(locked ==true){
            intersects = false;
        }
        // Any check while flipped, hit or not, restores the font and clears flipped; locked labels
        // always report no hit.
        if(flipped ==true){
            resetFont();
        }
        return intersects;
    }

    @Override
    public void draw(c.b.a.l.r.k spriteBatch) {
        if(this.finished || state.hidden || this.label==null){
            return;
        }
        // moveAlongPath runs first, so any change it makes to the label's place shows in this
        // frame's draw.
        this.moveAlongPath();
        // displayText is the wrapped label plus any String data, built by updateDisplayText.
        this.font.l(spriteBatch, this.displayText,
                this.frame.a,
                this.frame.b);
        // A region stored as data is drawn offset left by a quarter of its f and down by half its
        // g, both scaled by the screen ratios, at a scale of 0.03 times those ratios.
        if( this.data!=null && this.data instanceof c.b.a.l.r.m){
            c.b.a.l.r.m region = (c.b.a.l.r.m)this.data;
            spriteBatch.r(region,
                    this.frame.a -ScreenMetrics.widthRatio *region.f/4  ,
                    this.frame.b - ScreenMetrics.heightRatio *region.g/2,
                    0,              // origin x
                    0,              // origin y
                    region.a.u(),
                    region.a.u() ,
                    0.03f* ScreenMetrics.widthRatio,
                    0.03f*ScreenMetrics.heightRatio,
                    0f);
        }
    }

    @Override
    public void dispose() {

    }

    public void updateText() {
        // resetFont supplies the font that both measurements use.
        this.resetFont();
        this.glyphLayout.c(this.font,"x");// current glyph height
        // The wrap width is the full bounds c_4 value; wrapText receives it truncated to int.
        this.wrapWidth = new Float(bounds.c_4);
        this.text = TextUtils2.wrapText(this.font,this.label, wrapWidth.intValue() );
        this.glyphLayout.c(this.font,this.text);

        // frame.c_4 takes the layout's b and frame.d takes its c_4 plus minWidth; for example, c_4
        // 120 with minWidth 10 gives frame.d 130.
        this.frame.c_4 = this.glyphLayout.b ;
        this.frame.d = this.glyphLayout.c_4 + state.minWidth;

        // Only laid-out cells run update from here, so the grid branch of update, which itself
        // calls updateText, does not recurse.
        if (state.laidOut && !state.ended) {
            update();
        }
    }

    /**
     * Loads the font for the cell's face and size and scales it by the screen ratios; the
     * constructors depend on this to give font a value before wrapping.
     */
    public void resetFont(){
        this.flipped =false;
        this.font = this.localizationManager.getFont(state.fontFace, state.fontSize);
        this.font.a.h(ScreenMetrics.widthRatio, ScreenMetrics.heightRatio);
    }

    @Override
    public void update() {
        if (state.laidOut) {
            frame.a = state.position.a ;
            frame.b = state.position.b ;
            // A laid-out cell follows its stored position, and alignX 1 then centers it
            // horizontally inside bounds.
            if (state.alignX != null && state.alignX.equals(1)) { // Level center
                if(state.vertices !=null){
                    // For a shaped cell, the centered x goes into the second-to-last element of
                    // the cell's vertices instead of into frame.
                    state.vertices[state.vertices.length -2] = bounds.a + (bounds.c_4  - frame.c_4 )/2 ;
                }else {
                    // String data, not the label, is measured here, so the centering uses the
                    // data's size; bounds a 0 and c_4 400 with frame.c_4 100 give frame.a 150.
                    if(this.data!=null && this.data instanceof String) {
                        this.glyphLayout.c(this.font,"x");// current glyph height
                        this.wrapWidth = new Float(bounds.c_4);
                        this.text = TextUtils2.wrapText(this.font,this.data.toString(), wrapWidth.intValue() );
                        this.glyphLayout.c(this.font,this.text);

                        this.frame.c_4 = this.glyphLayout.b ;
                        this.frame.d = this.glyphLayout.c_4 + state.minWidth;

                    }
                    frame.a = bounds.a +(bounds.c_4  - frame.c_4 )/2 ;
                }
            }
        } else {
            // rows comes from the parent layout's rowspan, and the column count shrinks by
            // colspan-1, so numColumns 3 with colspan 2 gives 2; column is made zero-based. A
            // colspan of numColumns+1 makes columns 0, and the int modulo below throws.
            int rows = parent.layout.rowspan;
            int columns = parent.layout.numColumns - ((state.colspan-1));
            int row = state.row;
            int column = state.column-1;
            this.updateText();

            if (state.alignX.equals(0)) { // Level
                // Left alignment puts the label at its column's start: state.column 2 with 2
                // columns over c_4 400 gives bounds.a + 200.
                frame.a = bounds.a + bounds.c_4 * (column % columns) / columns ;
            } else if (state.alignX.equals(1)) { // Level center
                frame.a = bounds.a + (bounds.c_4  - frame.c_4 )/2 ;
            }
            if (state.alignX.equals(2)) { // Level right
                frame.a = bounds.a + (bounds.c_4 - frame.c_4) ;
            }
            if (state.alignY.equals(0) || state.alignY.equals(1)) { // Level center
                // Rows count from the top: with rows 2, row 1, bounds b 0, d 200 and frame.d 30,
                // this gives 200 - 65 + 30 = 165.
                frame.b = bounds.b + (rows - row + 1) * bounds.d / rows - ((bounds.d / rows) + frame.d)  / 2 + frame.d ;
            }
            if (state.alignY.equals(2)) {
                // With rows 2, row 2, bounds b 0, d 200 and frame.d 30, this gives 200/2/2 - 15 =
                // 35.
                frame.b = bounds.b + bounds.d * (rows - row + 1) / rows / 2  - frame.d /2;
            }

            // Out Top
            if (state.alignY.equals(3)) {
                // Sits a fixed 5 below the top, further inset by paddingTop.
                frame.b = bounds.b + bounds.d - state.paddingTop -5f  ;
            }
            // Out Bottom
            if (state.alignY.equals(4)) {
                frame.b = bounds.b;
            }
        }
    }

    @Override
    public void reset() {
        this.state.reset();
        // state.reset clears vertexIndex and ended first, so update then places the label from the
        // current cell values.
        update();
    }

    @Override
    public void setData(Object o) {
        this.data = o;
        // Changing data rebuilds displayText at once, so the next draw shows it.
        this.updateDisplayText();
    }

    public void updateDisplayText(){
        this.text = TextUtils2.wrapText(this.font,this.label, wrapWidth.intValue() );
        // Data is appended only when it is a non-empty String, so "Score: " with data "12" shows
        // "Score: 12", while a region or other object adds nothing.
        this.displayText = this.text+((data!=null && data instanceof String && !data.equals("")) ?this.data:"");
    }

    public TextLabel(Game parent, TableCell cell, LocalizationManager loc, Integer id, String text){
        super(parent, cell);
        this.label = text;
        this.actorId=id;
        this.localizationManager =loc;
        this.frame= new c.b.a.n.j();
        // updateText must run before updateDisplayText because it sets wrapWidth, which the wrap
        // reads.
        this.updateText();
        this.updateDisplayText();
    }
    public TextLabel(Game parent, TableCell cell, LocalizationManager loc, Integer id, String text, boolean locked){
        super(parent, cell);
        this.label = text;
        // This variant ignores id and leaves actorId null, so handleDrag never reloads the font
        // for it.
        this.actorId=null;
        this.localizationManager =loc;
        this.frame= new c.b.a.n.j();
        this.locked = locked;
        this.updateText();
        this.updateDisplayText();
    }
    public TextLabel(Game parent, TableCell cell, LocalizationManager loc, Integer id, String text, Object data){
        super(parent, cell);
        this.label = text;
        // data is set before the text is built, so a String value appears in displayText from the
        // start.
        this.data = data;
        this.actorId=id;
        this.localizationManager =loc;
        this.frame= new c.b.a.n.j();
        this.locked = false;
        this.updateText();
        this.updateDisplayText();
    }
}

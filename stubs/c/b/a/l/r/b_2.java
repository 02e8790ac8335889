// Stand-in for the engine's BitmapFont: a built-in fixed-advance metric for a font of a given pixel size (15 by default), draws nothing.
package c.b.a.l.r;

public class b_2 {
    public final Data a = new Data();
    public c.b.a.l.b_2 color = new c.b.a.l.b_2(1, 1, 1, 1);

    public void n(c.b.a.l.b_2 color) {
        this.color = color;
    }

    public d_2 l(c.b.a.l.r.a_2 batch, CharSequence text, float x, float y) {
        // Nothing is drawn and null is returned, whereas libGDX's draw returns the GlyphLayout of
        // the drawn text.
        return null;
    }

    public void a() {
    }

    // The font data: scale, size and the metrics of the built-in font.
    public static class Data {
        public float scaleX = 1;
        public float scaleY = 1;
        /** The pixel size the font was made at, as a font file of that size would be. */
        public float size = 15;

        public void h(float scaleX, float scaleY) {
            this.scaleX = scaleX;
            this.scaleY = scaleY;
        }

        public float advance() {
            return 0.55f * size * scaleX;
        }

        public float capHeight() {
            return 0.7f * size * scaleY;
        }

        public float lineHeight() {
            return 1.2f * size * scaleY;
        }
    }
}

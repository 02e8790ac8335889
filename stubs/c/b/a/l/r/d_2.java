// Stand-in for the engine's GlyphLayout: measures text with the font's built-in metric.
package c.b.a.l.r;

public class d_2 {
    public float b;
    public float c_4;

    public void c(b_2 font, CharSequence text) {
        String[] lines = text.toString().split("\n", -1);
        int longest = 0;
        for (String line : lines) {
            longest = Math.max(longest, line.length());
        }
        b = longest * font.a.advance();
        c_4 = font.a.capHeight() + (lines.length - 1) * font.a.lineHeight();
    }
}

package app.puzzle.model;

import app.ads.settings.GameScreen;
import c.b.a.l.r.m;

public class OperandButton extends GameObject {


    public boolean pressed;
    public boolean enabled;
    // under the dragged card / a wrong card was dropped on it
    public boolean hovered;
    public boolean failed;

    public String normalTexture;
    public String pressedTexture;

    public String okOption;
    public String koOption;

    public boolean selected;

    /**
     * Same image swap as ChoiceButton: a failed lookup leaves the current image in place.
     */
    public final void loadImage(String name) {
        try {
            m r = s.atlas.l(name);
            m t = new m(
                r.a,
                r.b, r.c_4, r.d, r.e);
            texture = t;
            b(new c.b.a.q.a.c.e_2(t));
        } catch (Exception ex) {

        }
    }

    public OperandButton(m img,
                        c.b.a.m.e_2 config,
                        float width,
                        float height,
                        String key,
                        String normalTex,
                        String pressedTex,
                        GameScreen s) {
        super(img, config, width, height, s);
        normalTexture = normalTex;
        pressedTexture = pressedTex;
        // Every operand button gets these same fixed option keys; pressed and enabled start false
        // by Java default.
        okOption = "operand_option_ok";
        koOption = "operand_option_ko";
        selected = false;
        x = false;
    }
}

/*
 * Board button with pressed, enabled, hovered, failed and matched flags and four image names. The
 * on and off names come from the caller, and the ok and ko names are fixed. loadImage swaps the
 * texture for a copy of an atlas region.
 */
package app.puzzle.model;

import app.ads.settings.GameScreen;
import c.b.a.l.r.m;

public class OperandButton extends GameObject {


    public boolean pressed;
    public boolean enabled;
    // under the dragged card / a wrong card was dropped on it
    public boolean hovered;
    public boolean failed;

    public String onImageName;
    public String offImageName;

    public String okImageName;
    public String koImageName;

    public boolean matched;

    /**
     * The region found in the atlas is copied into a new m before it becomes the texture; if the
     * lookup throws, texture stays as it was.
     */
    public final void loadImage(String name) {
        try {
            m r = screen.atlas.l(name);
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
                        String onName,
                        String offName,
                        GameScreen screen) {
        super(img, config, width, height, screen);
        onImageName = onName;
        offImageName = offName;
        // Set here rather than passed in, so every operand button uses the same ok/ko pair.
        okImageName = "operand_option_ok";
        koImageName = "operand_option_ko";
        matched = false;
        x = false;
    }
}

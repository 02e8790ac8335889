/*
 * Board piece that carries on/off image names, a skin label, a matched flag and an optional
 * integer value. loadImage replaces its texture with a new m copied from a region that is looked
 * up by name in the screen's atlas.
 */
package app.puzzle.model;

import app.ads.settings.GameScreen;
import c.b.a.l.r.m;

/** A board GameObject */
public class ChoiceButton extends GameObject {
    public String onImageName;
    public String offImageName;
    public boolean matched;

    public String skinLabel;

    public Integer value;

    /**
     * If the atlas lookup throws, the exception is swallowed and texture keeps its previous value.
     */
    public final void loadImage(String name) {
        try {
            m r = screen.atlas.l(name);
            // A fresh m is built from r's fields, so texture never refers to the looked-up object
            // itself.
            m t = new m(
                    r.a,
                    r.b, r.c_4, r.d, r.e);
            texture = t;
            b(new c.b.a.q.a.c.e_2(t));
        } catch (Exception ex) {

        }
    }

    public ChoiceButton(m img,
                        c.b.a.m.e_2 config,
                        float width,
                        float height,
                        String key,
                        String onName,
                        String offName,
                        GameScreen screen) {
        super(img, config, width, height, screen);
        skinLabel = key;
        onImageName = onName;
        offImageName = offName;
        matched = false;
        x = false;
        // value starts null, so a new button holds no number until a caller assigns one.
        value = null;
    }
}

/*
 * Contract for a screen that reports its pack, pack path, label and randomized flag.
 */
package app.puzzle.screen;

import c.b.a.l.r.l;

public interface Screen {

    boolean isRandomized();
    String getPackPath();
    l getPack();
    String getLabel();
}

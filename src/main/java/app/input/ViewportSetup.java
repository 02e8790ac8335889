/*
 * Creates a 1080 by 1920 viewport and a TouchInputHandler that becomes GameContext.input's I.
 */
package app.input;

import app.ads.settings.ScreenManager;
import app.core.GameContext;
import app.util.ScreenMetrics;
import c.b.a.h.e_2;
import c.b.a.l.i;
import c.b.a.l.r.k;

public class ViewportSetup {
    public i viewport;
    public TouchInputHandler inputHandler = null;

    public ViewportSetup(ScreenManager screenManager) {
        e_2 resources = new e_2();
        resources = screenManager.gameData.resources;
        long width = ScreenMetrics.layoutWidth;
        long height = ScreenMetrics.layoutHeight;
        viewport = new i(1080, 1920);
        width = ScreenMetrics.layoutWidth;
        height = ScreenMetrics.layoutHeight;
        // The values 540 and 960 are half of the 1080 by 1920 size given above.
        viewport.a.e(540, 960, 0);
        k batch = new k();
        inputHandler = new TouchInputHandler(true);
        // The handler's constructor already made this assignment under the same lock, so doing it
        // again leaves the same object in place.
        synchronized (GameContext.input) {
            GameContext.input.I = inputHandler;
        }
    }
}

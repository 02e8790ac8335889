/*
 * Keeps the game's AdSettings in data/status/jrStats.jr with the same load-or-create steps as
 * LanguageStore. An existing file is parsed, a missing one is created along with data/status, and
 * a fresh AdSettings is written when nothing was read; save rewrites the file.
 */
package app.data;

import app.ads.settings.AdSettings;
import app.core.GameContext;
import c.b.a.k.a_2;
import c.b.a.r.m;
import c.b.a.r.p;

public class StatisticsStore {
    public a_2 statsFile = null;
    public AdSettings statistics = null;


    public StatisticsStore() {
        m json = new m();
        json.b_4 = null;
        json.c_4 = false;
        json.e = true;
        json.d = p.b_2.json;

        json.h.u("gameStatistics", AdSettings.class);
        json.i.u(AdSettings.class, "gameStatistics");

        try {
            a_2 statusFolder = GameContext.fileSystem.c("data/status");
            statsFile = GameContext.fileSystem.c("data/status/jrStats.jr");
            // An unreadable file prints its error and leaves statistics null for the fallback
            // below.
            if (statsFile.b()) {
                statistics = json.f(AdSettings.class, statsFile.m());
            }
            else {
                if (!statusFolder.b()) {
                    statusFolder.e();
                }
                statsFile.c().createNewFile();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            if (statistics == null) {
                statistics = new AdSettings();
                statsFile.q(json.o(statistics, LanguageSetting.class), false);
            }

        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    public boolean save() {
        if (statsFile != null) {
            try {
                // A new m is used here, so the settings and the gameStatistics name set up in the
                // constructor do not apply to this write.
                String export = new m().o(statistics, LanguageSetting.class);
                statsFile.q(export, false);
                return true;
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns false when statsFile was never set or when the write threw.
        return false;
    }
}

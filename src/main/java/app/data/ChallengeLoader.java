/*
 * Loads the challenge catalog from the internal file data/challenges/challenges.jr by parsing its
 * UTF-8 text into a ChallengeCatalog through an m object that has gameChallenges registered for
 * that class.
 */
package app.data;

import app.core.GameContext;
import app.game.model.ChallengeCatalog;
import c.b.a.c_2;
import c.b.a.j.a.h;
import c.b.a.k.a_2;
import c.b.a.r.m;
import c.b.a.r.p;

public class ChallengeLoader {
    public a_2 challengesFile = null;
    public ChallengeCatalog challenges = null;

    public ChallengeLoader() {
        m json = new m();
        json.b_4 = null;
        json.c_4 = false;
        json.e = true;
        json.d = p.b_2.json;

        json.h.u("gameChallenges", ChallengeCatalog.class);
        json.i.u(ChallengeCatalog.class, "gameChallenges");

        try {
            challengesFile = new h(GameContext.fileSystem.c_4, "data/challenges/challenges.jr", c_2.a_2.Internal);
            // A missing file skips parsing; a read or parse error is printed and leaves challenges
            // null.
            if (challengesFile.b())    {
                String s = challengesFile.n("UTF-8");
                challenges = json.f(ChallengeCatalog.class, s);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // Falls back to a new ChallengeCatalog, so challenges is non-null once construction
            // ends.
            if (challenges == null) {
                challenges = new ChallengeCatalog();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Loads the saved language from data/status/mglang.jr. When the file is absent it creates
 * data/status and an empty file, and it writes defaultLang back whenever no setting could be read.
 */
package app.data;

import app.core.GameContext;
import c.b.a.k.a_2;
import c.b.a.r.m;
import c.b.a.r.p;

public class LanguageStore {

    public a_2 languageFile = null;
    public LanguageSetting language = null;


    public LanguageStore(int defaultLang) {
        m json = new m();
        json.b_4 = null;
        json.c_4 = false;
        json.e = true;
        json.d = p.b_2.json;

        json.h.u("gameLanguage", ListHolder.class);
        json.i.u(ListHolder.class, "gameLanguage");

        try {
            a_2 statusFolder = GameContext.fileSystem.c("data/status");
            languageFile = GameContext.fileSystem.c("data/status/mglang.jr");
            // A parse error is printed and leaves language null, which the block below handles.
            if (languageFile.b()) {
                language = json.f(LanguageSetting.class, languageFile.m());
            }
            else {
                if (!statusFolder.b()) {
                    statusFolder.e();
                }
                languageFile.c().createNewFile();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // Reached for a new or empty file or a failed parse; if a path lookup threw above,
            // languageFile is null and the resulting exception is printed.
            if (language == null) {
                language = new LanguageSetting(defaultLang);
                languageFile.q(json.o(language, LanguageSetting.class), false);
            }

        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

}

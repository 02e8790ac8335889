/*
 * Picks a language id, loads the matching properties file into a ResourceBundle, and loads texture
 * packs through a shared e_2 object. loadBundle creates the LanguageStore on its first call from
 * the device locale, and later calls reuse it, so an id already saved in mglang.jr outranks the
 * locale. getLanguageId and the bundle choice both read that one LanguageStore.
 */
package app.data;

import app.core.GameContext;
import c.b.a.c_2;
import c.b.a.h.e_2;
import c.b.a.j.a.h;
import c.b.a.k.a_2;
import c.b.a.l.r.b_2;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * Holds the chosen language, the loaded resource bundle and one font map per font.
 */
public class LocalizationManager {
    public e_2 resources = new e_2();
    public ResourceBundle bundle;

    /**
     * Each font map is keyed by size, since getFont looks fonts up by its size argument.
     */
    public Map<Integer, b_2> defaultFonts = new HashMap<>();
    public Map<Integer, b_2> redFonts = new HashMap<>();
    public Map<Integer, b_2> verdanaFonts = new HashMap<>();

    public b_2 checkTexture;
    public b_2 crossTexture;
    public b_2 starTexture;
    public b_2 cardTexture;
    public b_2 cardBackTexture;
    public b_2 scoreTexture;
    public b_2 timerTexture;
    public b_2 helpTexture;
    public b_2 arrowTexture;
    public b_2 lockTexture;
    public b_2 trophyTexture;
    public b_2 nextTexture;
    public b_2 homeTexture;
    public b_2 playTexture;
    public b_2 replayTexture;
    public b_2 soundOnTexture;
    public b_2 soundOffTexture;
    public b_2 backgroundTexture;
    public b_2 buttonTexture;
    public b_2 titleTexture;
    public b_2 iconTexture;
    public b_2 logoTexture;

    public b_2 letterTexture;
    public b_2 colorTexture;
    public b_2 numberTexture;
    public b_2 animalTexture;
    public b_2 fruitTexture;

    public b_2 pauseTexture;

    public LanguageStore language = null;

    /**
     * Returns null until loadBundle has created the store, or when the store holds no setting.
     */
    public Integer getLanguageId() {
        if (language != null && language.language != null) {
            return this.language.language.languageId;
        }
        return null;
    }

    public void loadBundle() {
        a_2 localeFile;
        c_2.a_2 type = c_2.a_2.Internal;
        Locale currentLocale = Locale.getDefault();

        // Only the locale's language code decides the default, so any country matches: es gives
        // 26, ca 28, fr 29, it 50, pt 51, de 52, and anything else 27. The id is only a default,
        // because LanguageStore keeps an id that is already saved in its file.
        if (language == null) {
            language = currentLocale.getLanguage().equals("es") ? new LanguageStore(26) :
                    (currentLocale.getLanguage().equals("ca") ? new LanguageStore(28) :
                            (currentLocale.getLanguage().equals("fr") ? new LanguageStore(29) :
                                    (currentLocale.getLanguage().equals("it") ? new LanguageStore(50) :
                                            (currentLocale.getLanguage().equals("pt") ? new LanguageStore(51) :
                                                    (currentLocale.getLanguage().equals("de") ? new LanguageStore(52) :
                                                            new LanguageStore(27))))));
        }
        a_2 localeFileDefault = new h(GameContext.fileSystem.c_4, "data/i18n/GameResources.properties", type);
        a_2 localeFileEs = new h(GameContext.fileSystem.c_4, "data/i18n/GameResources_es_ES.properties", type);
        a_2 localeFileCa = new h(GameContext.fileSystem.c_4, "data/i18n/GameResources_ca_ES.properties", type);
        a_2 localeFileFr = new h(GameContext.fileSystem.c_4, "data/i18n/GameResources_fr_FR.properties", type);
        a_2 localeFileIt = new h(GameContext.fileSystem.c_4, "data/i18n/GameResources_it_IT.properties", type);
        a_2 localeFilePt = new h(GameContext.fileSystem.c_4, "data/i18n/GameResources_pt_PT.properties", type);
        a_2 localeFileDe = new h(GameContext.fileSystem.c_4, "data/i18n/GameResources_de_DE.properties", type);
        try {
            // Uses the same id mapping in reverse; 27, any unknown id and a null setting all fall
            // back to GameResources.properties. For example, a French device with no saved file
            // stores 29 and loads GameResources_fr_FR.properties. A null languageId throws here,
            // is printed, and leaves bundle as it was.
            localeFile = language.language != null ? (language.language.languageId.equals(26) ? localeFileEs :
                    (language.language.languageId.equals(28) ? localeFileCa :
                            (language.language.languageId.equals(29) ? localeFileFr :
                                    (language.language.languageId.equals(50) ? localeFileIt :
                                            (language.language.languageId.equals(51) ? localeFilePt :
                                                    (language.language.languageId.equals(52) ? localeFileDe : localeFileDefault)))))) : localeFileDefault;
            // try-with-resources closes the stream after the bundle has read it.
            try (InputStream in = localeFile.k()) {
                bundle = new PropertyResourceBundle(in);
            }
        } catch (Exception ex) {
        	ex.printStackTrace();
        }
    }

    /**
     * "verdana" and "red" select their maps, while null or any other name uses defaultFonts. A
     * size absent from the map gives null.
     */
    public b_2 getFont(String fontName, int size) {
        Map<Integer, b_2> targetMap =
                (fontName != null && fontName.equals("verdana")) ? verdanaFonts :
                        ((fontName != null && fontName.equals("red")) ? redFonts : defaultFonts);

        return targetMap.get(size);
    }

    public void loadPacks() {
        // Each pack goes to B only when w returns true for that path, and the calls run one after
        // another in this fixed order.
        if (resources.w("data/simon.pack")) resources.B("data/simon.pack");

        if (resources.w("data/numbers.pack")) resources.B("data/numbers.pack");
        if (resources.w("data/colors.pack")) resources.B("data/colors.pack");
        if (resources.w("data/letters.pack")) resources.B("data/letters.pack");
        if (resources.w("data/fruits.pack")) resources.B("data/fruits.pack");
        if (resources.w("data/animals.pack")) resources.B("data/animals.pack");
        if (resources.w("data/vehicles.pack")) resources.B("data/vehicles.pack");
        if (resources.w("data/insects.pack")) resources.B("data/insects.pack");

    }

    /**
     * Runs the same check-then-load step as loadPacks for a single path chosen by the caller.
     */
    public void loadPack(String pack) {
        if (resources.w(pack)) resources.B(pack);
    }
}

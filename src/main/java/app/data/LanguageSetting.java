/*
 * Holds a language id and orders settings by it.
 */
package app.data;

public class LanguageSetting implements Comparable {
    public Integer languageId;

    @Override
    public int compareTo(Object o) {
        LanguageSetting lang = (LanguageSetting) o;
        // Sorts ascending by id, so 26 comes before 28; a null id on either side throws when it is
        // unboxed.
        return languageId < lang.languageId ? -1 : (languageId.equals(lang.languageId)) ? 0 : 1;
    }

    public LanguageSetting(Integer languageId) {
        this.languageId = languageId;
    }

    public LanguageSetting() {
    }
}

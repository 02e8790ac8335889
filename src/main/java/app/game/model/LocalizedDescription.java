/*
 * Pairs a language id with a text; Challenge and GameSettings pick the entry whose languageId
 * equals a requested id.
 */
package app.game.model;

public class LocalizedDescription {

    public java.lang.Integer languageId;
    public String description;


    /**
     * Defaults to language 27 and an empty text, which both lookups treat as missing and replace
     * with the fallback description.
     */
    public LocalizedDescription() {
        this.languageId = 27;
        this.description = "";
    }

    public LocalizedDescription(Integer languageId, String description) {
        this.languageId = languageId;
        this.description = description;
    }


    public String getDescription() {
        return description;
    }


    public java.lang.Integer getLanguageId() {
        return languageId;
    }


    public void setDescription(String description) {
        this.description = description;
    }


    public void setLanguageId(java.lang.Integer languageId) {
        this.languageId = languageId;
    }


}

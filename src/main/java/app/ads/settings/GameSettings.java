/*
 * Holds the configuration and the running counters of one game session. apply() first restores the
 * defaults through resetDefaults(), then overrides them from the raw params map, and finally, if a
 * Challenge is attached, overwrites most of them again from it, so the challenge wins over params.
 * updatePercent derives finalHitRate from failCount and round, and getLocalizedDescription picks a
 * text for a language, falling back to the plain description.
 */
package app.ads.settings;

import app.game.model.Challenge;
import app.game.model.LocalizedDescription;
import app.util.TextUtils2;

import java.util.ArrayList;
import java.util.HashMap;

public class GameSettings {

    /**
     * Assigned only in apply() from the attached challenge's id; resetDefaults leaves it
     * untouched, so it keeps any earlier value.
     */
    public Integer challengeId;
    public int players;
    public int gameMode;
    public int currentPlayer;
    public int round;
    public int index;
    public int failCount;
    public float finalHitRate;
    public int correctCount = 0;
    public int wrongCount = 0;
    // two-player result: 1 or 2 for the player with more points, 0 for a tie
    public int winner;
    public float playTime;

    /**
     * Raw map read by apply(). Each value must already have the type its cast expects (Integer,
     * Boolean, String or ArrayList), or apply throws ClassCastException. A null value under a key
     * whose field is primitive, such as players or decreaseTime, throws on unboxing.
     */
    public HashMap params;

    public ArrayList<LocalizedDescription> localizedDescriptions;
    public String description;
    /**
     * maxTime, maxFails, maxRounds and decreaseTime are not reset by resetDefaults, so they keep
     * earlier values unless params or the challenge supply new ones.
     */
    public Integer maxTime;
    public Integer maxFails;
    public Integer maxRounds;
    public boolean decreaseTime;
    public int operationType;
    public int qtyOperands;
    public int hardness;

    public Challenge challenge;

    // counters
    public float elapsedTime;
    public int totalFails;
    public float hitRate;

    public int tries;


    /**
     * Assigns the same defaults as resetDefaults(). A change to one set of defaults needs the same
     * change in the other, or fresh and reset instances will differ.
     */
    public GameSettings() {

        players = 150;
        gameMode = 1400;
        currentPlayer = 1;
        round = 1;
        index = -1;
        failCount = 0;
        finalHitRate = 0;
        operationType = 1301;
        qtyOperands = 2;
        hardness = 200;

        // reset counters
        elapsedTime = 0;
        totalFails = 0;
        hitRate = 0;

        tries = 0;

    }

    /**
     * Example: failCount 1 and round 4 give 100 - 25 = 75. failCount 5 and round 4 give -25, which
     * is clamped to 0. round is the divisor and defaults to 1.
     */
    public void updatePercent() {
        // share of rounds without a fail, never below 0
        finalHitRate = 100f - (float) failCount / round * 100f;
        if (finalHitRate < 0f) {
            finalHitRate = 0f;
        }
    }

    /**
     * Scans every entry without stopping, so the last entry whose languageId equals the argument
     * wins. If there is no match, or the match holds null or an empty text, the plain description
     * is used when it is non-null. With neither, the result is the empty string, or null when the
     * matching entry itself held null.
     */
    public String getLocalizedDescription(Integer languageId) {
        String description = "";
        if (this.localizedDescriptions != null) {
            for (LocalizedDescription p : this.localizedDescriptions) {
                if (p.getLanguageId() != null && p.getLanguageId().equals(languageId)) {
                    description = p.getDescription();
                }
            }
        }
        if (description == null || description.equals("")) {
            if (this.description != null) {
                description = this.description;
            }
        }
        return description;
    }

    /**
     * Formats the hitRate counter, not finalHitRate, which is the field updatePercent writes.
     */
    public String getHitRate() {
        return TextUtils2.format(this.hitRate);
    }

    /**
     * Final, so subclasses cannot change what apply() resets. Only the listed fields are restored;
     * correctCount, wrongCount, winner, playTime, challengeId, the limits and the descriptions
     * keep their values.
     */
    public final void resetDefaults() {

        players = 150;
        gameMode = 1400;
        currentPlayer = 1;
        round = 1;
        index = -1;
        failCount = 0;
        finalHitRate = 0;
        operationType = 1301;
        qtyOperands = 2;
        hardness = 200;

        // reset counters
        elapsedTime = 0;
        totalFails = 0;
        hitRate = 0;

        tries = 0;
    }

    /**
     * Order matters: defaults first, then params, then the challenge. The challenge branch unboxes
     * Integer getters into int fields. A challenge whose players, gameMode, currentPlayer, round,
     * skinType, operationType, qtyOperands or hardness was set to null therefore throws
     * NullPointerException.
     */
    public void apply() {
        this.resetDefaults();

        if (this.params != null) {
            if (this.params.containsKey("players")) {
                this.players = (Integer) this.params.get("players");
            }
            if (this.params.containsKey("gameMode")) {
                this.gameMode = (Integer) this.params.get("gameMode");
            }
            if (this.params.containsKey("currentPlayer")) {
                this.currentPlayer = (Integer) this.params.get("currentPlayer");
            }
            if (this.params.containsKey("round")) {
                this.round = (Integer) this.params.get("round");
            }
            if (this.params.containsKey("maxTime")) {
                this.maxTime = (Integer) this.params.get("maxTime");
            }
            if (this.params.containsKey("maxFails")) {
                this.maxFails = (Integer) this.params.get("maxFails");
            }
            if (this.params.containsKey("maxRounds")) {
                this.maxRounds = (Integer) this.params.get("maxRounds");
            }
            if (this.params.containsKey("maxTimeMemorize")) {
                Integer maxTimeMemorize = (Integer) this.params.get("maxTimeMemorize");
            }
            if (this.params.containsKey("decreaseTime")) {
                this.decreaseTime = (Boolean) this.params.get("decreaseTime");
            }
            if (this.params.containsKey("descriptions")) {
                this.localizedDescriptions = (ArrayList) this.params.get("descriptions");
            }
            if (this.params.containsKey("description")) {
                this.description = (String) this.params.get("description");
            }
            if (this.params.containsKey("operationType")) {
                this.operationType = (Integer) this.params.get("operationType");
            }
            if (this.params.containsKey("qtyOperands")) {
                this.qtyOperands = (Integer) this.params.get("qtyOperands");
            }
            if (this.params.containsKey("hardness")) {
                this.hardness = (Integer) this.params.get("hardness");
            }
        }

        // When a challenge is present, it overwrites every field it covers, including values just
        // taken from params. It also replaces localizedDescriptions with the challenge's own list
        // reference.
        if (this.challenge != null) {
            this.challengeId = this.challenge.getId();
            this.players = this.challenge.getPlayers();
            this.gameMode = this.challenge.getGameMode();
            this.currentPlayer = this.challenge.getCurrentPlayer();
            this.round = this.challenge.getRound();
            int skinType = this.challenge.getSkinType();
            this.maxTime = this.challenge.getMaxTime();
            this.maxFails = this.challenge.getMaxFails();
            this.maxRounds = this.challenge.getMaxRounds();
            this.challenge.getMaxTimeMemorize();
            this.decreaseTime = this.challenge.isDecreaseTime();
            this.localizedDescriptions = this.challenge.getDescriptions();
            this.description = this.challenge.getDescription();
            this.operationType = this.challenge.getOperationType();
            this.qtyOperands = this.challenge.getQtyOperands();
            this.hardness = this.challenge.getHardness();
        }

    }
}

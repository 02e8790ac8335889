/*
 * Describes one challenge: player and mode settings, time, round and fail limits, stored records,
 * and plain and per-language descriptions. Most fields are boxed so that null can mean unset,
 * which updateJson relies on when it merges another Challenge into this one field by field.
 * GameSettings.apply reads these getters to configure a session and unboxes many of them into int
 * fields.
 */
package app.game.model;

import java.util.ArrayList;

public class Challenge {

    /**
     * The constructor leaves this null; only setId and updateJson assign it.
     */
    public java.lang.Integer id;
    public Integer  players;
    public java.lang.Integer gameMode;
    public Integer currentPlayer;
    public java.lang.Integer round;
    public java.lang.Integer maxTime;
    public java.lang.Integer maxRounds;
    public java.lang.Integer maxFails;

    public Integer maxMovements;
    public java.lang.Integer maxTimeMemorize;
    public boolean success;

    /**
     * The record fields start at -1 in the constructor. They are only stored and returned here,
     * never compared with results.
     */
    public java.lang.Float recordTime;
    public java.lang.Integer recordRounds;
    public java.lang.Integer recordFails;
    public String description;
    public java.lang.Integer skinType;
    /**
     * Null by default; it is only stored and returned here, never parsed.
     */
    public String chunks;
    /**
     * Primitive, so updateJson copies it without a null check, unlike the boxed fields.
     */
    public boolean decreaseTime;
    /**
     * Per-language texts read by getDescription(Integer); null by default.
     */
    public ArrayList<LocalizedDescription> descriptions;

    public java.lang.Integer operationType;
    public java.lang.Integer qtyOperands;
    public java.lang.Integer hardness;

    /**
     * Gives every boxed field except id a non-null value, so GameSettings.apply can unbox them;
     * the setters can still store null. These defaults differ from GameSettings' own (gameMode 1
     * here, 1400 there), and apply takes these whenever a challenge is attached.
     */
    public Challenge() {
        this.players = 150;
        this.gameMode = 1;
        this.currentPlayer = 1;
        this.round = 1;
        this.maxTime = 0;
        this.maxRounds = -1;
        this.maxFails = -1;
        this.maxMovements = 1;
        this.maxTimeMemorize = 5;
        this.success = false;
        this.recordTime = -1f;
        this.recordRounds = -1;
        this.recordFails = -1;
        this.description = "";
        this.skinType = 1201;
        this.chunks = null;
        this.decreaseTime = false;
        this.operationType = 1301;
        this.qtyOperands = 2;
        this.hardness = 200;

    }


    public String getChunks() {
        return chunks;
    }


    public Integer getCurrentPlayer() {
        return currentPlayer;
    }


    public String getDescription() {
        return description;
    }

    /**
     * Uses the same scan as GameSettings.getLocalizedDescription: the last entry with an equal
     * languageId wins. Unlike that method, the fallback assigns description unconditionally. The
     * result is therefore null when no usable entry exists and description was set to null.
     */
    public String getDescription(Integer languageId) {
        String description = "";
        if (this.descriptions != null) {
            for (LocalizedDescription p : this.descriptions) {
                if (p.getLanguageId() != null && p.getLanguageId().equals(languageId)) {
                    description = p.getDescription();
                }
            }
        }
        if (description == null || description.equals("")) {
            description = this.description;
        }
        return description;
    }

    /**
     * Returns the live list, not a copy; GameSettings.apply and updateJson share this reference.
     */
    public ArrayList<LocalizedDescription> getDescriptions() {
        return descriptions;
    }

    public java.lang.Integer getGameMode() {
        return gameMode;
    }

    public java.lang.Integer getHardness() {
        return hardness;
    }

    public java.lang.Integer getId() {
        return id;
    }


    public java.lang.Integer getMaxFails() {
        return maxFails;
    }


    public Integer getMaxMovements() {
        return maxMovements;
    }


    public java.lang.Integer getMaxRounds() {
        return maxRounds;
    }


    public java.lang.Integer getMaxTime() {
        return maxTime;
    }


    public java.lang.Integer getMaxTimeMemorize() {
        return maxTimeMemorize;
    }


    public java.lang.Integer getOperationType() {
        return operationType;
    }


    public Integer getPlayers() {
        return players;
    }


    public java.lang.Integer getQtyOperands() {
        return qtyOperands;
    }


    public java.lang.Integer getRecordFails() {
        return recordFails;
    }


    public java.lang.Integer getRecordRounds() {
        return recordRounds;
    }


    public java.lang.Float getRecordTime() {
        return recordTime;
    }


    public java.lang.Integer getRound() {
        return round;
    }


    public java.lang.Integer getSkinType() {
        return skinType;
    }


    public boolean isDecreaseTime() {
        return decreaseTime;
    }


    public boolean isSuccess() {
        return success;
    }


    public void setChunks(String chunks) {
        this.chunks = chunks;
    }


    public void setCurrentPlayer(Integer currentPlayer) {
        this.currentPlayer = currentPlayer;
    }


    public void setDecreaseTime(boolean decreaseTime) {
        this.decreaseTime = decreaseTime;
    }


    public void setDescription(String description) {
        this.description = description;
    }
    public void setDescriptions(ArrayList<LocalizedDescription> descriptions) {
        this.descriptions = descriptions;
    }

    public void setGameMode(java.lang.Integer gameMode) {
        this.gameMode = gameMode;
    }

    public void setHardness(java.lang.Integer hardness) {
        this.hardness = hardness;
    }

    public void setId(java.lang.Integer id) {
        this.id = id;
    }


    public void setMaxFails(java.lang.Integer maxFails) {
        this.maxFails = maxFails;
    }


    public void setMaxMovements(Integer maxMovements) {
        this.maxMovements = maxMovements;
    }


    public void setMaxRounds(java.lang.Integer maxRounds) {
        this.maxRounds = maxRounds;
    }


    public void setMaxTime(java.lang.Integer maxTime) {
        this.maxTime = maxTime;
    }


    public void setMaxTimeMemorize(java.lang.Integer maxTimeMemorize) {
        this.maxTimeMemorize = maxTimeMemorize;
    }


    public void setOperationType(java.lang.Integer operationType) {
        this.operationType = operationType;
    }


    public void setPlayers(Integer players) {
        this.players = players;
    }


    public void setQtyOperands(java.lang.Integer qtyOperands) {
        this.qtyOperands = qtyOperands;
    }


    public void setRecordFails(java.lang.Integer recordFails) {
        this.recordFails = recordFails;
    }


    public void setRecordRounds(java.lang.Integer recordRounds) {
        this.recordRounds = recordRounds;
    }


    public void setRecordTime(java.lang.Float recordTime) {
        this.recordTime = recordTime;
    }


    public void setRound(java.lang.Integer round) {
        this.round = round;
    }


    public void setSkinType(java.lang.Integer skinType) {
        this.skinType = skinType;
    }


    public void setSuccess(boolean success) {
        this.success = success;
    }


    
    /**
     * Merges another challenge into this one: only non-null fields are copied. success is never
     * copied. A null argument throws.
     */
    public void updateJson(Challenge challenge) {

    if (challenge.getId() != null) {
        this.id = challenge.getId();
    }
    if (challenge.getPlayers() != null) {
        this.players = challenge.getPlayers();
    }
    if (challenge.getGameMode() != null) {
        this.gameMode = challenge.getGameMode();
    }

    if (challenge.getCurrentPlayer() != null) {
        this.currentPlayer = challenge.getCurrentPlayer();
    }
    if (challenge.getRound() != null) {
        this.round = challenge.getRound();
    }
    if (challenge.getMaxTime() != null) {
        this.maxTime = challenge.getMaxTime();
    }

    if (challenge.getMaxRounds() != null) {
        this.maxRounds = challenge.getMaxRounds();
    }
    if (challenge.getMaxFails() != null) {
        this.maxFails = challenge.getMaxFails();
    }
    if (challenge.getMaxMovements() != null) {
        this.maxMovements = challenge.getMaxMovements();
    }

    if (challenge.getMaxTimeMemorize() != null) {
        this.maxTimeMemorize = challenge.getMaxTimeMemorize();
    }

    if (challenge.getRecordRounds() != null) {
        this.recordRounds = challenge.getRecordRounds();
    }
    if (challenge.getRecordFails() != null) {
        this.recordFails = challenge.getRecordFails();
    }
    if (challenge.getRecordTime() != null) {
        this.recordTime = challenge.getRecordTime();
    }
    // An empty string is not null, so it does overwrite the current description.
    if (challenge.getDescription() != null) {
        this.description = challenge.getDescription();
    }

    if (challenge.getSkinType() != null) {
        this.skinType = challenge.getSkinType();
    }
    if (challenge.getChunks() != null) {
        this.chunks = challenge.getChunks();
    }
    // Copied unconditionally, so a source left at the default false clears a true value here.
    this.decreaseTime = challenge.isDecreaseTime();

        // Takes the source's list by reference, so later changes to that list show through both
        // objects.
        if (challenge.getDescriptions() != null) {
            this.descriptions = challenge.getDescriptions();
        }

        if (challenge.getOperationType() != null) {
            this.operationType = challenge.getOperationType();
        }
        if (challenge.getQtyOperands() != null) {
            this.qtyOperands = challenge.getQtyOperands();
        }
        if (challenge.getHardness() != null) {
            this.hardness = challenge.getHardness();
        }


    }

}

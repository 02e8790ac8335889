/*
 * Keeps four separate challenge lists. The constructor seeds each with one default Challenge, so
 * none starts empty.
 */
package app.game.model;

import java.util.ArrayList;

public class ChallengeCatalog {

    public ArrayList<Challenge> classicChallengesList;
    public ArrayList<Challenge> dragDropChallengesList;
    public ArrayList<Challenge> trueFalseChallengesList;
    public ArrayList<Challenge> testChallengesList;

    /**
     * Each list gets its own Challenge instance, so editing one list's entry does not affect
     * another.
     */
    public ChallengeCatalog() {

        classicChallengesList = new ArrayList<Challenge>();

        classicChallengesList.add(new Challenge());

        this.testChallengesList = new ArrayList<Challenge>();

        this.testChallengesList.add(new Challenge());

        this.trueFalseChallengesList = new ArrayList<Challenge>();

        this.trueFalseChallengesList.add(new Challenge());

        this.dragDropChallengesList = new ArrayList<Challenge>();

        this.dragDropChallengesList.add(new Challenge());


    }

    /**
     * The getters return the live lists, so callers that add or remove entries change the catalog
     * itself.
     */
    public ArrayList<Challenge> getClassicChallengesList() {
        return classicChallengesList;
    }


    public ArrayList<Challenge> getDragDropChallengesList() {
        return dragDropChallengesList;
    }


    public ArrayList<Challenge> getTestChallengesList() {
        return testChallengesList;
    }


    public ArrayList<Challenge> getTrueFalseChallengesList() {
        return trueFalseChallengesList;
    }


    /**
     * The setters replace the list reference without copying and accept null, after which the
     * matching getter returns null.
     */
    public void setClassicChallengesList(ArrayList<Challenge> classicChallengesList) {
        this.classicChallengesList = classicChallengesList;
    }


    public void setDragDropChallengesList(ArrayList<Challenge> dragDropChallengesList) {
        this.dragDropChallengesList = dragDropChallengesList;
    }


    public void setTestChallengesList(ArrayList<Challenge> testChallengesList) {
        this.testChallengesList = testChallengesList;
    }


    public void setTrueFalseChallengesList(ArrayList<Challenge> trueFalseChallengesList) {
        this.trueFalseChallengesList = trueFalseChallengesList;
    }

}

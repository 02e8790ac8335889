/*
 * Holds float timings and boolean flags plus four AdSlotTable instances; resolve picks a table by
 * challengeId 1 to 4 and returns that table's lookup result for the same screen.
 */
package app.ads.settings;

public class AdSettings {

    public boolean showInterstitial, showRewarded;

    public float interstitialTime = 0f;
    public float ratePopUpTime = 30f;
    public float rewardedTime = 121f;
    public float ratePopUpTime2 = 0f;
    public boolean showRatePopUp = false;

    public AdSlotTable type1Slots;
    public AdSlotTable type2Slots;
    public AdSlotTable type3Slots;
    public AdSlotTable type4Slots;
    
    public AdSettings(){
        this.type1Slots = new AdSlotTable();
        this.type2Slots = new AdSlotTable();
        this.type3Slots = new AdSlotTable();
        this.type4Slots = new AdSlotTable();
    }

    /**
     * Any other challengeId yields null without a lookup, and a null context throws
     * NullPointerException at the first settings read.
     */
    public GameStats resolve(GameScreen context){

        AdSlotTable table = null;

        if(context.settings.challengeId == 1)
            table = type1Slots;
        else if(context.settings.challengeId == 2)
            table  = type2Slots;
        else if(context.settings.challengeId == 3)
            table = type3Slots;
        else if(context.settings.challengeId == 4)
            table = type4Slots;
        else
            return null;

        return table.lookup(context);
    }

}

/*
 * Plain bean of advertising and rate-popup switches and their timing values, all enabled by
 * default and read and written only through its getters and setters.
 */
package app.game.model;

public class AdsConfig {

    public boolean showBanner;
    public boolean showInterstitial;
    public boolean showRewarded;
    public boolean showRatePopUp;

    /**
     * Plain floats with no range check; the setters store any value, including zero or a negative
     * one.
     */
    public float interstitialTime;
    public float rewardedTime;
    public float ratePopUpTime;
    public float ratePopUpTime2;

    /**
     * Defaults: every show flag is true, the interstitial and rewarded times are 60, and the two
     * rate popup times are 300 and 600. Nothing in this class validates these values or relates
     * them to each other.
     */
    public AdsConfig() {
        this.showBanner = true;
        this.showInterstitial = true;
        this.showRewarded = true;
        this.showRatePopUp = true;
        this.interstitialTime = 60f;
        this.rewardedTime = 60f;
        this.ratePopUpTime = 300f;
        this.ratePopUpTime2 = 600f;
    }

    public float getInterstitialTime() {
        return interstitialTime;
    }

    public float getRatePopUpTime() {
        return ratePopUpTime;
    }

    public float getRatePopUpTime2() {
        return ratePopUpTime2;
    }

    public float getRewardedTime() {
        return rewardedTime;
    }

    public boolean isShowBanner() {
        return showBanner;
    }

    public boolean isShowInterstitial() {
        return showInterstitial;
    }

    public boolean isShowRatePopUp() {
        return showRatePopUp;
    }

    public boolean isShowRewarded() {
        return showRewarded;
    }

    public void setInterstitialTime(float interstitialTime) {
        this.interstitialTime = interstitialTime;
    }

    public void setRatePopUpTime(float ratePopUpTime) {
        this.ratePopUpTime = ratePopUpTime;
    }

    public void setRatePopUpTime2(float ratePopUpTime2) {
        this.ratePopUpTime2 = ratePopUpTime2;
    }

    public void setRewardedTime(float rewardedTime) {
        this.rewardedTime = rewardedTime;
    }

    public void setShowBanner(boolean showBanner) {
        this.showBanner = showBanner;
    }

    public void setShowInterstitial(boolean showInterstitial) {
        this.showInterstitial = showInterstitial;
    }

    public void setShowRatePopUp(boolean showRatePopUp) {
        this.showRatePopUp = showRatePopUp;
    }

    public void setShowRewarded(boolean showRewarded) {
        this.showRewarded = showRewarded;
    }

}

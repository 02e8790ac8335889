/*
 * Copies values from a task's result into an AdsConfig: when task.i() is true, a(task) walks each
 * entry of task.g().d() and, for each of eight keys that entry.a(key) reports, calls the matching
 * setter, reading numbers with floatValue() and booleans with entry.c(key, Boolean.class). Entries
 * apply in order, so a key repeated across entries ends with the last value; null settings changes
 * nothing.
 */
package app.config.remote;

import android.os.Handler;

import app.game.model.AdsConfig;

import c.c.b.a.l.d_2;
import c.c.b.a.l.h;
import c.c.d.q.e_2;
import c.c.d.q.v;

public class RemoteConfigListener implements d_2<v>{

    public final FirestoreHolder owner;
    public final AdsConfig settings;

    public RemoteConfigListener(FirestoreHolder owner, AdsConfig settings){
        this.owner = owner;
        this.settings = settings;
    }

    @Override
    public void a(h<v> task) {
        // The catch wraps the loop, so a Throwable on any key skips all later keys and entries
        // while earlier setter calls stay applied.
        try {
            if(task.i()){
                v snapshot = task.g();
                for(e_2 entry : snapshot.d()){
                    if(settings != null){
                        if(entry.a("interstitialTime"))
                            settings.setInterstitialTime(entry.b("interstitialTime").floatValue());
                        if(entry.a("ratePopUpTime"))
                            settings.setRatePopUpTime(entry.b("ratePopUpTime").floatValue());
                        if(entry.a("ratePopUpTime2"))
                            settings.setRatePopUpTime2(entry.b("ratePopUpTime2").floatValue());
                        if(entry.a("rewardedTime"))
                            settings.setRewardedTime(entry.b("rewardedTime").floatValue());
                        if(entry.a("showBanner")){
                            settings.setShowBanner(entry.c("showBanner", Boolean.class));
                            if(owner.launcher != null){
                                Handler handler = owner.launcher.uiMessageHandler;
                                // 0 and 1 are the codes AdMessageHandler uses to hide and show the
                                // banner; without a launcher or handler the setting is kept but no
                                // message is sent.
                                if(handler != null)
                                    handler.sendEmptyMessage(settings.isShowBanner() ? 1 : 0);
                            }
                        }
                        if(entry.a("showInterstitial"))
                            settings.setShowInterstitial(entry.c("showInterstitial", Boolean.class));
                        if(entry.a("showRatePopUp"))
                            settings.setShowRatePopUp(entry.c("showRatePopUp", Boolean.class));
                        if(entry.a("showRewarded"))
                            settings.setShowRewarded(entry.c("showRewarded", Boolean.class));
                    }
                }
            }                
        }
        catch(Throwable error){            
            // Errors while reading the remote config are ignored.
        }
    }
    
}

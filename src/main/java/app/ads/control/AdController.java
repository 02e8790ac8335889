package app.ads.control;

import android.os.RemoteException;

import c.c.b.a.a.h;
import c.c.b.a.a.l;
import c.c.b.a.g.a.do2;

import com.jresa.mathGuru.AndroidLauncher;

public class AdController{

    public l interstitialAd;
    /**
     * Gates showing only: AdMessageHandler checks it before showing anything, but never before
     * hiding the banner.
     */
    public boolean visible = true;    

    public h banner;
    public c.c.b.a.a.b0.b_2 rewardedAd;
    public AndroidLauncher launcher;

    public AdController(AndroidLauncher launcher){
        this.launcher = launcher;
    }

    /**
     * Starts a load only when interstitialAd exists, no load is in progress and interstitialAd.a() is false;
     * otherwise nothing happens.
     */
    public void requestAd(){
        if(interstitialAd != null){
            // Ask the remote ad service whether an ad is still being loaded.
            do2 loaderState = interstitialAd.a;
            boolean loading = false;
            // If the remote call fails, loading stays false, so a new load may still start.
            try {
                if (loaderState.e != null)
                    loading = loaderState.e.C();
            } catch (RemoteException error) {
                b.e.c.a_2.i3("#007 Could not call remote method.", error);
            }
            if(!loading) 
                if (!interstitialAd.a()){
                    // The DismissCallback calls requestAd again from d(), so each such callback
                    // can chain into the next load.
                    interstitialAd.c(new DismissCallback(this));
                    interstitialAd.b(new c.c.b.a.a.e_2(new c.c.b.a.a.e_2.a_2())); 
                }                    
        }
    }
}

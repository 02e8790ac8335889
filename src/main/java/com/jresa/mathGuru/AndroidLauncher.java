/*
 * Starts the app. onCreate builds the analytics bridge, the remote ad settings holder, the billing
 * helper and the ad controller with its banner and interstitial, and requests the first ad. It
 * then starts the engine with the game listener and adds the banner to the layout. setLocked flips
 * the global ad flag and the banner's visibility together.
 */
package com.jresa.mathGuru;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ads.control.AdCallback;
import app.ads.control.AdController;
import app.ads.control.AdFlags;
import app.ads.control.AdMessageHandler;
import app.billing.BillingHelper;
import app.config.remote.AdService;
import app.config.remote.FirestoreHolder;
import app.platform.ActivityBridge;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The launcher activity: builds the bridge, ad service, billing and ads, then starts the engine
 * with the game's listener.
 */
public class AndroidLauncher extends c.b.a.j.a.AndroidApplication implements AdCallback {

    public ActivityBridge activityBridge;
    public AdService adService;
    public BillingHelper billingHelper;
    public AdController adController;
    public Handler handler;
    public Handler uiMessageHandler;
    public GameListener gameListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The params Bundle starts empty, and LogEventTask sends this same Bundle with every
        // event.
        activityBridge = new ActivityBridge(this, FirebaseAnalytics.getInstance(this), new Bundle());
        adService = new FirestoreHolder(this);
        billingHelper = new BillingHelper(this);

        AdController controller = new AdController(this);
        controller.banner = new c.c.b.a.a.h(this);
        controller.interstitialAd = new c.c.b.a.a.l(this);
        adController = controller;
        // handler and uiMessageHandler point to one and the same handler object; setLocked sends
        // through handler.
        handler = uiMessageHandler = new AdMessageHandler(this);
        // The ad is requested before the engine starts, so loading can overlap engine setup.
        adController.requestAd();

        gameListener = new GameListener(this);
        initialize(gameListener);
        // The banner sits over the bottom of the game view.
        layout.addView(adController.banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    @Override
    public BillingHelper getBillingHelper() {
        return billingHelper;
    }

    /**
     * false turns the ads off (a no-ads purchase) and hides the banner; true turns them back on.
     */
    public void setLocked(boolean adsOn) {
        // Only turning ads off sends message 0; turning them on only sets the two flags.
        AdFlags.adsEnabled = adsOn;
        adController.visible = adsOn;
        if (!adsOn) {
            handler.sendEmptyMessage(0);
        }
    }
}

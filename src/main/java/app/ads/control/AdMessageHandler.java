package app.ads.control;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jresa.mathGuru.AndroidLauncher;

/**
 * Message codes: 0 hides the banner, 1 shows it, 2 shows the rewarded ad, 3 calls interstitialAd.f();
 * other codes are ignored.
 */
public class AdMessageHandler extends Handler {

    public AdController controller;

    /**
     * Copies launcher.adController once; a controller assigned to the launcher afterwards is never
     * seen here.
     */
    public AdMessageHandler(AndroidLauncher launcher) {
        this.controller = launcher.adController;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (controller != null)
                    if (controller.banner != null)
                        controller.banner.setVisibility(View.GONE);
                break;
            case 1:
                // Showing needs controller.visible, unlike case 0, so a remote showBanner=true can
                // still leave the banner hidden.
                if (controller != null)
                    if (controller.banner != null && controller.visible)
                        controller.banner.setVisibility(View.VISIBLE);
                break;
            case 2:
                // Both the rewarded ad's B() check and visible must pass, or the message is
                // dropped with no retry.
                if (controller != null)
                    if (controller.rewardedAd != null && controller.rewardedAd.B())
                        if (controller.visible)
                            controller.rewardedAd.d0();
                break;
            case 3:
                if (controller != null)
                    if (controller.interstitialAd != null && controller.interstitialAd.a())
                        if (controller.visible)
                            controller.interstitialAd.f();
                break;
            default:
                break;
        }
    }
}

/*
 * Each d() call re-runs AdController.requestAd for another interstitial load; a null controller
 * does nothing.
 */
package app.ads.control;

public class DismissCallback extends c.c.b.a.a.c_2 {

    public AdController controller;

    public DismissCallback(AdController controller){
        this.controller = controller;
    }

    @Override
    public void d() {
        if(controller != null)
            controller.requestAd();
    }
}

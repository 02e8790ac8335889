/*
 * Connects game code to the Android activity for analytics. Screen names are logged on the UI
 * thread, and events are logged through a Runnable that carries the shared params Bundle. Both
 * paths do nothing while the analytics client is null.
 */
package app.platform;

import android.app.Activity;
import android.os.Bundle;

import app.events.AdEventListener;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Bridge between the game and the activity: the activity, the analytics client (may be null) and
 * the parameters logged with each event.
 */
public class ActivityBridge implements AdEventListener, StoreBridge {

    public Activity activity;
    public FirebaseAnalytics tracker;
    /**
     * A single Bundle is shared by every LogEventTask, so a change to it affects every event
     * logged afterwards.
     */
    public Bundle params;

    public ActivityBridge(Activity activity, FirebaseAnalytics tracker, Bundle params) {
        this.activity = activity;
        this.tracker = tracker;
        this.params = params;
    }

    /**
     * Logs the screen on the UI thread; nothing is logged while tracker is null.
     */
    public void trackScreen(String name) {
        if (tracker != null) {
            // runOnUiThread runs the lambda at once when already on the UI thread; otherwise it
            // posts the lambda to that thread.
            activity.runOnUiThread(() -> tracker.logScreen(name));
        }
    }

    /**
     * Logs one event with the bridge's params, when the tracker is set.
     */
    public static class LogEventTask implements Runnable {

        public final ActivityBridge bridge;
        public final String name;

        public LogEventTask(ActivityBridge bridge, String name) {
            this.bridge = bridge;
            this.name = name;
        }

        @Override
        public void run() {
            // tracker is read when the task runs, not when it is built.
            if (bridge.tracker != null) {
                bridge.tracker.logEvent(name, bridge.params);
            }
        }
    }
}

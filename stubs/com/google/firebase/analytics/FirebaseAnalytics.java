// Stand-in for the analytics client: records each event (name and a copy of its params) in order and logs it.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
    /** For tests: every event logged in this process, in order. */
    public static final List<Event> events = new ArrayList<>();
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Events are kept in memory and written to logcat, never sent. Names and parameters are not
     * checked, whereas Firebase Analytics drops events with invalid names.
     */
    public void logEvent(String name, Bundle params) {
        Event event = new Event(name, params == null ? null : new Bundle(params));
        synchronized (events) {
            events.add(event);
        }
        Log.i("Analytics", event.toString());
    }

    /** A screen shown: logged as a "screen_view" event with "screen_name". */
    public void logScreen(String screenName) {
        Bundle params = new Bundle();
        params.putString("screen_name", screenName);
        logEvent("screen_view", params);
    }

    /** For tests: forgets the recorded events. */
    public static void clear() {
        synchronized (events) {
            events.clear();
        }
    }

    public static class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }

        @Override
        public String toString() {
            return params == null ? name : name + " " + params;
        }
    }
}

// Stand-in for Google Analytics' GoogleAnalytics (the SDK is not served here): one per application,
// it makes the trackers and reports an activity's start and stop to each of them, offline.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private final Context application;
    private final List<Tracker> trackers = new ArrayList<Tracker>();

    private GoogleAnalytics(Context application) {
        this.application = application;
    }

    /**
     * A new application context, as each Robolectric test brings, replaces the kept instance; the
     * library keeps one instance per process.
     */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.application != application)
            instance = new GoogleAnalytics(application);
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        Tracker tracker = new Tracker(trackingId);
        trackers.add(tracker);
        return tracker;
    }

    public void reportActivityStart(Activity activity) {
        for (Tracker tracker : trackers)
            tracker.activityStart(activity);
    }

    public void reportActivityStop(Activity activity) {
        for (Tracker tracker : trackers)
            tracker.activityStop(activity);
    }
}

// Stand-in for Google Analytics' Tracker (the SDK is not served here): it records and logs, offline,
// the hits that a tracker for its id would send: a session start and stop for each activity and,
// with automatic activity tracking on, a screen view named after the activity.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Tracker {
    final String trackingId;
    final List<String> hits = new ArrayList<String>();
    boolean exceptionReporting;
    boolean advertisingIdCollection;
    boolean autoActivityTracking;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /**
     * Only stores the flag; the library's version installs a handler that reports uncaught
     * exceptions.
     */
    public void enableExceptionReporting(boolean enable) {
        exceptionReporting = enable;
    }

    /**
     * Likewise only stored.
     */
    public void enableAdvertisingIdCollection(boolean enable) {
        advertisingIdCollection = enable;
    }

    public void enableAutoActivityTracking(boolean enable) {
        autoActivityTracking = enable;
    }

    void activityStart(Activity activity) {
        record("session start " + activity.getClass().getName());
        if (autoActivityTracking)
            record("screen view " + activity.getClass().getName());
    }

    void activityStop(Activity activity) {
        record("session stop " + activity.getClass().getName());
    }

    private void record(String hit) {
        hits.add(hit);
        Log.i("GoogleAnalytics", trackingId + ": " + hit);
    }
}

/*
 * Sets up a Google Analytics tracker with exception reporting, advertising id collection and
 * automatic activity tracking. startSession and stopSession report the held activity's start and
 * stop to GoogleAnalytics.
 */
package com.valbeto.analytics;

import android.app.Activity;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class AnaliticsTool {
    Activity act;
    /**
     * Static, so each new AnaliticsTool replaces the analytics instance and tracker shared by all
     * instances.
     */
    private static GoogleAnalytics analytics;
    private static Tracker tracker;

    public AnaliticsTool(Activity act, int idAnalitic) {
        this.act = act;

        analytics = GoogleAnalytics.getInstance(this.act);
        // idAnalitic is a string resource id, and its text is the tracking id passed to
        // newTracker.
        tracker = analytics.newTracker(this.act.getResources().getString(idAnalitic));
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableAutoActivityTracking(true);
    }

    public void startSession() {
        GoogleAnalytics.getInstance(act).reportActivityStart(act);
    }

    public void stopSession() {
        GoogleAnalytics.getInstance(act).reportActivityStop(act);
    }
}

/*
 * Reports an activity's start and stop to the EasyTracker analytics library, each call made on a
 * new thread so the caller never waits for it; both methods use the activity given to the
 * constructor.
 */
package com.selbenex.flashlight;

import android.app.Activity;

import com.google.analytics.tracking.android.EasyTracker;

public class AnaliticsTool {
	Activity act;

	public AnaliticsTool(Activity act) {
		this.act = act;
	}
	
	public void startSession(){
		
				Thread t = new Thread(new Runnable() {
					
					public void run() {
						EasyTracker.getInstance(act).activityStart(act); 

					}
				});
				t.start();
		
	}
	public void stopSession(){
	
				Thread t = new Thread(new Runnable() {
					
					public void run() {
						EasyTracker.getInstance(act).activityStop(act); 

					}
				});
				t.start();
		
	}
}

/*
 * Runs the app once under Robolectric, with HomeScreen as the AppWidgetManager shadow. It builds
 * MainActivity through create, start and resume and drains the main looper. It then prints the
 * activity's visible text, whether the ad area is visible and which permissions were requested.
 * Each of the three widget providers is then placed through HomeScreen.place, and its visible text
 * is printed.
 */
package com.selbenex.flashlight;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, its host here: launches MainActivity as the launcher does,
 * places the three widgets on the home screen and prints what they show. Not a test: it asserts
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeScreen.class)
public class AppStart {
	@Test
	public void start() {
		Application app = RuntimeEnvironment.getApplication();
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Drains the main looper so any work posted during startup has run before the views are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("MainActivity shows: " + HomeScreen.shown(main.getWindow().getDecorView()));
		// 0 is View.VISIBLE; any other visibility prints hidden.
		System.out.println("ad area: " + (main.findViewById(R.id.ad_layout).getVisibility() == 0 ? "shown" : "hidden"));
		// getLastRequestedPermission is null when MainActivity asked for nothing, which is the
		// case when the camera is already granted.
		String[] asked = shadowOf(main).getLastRequestedPermission() == null ? null
				: shadowOf(main).getLastRequestedPermission().requestedPermissions;
		System.out.println("permissions asked: " + (asked == null ? "none" : String.join(", ", asked)));
		for (Class<? extends android.appwidget.AppWidgetProvider> widget : java.util.List.of(Widget2.class,
				Widget3.class, Widget4.class))
			System.out.println(widget.getSimpleName() + " shows: " + HomeScreen.shown(HomeScreen.place(app, widget)));
	}
}

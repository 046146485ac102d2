/*
 * Checks MainActivity under Robolectric through what it leaves behind: permission requests on its
 * shadow, network requests and analytics events in the log, the visibility of the ad area, and the
 * dialog and intent the two share buttons produce. logged pulls one tag's messages out of
 * ShadowLog for comparison.
 */
package com.selbenex.flashlight;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.valbeto.share.ShareTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * JUnit makes a new instance for each test, so each test drives its own activity from this
	 * controller.
	 */
	ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

	/**
	 * Returns one tag's messages in log order, skipping VERBOSE entries.
	 */
	static List<String> logged(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			if (item.type != Log.VERBOSE)
				messages.add(item.msg);
		return messages;
	}

	@Test
	public void asksForCameraOnlyWhenNotGranted() {
		MainActivity main = controller.setup().get();
		assertArrayEquals(new String[] {Manifest.permission.CAMERA},
				shadowOf(main).getLastRequestedPermission().requestedPermissions);

		shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		// A second activity, built after the grant, must request nothing, so its last requested
		// permission is null.
		assertNull(shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getLastRequestedPermission());
	}

	@Test
	public void triesEachNetworkInTurnThenHidesTheAdArea() {
		MainActivity main = controller.setup().get();
		List<String> requested = new ArrayList<>();
		for (String message : logged("Ads"))
			if (message.startsWith("Request"))
				requested.add(message.substring(message.indexOf(':') + 1, message.indexOf(',')));
		// The expected order is that of the list MainActivity builds; AppNext never appears
		// because it is not listed.
		assertEquals(Arrays.asList("Admob", "Inmobi", "StartApp", "Mopub", "Facebook"), requested);
		View area = main.findViewById(R.id.ad_layout);
		// With every network having failed, the area is expected to stay GONE.
		assertEquals(View.GONE, area.getVisibility());
	}

	@Test
	public void bannerAnsweredAsServedShowsTheAdArea() {
		// Only create is run, not start or resume; the ad area's first child is expected to be the
		// Admob banner view.
		MainActivity main = controller.create().get();
		ViewGroup area = main.findViewById(R.id.ad_layout);
		// Takes that view's private field named listener by reflection and calls onAdLoaded on it
		// directly, as if a banner had been served.
		AdListener admob = ReflectionHelpers.getField(area.getChildAt(0), "listener");
		admob.onAdLoaded();
		assertEquals(View.VISIBLE, area.getVisibility());
	}

	@Test
	public void startAndStopReportAnAnalyticsSession() {
		// setup runs create, start and resume; stop then closes, so exactly one session opens and
		// closes.
		controller.setup().stop();
		String activity = MainActivity.class.getName();
		assertEquals(Arrays.asList("UA-00000000-1: session start " + activity, "UA-00000000-1: screen view " + activity,
				"UA-00000000-1: session stop " + activity), logged("GoogleAnalytics"));
	}

	@Test
	public void shareAndFeedbackButtons() throws Exception {
		MainActivity main = controller.setup().get();
		main.findViewById(R.id.share).performClick();
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(menu.isShowing());
		assertEquals("Share with", shadowOf(menu).getTitle().toString());

		main.findViewById(R.id.feedback).performClick();
		// The mail is read from EXTRA_INTENT of the intent that ShareTest.startedFromWorker
		// returns for this activity.
		Intent mail = ShareTest.startedFromWorker(main).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] {"feedback@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
	}
}

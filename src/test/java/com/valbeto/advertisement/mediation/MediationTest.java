/*
 * Runs Mediation under Robolectric with ad classes that answer each load by posting a failure to
 * the main looper, so idling the looper lets failures chain from network to network. A hierarchy
 * listener records the class of each view added to the ad area, which shows the order the networks
 * were tried in. Tests that need a success call an ad's kept listener by reflection and skip idle,
 * so the queued failure never runs.
 */
package com.valbeto.advertisement.mediation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.selbenex.flashlight.R;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.banner.Banner;
import com.valbeto.advertisement.mediation.networks.InmobiNetwork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediationTest {
	Activity act = Robolectric.buildActivity(Activity.class).setup().get();
	LinearLayout area;
	/**
	 * Appended to by the listener set in mediation(); a second mediation() call in one test keeps
	 * adding to the same list.
	 */
	List<Class<?>> added = new ArrayList<>();

	/**
	 * The area exists only after setContentView. The listener goes on before Mediation is built so
	 * that no added view is missed. Every network gets the same key resources whatever its type.
	 */
	Mediation mediation(AdType adType, AdNetworkType... types) {
		act.setContentView(R.layout.activity_main);
		area = act.findViewById(R.id.ad_layout);
		area.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
			public void onChildViewAdded(View parent, View child) {
				added.add(child.getClass());
			}

			public void onChildViewRemoved(View parent, View child) {
			}
		});
		List<Network> networks = new ArrayList<>();
		for (AdNetworkType type : types)
			networks.add(new Network(type, adType, R.string.admob_key, R.string.startapp_account_key,
					R.string.inmobi_banner_key, R.string.inmobi_interstitial_key));
		return new Mediation(act, R.id.ad_layout, networks);
	}

	static void idle() {
		// Runs the due tasks, including ones posted meanwhile, so one call plays out a whole chain
		// of failures.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void failedBannersFallBackInTurnThenHideTheArea() {
		mediation(AdType.Banner, AdNetworkType.Admob, AdNetworkType.Inmobi, AdNetworkType.StartApp,
				AdNetworkType.Mopub, AdNetworkType.Facebook).loadAdv();
		// Set visible first, so the GONE asserted below must come from Mediation.
		area.setVisibility(View.VISIBLE);
		idle();
		// The views arrive in argument order and only one child remains, so each new view replaced
		// the previous one.
		assertEquals(Arrays.asList(AdView.class, InMobiBanner.class, Banner.class, MoPubView.class,
				com.facebook.ads.AdView.class), added);
		assertEquals(1, area.getChildCount());
		assertEquals(View.GONE, area.getVisibility());
	}

	@Test
	public void bannerAnsweredAsServedShowsTheArea() {
		mediation(AdType.Banner, AdNetworkType.Admob).loadAdv();
		// The AdMob view is in the area straight after loadAdv; without idle, its queued failure
		// never runs.
		AdListener listener = ReflectionHelpers.getField(area.getChildAt(0), "listener");
		listener.onAdLoaded();
		assertEquals(View.VISIBLE, area.getVisibility());
	}

	/** Answers the network's interstitial as loaded and tells whether it was shown. */
	boolean shownOnceLoaded(AdNetworkType type, String adField, String readyField, String callback, Class<?> adType) {
		Mediation mediation = mediation(AdType.Interstitial, type);
		mediation.loadAdv();
		// A null adField means the ad is read from the class's static last instead of from a field
		// of mediation.adv.
		Object ad = adField == null ? ReflectionHelpers.getStaticField(adType, "last")
				: ReflectionHelpers.getField(mediation.adv, adField);
		// Set first because the ads mark themselves shown only when they are ready or loaded.
		ReflectionHelpers.setField(ad, readyField, true);
		Object listener = ReflectionHelpers.getField(ad, "listener");
		// The callback gets either no argument or the ad typed as its first declared parameter, so
		// lookups such as onReceiveAd(Ad) match.
		for (java.lang.reflect.Method m : listener.getClass().getMethods())
			if (m.getName().equals(callback))
				ReflectionHelpers.callInstanceMethod(listener, callback,
						m.getParameterCount() == 0 ? new ReflectionHelpers.ClassParameter[0]
								: new ReflectionHelpers.ClassParameter[] {
										ReflectionHelpers.ClassParameter.from(m.getParameterTypes()[0], ad)});
		return ReflectionHelpers.getField(ad, "shown");
	}

	@Test
	public void interstitialOfEachNetworkIsShownOnceLoaded() {
		assertTrue(shownOnceLoaded(AdNetworkType.Admob, "interstitial", "loaded", "onAdLoaded", null));
		assertTrue(shownOnceLoaded(AdNetworkType.Inmobi, null, "ready", "onAdLoadSucceeded", InMobiInterstitial.class));
		assertTrue(shownOnceLoaded(AdNetworkType.StartApp, null, "loaded", "onReceiveAd", StartAppAd.class));
		assertTrue(shownOnceLoaded(AdNetworkType.Mopub, "interstitial", "ready", "onInterstitialLoaded", null));
		assertTrue(shownOnceLoaded(AdNetworkType.Facebook, "interstitial", "loaded", "onAdLoaded", null));
	}

	@Test
	public void failedInterstitialMovesOnToTheNextNetwork() {
		Mediation mediation = mediation(AdType.Interstitial, AdNetworkType.Mopub, AdNetworkType.Admob);
		mediation.loadAdv();
		idle();
		// The test expects each tried network to be dropped from the list.
		assertTrue(mediation.networks.isEmpty());
		assertEquals(View.GONE, area.getVisibility());
	}

	@Test
	public void bannerAfterAFailedInterstitialStaysInTheArea() {
		Mediation mediation = mediation(AdType.Interstitial, AdNetworkType.Mopub);
		mediation.networks.add(new Network(AdNetworkType.Admob, AdType.Banner, R.string.admob_key, 0, 0, 0));
		mediation.loadAdv();
		idle();
		// The banner's own failure, the last network's, leaves it in place and hides the area
		assertEquals(1, area.getChildCount());
		assertTrue(area.getChildAt(0) instanceof AdView);
	}

	@Test
	public void typeWithoutCaseEndsTheRun() {
		// AppNext comes first; the test expects the run to stop there with no ad, no view and one
		// network still listed.
		Mediation mediation = mediation(AdType.Banner, AdNetworkType.AppNext, AdNetworkType.Admob);
		mediation.loadAdv();
		idle();
		assertNull(mediation.adv);
		assertEquals(0, area.getChildCount());
		assertEquals(1, mediation.networks.size());
	}

	@Test
	public void onDestroyTerminatesTheCurrentAd() {
		Mediation mediation = mediation(AdType.Banner, AdNetworkType.Inmobi, AdNetworkType.Admob);
		mediation.loadAdv();
		mediation.onDestroy();
		// The InMobi banner posts its failure despite onDestroy, so Mediation itself must ignore
		// that failure.
		idle();
		// A terminated ad's late failure no longer moves Mediation on
		assertEquals(Arrays.asList(InMobiBanner.class), added);
		assertEquals(1, mediation.networks.size());

		mediation = mediation(AdType.Banner, AdNetworkType.Admob);
		mediation.loadAdv();
		mediation.onDestroy();
		// onDestroy reaches the AdMob view's destroy(), which sets the flag read here.
		assertTrue((boolean) ReflectionHelpers.getField(area.getChildAt(0), "destroyed"));
	}

	@Test
	public void inmobiKeyRule() {
		InmobiNetwork given = new InmobiNetwork(act, "account", 1L, 2L, area);
		InmobiNetwork empty = new InmobiNetwork(act, "", 1L, 2L, area);
		InmobiNetwork none = new InmobiNetwork(act, null, 1L, 2L, area);
		assertEquals(Arrays.asList("account", 1L, 2L), keys(given));
		assertEquals(Arrays.asList("YOUR_INMOBI_ACCOUNT_ID", 1L, 2L), keys(empty));
		assertEquals(Arrays.asList("YOUR_INMOBI_ACCOUNT_ID", 1431186424368L, 1433038376352L), keys(none));
	}

	static List<Object> keys(InmobiNetwork network) {
		return Arrays.asList(ReflectionHelpers.getField(network, "inmobiKey"), network.bannerKey, network.interstitialKey);
	}

	@Test
	@Config(qualifiers = "tvdpi")
	public void inmobiBannerIsRoundedToWholePixels() {
		mediation(AdType.Banner, AdNetworkType.Inmobi).loadAdv();
		ViewGroup.LayoutParams size = area.getChildAt(0).getLayoutParams();
		assertEquals(426, size.width);
		assertEquals(67, size.height);
	}
}

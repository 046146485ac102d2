/*
 * Tests Share's menu under Robolectric: show() opens a four-entry AlertDialog, and a test picks an
 * entry through the shadow's clickOnItem. Mail works on a worker thread behind a please-wait
 * dialog, so its test polls the looper until that dialog closes. Twitter starts its activity at
 * once, and Facebook opens a dialog with a WebView and two image buttons.
 */
package com.valbeto.share;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.selbenex.flashlight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	/**
	 * Must match the market_url resource; the Twitter and Facebook tests expect it URL-encoded.
	 */
	static final String MARKET = "https://play.google.com/store/apps/details?id=com.selbenex.flashlight";
	Activity act = Robolectric.buildActivity(Activity.class).setup().get();
	/**
	 * Declared after act because field initialisers run in order and Share needs the activity.
	 */
	Share share = new Share(act, R.string.market_url, R.string.share_select, R.string.app_name, R.string.please_wait,
			R.string.feedback_mail, R.string.description, R.drawable.share_close, R.drawable.share_logout,
			R.drawable.share_login, R.string.close);

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the worker thread has started its activity and dismissed the please-wait dialog. */
	public static Intent startedFromWorker(Activity act) throws InterruptedException {
		Dialog pleaseWait = ShadowDialog.getLatestDialog();
		// Up to 1000 rounds of 10 ms, about ten seconds, idling each time so the worker's posted
		// dismissal runs. When called, the latest dialog must be the please-wait one.
		for (int i = 0; i < 1000 && pleaseWait.isShowing(); i++) {
			Thread.sleep(10);
			idle();
		}
		return shadowOf(act).getNextStartedActivity();
	}

	/**
	 * Items by index: 0 Mail, 1 Facebook, 2 Twitter, 3 Close. The menu is returned so a test can
	 * check that it closed.
	 */
	AlertDialog choose(int item) {
		share.show();
		AlertDialog menu = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		shadowOf(menu).clickOnItem(item);
		return menu;
	}

	@Test
	public void menuListsTheFourEntriesUnderTheSelectTitle() {
		share.show();
		ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Share with", menu.getTitle().toString());
		assertEquals(Arrays.asList("Mail", "Facebook", "Twitter", "Close"), Arrays.asList(menu.getItems()));
	}

	@Test
	public void mailOpensChooserWithNameAndLink() throws Exception {
		choose(0);
		// Captured before the wait, while the please-wait dialog is still the latest.
		Dialog pleaseWait = ShadowDialog.getLatestDialog();
		Intent chooser = startedFromWorker(act);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("Flashlight", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// The name, a blank line, then the link; trimmed so that surrounding whitespace does not
		// matter.
		assertEquals("Flashlight\n\n" + MARKET, mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().trim());
		assertFalse(pleaseWait.isShowing());
	}

	@Test
	public void twitterOpensTweetPageWithEncodedTextAndUrl() {
		AlertDialog menu = choose(2);
		// Read without idling, since the tweet page is started during the click.
		Intent tweet = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, tweet.getAction());
		assertEquals("https://twitter.com/intent/tweet?text=Flashlight&url=" + Uri.encode(MARKET),
				tweet.getData().toString());
		assertFalse(menu.isShowing());
	}

	@Test
	public void closeOnlyDismisses() {
		AlertDialog menu = choose(3);
		idle();
		assertFalse(menu.isShowing());
		assertNull(shadowOf(act).getNextStartedActivity());
		// Still the latest dialog, so Close opened nothing new.
		assertSame(menu, ShadowDialog.getLatestDialog());
	}

	/**
	 * A pre-order walk, so found keeps the tree's order and buttons.get(0) is the first image
	 * button.
	 */
	static <T extends View> List<T> find(View view, Class<T> type, List<T> found) {
		if (type.isInstance(view))
			found.add(type.cast(view));
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				find(((ViewGroup) view).getChildAt(i), type, found);
		return found;
	}

	@Test
	public void facebookOpensSharePageWithLogoutAndClose() {
		// A c_user cookie makes Share start logged in, showing the logout icon.
		CookieManager.getInstance().setCookie("https://www.facebook.com", "c_user=1");
		choose(1);
		Dialog sharer = ShadowDialog.getLatestDialog();
		View content = sharer.getWindow().getDecorView();
		WebView web = find(content, WebView.class, new ArrayList<>()).get(0);
		assertEquals("https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(MARKET) + "&title=Flashlight"
				+ "&description=" + Uri.encode("A bright flashlight with home-screen widgets."),
				shadowOf(web).getLastLoadedUrl());

		List<ImageButton> buttons = find(content, ImageButton.class, new ArrayList<>());
		ImageButton login = buttons.get(0);
		assertEquals(R.drawable.share_logout, shadowOf(login.getDrawable()).getCreatedFromResId());
		// The first click clears the Facebook cookies and swaps in the login icon; the second
		// click loads the login page.
		login.performClick();
		assertNull(CookieManager.getInstance().getCookie("https://www.facebook.com"));
		assertEquals(R.drawable.share_login, shadowOf(login.getDrawable()).getCreatedFromResId());
		login.performClick();
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://www.facebook.com/login.php?next="));

		buttons.get(1).performClick();
		assertFalse(sharer.isShowing());
	}
}

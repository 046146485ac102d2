/*
 * All the work happens in the constructor. It builds the share URL and a JavaScript-enabled
 * WebView whose finished pages refresh the login button. It puts a bar with login and close
 * buttons above the WebView, then shows the dialog and loads the share page. The login state is
 * read fresh from the WebView's cookie store each time: isLoggedIn looks for the session cookie on
 * the Facebook origin, and showLoginState picks the logout or login icon from it. Creating the
 * object is what shows the dialog.
 */
package com.valbeto.share.facebook;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * Shares the market link, the app name and the description on Facebook: a dialog holding a WebView
 * on Facebook's web share page. Facebook's own pages sign the user in and post; the login button
 * opens the login page, the logout button clears the WebView's cookies.
 */
public class FacebookSharer {
	static final String FACEBOOK = "https://www.facebook.com";
	// Facebook's session cookie, held while the user is signed in
	static final String SESSION_COOKIE = "c_user=";

	Activity act;
	String shareUrl;
	int logoutButtonDrawable;
	int loginButtonDrawable;
	Dialog dialog;
	WebView webView;
	ImageButton loginButton;

	public FacebookSharer(Activity act, String marketUrl, String app_name, String description, int closeDrawable, int logoutButtonDrawable, int loginButtonDrawable) {
		this.act = act;
		this.logoutButtonDrawable = logoutButtonDrawable;
		this.loginButtonDrawable = loginButtonDrawable;
		// Each value is encoded on its own so spaces or an & inside it cannot split the query.
		shareUrl = FACEBOOK + "/sharer/sharer.php?u=" + Uri.encode(marketUrl) + "&title=" + Uri.encode(app_name)
				+ "&description=" + Uri.encode(description);

		webView = new WebView(act);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Runs after every page, so signing in or out on Facebook's own pages updates the
				// icon without a click here.
				showLoginState();
			}
		});

		ImageButton closeButton = new ImageButton(act);
		closeButton.setImageResource(closeDrawable);
		closeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// dialog is assigned further down, before the dialog is shown, so it is set by the
				// time this button can be tapped.
				dialog.dismiss();
			}
		});

		loginButton = new ImageButton(act);
		loginButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The same button logs out or leads to login, chosen by the cookie at the moment
				// of the click.
				if (isLoggedIn()) {
					// With a null callback this removes every cookie in the app's WebView store,
					// not only Facebook's; flush then writes the change to storage.
					CookieManager.getInstance().removeAllCookies(null);
					CookieManager.getInstance().flush();
					showLoginState();
				} else {
					// next carries the encoded share URL, so the login page can lead back to the
					// share page afterwards.
					webView.loadUrl(FACEBOOK + "/login.php?next=" + Uri.encode(shareUrl));
				}
			}
		});
		// Sets the first icon before the dialog opens, from any session cookie left by an earlier
		// visit.
		showLoginState();

		LinearLayout bar = new LinearLayout(act);
		bar.addView(loginButton);
		bar.addView(closeButton);
		LinearLayout layout = new LinearLayout(act);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(bar);
		// MATCH_PARENT lets the WebView fill the space below the button bar.
		layout.addView(webView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		dialog = new Dialog(act);
		// A window feature must be requested before setContentView, so this order is required.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layout);
		dialog.show();
		// The share page loads after the dialog is shown; onPageFinished then refreshes the
		// button.
		webView.loadUrl(shareUrl);
	}

	boolean isLoggedIn() {
		String cookies = CookieManager.getInstance().getCookie(FACEBOOK);
		// getCookie returns null when the origin has no cookies, hence the null check before
		// contains.
		return cookies != null && cookies.contains(SESSION_COOKIE);
	}

	void showLoginState() {
		loginButton.setImageResource(isLoggedIn() ? logoutButtonDrawable : loginButtonDrawable);
	}
}

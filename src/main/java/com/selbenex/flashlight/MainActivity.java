/*
 * Sets up the app's main screen. On create it asks for the camera if it is not yet granted, hands
 * the banner list and the ad container id to Mediation and starts loading, then builds the
 * analytics tool and the Share helper behind two buttons. The analytics session follows the
 * activity's visible lifetime: it opens in onStart and closes in onStop. Mediation is told of
 * onDestroy so its ads can be released. All three fields are assigned in onCreate, so the later
 * lifecycle methods rely on it having run first.
 */
package com.selbenex.flashlight;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.valbeto.advertisement.mediation.AdNetworkType;
import com.valbeto.advertisement.mediation.AdType;
import com.valbeto.advertisement.mediation.Mediation;
import com.valbeto.advertisement.mediation.Network;
import com.valbeto.analytics.AnaliticsTool;
import com.valbeto.share.Share;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start: asks for the camera that the widgets need, shows the ad area and offers Share
 * and Feedback.
 */
public class MainActivity extends Activity {
	/**
	 * Request code that identifies the camera request among this activity's permission requests.
	 */
	static final int CAMERA_REQUEST = 1;

	Mediation mediation;
	AnaliticsTool analiticsTool;
	Share share;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// The request is asynchronous and onCreate goes on without waiting, so the ads and buttons
		// are set up whether or not the user grants it.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
			ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA}, CAMERA_REQUEST);

		// A banner of each network, tried in this order until one loads
		List<Network> networks = new ArrayList<Network>();
		// A 0 stands where a network takes no such resource; Android never gives a resource that
		// id.
		networks.add(new Network(AdNetworkType.Admob, AdType.Banner, R.string.admob_key, 0, 0, 0));
		networks.add(new Network(AdNetworkType.Inmobi, AdType.Banner, R.string.inmobi_key, 0,
				R.string.inmobi_banner_key, R.string.inmobi_interstitial_key));
		networks.add(new Network(AdNetworkType.StartApp, AdType.Banner, R.string.startapp_key,
				R.string.startapp_account_key, 0, 0));
		networks.add(new Network(AdNetworkType.Mopub, AdType.Banner, R.string.mopub_key, 0, 0, 0));
		networks.add(new Network(AdNetworkType.Facebook, AdType.Banner, R.string.facebook_key,
				R.string.facebook_account_key, 0, 0));
		mediation = new Mediation(this, R.id.ad_layout, networks);
		mediation.loadAdv();

		analiticsTool = new AnaliticsTool(this, R.string.analytics_id);

		share = new Share(this, R.string.market_url, R.string.share_select, R.string.app_name, R.string.please_wait,
				R.string.feedback_mail, R.string.description, R.drawable.share_close, R.drawable.share_logout,
				R.drawable.share_login, R.string.close);
		findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				share.show();
			}
		});
		findViewById(R.id.feedback).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				share.feedBack();
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Opened after super.onStart; MainActivityTest expects the log to show a session start,
		// then a screen view, then the stop.
		analiticsTool.startSession();
	}

	@Override
	protected void onStop() {
		// Closed before super.onStop, so the session ends while the activity is still in its
		// stopping state, mirroring onStart.
		analiticsTool.stopSession();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// The ads are released before the activity itself is torn down.
		mediation.onDestroy();
		super.onDestroy();
	}
}

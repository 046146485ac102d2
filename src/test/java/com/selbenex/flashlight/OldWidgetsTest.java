/*
 * Runs one shared scenario on both Widget2 and Widget3, each placed on HomeScreen on a device
 * whose flash supports torch mode. The scenario taps the light on and checks the camera, the
 * preview and the notification, taps it off, then turns it on again and off through the
 * notification. The provider's camera is read through its static field named camera by reflection.
 * The static helpers torchDevice, idle, tap and reinflated are reused by Widget4Test.
 */
package com.selbenex.flashlight;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeScreen.class)
public class OldWidgetsTest {
	Application app = RuntimeEnvironment.getApplication();
	ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));

	/** A device whose camera has these flash modes. */
	static void torchDevice(String... flashModes) {
		// The modes are set through a camera that is released again at once, so the widget can
		// open the camera itself and is expected to see them.
		Camera camera = Camera.open();
		Camera.Parameters params = camera.getParameters();
		shadowOf(params).setSupportedFlashModes(flashModes);
		camera.setParameters(params);
		camera.release();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A tap on whichever button the widget shows. */
	static void tap(View widget) {
		// Clicks btn_buttonwidget when it is visible, otherwise btn_buttonwidgetHover, then drains
		// the looper so the provider's update is applied before the caller checks.
		View off = widget.findViewById(R.id.btn_buttonwidget);
		(off.getVisibility() == View.VISIBLE ? off : widget.findViewById(R.id.btn_buttonwidgetHover)).performClick();
		idle();
	}

	/** The widget as the host inflates it anew from its stored views, as after a launcher restart. */
	static View reinflated(Context context, Class<? extends AppWidgetProvider> provider) {
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		// Takes the first bound id, so only one widget per provider should be placed in a test.
		int id = manager.getAppWidgetIds(new ComponentName(context, provider))[0];
		shadowOf(manager).reconstructWidgetViewAsIfPhoneWasRotated(id);
		return shadowOf(manager).getViewFor(id);
	}

	void togglesWithNotification(Class<? extends AppWidgetProvider> provider) throws Exception {
		// The device reports a camera flash, and torchDevice gives that flash the off and torch
		// modes.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		torchDevice("off", "torch");
		View widget = HomeScreen.place(app, provider);
		assertEquals("[Off]", HomeScreen.shown(widget));

		tap(widget);
		// get(null) reads a static field, so the camera is expected to be held by the provider
		// class, not by an instance.
		Camera camera = (Camera) provider.getDeclaredField("camera").get(null);
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		assertTrue(shadowOf(camera).isPreviewing());
		// The preview size chosen must be one the device lists as supported.
		assertTrue(camera.getParameters().getSupportedPreviewSizes().contains(camera.getParameters().getPreviewSize()));
		// The view is rebuilt from the stored views, so the check sees the update the provider
		// pushed rather than the view placed earlier.
		widget = reinflated(app, provider);
		assertEquals("[On]", HomeScreen.shown(widget));
		Notification n = notifications.getNotification(1);
		assertEquals("Flashlight", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Turn off", n.extras.getString(Notification.EXTRA_TEXT));

		// Turning off must release the camera, clear the static field, restore Off and cancel the
		// notification.
		tap(widget);
		assertTrue(shadowOf(camera).isReleased());
		assertNull(provider.getDeclaredField("camera").get(null));
		assertEquals("[Off]", HomeScreen.shown(widget));
		assertEquals(0, notifications.size());

		// On again, then off from the notification
		tap(widget);
		// Sending the content intent acts like a tap on the notification; the widget must return
		// to Off, cancel it and drop the camera.
		notifications.getNotification(1).contentIntent.send();
		idle();
		assertEquals("[Off]", HomeScreen.shown(widget));
		assertEquals(0, notifications.size());
		assertNull(provider.getDeclaredField("camera").get(null));
	}

	@Test
	public void widget2PreviewsOnTextureAndToggles() throws Exception {
		togglesWithNotification(Widget2.class);
	}

	@Test
	public void widget3PreviewsOnSurfaceViewAndToggles() throws Exception {
		togglesWithNotification(Widget3.class);
	}
}

/*
 * Covers Widget4, which keeps its light state, camera, manufacturer and wake lock in static
 * fields. Each test places the widget on a device whose flash supports torch mode, with the camera
 * granted. resetProcess puts those statics back so one test's state cannot carry into the next.
 * The tests cover tap on and off, the notification turning the light off, a denied permission, a
 * camera error, a flash without torch mode, and a manufacturer branch that opens no camera.
 */
package com.selbenex.flashlight;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.hardware.Camera;
import android.os.PowerManager;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeScreen.class)
public class Widget4Test {
	Application app = RuntimeEnvironment.getApplication();
	ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
	View widget;

	@Before
	public void placeOnTorchDevice() {
		OldWidgetsTest.torchDevice("off", "torch");
		// Granted before placing, so the first tap can open the camera.
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
		widget = HomeScreen.place(app, Widget4.class);
	}

	@After
	public void resetProcess() {
		// Static fields outlive the test instance, so they are reset by hand after every test.
		Widget4.lightOn = false;
		Widget4.camera = null;
		// Undoes motorolaBranchFailsSoftlyAndStillToggles, which sets the manufacturer to
		// motorola.
		Widget4.manufacturer = "robolectric";
		// wakeLock is private, so it is reset through reflection.
		ReflectionHelpers.setStaticField(Widget4.class, "wakeLock", null);
	}

	String shown() {
		return HomeScreen.shown(widget);
	}

	@Test
	public void tapTurnsTorchOnThenOff() {
		// Both buttons must carry click handlers, since tap clicks whichever one is visible.
		assertTrue(widget.findViewById(R.id.btn_buttonwidget).hasOnClickListeners());
		assertTrue(widget.findViewById(R.id.btn_buttonwidgetHover).hasOnClickListeners());

		OldWidgetsTest.tap(widget);
		Camera camera = Widget4.camera;
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		// The most recently created wake lock; it must be held while the torch is on and released
		// when it goes off.
		PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(wakeLock.isHeld());
		assertEquals("[On]", shown());
		Notification n = notifications.getNotification(1);
		// The notification must be posted on channel "1003", and the widget must have created that
		// channel.
		assertEquals("1003", n.getChannelId());
		assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("1003"));
		assertEquals("Flashlight", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Flashlight", n.extras.getString(Notification.EXTRA_TEXT));
		assertEquals("Turn off", n.extras.getString(Notification.EXTRA_SUB_TEXT));
		// FLAG_ONGOING_EVENT keeps the notification from being swiped away while the light is on.
		assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		Intent content = shadowOf(n.contentIntent).getSavedIntent();
		// The content intent must be addressed to Widget4 with the widget's own click action.
		assertEquals("org.zeronemobile.widget.MYCLICK2", content.getAction());
		assertEquals(Widget4.class.getName(), content.getComponent().getClassName());

		// Reinflated before the second tap, so the click goes through the views of the On state.
		widget = OldWidgetsTest.reinflated(app, Widget4.class);
		OldWidgetsTest.tap(widget);
		// The flash mode must be set back to off, and the camera then released.
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
		assertTrue(shadowOf(camera).isReleased());
		assertNull(Widget4.camera);
		assertFalse(wakeLock.isHeld());
		assertEquals("[Off]", shown());
		assertEquals(0, notifications.size());
	}

	@Test
	public void notificationTapTurnsOffOnlyWhileOn() throws Exception {
		OldWidgetsTest.tap(widget);
		Notification n = notifications.getNotification(1);
		// The first send, while the light is on, turns it off.
		n.contentIntent.send();
		OldWidgetsTest.idle();
		assertFalse(Widget4.lightOn);
		assertNull(Widget4.camera);
		assertEquals("[Off]", shown());
		assertEquals(0, notifications.size());

		// A second send of the same intent while off must leave the light off, not toggle it back
		// on.
		n.contentIntent.send();
		OldWidgetsTest.idle();
		assertFalse(Widget4.lightOn);
		assertEquals("[Off]", shown());
	}

	@Test
	public void tapWithoutCameraPermissionOpensMainActivity() {
		// Denied after placing, so only the tap meets the missing permission.
		shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
		OldWidgetsTest.tap(widget);
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		// FLAG_ACTIVITY_NEW_TASK is required because the widget starts the activity from a
		// non-activity context.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertFalse(Widget4.lightOn);
		assertNull(Widget4.camera);
		assertEquals(0, notifications.size());
	}

	@Test
	public void cameraErrorResetsWidgetToOff() {
		OldWidgetsTest.tap(widget);
		Camera camera = Widget4.camera;
		// Fetches the callback Widget4 registered, from the camera's private mErrorCallback field,
		// and calls it as the camera service would when it dies.
		Camera.ErrorCallback onError = ReflectionHelpers.getField(camera, "mErrorCallback");
		onError.onError(Camera.CAMERA_ERROR_SERVER_DIED, camera);
		assertTrue(shadowOf(camera).isReleased());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertFalse(Widget4.lightOn);
		assertNull(Widget4.camera);
		assertEquals("[Off]", shown());
		assertEquals(0, notifications.size());
	}

	@Test
	public void withoutTorchModeFlashIsLitThroughAutofocus() {
		// Cleared so the tap opens a new camera that picks up the modes set next.
		Widget4.camera = null;
		// Offers off and on but no torch, so the widget must fall back to FLASH_MODE_ON.
		OldWidgetsTest.torchDevice("off", "on");
		OldWidgetsTest.tap(widget);
		assertEquals(Camera.Parameters.FLASH_MODE_ON, Widget4.camera.getParameters().getFlashMode());
		// Completes a successful autofocus; after it, flashState must be 1 and the widget must
		// show On.
		shadowOf(Widget4.camera).invokeAutoFocusCallback(true, Widget4.camera);
		assertEquals(1, Widget4.flashState);
		assertEquals("[On]", shown());
	}

	@Test
	public void motorolaBranchFailsSoftlyAndStillToggles() {
		// On this manufacturer the widget takes a path that leaves camera null, yet lightOn and
		// the views still toggle.
		Widget4.manufacturer = "motorola";
		OldWidgetsTest.tap(widget);
		assertTrue(Widget4.lightOn);
		assertNull(Widget4.camera);
		assertEquals("[On]", shown());
		OldWidgetsTest.tap(widget);
		assertFalse(Widget4.lightOn);
		assertEquals("[Off]", shown());
	}
}

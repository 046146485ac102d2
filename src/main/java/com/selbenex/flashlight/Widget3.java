/*
 * Toggles the camera flash as a torch from a home-screen widget and from an ongoing notification.
 * onUpdate binds both button images to a broadcast back to this provider, and onReceive answers it
 * by turning the light on through processOnClick or off through processOffClick, swapping which
 * button image is visible and showing or cancelling the notification. A tap on the notification
 * broadcasts a second action that can only turn the light off. A receiver instance is made per
 * broadcast, so the open camera, the on/off flag, the notification and the autofocus counter live
 * in static fields. DroidLED replaces the camera path on one manufacturer, reaching a hidden
 * hardware service through reflection.
 */
package com.selbenex.flashlight;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.Parameters;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RemoteViews;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Widget3 extends AppWidgetProvider implements SurfaceHolder.Callback {

	Timer mTimer;
	TimerTask mTimerTask;
	/**
	 * Whether the torch counts as on; onReceive flips it only after a toggle finishes without an
	 * exception.
	 */
	static boolean lightOn = false;
	boolean screenOn;
	/**
	 * Held open while the torch is on and null while it is off; processOffClick and the catch
	 * blocks in onReceive release it and set it back to null.
	 */
	static Camera camera = null;
	static SurfaceView preview;
	static SurfaceHolder mHolder;
	/**
	 * Zero until the autofocus callback of the flash-on fallback fires; processOnClick sets up and
	 * starts the preview only while it is zero, and processOffClick resets it.
	 */
	static int count = 0;
	/**
	 * Chooses between the reflection path of DroidLED and the camera path in processOnClick and
	 * processOffClick.
	 */
	static String manuName = Build.MANUFACTURER.toLowerCase();
	static String drawablePath = "";
	static Intent lastIntent;
	/**
	 * Last notification built by ShowNotification; ShowNotify and CancelNotify do nothing while it
	 * is null.
	 */
	static Notification lastNotification;

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		final int N = appWidgetIds.length;
		for (int i = 0; i < N; i++) {
			int appWidgetId = appWidgetIds[i];
			// Request code 0 and flags 0 give every widget the same PendingIntent, so a click on
			// any widget sends the same click action to this provider.
			Intent intent = new Intent(context, Widget3.class);
			intent.setAction("org.zeronemobile.widget.MYCLICK_ACTION");
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
					0, intent, 0);
			RemoteViews views = new RemoteViews(context.getPackageName(),
					R.layout.widget);

			// Both button images get the intent, so either visible state toggles the light.
			views.setOnClickPendingIntent(R.id.btn_buttonwidget, pendingIntent);
			views.setOnClickPendingIntent(R.id.btn_buttonwidgetHover, pendingIntent);

			appWidgetManager.updateAppWidget(appWidgetId, views);

		}
	}
	
	/**
	 * Picks a drawable suffix by SDK level, "honeycomb" at API 11 and above and "gingerbread" at 9
	 * or 10, and caches it in drawablePath; on lower levels the result is empty, so the check
	 * simply repeats on each call with the same answer.
	 */
	private String GetDrawablePath()
	{
		if (drawablePath.length() > 0)
			return drawablePath;
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			drawablePath = "honeycomb";
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
			drawablePath = "gingerbread";
		else
			drawablePath = "";
		return drawablePath;
	}

	private void ShowNotification(Context context) {
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
		// The icon is looked up by name, so on API 11 and above it resolves
		// "notification_honeycomb" in this package's drawables.
		mBuilder.setSmallIcon(context.getResources().getIdentifier("notification_" + GetDrawablePath(), "drawable", context.getPackageName()));

		Intent notificationIntent = new Intent(context, Widget3.class);
		notificationIntent.setAction("org.zeronemobile.widget.MYCLICK2");
		// FLAG_UPDATE_CURRENT makes a later call with the same request code update the existing
		// PendingIntent instead of making a new one.
		PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0,
				notificationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT | 0x10);

		mBuilder.setContentIntent(contentIntent);
		mBuilder.setAutoCancel(false);

		lastNotification = mBuilder.getNotification();
		lastNotification.tickerText = context.getText(R.string.app_name);
		// These flags keep the notification from being cleared by the user, so it stays until
		// CancelNotify removes it.
		lastNotification.flags |= Notification.FLAG_NO_CLEAR
				| Notification.FLAG_ONGOING_EVENT;
		// Sets the title and text on the notification object after it is built, so these replace
		// the builder's content.
		lastNotification.setLatestEventInfo(context,
				context.getString(R.string.app_name),
				context.getString(R.string.air_plane_warn_positive_button),
				contentIntent);
		ShowNotify(context);
	}
	
	/**
	 * Posts under id 1, and CancelNotify cancels id 1; the two ids must stay equal.
	 */
	public static void ShowNotify(Context context) {
		if (lastNotification != null) {
			NotificationManager mNotificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			mNotificationManager.notify(1, lastNotification);
		}
	}

	public static void CancelNotify(Context context) {
		// After the process restarts, lastNotification is null and the cancel is skipped even if a
		// notification from before is still shown.
		if (lastNotification != null) {
			NotificationManager mNotificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			mNotificationManager.cancel(1);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Once the holder's surface exists, the camera preview is attached to it.
		mHolder = holder;
		try {
			camera.setPreviewDisplay(mHolder);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Stops the preview when the surface goes away and forgets the holder.
		camera.stopPreview();
		mHolder = null;
	}

	private PowerManager.WakeLock wakeLock;
	@SuppressWarnings("deprecation")
	private static final String WAKE_LOCK_TAG = "TORCH_WAKE_LOCK";

    /**
     * Makes the wake lock once per receiver instance, then acquires it; wake locks are
     * reference-counted by default, so each acquire needs its own release.
     */
    private void startWakeLock(Context context) {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, WAKE_LOCK_TAG);
        }
        wakeLock.acquire();
    }

    private void stopWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
        }
    }
	
	
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String intentAction = intent.getAction();
		if (intentAction.equals("org.zeronemobile.widget.MYCLICK_ACTION")) {
			// Pushes the layout with its click intents bound; the same views object gets the
			// visibility changes below and is pushed again after the toggle.
			RemoteViews views = new RemoteViews(context.getPackageName(),
					R.layout.widget);
			PendingIntent click = PendingIntent.getBroadcast(context, 0, new Intent(context, Widget3.class).setAction("org.zeronemobile.widget.MYCLICK_ACTION"), 0);
			views.setOnClickPendingIntent(R.id.btn_buttonwidget, click);
			views.setOnClickPendingIntent(R.id.btn_buttonwidgetHover, click);
			ComponentName thisWidget = new ComponentName(context,
					Widget3.class);
			AppWidgetManager manager = AppWidgetManager.getInstance(context);
			manager.updateAppWidget(thisWidget, views);
			try {
				// Turning off calls the hardware only when the device reports a camera flash, but
				// the button image, notification and flag change in either case.
				if (lightOn) {
					if (context.getPackageManager().hasSystemFeature(
							PackageManager.FEATURE_CAMERA_FLASH)) {
						processOffClick();
					}
					views.setViewVisibility(R.id.btn_buttonwidget, View.VISIBLE);
					views.setViewVisibility(R.id.btn_buttonwidgetHover, View.GONE);
					CancelNotify(context);
				} else {
					if (context.getPackageManager().hasSystemFeature(
							PackageManager.FEATURE_CAMERA_FLASH)) {
						processOnClick(context);
					}
					views.setViewVisibility(R.id.btn_buttonwidget, View.GONE);
					views.setViewVisibility(R.id.btn_buttonwidgetHover, View.VISIBLE);
					ShowNotification(context);
				}
				// Reached only if nothing above threw; on an exception lightOn and the widget
				// image stay as they were, and an open camera is released.
				lightOn = !lightOn;
				manager.updateAppWidget(thisWidget, views);
			} catch (Exception ex) {
				// The camera is dropped so that the next turn-on opens it again.
				if (camera != null) camera.release();
				camera = null;
			}

		}

		else if (!intentAction.equalsIgnoreCase("REFRESH")
				&& !intentAction
						.equalsIgnoreCase("android.appwidget.action.APPWIDGET_UPDATE")) {

			if (intentAction.equalsIgnoreCase("org.zeronemobile.widget.MYCLICK2")) {
				try
                {
					// The notification path only turns the light off; while the light is already
					// off, a tap changes nothing.
					if (lightOn) {
						if (context.getPackageManager().hasSystemFeature(
								PackageManager.FEATURE_CAMERA_FLASH)) {
							processOffClick();
						}
	
						RemoteViews views = new RemoteViews(
								context.getPackageName(), R.layout.widget);
						PendingIntent click = PendingIntent.getBroadcast(context, 0, new Intent(context, Widget3.class).setAction("org.zeronemobile.widget.MYCLICK_ACTION"), 0);
						views.setOnClickPendingIntent(R.id.btn_buttonwidget, click);
						views.setOnClickPendingIntent(R.id.btn_buttonwidgetHover, click);
						AppWidgetManager manager = AppWidgetManager
								.getInstance(context);
	
						ComponentName thisWidget = new ComponentName(context,
								Widget3.class);
						views.setViewVisibility(R.id.btn_buttonwidget,
								View.VISIBLE);
						views.setViewVisibility(R.id.btn_buttonwidgetHover,
								View.GONE);
	
						CancelNotify(context);
						manager.updateAppWidget(thisWidget, views);
	
						// Flipped after the widget update, so it always becomes false here.
						lightOn = !lightOn;
					}
                }
				catch(Exception ex)
				{
					if (camera != null) camera.release();
					camera = null;
				}
			}

		}

		// Runs for every action, including both click actions; AppWidgetProvider uses it to send
		// standard widget broadcasts, such as the update action, on to onUpdate.
		super.onReceive(context, intent);
	}

	private void processOnClick(Context context) {
		// On the reflection path, failures are only printed, so onReceive still flips lightOn as
		// if the LED changed.
		if (manuName.contains("motorola"))
			try {
				new DroidLED().enable(true);
			} catch (Exception e) {
				e.printStackTrace();
            }
		else {
			// An open camera is reused; a failed open is passed on, so onReceive leaves the light off.
			if (camera == null) {
                try {
                	// Camera.open opens the first back-facing camera and returns null when there
                	// is none, which leaves camera null and skips the block below.
                	camera = Camera.open();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    throw ex;
                }
            }
			if (camera != null) {
				Parameters parameters = camera.getParameters();
				// The fixed sizes are set only where the camera supports them; setParameters
				// rejects any other.
				if (parameters.getSupportedPictureSizes().contains(camera.new Size(320, 240)))
					parameters.setPictureSize(320, 240);
				if (parameters.getSupportedPreviewSizes().contains(camera.new Size(512, 384)))
					parameters.setPreviewSize(512, 384);
				List<String> flashList = parameters.getSupportedFlashModes();
				// With no flash modes it returns without light, yet onReceive still flips lightOn
				// and shows the notification.
				if (flashList == null)
					return;
				
				// On the first turn-on the flash is set off, a SurfaceView holder and a
				// SurfaceTexture are attached as preview targets and the preview is started; an
				// error in attaching them is ignored, so the preview starts regardless.
				if(count==0) {
				parameters.setFlashMode(Parameters.FLASH_MODE_OFF);
				camera.setParameters(parameters);
				try {
					preview = new SurfaceView(context);
					mHolder = preview.getHolder();
					mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
					mHolder.addCallback(this);
					camera.setPreviewDisplay(mHolder);
					camera.setPreviewTexture(new SurfaceTexture(0));
				} catch (Exception e) {

				}
				camera.startPreview();
			}
				
				// Reads from the local parameters object, which the branch above set to off, so on
				// that path the torch mode is always applied next.
				String flashstatus = parameters.getFlashMode();
				if (!Parameters.FLASH_MODE_TORCH.equals(flashstatus)) {
					if (flashList.contains(Parameters.FLASH_MODE_TORCH)) {
						// The torch mode is used whenever the camera lists it.
						parameters.setFlashMode(Parameters.FLASH_MODE_TORCH);					
						camera.setParameters(parameters);					
					} else
                	{
						// no torch mode: fall back to flash on plus autofocus
						parameters.setFlashMode(Parameters.FLASH_MODE_ON);
						camera.setParameters(parameters);
						try {
							// The callback sets count to 1, which processOffClick sets back to 0
							// when it releases the camera.
							camera.autoFocus(new AutoFocusCallback() {

								@Override
								public void onAutoFocus(boolean success,
										Camera camera) {
									count = 1;
								}
							});
						} catch (Exception ex) {
							ex.printStackTrace();

						}
					}
				}
			}
		}

	}

	private void processOffClick() {
		if (manuName.contains("motorola"))
			try {
				new DroidLED().enable(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		else {
			
			// Acts only while a camera is open; with none, turning off changes no hardware.
			if (camera != null) {
				count = 0;
				Camera.Parameters p = camera.getParameters();
				p.setFlashMode(Parameters.FLASH_MODE_OFF);
				
				camera.setParameters(p);
				camera.stopPreview();
				camera.setPreviewCallback(null);
				preview = null;
				
				try {
					// An IOException from detaching the preview targets is printed, and release
					// still runs afterwards.
					camera.setPreviewTexture(null);
					camera.setPreviewDisplay(null);
				} catch (IOException e) {
					e.printStackTrace();
				}
				camera.release();					
				camera = null;

			}
		}
	}

	/**
	 * Reaches the flashlight setting of the hidden hardware system service through reflection. The
	 * constructor resolves the service proxy and both methods, and turns any failure in that
	 * lookup into one generic Exception.
	 */
	class DroidLED {
		private Object svc = null;
		private Method getFlashlightEnabled = null;
		private Method setFlashlightEnabled = null;

		public DroidLED() throws Exception {
			try {
				Class<?> smc = Class.forName("android.os.ServiceManager");
				Method getService = smc.getMethod("getService", String.class);

				// Returns a IBinder
				Object boundHwService = getService.invoke(null, "hardware");

				Class<?> shsc = Class.forName("android.os.IHardwareService$Stub");
				Method asInterface = shsc.getMethod("asInterface", IBinder.class);

				// Get IHardwareService proxy
				svc = asInterface.invoke(null, boundHwService);

				// Both methods are looked up on the runtime class of the proxy that asInterface
				// returns.
				Class<?> hardwareService = svc.getClass();
				getFlashlightEnabled = hardwareService.getMethod("getFlashlightEnabled");
				setFlashlightEnabled = hardwareService.getMethod("setFlashlightEnabled",
						boolean.class);
			} catch (Exception e) {
				throw new Exception("LED could not be initialized");
			}
		}

		public boolean isEnabled() {
			boolean result = false;
			try {
				// Returns false both when the LED is off and when the reflective call fails.
				result = getFlashlightEnabled.invoke(svc).equals(true);
			} catch (Exception e) {
			}
			return result;
		}

		public void enable(boolean on) {
			try {
				// Failures are swallowed, so the caller cannot tell whether the LED changed.
				setFlashlightEnabled.invoke(svc, on);
			} catch (Exception e) {
			}
		}

	}

}

/*
 * Implements a home-screen widget that toggles the device flashlight on each tap and, while the
 * light is on, posts an ongoing notification whose tap turns it off. onUpdate wires both widget
 * buttons to one click broadcast; onReceive handles it by calling processOnClick or
 * processOffClick, swapping which of the two buttons is visible and flipping lightOn. Motorola
 * devices drive the LED through the DroidLED reflection helper, while others open the camera,
 * start a preview and set a flash mode. The camera, lightOn and the last notification are static,
 * so they outlive the receiver instance that handled one broadcast.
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
import android.support.v4.app.NotificationCompat;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.RemoteViews;

import java.lang.reflect.Method;
import java.util.List;

public class Widget2 extends AppWidgetProvider {
	
	/**
	 * Cached suffix for the notification icon name, filled by GetDrawablePath; below Gingerbread
	 * it stays empty, so the level check is simply repeated on each call.
	 */
	static String drawablePath = "";

	/**
	 * onReceive flips this only after the hardware call and the notification step finish without
	 * throwing.
	 */
	static boolean lightOn = false;
	float currentBirghtness;
	boolean lock = false;
	/**
	 * 0 means processOnClick must start a new preview; processOffClick resets it and the autofocus
	 * callback sets it to 1.
	 */
	int count = 0;
	/**
	 * Lower-cased once so both flash methods can match "motorola" anywhere in the manufacturer
	 * name.
	 */
	String manuName = Build.MANUFACTURER.toLowerCase();
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		
        final int N = appWidgetIds.length;

        for (int i = 0; i < N; i++) {
            int appWidgetId = appWidgetIds[i];
            
            // Both buttons get the same click broadcast, since only one of them is visible at a
            // time and a tap on either must toggle.
            Intent intent = new Intent(context, Widget2.class);
            intent.setAction("org.zeronemobile.widget.MYCLICK_ACTION");
            // Same action and request code 0 give every widget instance an equal PendingIntent, so
            // all instances toggle the one shared light.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
            views.setOnClickPendingIntent(R.id.btn_buttonwidget, pendingIntent);
            views.setOnClickPendingIntent(R.id.btn_buttonwidgetHover, pendingIntent);
           
            // Tell the AppWidgetManager to perform an update on the current app widget
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

	/**
	 * Picks the icon suffix by API level: 11 and up gives "honeycomb", 9 or 10 gives
	 * "gingerbread", older gives none, so ShowNotification looks up notification_honeycomb,
	 * notification_gingerbread or notification_.
	 */
	private String GetDrawablePath()
	{
		if(drawablePath.length() > 0)
			return drawablePath;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			drawablePath = "honeycomb";
		}
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			drawablePath = "gingerbread";
		}
		else
		{
			drawablePath = "";
		}
		return drawablePath;
	}
	
	
	/**
	 * Static so ShowNotify can re-post it and CancelNotify can tell whether one was ever built in
	 * this process.
	 */
	public static Notification lastNotification;
	/**
	 * Builds the notification whose tap sends the second action back to this receiver, which only
	 * turns the light off; NO_CLEAR and ONGOING keep it from being swiped away while the light is
	 * on.
	 */
	private void ShowNotification(Context context)
	{
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

		builder.setSmallIcon(context.getResources().getIdentifier("notification_" + GetDrawablePath(), "drawable", context.getPackageName()));
		Intent notificationIntent = new Intent(context, Widget2.class);
		notificationIntent.setAction("org.zeronemobile.widget.MYCLICK2");
		PendingIntent contentIntent = PendingIntent.getBroadcast(context, 0 ,	notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | 0x10);
		builder.setContentIntent(contentIntent);
		builder.setAutoCancel(false);
		lastNotification = builder.getNotification();
		lastNotification.tickerText = context.getText(R.string.app_name);
		lastNotification.flags |= Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;
		// setLatestEventInfo sets the title and text on the already built notification, reusing
		// the same content intent.
		lastNotification.setLatestEventInfo(context, context.getString(R.string.app_name), context.getString(R.string.air_plane_warn_positive_button), contentIntent);
		ShowNotify(context);
	}
	
	public static void ShowNotify(Context context)
	{
		if(lastNotification != null)
		{
			String ns = Context.NOTIFICATION_SERVICE;
			NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(ns);
			// ID 1 is shared with CancelNotify, so posting again replaces the existing
			// notification rather than adding a second one.
			mNotificationManager.notify(1, lastNotification);
		}
		
	}
	public static void CancelNotify(Context context)
	{

		if(lastNotification != null)
		{
			String ns = Context.NOTIFICATION_SERVICE;
			NotificationManager mNotificationManager2 = (NotificationManager) context.getSystemService(ns);
			mNotificationManager2.cancel(1);
		}
	}
	
	/**
	 * Dispatches on the action: the widget click toggles the light, the notification tap only
	 * turns it off, refresh and update do nothing here, and every action still reaches the base
	 * class at the end.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		
		final String action = intent.getAction();
		if (action.equals("org.zeronemobile.widget.MYCLICK_ACTION")) {
			// The click intent is re-attached first, so the widget stays tappable even if the
			// toggle below throws.
			RemoteViews 	views = new RemoteViews( context.getPackageName(),R.layout.widget);
			PendingIntent click = PendingIntent.getBroadcast(context, 0, new Intent(context, Widget2.class).setAction("org.zeronemobile.widget.MYCLICK_ACTION"), 0);
			views.setOnClickPendingIntent(R.id.btn_buttonwidget, click);
			views.setOnClickPendingIntent(R.id.btn_buttonwidgetHover, click);
			ComponentName 	thisWidget = new ComponentName(context, Widget2.class);
			AppWidgetManager manager = AppWidgetManager.getInstance(context);
			manager.updateAppWidget(thisWidget, views);
			// If anything throws before the flip below, lightOn keeps its old value, the widget is
			// not refreshed a second time, and an open camera is released.
			try {
				if(lightOn)
				{
					// Without a camera flash the hardware call is skipped, yet the buttons,
					// notification and lightOn still toggle.
					if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH))
					{
						processOffClick();
					}
					views.setViewVisibility(R.id.btn_buttonwidget, View.VISIBLE);
					views.setViewVisibility(R.id.btn_buttonwidgetHover, View.GONE);
					CancelNotify(context);
				}
				else
				{
					if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH))
					{
						processOnClick(context);
					}
					views.setViewVisibility(R.id.btn_buttonwidget, View.GONE);
					views.setViewVisibility(R.id.btn_buttonwidgetHover, View.VISIBLE);
					ShowNotification(context);
				}
				lightOn = lightOn ? false : true;
				// This second update pushes the swapped button visibility to every instance of
				// this widget.
				manager.updateAppWidget(thisWidget, views);
			}
			catch(Exception ex)
			{
				if (camera != null) camera.release();
				camera = null;
			}
			

		
		} else if (action.equalsIgnoreCase("REFRESH")||action.equalsIgnoreCase(
				"android.appwidget.action.APPWIDGET_UPDATE"
				)){}
		else if(action.equalsIgnoreCase("org.zeronemobile.widget.MYCLICK2"))
		{
			try {
				// Acts only while the light is on; a notification tap when lightOn is already
				// false changes nothing.
				if(lightOn)
				{
					if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH))
					{
						processOffClick();
					}
					RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
					PendingIntent click = PendingIntent.getBroadcast(context, 0, new Intent(context, Widget2.class).setAction("org.zeronemobile.widget.MYCLICK_ACTION"), 0);
					views.setOnClickPendingIntent(R.id.btn_buttonwidget, click);
					views.setOnClickPendingIntent(R.id.btn_buttonwidgetHover, click);
					AppWidgetManager man = AppWidgetManager.getInstance(context);
					ComponentName thisWidget = new ComponentName(context, Widget2.class);
					views.setViewVisibility(R.id.btn_buttonwidget, View.VISIBLE);
					views.setViewVisibility(R.id.btn_buttonwidgetHover, View.GONE);
					CancelNotify(context);
					man.updateAppWidget(thisWidget, views);
					lightOn = lightOn ? false : true;
				}
			}
			catch(Exception ex)
			{
				if (camera != null) camera.release();
				camera = null;
			}
			
		}
					    	
	   // The base class turns APPWIDGET_UPDATE into a call to onUpdate, so the empty branch above
	   // still leads there.
	   super.onReceive(context, intent);
	}

	/**
	 * Holds the camera opened by processOnClick until a later broadcast turns the light off; null
	 * means no camera is held.
	 */
	static Camera camera;
	static SurfaceHolder mHolder;
	/**
	 * Turns the light on, through DroidLED on Motorola devices or otherwise by opening the camera
	 * if needed and setting a flash mode.
	 */
	private void  processOnClick(Context context) {


		if(manuName.contains("motorola"))
		{
			try
			{
				// This path never touches the camera, so camera stays null and processOffClick
				// also takes the Motorola path.
				new DroidLED().enable(true);
			} catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		else
		{
			if (camera == null) {
				// A failed open is passed on, so onReceive leaves the light off.
				try {
					camera = Camera.open();
				} catch (Exception e) {
					e.printStackTrace();
					throw e;
				}

			}
			if (camera != null) {

				Parameters p = camera.getParameters();

				List<String> supportedFlashModes = p.getSupportedFlashModes();
				// Returns before any preview or flash mode is set when the camera reports no flash
				// modes.
				if (supportedFlashModes == null) {
					return;
				}
				String flashMode;

				// When count is 0 the flash is first set off and the preview is started, before
				// the flash mode below is applied.
				if (count == 0) {
					p.setFlashMode(Parameters.FLASH_MODE_OFF);
					camera.setParameters(p);
					try {

						// The three listed device models get no preview texture; others get a
						// SurfaceTexture with texture name 0, and any failure there is ignored so
						// startPreview still runs.
						if (android.os.Build.DEVICE.equalsIgnoreCase("GT-I9100")
								|| android.os.Build.DEVICE
										.equalsIgnoreCase("GT-I9600")
								|| android.os.Build.DEVICE
										.equalsIgnoreCase("GT-I9500"))
							;
						else {
							final SurfaceTexture t = new SurfaceTexture(0);
							camera.setPreviewTexture(t);

						}

					} catch (Exception ex) {
					}

					camera.startPreview();

				}

				// Read back from p, the parameters just set, not queried again from the camera.
				flashMode = p.getFlashMode();
				if (!Parameters.FLASH_MODE_TORCH.equals(flashMode)) {
					// Turn on the flash
					if (supportedFlashModes.contains(Parameters.FLASH_MODE_TORCH)) {
						p.setFlashMode(Parameters.FLASH_MODE_TORCH);
						camera.setParameters(p);
					} else {
						p.setFlashMode(Parameters.FLASH_MODE_ON);
						camera.setParameters(p);
						//AutoFocus
						try {
							camera.autoFocus(new AutoFocusCallback() {
								public void onAutoFocus(boolean success, Camera camera) {
									count = 1;

								}
							});

						}
						catch(Exception ex)
						{
							ex.printStackTrace();
						}
					}

				}
			}

		}
	
	}

	/**
	 * Resets count so the next turn-on starts a new preview, then sets the flash off, stops the
	 * preview and releases the camera, leaving camera null for processOnClick to reopen.
	 */
	private void  processOffClick() {
		

		if(manuName.contains("motorola"))
		{
			try
			{
				new DroidLED().enable(false);
			} catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		else
		{
			if (camera != null) {
				count = 0;
				Parameters p = camera.getParameters();
				p.setFlashMode(Parameters.FLASH_MODE_OFF);
				camera.setParameters(p);
				camera.stopPreview();
				camera.release();
				camera = null;
			}
		}
		
	
	}
	 /**
	  * Looks up the "hardware" binder from android.os.ServiceManager by reflection, wraps it with
	  * IHardwareService.Stub.asInterface and caches the proxy's flashlight getter and setter; any
	  * failure there becomes one generic exception, which both callers catch and print.
	  */
	 class DroidLED {

	        private Object svc = null;
	        private Method getFlashlightEnabled = null;
	        private Method setFlashlightEnabled = null;

	        public DroidLED() throws Exception {
	            try {
	                Class<?> sm = Class.forName("android.os.ServiceManager");
	                Method getService = sm.getMethod("getService", String.class);
	                Object hwBinder = getService.invoke(null, "hardware");

	                Class<?> hwsstub = Class.forName("android.os.IHardwareService$Stub");
	                Method asInterface = hwsstub.getMethod("asInterface", IBinder.class);
	                this.svc = asInterface.invoke(null, hwBinder);

	                Class proxy = this.svc.getClass();
	                this.getFlashlightEnabled = proxy.getMethod("getFlashlightEnabled");
	                this.setFlashlightEnabled = proxy.getMethod("setFlashlightEnabled", boolean.class);
	            } catch (Exception e) {
	                throw new Exception("LED could not be initialized");
	            }
	        }

	        public boolean isEnabled() {
	            boolean enabled = false;
	            try {
	                Object ret = this.getFlashlightEnabled.invoke(this.svc);
	                // The result comes boxed, so comparing with autoboxed true is false for
	                // Boolean.FALSE; a failed call also leaves false.
	                enabled = ret.equals(true);
	            } catch (Exception e) {
	            }
	            return enabled;
	        }

	        public void enable(boolean onoff) {
	            try {
	                // Reflection failures are swallowed here, so onReceive still flips lightOn
	                // even if the LED did not change.
	                this.setFlashlightEnabled.invoke(this.svc, onoff);
	            } catch (Exception e) {
	            }
	        }
	    }
}

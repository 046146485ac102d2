/*
 * Toggles the device flash from a home-screen widget button and from an ongoing notification. A
 * widget tap reaches onReceive as the click broadcast; after a camera-permission check, it calls
 * turnOnFlash and acquireWakeLock, or turnOffFlash and releaseWakeLock. It then swaps which of the
 * two widget buttons is visible and posts or cancels the notification. Tapping the notification
 * sends a second action that only switches the light off. The open camera, lightOn, flashState,
 * the wake lock and the notification live in static fields shared across broadcasts.
 */
package com.selbenex.flashlight;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.Parameters;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;
import java.util.List;

public class Widget4 extends AppWidgetProvider {
	
	/**
	 * Lowercased once when the class loads. turnOnFlash and turnOffFlash both test it, so on one
	 * device switching on and switching off always take the same path.
	 */
	static String manufacturer = Build.MANUFACTURER.toLowerCase();
	static String versionName = "";
	
	/// Returns the suffix of the notification icon name, always "honeycomb".
	private String resolveVersionName() {
		
		// If we already got the version name, return it immediately.
		if (versionName.length() > 0) return versionName;
		
		// If not, store it for later use in the same execution.
		versionName = "honeycomb";
		
		return versionName;
		
	}
	
	/**
	 * Returns true unconditionally, so both branches in onReceive always switch the hardware
	 * before changing the widget.
	 */
	public boolean isFlashAllowed() {
		return true;
	}
	
	/**
	 * Builds the notification shown while the light is on, stores it in the static notification
	 * field, and posts it with postNotification, which returns early while that field is null.
	 * Tapping the notification broadcasts the MYCLICK2 action back to this receiver.
	 */
	private void showNotification(Context context){
		
		NotificationCompat.Builder nbuilder = new NotificationCompat.Builder(context, channelId);
		// The icon is looked up by name at run time, so a drawable named notification_ plus the
		// resolved suffix must exist in the package. getIdentifier gives 0 when it does not.
		nbuilder.setSmallIcon(context.getResources().getIdentifier("notification_" + resolveVersionName(), "drawable", context.getPackageName()));
		
		Intent notificationIntent = new Intent(context, Widget4.class);
        notificationIntent.setAction("org.zeronemobile.widget.MYCLICK2");
        
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		nbuilder.setContentIntent(pendingIntent);
		
		nbuilder.setContentTitle(context.getString(R.string.app_name));
		nbuilder.setContentText(context.getString(R.string.app_name));
		nbuilder.setSubText(context.getString(R.string.air_plane_warn_positive_button));
		
		nbuilder.setAutoCancel(false);
		
		notification = nbuilder.build();
		notification.tickerText = context.getText(R.string.air_plane_warn_positive_button);
		notification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL | Notification.FLAG_NO_CLEAR;
		
		postNotification(context);
	}
	
	/**
	 * When CAMERA is not granted, opens MainActivity and returns false, and onReceive then skips
	 * the toggle. The new-task flag is required because a receiver's context is not an activity.
	 */
	private boolean checkCameraPermission(Context context) {
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			Intent intent = new Intent(context, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return false;
		}
		return true;
	}

	/**
	 * Switches the light on through LegacyFlashlightController when the manufacturer check
	 * matches, and otherwise by setting a flash mode on the camera. On the controller path,
	 * exceptions are only printed, so onReceive still goes on to mark the light on.
	 */
	private void turnOnFlash(final Context context) {
		if (manufacturer.contains("motorola")) {
			try {
				// A new controller is built on every call. Its constructor throws when the
				// reflective lookup fails, and the catch below handles that.
				LegacyFlashlightController flashController = new LegacyFlashlightController();
				flashController.setEnabled(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		} else {
			// The camera is opened once and held in the static field until turnOffFlash releases
			// it. Opening it again while it is held would fail. A failed open is passed on, so
			// onReceive leaves the light off.
			if (camera == null) {				
				try {
					camera = Camera.open();
					// A camera error releases the camera and the wake lock, resets the state to
					// off, shows the on button and clears the notification, so the next tap opens
					// the camera afresh.
					camera.setErrorCallback(new Camera.ErrorCallback() {
						
						@Override
						public void onError(int error, Camera camera) {
							Log.d("flashlight", error+"");
							camera.release();
							Widget4.camera = null;
							releaseWakeLock();
							lightOn = false;
							
							RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);
							// The views are built afresh with both buttons rebound, because
							// updateAppWidget replaces the widget's whole RemoteViews, click
							// bindings included.
							PendingIntent click = PendingIntent.getBroadcast(context, 0, new Intent(context, Widget4.class).setAction("org.zeronemobile.widget.MYCLICK_ACTION"), 0);
							remoteViews.setOnClickPendingIntent(R.id.btn_buttonwidget, click);
							remoteViews.setOnClickPendingIntent(R.id.btn_buttonwidgetHover, click);
							ComponentName watchWidget = new ComponentName(context, Widget4.class);
							AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);	
								
							remoteViews.setViewVisibility(R.id.btn_buttonwidget, View.VISIBLE);
							remoteViews.setViewVisibility(R.id.btn_buttonwidgetHover, View.GONE);
							appWidgetManager.updateAppWidget(watchWidget, remoteViews);
							
							cancelNotification(context);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					throw e;
				}
			}
			
			if (camera != null) {
				Parameters parameters = camera.getParameters();
				
				List<String> supportedModes = parameters.getSupportedFlashModes();
				// A null or empty list, or one holding only the off mode, is treated as having no
				// usable flash. Nothing is set and no exception is raised.
				if (supportedModes == null || supportedModes.isEmpty() || (supportedModes.size() == 1 && supportedModes.get(0).equals(Parameters.FLASH_MODE_OFF))) {
					// no usable flash mode
				} else {
					// While flashState is 0, the local parameters are first forced to off, so the
					// torch test below sees off and applies torch or on. When flashState is 1,
					// that reset is skipped, and if the camera already reports torch, nothing
					// changes.
					if (flashState == 0) {
						parameters.setFlashMode(Parameters.FLASH_MODE_OFF);
						camera.setParameters(parameters);
					} 
					
					if (!Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode())) {
						if (supportedModes.contains(Parameters.FLASH_MODE_TORCH)) {
							parameters.setFlashMode(Parameters.FLASH_MODE_TORCH);
							camera.setParameters(parameters);
						} else {
							// Without torch support, the flash mode is set to on and an autofocus
							// is started. Its callback only records flashState 1, and autoFocus
							// errors are logged rather than passed on.
							parameters.setFlashMode(Parameters.FLASH_MODE_ON);
							camera.setParameters(parameters);
							try {
								camera.autoFocus(new AutoFocusCallback() {
									@Override
									public void onAutoFocus(boolean success, Camera camera) {
										flashState = 1;
									}
								});
							} catch (Exception e) {
								Log.d("flashlight", e.getMessage()+"");
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Follows the same manufacturer split as turnOnFlash. On the camera path, it sets the flash
	 * off, stops the preview, releases the camera and clears the static field so the next
	 * turnOnFlash opens it afresh. With no camera held, it does nothing.
	 */
	private void turnOffFlash() {
		if (manufacturer.contains("motorola")) {
			try {
				LegacyFlashlightController flashController = new LegacyFlashlightController();
				flashController.setEnabled(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			if (camera != null) {
				// Resetting this makes the next turnOnFlash force the off mode before reapplying
				// torch.
				flashState = 0;
				Parameters parameters = camera.getParameters();
				parameters.setFlashMode(Parameters.FLASH_MODE_OFF);
				camera.setParameters(parameters);
				camera.stopPreview();
				camera.release();
				camera = null;
			}
		}
	}

	/**
	 * The wake lock is created once and reused, and each call acquires it again. PowerManager wake
	 * locks are reference counted by default, so each acquire must be matched by one
	 * releaseWakeLock.
	 */
	private void acquireWakeLock(Context context) {
		if (wakeLock == null) {
			PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "TORCH_WAKE_LOCK_flashlight");
		}
		wakeLock.acquire();
	}

	// Static because every broadcast is handled by a new receiver instance
	private static PowerManager.WakeLock wakeLock;

	private void releaseWakeLock() {
		if (wakeLock != null) {
			wakeLock.release();
		}
	}

	/**
	 * Stays open from turnOnFlash until turnOffFlash, the camera error callback or an onReceive
	 * catch releases it and sets it to null.
	 */
	static Camera camera;
	static boolean lightOn = false;
	static int flashState;
	static String channelId = "1003";
	static String channelName = "myChannel";
	static String channelDescription = "myChannelDescription";
	static Notification notification;

	@Override
	public void onReceive(final Context context, Intent intent) {
		final String action = intent.getAction();
		Log.i("flashlight", "onReceive:"+action);
		
		if (action.equals("org.zeronemobile.widget.MYCLICK_ACTION")) {

			// The widget is rebound to the click broadcast and pushed before the permission check,
			// so it stays clickable even when the toggle is skipped. Passing the ComponentName
			// updates every placed instance of this widget.
			RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);
			PendingIntent click = PendingIntent.getBroadcast(context, 0, new Intent(context, Widget4.class).setAction("org.zeronemobile.widget.MYCLICK_ACTION"), 0);
			remoteViews.setOnClickPendingIntent(R.id.btn_buttonwidget, click);
			remoteViews.setOnClickPendingIntent(R.id.btn_buttonwidgetHover, click);
			ComponentName watchWidget = new ComponentName(context, Widget4.class);
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
			appWidgetManager.updateAppWidget(watchWidget, remoteViews);
			
			// Only toggle when the camera permission is granted
			if (checkCameraPermission(context)) {
			
				try {
					if (lightOn) {
						Log.i("flashlight", "lightOn");
						if (isFlashAllowed()) {
							turnOffFlash();
							releaseWakeLock();
						}
						
						// btn_buttonwidget shown means off and btn_buttonwidgetHover shown means
						// on; every path shows exactly one of them.
						remoteViews.setViewVisibility(R.id.btn_buttonwidget, View.VISIBLE);
						remoteViews.setViewVisibility(R.id.btn_buttonwidgetHover, View.GONE);
						
						cancelNotification(context);
						
					} else {
						if (isFlashAllowed()) {
							turnOnFlash(context);
							acquireWakeLock(context);
						}
						
						remoteViews.setViewVisibility(R.id.btn_buttonwidget, View.GONE);
						remoteViews.setViewVisibility(R.id.btn_buttonwidgetHover, View.VISIBLE);
						
						showNotification(context);
					}
					

					// Reached only when nothing above threw. The second updateAppWidget then
					// pushes the new button visibility.
					lightOn = !lightOn;

					appWidgetManager.updateAppWidget(watchWidget, remoteViews);

				} catch (Exception ex) {
					Log.d("flashlight", ex.getMessage());
					// Releasing and clearing the static camera lets the next tap open the camera
					// anew.
					if (camera != null) camera.release();
					camera = null;
					remoteViews.setViewVisibility(R.id.btn_buttonwidget, View.VISIBLE);
					remoteViews.setViewVisibility(R.id.btn_buttonwidgetHover, View.GONE);
					cancelNotification(context);
				}
			}
			
		} else if (action.equalsIgnoreCase(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
			
			// handled by super.onReceive
			
		} else if (action.equalsIgnoreCase("org.zeronemobile.widget.MYCLICK2")) {
			
			// Sent by the notification's tap. It acts only while lightOn is true: it switches the
			// light off, restores the off button and cancels notifications.
			try {
				if (lightOn) {
					if (isFlashAllowed()) {
						turnOffFlash();
						releaseWakeLock();
					}
					
					//change button state
					
					RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);
					PendingIntent click = PendingIntent.getBroadcast(context, 0, new Intent(context, Widget4.class).setAction("org.zeronemobile.widget.MYCLICK_ACTION"), 0);
					remoteViews.setOnClickPendingIntent(R.id.btn_buttonwidget, click);
					remoteViews.setOnClickPendingIntent(R.id.btn_buttonwidgetHover, click);
					AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
					ComponentName watchWidget = new ComponentName(context, Widget4.class);
						
					remoteViews.setViewVisibility(R.id.btn_buttonwidget, View.VISIBLE);
					remoteViews.setViewVisibility(R.id.btn_buttonwidgetHover, View.GONE);
					
					cancelNotification(context);
					
					appWidgetManager.updateAppWidget(watchWidget, remoteViews);
					
					lightOn = !lightOn;
				}
			} catch (Exception e) {
				if (camera != null) camera.release();
				camera = null;
			}
		}
		
		// Every action, the custom ones included, is passed on. AppWidgetProvider dispatches the
		// system update broadcast to onUpdate and the disabled broadcast to onDisabled.
		super.onReceive(context, intent);
	}
	
	/**
	 * cancelAll removes every notification this app has posted, not only the one with id 1.
	 */
	public void cancelNotification(Context ctx) {
		Log.d("flashlight", "CancelNotify");
	    String ns = Context.NOTIFICATION_SERVICE;
	    NotificationManager nMgr = (NotificationManager) ctx.getSystemService(ns);
	    nMgr.cancelAll();
	}
	
	@Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        Log.i("flashlight", "onDisabled");
    }

	/**
	 * Binds both buttons of every widget id to the click broadcast. Request code 0 and an
	 * identical intent make all ids share one PendingIntent.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,int[] appWidgetIds) {
		for (int i : appWidgetIds) {
			Intent intent = new Intent(context, Widget4.class);
			intent.setAction("org.zeronemobile.widget.MYCLICK_ACTION");
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context,0, intent, 0);
			RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);
			
			remoteViews.setOnClickPendingIntent(R.id.btn_buttonwidget, pendingIntent);
			remoteViews.setOnClickPendingIntent(R.id.btn_buttonwidgetHover, pendingIntent);

			appWidgetManager.updateAppWidget(i, remoteViews);
		}

	}
	
	/**
	 * Posting with the fixed id 1 replaces any earlier notification from this method instead of
	 * stacking them.
	 */
	public void postNotification(Context ctx) {
		if(Widget4.notification == null) return;
		
		NotificationManager notificationManager;
		// From Android O onward, a notification shows only on an existing channel, so the channel
		// is created before each post. Creating one that already exists adds no second channel.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel mChannel;
			int importance = NotificationManager.IMPORTANCE_MAX;
			mChannel = new NotificationChannel(Widget4.channelId, Widget4.channelName, importance);
			mChannel.setDescription(Widget4.channelDescription);

			notificationManager = ctx.getSystemService(NotificationManager.class);
			notificationManager.createNotificationChannel(mChannel);

		} else {
			notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		
		notificationManager.notify(1, Widget4.notification);
	}

	// Switches the LED through the hidden hardware service, looked up by reflection
	class LegacyFlashlightController {
		private Object hardwareService = null;
		private Method getEnabledMethod = null;
		private Method setEnabledMethod = null;

		/**
		 * Any failure in the reflective lookup, including either flashlight method being absent,
		 * is replaced by one Exception with a fixed message, and the original cause is dropped.
		 */
		public LegacyFlashlightController() throws Exception {
			try {
				Class<?> serviceManagerClass = Class.forName("android.os.ServiceManager");
				Method getServiceMethod = serviceManagerClass.getMethod("getService", String.class);

				Object hardwareServiceObject = getServiceMethod.invoke(null, "hardware");

				Class<?> hardwareServiceStubClass = Class.forName("android.os.IHardwareService$Stub");
				Method asInterfaceMethod = hardwareServiceStubClass.getMethod("asInterface", IBinder.class);

				hardwareService = asInterfaceMethod.invoke(null, hardwareServiceObject);

				Class<?> hardwareServiceClass = hardwareService.getClass();

				getEnabledMethod = hardwareServiceClass.getMethod("getFlashlightEnabled");
				setEnabledMethod = hardwareServiceClass.getMethod("setFlashlightEnabled", boolean.class);
			} catch (Exception e) {
				throw new Exception("LED could not be initialized");
			}
		}

		/**
		 * Exceptions from the reflective call are swallowed, so the caller cannot tell whether the
		 * LED changed.
		 */
		public void setEnabled(boolean enabled) {
			try {
				setEnabledMethod.invoke(hardwareService, enabled);
			} catch (Exception e) {

			}
		}
	}
}

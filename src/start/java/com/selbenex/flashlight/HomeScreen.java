/*
 * Stands in for Robolectric's AppWidgetManager shadow in the classes that name it in @Config.
 * place takes ids from a static counter and binds one to the provider. It then hands the update
 * intent straight to a new provider instance and drains the looper before returning the view the
 * shadow built. A provider's component-wide updateAppWidget is routed to each of its bound ids.
 * shown turns a view tree into bracketed visible text for comparison.
 */
package com.selbenex.flashlight;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's home screen under Robolectric: it places widgets as a launcher does (binds an id,
 * then hands the provider its update broadcast), and shows an update addressed to a provider on
 * each of its widgets, which Robolectric's own AppWidgetManager drops.
 */
@Implements(AppWidgetManager.class)
public class HomeScreen extends ShadowAppWidgetManager {
	/**
	 * Static, so ids keep rising across place calls while the class stays loaded, and no two
	 * placed widgets share an id.
	 */
	static int nextId = 1;

	@Implementation
	protected void updateAppWidget(ComponentName provider, RemoteViews views) {
		// For a provider with no bound ids the loop does nothing, and the update is dropped.
		for (int id : getAppWidgetIds(provider))
			updateAppWidget(id, views);
	}

	/** Places one widget of the provider and returns its view. */
	public static View place(Context context, Class<? extends AppWidgetProvider> provider) {
		ComponentName component = new ComponentName(context, provider);
		// The cast only works while HomeScreen is the active shadow, hence @Config(shadows =
		// HomeScreen.class) on every caller.
		HomeScreen home = (HomeScreen) shadowOf(AppWidgetManager.getInstance(context));
		int id = nextId++;
		home.bindAppWidgetId(id, component);
		// Delivered to the named provider alone, as Android does; a broadcast under Robolectric
		// would reach every receiver of the action
		try {
			// A fresh instance is made through the no-argument constructor; a provider without one
			// throws, and the exception is rethrown as IllegalStateException below.
			provider.getDeclaredConstructor().newInstance().onReceive(context,
					new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(component)
							.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		// Runs anything the provider posted to the main looper, so the returned view reflects it.
		shadowOf(Looper.getMainLooper()).idle();
		return home.getViewFor(id);
	}

	/** What a view shows: the text of each visible text view in it, in order. */
	public static String shown(View view) {
		// An invisible view hides its whole subtree, so nothing below it is read.
		if (view.getVisibility() != View.VISIBLE)
			return "";
		// A text view's text is bracketed and its children are not visited; for example, visible
		// text Off gives "[Off]".
		if (view instanceof TextView)
			return "[" + ((TextView) view).getText() + "]";
		StringBuilder text = new StringBuilder();
		// Children are joined in index order, so two visible texts A and B give "[A][B]"; a view
		// that is neither kind gives "".
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				text.append(shown(((ViewGroup) view).getChildAt(i)));
		return text.toString();
	}
}

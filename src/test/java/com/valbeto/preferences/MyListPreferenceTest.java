/*
 * Checks that MyListPreference shows the XML summary as written, with %s left unfilled, both
 * before and after a value is chosen, and that it has no summary when the XML gives none.
 */
package com.valbeto.preferences;

import static org.junit.Assert.*;

import android.app.Activity;
import android.util.AttributeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import androidx.preference.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class MyListPreferenceTest {
	Activity act = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void summaryIsTheXmlTextAlsoAfterASelection() {
		AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.key, "colour")
				.addAttribute(android.R.attr.summary, "Colour: %s").build();
		MyListPreference preference = new MyListPreference(act, attrs);
		new PreferenceManager(act).createPreferenceScreen(act).addPreference(preference);
		assertEquals("Colour: %s", preference.getSummary());
		preference.setEntries(new CharSequence[] {"White", "Red"});
		preference.setEntryValues(new CharSequence[] {"white", "red"});
		// An androidx ListPreference would fill %s with the chosen entry, Red, at this point; the
		// summary must stay unchanged.
		preference.setValue("red");
		assertEquals("Colour: %s", preference.getSummary());

		assertNull(new MyListPreference(act, Robolectric.buildAttributeSet().build()).getSummary());
	}
}

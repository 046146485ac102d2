/*
 * A list preference whose getSummary returns only the text read through PreferenceStyleable at
 * construction.
 */
package com.valbeto.preferences;

import styles.PreferenceStyleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

public class MyListPreference extends ListPreference {
	
	CharSequence summaryText;
	
	public MyListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, PreferenceStyleable.styleable);
		// TypedArray.getString gives null when the attribute is absent, and getSummary then
		// returns null. The value is read before recycle.
		summaryText = a.getString(PreferenceStyleable.summaryIndex);
		a.recycle();
	}
	
	@Override
	public CharSequence getSummary() {
		return this.summaryText;
	}
}

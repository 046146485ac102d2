/*
 * Attribute array holding android:summary alone, with summaryIndex at its default 0 pointing to
 * that single entry.
 */
package styles;

// An attribute set and the index into it, as in app.resources.StyleableIds
public abstract class PreferenceStyleable {
  /** android:summary alone. */
  public static int[] styleable = {android.R.attr.summary};
  public static int summaryIndex;
}

package styles;

// An attribute set and the index into it, as in app.resources.StyleableIds
public abstract class PreferenceStyleable {
  /** android:summary (16843241) alone. */
  public static int[] styleable = {16843241};
  public static int summaryIndex;
}

package res;

import com.selbenex.flashlight.R;

/**
 * Each field holds the value of the app's R entry that it stands for.
 */
public abstract class LayoutIds {
  public static int widget = R.layout.widget;
}

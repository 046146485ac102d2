package res;

import com.selbenex.flashlight.R;

/**
 * Each field holds the value of the app's R entry that it stands for.
 */
public abstract class ViewIds {
  /** Shown while the light is off. */
  public static int onButton = R.id.btn_buttonwidget;

  /** Shown while the light is on. */
  public static int offButton = R.id.btn_buttonwidgetHover;
}

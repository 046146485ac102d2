package res;

import com.selbenex.flashlight.R;

/**
 * Each field holds the value of the app's R entry that it stands for.
 */
public abstract class StringIds {
  public static int notificationTitle = R.string.app_name;

  public static int notificationSubText = R.string.air_plane_warn_positive_button;
}

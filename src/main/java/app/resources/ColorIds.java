/*
 * Holds nine integer identifier values as static, non-final fields, each equal to the number in
 * its name. The class is abstract, so it is used only through these fields.
 */
package app.resources;

public abstract class ColorIds {
  public static int resId2131099670 = 2131099670;

  public static int resId2131099671 = 2131099671;

  public static int resId2131099707 = 2131099707;

  public static int resId2131099708 = 2131099708;

  public static int resId2131099709 = 2131099709;

  public static int resId2131099809 = 2131099809;

  public static int resId2131099810 = 2131099810;

  public static int resId2131099812 = 2131099812;

  public static int resId2131099813 = 2131099813;
}

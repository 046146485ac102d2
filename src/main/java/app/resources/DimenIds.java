/*
 * Six static, non-final int fields, each holding the number in its own name.
 */
package app.resources;

public abstract class DimenIds {
  public static int resId2131034136 = 2131034136;

  public static int resId2131034137 = 2131034137;

  public static int resId2131034138 = 2131034138;

  public static int resId2131034139 = 2131034139;

  public static int resId2131034140 = 2131034140;

  public static int resId2131034141 = 2131034141;
}

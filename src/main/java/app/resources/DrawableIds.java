/*
 * Holds eighteen integer identifier values as static, non-final fields, each equal to the number
 * in its name.
 */
package app.resources;

public abstract class DrawableIds {
  /**
   * Because these fields are not final, none is a compile-time constant. They cannot be used as
   * switch case labels, and every read goes to the field at run time.
   */
  public static int resId2131230761 = 2131230761;

  public static int resId2131230762 = 2131230762;

  public static int resId2131230763 = 2131230763;

  public static int resId2131230766 = 2131230766;

  public static int resId2131230767 = 2131230767;

  public static int resId2131230769 = 2131230769;

  public static int resId2131230826 = 2131230826;

  public static int resId2131230837 = 2131230837;

  public static int resId2131230838 = 2131230838;

  public static int resId2131230840 = 2131230840;

  public static int resId2131230859 = 2131230859;

  public static int resId2131230888 = 2131230888;

  public static int resId2131231001 = 2131231001;

  public static int resId2131231007 = 2131231007;

  public static int resId2131231010 = 2131231010;

  public static int resId2131231018 = 2131231018;

  public static int resId2131231047 = 2131231047;

  public static int resId2131231051 = 2131231051;
}

/*
 * Holds integer identifier values as static fields, each equal to the number in its own name.
 * Every one of the twenty values also appears among the ids of StyleableIds.attrs16842839of127.
 */
package app.resources;

public abstract class AttrIds {
  /**
   * None of these fields is final, so callers read them at run time instead of having them
   * inlined. An assignment anywhere would change what every reader sees.
   */
  public static int resId2130903042 = 2130903042;

  public static int resId2130903043 = 2130903043;

  public static int resId2130903045 = 2130903045;

  public static int resId2130903068 = 2130903068;

  public static int resId2130903071 = 2130903071;

  public static int resId2130903072 = 2130903072;

  public static int resId2130903092 = 2130903092;

  public static int resId2130903131 = 2130903131;

  public static int resId2130903133 = 2130903133;

  public static int resId2130903134 = 2130903134;

  public static int resId2130903135 = 2130903135;

  public static int resId2130903136 = 2130903136;

  public static int resId2130903138 = 2130903138;

  public static int resId2130903141 = 2130903141;

  public static int resId2130903180 = 2130903180;

  public static int resId2130903253 = 2130903253;

  public static int resId2130903343 = 2130903343;

  public static int resId2130903379 = 2130903379;

  public static int resId2130903415 = 2130903415;

  public static int resId2130903416 = 2130903416;
}

/*
 * Holds int arrays of ids in the shape Android's obtainStyledAttributes takes, plus int fields
 * giving positions within those arrays. The returned TypedArray keeps the array's order, so a
 * value is read with the matching index field; for example, attrs2130903098of29Index28 picks
 * position 28, the last id 2130903414. Every array is in strictly ascending order, and every index
 * field holds exactly the number in its name. Nothing is final: any element can be changed or any
 * field reassigned, and every reader sees it.
 */
package app.resources;

// Attribute sets, named by first attribute id and size, each followed by the indexes into it
public abstract class StyleableIds {
  /**
   * Position 0 is 2130903098 and position 28 is 2130903414. Positions 4 to 6, 8, 11, 12, 14, 16,
   * 18, 19, 21, 23 and 24 have no index field here.
   */
  public static int[] attrs2130903098of29 = {2130903098, 2130903099, 2130903100, 2130903144, 2130903145, 2130903146, 2130903147,
      2130903148, 2130903149, 2130903152, 2130903165, 2130903166, 2130903187, 2130903216, 2130903217, 2130903218,
      2130903219, 2130903220, 2130903228, 2130903233, 2130903262, 2130903291, 2130903307, 2130903325, 2130903326,
      2130903367, 2130903370, 2130903405, 2130903414};
  /**
   * Fields named Index0 have no initializer and take Java's default of 0. Since none of these
   * fields is final, none can serve as a switch case label.
   */
  public static int attrs2130903098of29Index0;
  public static int attrs2130903098of29Index1 = 1;
  public static int attrs2130903098of29Index2 = 2;
  public static int attrs2130903098of29Index3 = 3;
  public static int attrs2130903098of29Index7 = 7;
  public static int attrs2130903098of29Index9 = 9;
  public static int attrs2130903098of29Index10 = 10;
  public static int attrs2130903098of29Index13 = 13;
  public static int attrs2130903098of29Index15 = 15;
  public static int attrs2130903098of29Index17 = 17;
  public static int attrs2130903098of29Index20 = 20;
  public static int attrs2130903098of29Index22 = 22;
  public static int attrs2130903098of29Index25 = 25;
  public static int attrs2130903098of29Index26 = 26;
  public static int attrs2130903098of29Index27 = 27;
  public static int attrs2130903098of29Index28 = 28;

  /**
   * For a one-id array, the TypedArray from a lookup has length 1, and Index0 is its only valid
   * position.
   */
  public static int[] attrs16842931of1 = {16842931};
  public static int attrs16842931of1Index0;

  public static int[] attrs16843071of1 = {16843071};
  public static int attrs16843071of1Index0;

  /**
   * Holds no ids, so no index fits it. emptyAttrs and otherEmptyAttrs are two distinct objects, so
   * comparing them with == gives false.
   */
  public static int[] emptyAttrs = new int[0];

  /**
   * Shares its first id and name prefix with the 29-id array and differs only by the size suffix.
   * 2130903216 is position 13 there but 3 here, and 2130903370 is 26 there but 4 here, so one
   * array's indexes do not fit the other.
   */
  public static int[] attrs2130903098of6 = {2130903098, 2130903099, 2130903127, 2130903216, 2130903370, 2130903414};
  public static int attrs2130903098of6Index0;
  public static int attrs2130903098of6Index2 = 2;
  public static int attrs2130903098of6Index3 = 3;
  public static int attrs2130903098of6Index4 = 4;
  public static int attrs2130903098of6Index5 = 5;

  /**
   * Has no index fields, so positions must be counted by hand: 0 for 2130903192 and 1 for
   * 2130903229.
   */
  public static int[] attrs2130903192of2 = {2130903192, 2130903229};

  /**
   * Has no index fields. 16842994, position 0 here, is position 1 in attrs16842960of3.
   */
  public static int[] attrs16842994of8 = {16842994, 2130903112, 2130903113, 2130903251, 2130903252, 2130903287, 2130903353,
      2130903354};

  public static int[] otherEmptyAttrs = new int[0];

  /**
   * Index fields exist only for positions 1 to 3; position 0, id 16843033, has none.
   */
  public static int[] attrs16843033of4 = {16843033, 2130903361, 2130903403, 2130903404};
  public static int attrs16843033of4Index1 = 1;
  public static int attrs16843033of4Index2 = 2;
  public static int attrs16843033of4Index3 = 3;

  /**
   * 16843074 heads this array but sits at position 2 in attrs16843044of14.
   */
  public static int[] attrs16843074of4 = {16843074, 2130903400, 2130903401, 2130903402};
  public static int attrs16843074of4Index0;
  public static int attrs16843074of4Index1 = 1;
  public static int attrs16843074of4Index2 = 2;
  public static int attrs16843074of4Index3 = 3;

  /**
   * Shares its first id, 16842804, with the 22-id array below. This array holds seven ids and
   * names all seven positions.
   */
  public static int[] attrs16842804of7 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
  public static int attrs16842804of7Index0;
  public static int attrs16842804of7Index1 = 1;
  public static int attrs16842804of7Index2 = 2;
  public static int attrs16842804of7Index3 = 3;
  public static int attrs16842804of7Index4 = 4;
  public static int attrs16842804of7Index5 = 5;
  public static int attrs16842804of7Index6 = 6;

  /**
   * Its last four ids, 2130903202, 2130903211, 2130903383 and 2130903394, sit at positions 16, 17,
   * 20 and 21. They also end attrs16842901of16, at positions 12 to 15, and only there do they have
   * index fields.
   */
  public static int[] attrs16842804of22 = {16842804, 2130903093, 2130903094, 2130903095, 2130903096, 2130903097, 2130903170,
      2130903171, 2130903172, 2130903173, 2130903175, 2130903176, 2130903177, 2130903178, 2130903188, 2130903200,
      2130903202, 2130903211, 2130903237, 2130903246, 2130903383, 2130903394};
  /**
   * Positions 0, 16, 17, 20 and 21 have no field in this group.
   */
  public static int attrs16842804of22Index1 = 1;
  public static int attrs16842804of22Index2 = 2;
  public static int attrs16842804of22Index3 = 3;
  public static int attrs16842804of22Index4 = 4;
  public static int attrs16842804of22Index5 = 5;
  public static int attrs16842804of22Index6 = 6;
  public static int attrs16842804of22Index7 = 7;
  public static int attrs16842804of22Index8 = 8;
  public static int attrs16842804of22Index9 = 9;
  public static int attrs16842804of22Index10 = 10;
  public static int attrs16842804of22Index11 = 11;
  public static int attrs16842804of22Index12 = 12;
  public static int attrs16842804of22Index13 = 13;
  public static int attrs16842804of22Index14 = 14;
  public static int attrs16842804of22Index15 = 15;
  public static int attrs16842804of22Index18 = 18;
  public static int attrs16842804of22Index19 = 19;

  /**
   * Every value held in AttrIds appears among these 127 ids; for example, 2130903042 is at
   * position 4.
   */
  public static int[] attrs16842839of127 = {16842839, 16842926, 2130903040, 2130903041, 2130903042, 2130903043, 2130903044,
      2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903054,
      2130903055, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063,
      2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072,
      2130903075, 2130903080, 2130903081, 2130903082, 2130903083, 2130903092, 2130903104, 2130903105, 2130903106,
      2130903107, 2130903108, 2130903109, 2130903115, 2130903116, 2130903123, 2130903124, 2130903131, 2130903132,
      2130903133, 2130903134, 2130903135, 2130903136, 2130903137, 2130903138, 2130903139, 2130903141, 2130903150,
      2130903156, 2130903161, 2130903162, 2130903167, 2130903169, 2130903180, 2130903181, 2130903183, 2130903184,
      2130903186, 2130903218, 2130903227, 2130903247, 2130903248, 2130903249, 2130903250, 2130903253, 2130903254,
      2130903255, 2130903256, 2130903257, 2130903258, 2130903259, 2130903260, 2130903261, 2130903302, 2130903303,
      2130903304, 2130903306, 2130903308, 2130903330, 2130903331, 2130903332, 2130903333, 2130903340, 2130903343,
      2130903345, 2130903346, 2130903358, 2130903359, 2130903379, 2130903384, 2130903385, 2130903386, 2130903387,
      2130903388, 2130903389, 2130903390, 2130903391, 2130903392, 2130903393, 2130903415, 2130903416, 2130903417,
      2130903418, 2130903429, 2130903432, 2130903433, 2130903434, 2130903435, 2130903436, 2130903437, 2130903438,
      2130903439, 2130903440, 2130903441};
  /**
   * This is the only named position in the array. Positions 0 to 114 run through 2130903417, then
   * 115 is 2130903418, 116 is 2130903429, and 117 is 2130903432, the value this index selects.
   */
  public static int attrs16842839of127Index117 = 117;

  public static int[] attrs2130903087of1 = {2130903087};
  public static int attrs2130903087of1Index0;

  /**
   * Neither this array nor the next one has index fields, so their positions 0 to 3 must be
   * counted by hand.
   */
  public static int[] attrs16843016of4 = {16843016, 2130903120, 2130903121, 2130903122};

  public static int[] attrs16843015of4 = {16843015, 2130903110, 2130903117, 2130903118};

  public static int[] attrs2130903090of8 = {2130903090, 2130903091, 2130903103, 2130903130, 2130903174, 2130903214, 2130903357,
      2130903396};

  /**
   * All nine positions are named. 16842927, at position 0, is the only id this array shares with
   * the 30-id array that also starts with it.
   */
  public static int[] attrs16842927of9 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130903166, 2130903168, 2130903267,
      2130903350};
  public static int attrs16842927of9Index0;
  public static int attrs16842927of9Index1 = 1;
  public static int attrs16842927of9Index2 = 2;
  public static int attrs16842927of9Index3 = 3;
  public static int attrs16842927of9Index4 = 4;
  public static int attrs16842927of9Index5 = 5;
  public static int attrs16842927of9Index6 = 6;
  public static int attrs16842927of9Index7 = 7;
  public static int attrs16842927of9Index8 = 8;

  /**
   * Has no index fields. 16842931 is also the whole of attrs16842931of1, where Index0 names it.
   */
  public static int[] attrs16842931of4 = {16842931, 16842996, 16842997, 16843137};

  public static int[] attrs16843436of2 = {16843436, 16843437};
  public static int attrs16843436of2Index0;
  public static int attrs16843436of2Index1 = 1;

  /**
   * Five of these six ids reappear in attrs16842754of23 at other positions. For example, 16842960
   * is position 1 here, 2 there and 0 in attrs16842960of3, so an index must be used only with its
   * own array.
   */
  public static int[] attrs16842766of6 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
  public static int attrs16842766of6Index0;
  public static int attrs16842766of6Index1 = 1;
  public static int attrs16842766of6Index2 = 2;
  public static int attrs16842766of6Index3 = 3;
  public static int attrs16842766of6Index4 = 4;
  public static int attrs16842766of6Index5 = 5;

  /**
   * Every one of the 23 positions has an index field, from Index0 for 16842754 to Index22 for
   * 2130903419.
   */
  public static int[] attrs16842754of23 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
      16843235, 16843236, 16843237, 16843375, 2130903053, 2130903073, 2130903074, 2130903089, 2130903143,
      2130903222, 2130903223, 2130903294, 2130903349, 2130903419};
  public static int attrs16842754of23Index0;
  public static int attrs16842754of23Index1 = 1;
  public static int attrs16842754of23Index2 = 2;
  public static int attrs16842754of23Index3 = 3;
  public static int attrs16842754of23Index4 = 4;
  public static int attrs16842754of23Index5 = 5;
  public static int attrs16842754of23Index6 = 6;
  public static int attrs16842754of23Index7 = 7;
  public static int attrs16842754of23Index8 = 8;
  public static int attrs16842754of23Index9 = 9;
  public static int attrs16842754of23Index10 = 10;
  public static int attrs16842754of23Index11 = 11;
  public static int attrs16842754of23Index12 = 12;
  public static int attrs16842754of23Index13 = 13;
  public static int attrs16842754of23Index14 = 14;
  public static int attrs16842754of23Index15 = 15;
  public static int attrs16842754of23Index16 = 16;
  public static int attrs16842754of23Index17 = 17;
  public static int attrs16842754of23Index18 = 18;
  public static int attrs16842754of23Index19 = 19;
  public static int attrs16842754of23Index20 = 20;
  public static int attrs16842754of23Index21 = 21;
  public static int attrs16842754of23Index22 = 22;

  /**
   * Only positions 1, 5, 7 and 8 are named. 16842926, at position 0, is position 1 of the 127-id
   * array.
   */
  public static int[] attrs16842926of9 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903324,
      2130903365};
  public static int attrs16842926of9Index1 = 1;
  public static int attrs16842926of9Index5 = 5;
  public static int attrs16842926of9Index7 = 7;
  public static int attrs16842926of9Index8 = 8;

  /**
   * 16843126 heads this array but is position 1 in attrs16842930of5. Index2 selects 2130903297.
   */
  public static int[] attrs16843126of3 = {16843126, 16843465, 2130903297};
  public static int attrs16843126of3Index0;
  public static int attrs16843126of3Index2 = 2;

  public static int[] attrs2130903363of1 = {2130903363};

  public static int[] attrs2130903298of2 = {2130903298, 2130903301};
  public static int attrs2130903298of2Index0;
  public static int attrs2130903298of2Index1 = 1;

  /**
   * Seventeen ids and no index fields. Position 0, 16842970, is position 1 in attrs16842752of5.
   */
  public static int[] attrs16842970of17 = {16842970, 16843039, 16843296, 16843364, 2130903126, 2130903142, 2130903153, 2130903215,
      2130903224, 2130903238, 2130903327, 2130903328, 2130903338, 2130903339, 2130903366, 2130903371, 2130903430};

  /**
   * Has no index fields. Its last id, 2130903307, also appears at position 22 in the 29-id array
   * and at position 17 in the 30-id array.
   */
  public static int[] attrs16842930of5 = {16842930, 16843126, 16843131, 16843362, 2130903307};

  /**
   * All fourteen positions are named, and Index2 selects 16843074.
   */
  public static int[] attrs16843044of14 = {16843044, 16843045, 16843074, 2130903352, 2130903360, 2130903375, 2130903376, 2130903380,
      2130903397, 2130903398, 2130903399, 2130903420, 2130903421, 2130903422};
  public static int attrs16843044of14Index0;
  public static int attrs16843044of14Index1 = 1;
  public static int attrs16843044of14Index2 = 2;
  public static int attrs16843044of14Index3 = 3;
  public static int attrs16843044of14Index4 = 4;
  public static int attrs16843044of14Index5 = 5;
  public static int attrs16843044of14Index6 = 6;
  public static int attrs16843044of14Index7 = 7;
  public static int attrs16843044of14Index8 = 8;
  public static int attrs16843044of14Index9 = 9;
  public static int attrs16843044of14Index10 = 10;
  public static int attrs16843044of14Index11 = 11;
  public static int attrs16843044of14Index12 = 12;
  public static int attrs16843044of14Index13 = 13;

  /**
   * Positions 6 to 9, ids 16843105 to 16843108, have no index fields, so Index10 jumps to
   * 16843692.
   */
  public static int[] attrs16842901of16 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
      16843108, 16843692, 16844165, 2130903202, 2130903211, 2130903383, 2130903394};
  public static int attrs16842901of16Index0;
  public static int attrs16842901of16Index1 = 1;
  public static int attrs16842901of16Index2 = 2;
  public static int attrs16842901of16Index3 = 3;
  public static int attrs16842901of16Index4 = 4;
  public static int attrs16842901of16Index5 = 5;
  public static int attrs16842901of16Index10 = 10;
  public static int attrs16842901of16Index11 = 11;
  public static int attrs16842901of16Index12 = 12;
  public static int attrs16842901of16Index13 = 13;
  public static int attrs16842901of16Index14 = 14;
  public static int attrs16842901of16Index15 = 15;

  /**
   * Only position 1, 16843072, lacks an index field. Index29 selects the last id, 2130903413.
   */
  public static int[] attrs16842927of30 = {16842927, 16843072, 2130903111, 2130903128, 2130903129, 2130903144, 2130903145,
      2130903146, 2130903147, 2130903148, 2130903149, 2130903262, 2130903263, 2130903264, 2130903285, 2130903289,
      2130903290, 2130903307, 2130903367, 2130903368, 2130903369, 2130903405, 2130903406, 2130903407, 2130903408,
      2130903409, 2130903410, 2130903411, 2130903412, 2130903413};
  public static int attrs16842927of30Index0;
  public static int attrs16842927of30Index2 = 2;
  public static int attrs16842927of30Index3 = 3;
  public static int attrs16842927of30Index4 = 4;
  public static int attrs16842927of30Index5 = 5;
  public static int attrs16842927of30Index6 = 6;
  public static int attrs16842927of30Index7 = 7;
  public static int attrs16842927of30Index8 = 8;
  public static int attrs16842927of30Index9 = 9;
  public static int attrs16842927of30Index10 = 10;
  public static int attrs16842927of30Index11 = 11;
  public static int attrs16842927of30Index12 = 12;
  public static int attrs16842927of30Index13 = 13;
  public static int attrs16842927of30Index14 = 14;
  public static int attrs16842927of30Index15 = 15;
  public static int attrs16842927of30Index16 = 16;
  public static int attrs16842927of30Index17 = 17;
  public static int attrs16842927of30Index18 = 18;
  public static int attrs16842927of30Index19 = 19;
  public static int attrs16842927of30Index20 = 20;
  public static int attrs16842927of30Index21 = 21;
  public static int attrs16842927of30Index22 = 22;
  public static int attrs16842927of30Index23 = 23;
  public static int attrs16842927of30Index24 = 24;
  public static int attrs16842927of30Index25 = 25;
  public static int attrs16842927of30Index26 = 26;
  public static int attrs16842927of30Index27 = 27;
  public static int attrs16842927of30Index28 = 28;
  public static int attrs16842927of30Index29 = 29;

  public static int[] attrs16842752of5 = {16842752, 16842970, 2130903299, 2130903300, 2130903395};

  public static int[] attrs16842964of3 = {16842964, 2130903101, 2130903102};
  public static int attrs16842964of3Index0;
  public static int attrs16842964of3Index1 = 1;
  public static int attrs16842964of3Index2 = 2;

  /**
   * Index1 selects 16842994, which is position 0 in attrs16842994of8.
   */
  public static int[] attrs16842960of3 = {16842960, 16842994, 16842995};
  public static int attrs16842960of3Index0;
  public static int attrs16842960of3Index1 = 1;
  public static int attrs16842960of3Index2 = 2;
}

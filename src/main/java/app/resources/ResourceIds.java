/*
 * Holds fixed tables of attribute resource ids as int arrays, plus int constants that name
 * positions inside them. An index constant is only meaningful with the array named in its prefix,
 * because one id can sit at different positions in different arrays. Every field is a blank final
 * set exactly once in the static initializer when the class is first initialized; there are no
 * methods, instances or other state. Whenever an array changes, the index constants that point
 * into it must change with it.
 */
package app.resources;

/**
 * Attribute arrays and the positions of attributes within them. Each array is named after its
 * first attribute id and its length; each index is named after its array and its value.
 */
public final class ResourceIds {
  /**
   * Each index constant equals the number after Index in its name; this one is 2 and selects
   * attrs7f03003cSize6[2], which is 2130903213. Because the value is assigned in the static block
   * rather than in the declaration, it is not a compile-time constant: other classes read it at
   * run time instead of inlining it, and it cannot be used as a switch case label.
   */
  public static final int attrs7f03003cSize6Index2;

  /**
   * Position 0 of the 127-entry attrs01010057Size127; its sibling constants go up to Index126, the
   * last valid position, and any index of 127 or above would throw ArrayIndexOutOfBoundsException.
   */
  public static final int attrs01010057Size127Index0;

  public static final int attrs01010002Size23Index1;

  public static final int attrs010100afSize30Index18;

  public static final int attrs7f03003cSize6Index3;

  public static final int attrs01010057Size127Index1;

  public static final int attrs01010002Size23Index2;

  /**
   * Index0 through Index4 of attrs010100b2Size5 cover all five of its positions, so every id in
   * that array has a named constant, unlike several other arrays here.
   */
  public static final int attrs010100b2Size5Index0;

  public static final int attrs010100afSize30Index19;

  public static final int attrs7f03003cSize6Index4;

  /**
   * Of positions 2 to 115 in attrs01010057Size127, only 86 has a named constant in this class;
   * counting eight per row, that position is the seventh entry of the row starting at 80, which is
   * 2130903662.
   */
  public static final int attrs01010057Size127Index86;

  public static final int attrs01010002Size23Index3;

  public static final int attrs010100b2Size5Index1;

  public static final int attrs010100afSize30Index20;

  public static final int attrs7f03003cSize6Index5;

  /**
   * Counting the eight-per-row initializer, position 116 is the fifth entry of the row that starts
   * at 112, namely 2130903953; from here through Index126 every position of the array's tail has a
   * constant.
   */
  public static final int attrs01010057Size127Index116;

  public static final int attrs01010002Size23Index4;

  public static final int attrs010100b2Size5Index2;

  public static final int attrs010100afSize30Index21;

  public static final int attrs01010057Size127Index117;

  public static final int attrs01010002Size23Index5;

  public static final int attrs010100b2Size5Index3;

  public static final int attrs010100afSize30Index22;

  public static final int attrs01010057Size127Index118;

  public static final int attrs01010002Size23Index6;

  public static final int attrs010100b2Size5Index4;

  public static final int attrs010100afSize30Index23;

  public static final int attrs010100f2Size8Index0;

  public static final int attrs01010057Size127Index119;

  public static final int attrs01010002Size23Index7;

  public static final int attrs010100afSize30Index24;

  public static final int attrs010100f2Size8Index1;

  public static final int attrs01010057Size127Index120;

  public static final int attrs01010002Size23Index8;

  public static final int attrs010100afSize30Index25;

  public static final int attrs010100f2Size8Index2;

  public static final int attrs01010057Size127Index121;

  public static final int attrs01010002Size23Index9;

  public static final int attrs010100afSize30Index26;

  public static final int attrs010100f2Size8Index3;

  public static final int attrs01010057Size127Index122;

  public static final int attrs01010002Size23Index10;

  /**
   * attrs01010124Size14 has a constant for each of its fourteen positions, Index0 through Index13,
   * so positions and ids in that array correspond one for one.
   */
  public static final int attrs01010124Size14Index0;

  public static final int attrs010100afSize30Index27;

  public static final int attrs010100f2Size8Index4;

  public static final int attrs01010057Size127Index123;

  public static final int attrs01010002Size23Index11;

  public static final int attrs01010124Size14Index1;

  public static final int attrs010100afSize30Index28;

  public static final int attrs010100f2Size8Index5;

  public static final int attrs01010057Size127Index124;

  public static final int attrs01010002Size23Index12;

  public static final int attrs01010124Size14Index2;

  public static final int attrs010100afSize30Index29;

  public static final int attrs010100f2Size8Index6;

  public static final int attrs01010057Size127Index125;

  public static final int attrs01010002Size23Index13;

  public static final int attrs01010124Size14Index3;

  public static final int attrs010100f2Size8Index7;

  public static final int attrs01010057Size127Index126;

  public static final int attrs01010002Size23Index14;

  public static final int attrs01010124Size14Index4;

  public static final int attrs01010000Size5Index0;

  public static final int attrs01010002Size23Index15;

  public static final int attrs01010124Size14Index5;

  /**
   * attrs01010000Size5 has constants only for its first and last positions; Index4 selects
   * 2130903890, and positions 1 to 3 have no name in this class.
   */
  public static final int attrs01010000Size5Index4;

  /**
   * attrs7f030029Size1 holds a single id, 2130903081, so 0 is its only valid position.
   */
  public static final int attrs7f030029Size1Index0;

  public static final int attrs01010002Size23Index16;

  public static final int attrs01010124Size14Index6;

  public static final int attrs01010002Size23Index17;

  public static final int attrs01010124Size14Index7;

  public static final int attrs010100d4Size3Index0;

  public static final int attrs01010002Size23Index18;

  public static final int attrs01010124Size14Index8;

  public static final int attrs010100d4Size3Index1;

  /**
   * attrs01010119Size4 has constants for positions 1, 2 and 3 but none for 0, so its first id,
   * 16843033, has no named position here.
   */
  public static final int attrs01010119Size4Index1;

  public static final int attrs01010107Size4Index0;

  public static final int attrs01010002Size23Index19;

  public static final int attrs01010124Size14Index9;

  public static final int attrs010100d4Size3Index2;

  public static final int attrs01010119Size4Index2;

  public static final int attrs01010107Size4Index1;

  public static final int attrs01010002Size23Index20;

  public static final int attrs01010124Size14Index10;

  public static final int attrs01010119Size4Index3;

  public static final int attrs01010107Size4Index2;

  public static final int attrs01010002Size23Index21;

  public static final int attrs01010124Size14Index11;

  public static final int attrs010100d0Size3Index0;

  public static final int attrs01010107Size4Index3;

  public static final int attrs01010002Size23Index22;

  public static final int attrs01010124Size14Index12;

  public static final int attrs010100d0Size3Index1;

  public static final int attrs01010142Size4Index0;

  public static final int attrs01010124Size14Index13;

  public static final int attrs010100d0Size3Index2;

  public static final int attrs01010142Size4Index1;

  /**
   * attrs010100aeSize9 is named only at positions 1, 5, 7 and 8; its first id, 16842926, is also
   * the second entry of attrs01010057Size127.
   */
  public static final int attrs010100aeSize9Index1;

  public static final int attrs01010142Size4Index2;

  public static final int attrs010100aeSize9Index5;

  public static final int attrs01010095Size16Index0;

  public static final int attrs01010142Size4Index3;

  public static final int attrs010100aeSize9Index7;

  public static final int attrs01010095Size16Index1;

  public static final int attrs010100aeSize9Index8;

  public static final int attrs01010095Size16Index2;

  public static final int attrs7f03003cSize29Index0;

  public static final int attrs01010034Size7Index0;

  public static final int attrs01010095Size16Index3;

  public static final int attrs7f03003cSize29Index1;

  public static final int attrs01010034Size7Index1;

  /**
   * attrs01010176Size3 has constants for positions 0 and 2 only; Index2 selects its last id,
   * 2130903653.
   */
  public static final int attrs01010176Size3Index0;

  public static final int attrs01010095Size16Index10;

  public static final int attrs7f03003cSize29Index2;

  public static final int attrs01010034Size7Index2;

  public static final int attrs01010176Size3Index2;

  public static final int attrs01010095Size16Index11;

  public static final int attrs7f03003cSize29Index3;

  public static final int attrs01010034Size7Index3;

  public static final int attrs010100afSize9Index0;

  public static final int attrs01010095Size16Index12;

  public static final int attrs7f03003cSize29Index7;

  public static final int attrs01010034Size7Index4;

  public static final int attrs010100afSize9Index1;

  public static final int attrs01010095Size16Index13;

  public static final int attrs7f03003cSize29Index9;

  public static final int attrs01010034Size7Index5;

  public static final int attrs010100afSize9Index2;

  public static final int attrs7f030267Size2Index0;

  public static final int attrs01010095Size16Index14;

  public static final int attrs7f03003cSize29Index10;

  public static final int attrs01010034Size7Index6;

  public static final int attrs010100afSize9Index3;

  public static final int attrs7f030267Size2Index1;

  public static final int attrs01010095Size16Index15;

  public static final int attrs7f03003cSize29Index12;

  public static final int attrs010100afSize9Index4;

  /**
   * Shows why an index belongs to one array: 2130903419 is position 13 of attrs7f03003cSize29 but
   * position 3 of attrs7f03003cSize6, so reading the shorter array with this constant would throw
   * ArrayIndexOutOfBoundsException, since 13 exceeds its last index 5.
   */
  public static final int attrs7f03003cSize29Index13;

  public static final int attrs01010034Size21Index1;

  public static final int attrs010100afSize9Index5;

  public static final int attrs010100daSize17Index0;

  /**
   * attrs010100afSize30 and attrs010100afSize9 both start with 16842927, so Index0 of either gives
   * the same id, but they diverge at position 1 (16843072 against 16842948), and Size30 has no
   * Index1 constant here.
   */
  public static final int attrs010100afSize30Index0;

  public static final int attrs7f03003cSize29Index14;

  public static final int attrs01010034Size21Index2;

  public static final int attrs010100afSize9Index6;

  public static final int attrs010100daSize17Index1;

  public static final int attrs010100afSize30Index2;

  public static final int attrs7f03003cSize29Index15;

  public static final int attrs01010034Size21Index3;

  public static final int attrs010100afSize9Index7;

  public static final int attrs010100daSize17Index2;

  public static final int attrs010100afSize30Index3;

  public static final int attrs7f03003cSize29Index17;

  public static final int attrs01010034Size21Index4;

  public static final int attrs010100afSize9Index8;

  public static final int attrs010100daSize17Index3;

  public static final int attrs010100afSize30Index4;

  public static final int attrs7f03003cSize29Index20;

  public static final int attrs01010034Size21Index5;

  public static final int attrs010100daSize17Index4;

  public static final int attrs010100afSize30Index5;

  /**
   * Position 22 of attrs7f03003cSize29 holds 2130903684, the same id that sits at position 17 of
   * attrs010100afSize30 and position 4 of attrs010100b2Size5.
   */
  public static final int attrs7f03003cSize29Index22;

  public static final int attrs01010034Size21Index6;

  public static final int attrs010100daSize17Index5;

  public static final int attrs010100afSize30Index6;

  public static final int attrs7f03003cSize29Index25;

  public static final int attrs01010034Size21Index7;

  public static final int attrs010102acSize2Index0;

  public static final int attrs010100daSize17Index6;

  public static final int attrs010100afSize30Index7;

  public static final int attrs7f03003cSize29Index26;

  public static final int attrs01010034Size21Index8;

  public static final int attrs010102acSize2Index1;

  public static final int attrs010100daSize17Index7;

  public static final int attrs010100afSize30Index8;

  public static final int attrs7f03003cSize29Index27;

  public static final int attrs01010034Size21Index9;

  public static final int attrs010100daSize17Index8;

  public static final int attrs010100afSize30Index9;

  public static final int attrs7f03003cSize29Index28;

  public static final int attrs01010034Size21Index10;

  public static final int attrs0101000eSize6Index0;

  public static final int attrs010100daSize17Index9;

  public static final int attrs010100afSize30Index10;

  public static final int attrs01010034Size21Index11;

  public static final int attrs0101000eSize6Index1;

  public static final int attrs010100daSize17Index10;

  public static final int attrs010100afSize30Index11;

  /**
   * attrs010100b3Size1 has only position 0; attrs010100b3Size4 starts with the same id, 16842931,
   * but this constant is named for the one-entry array.
   */
  public static final int attrs010100b3Size1Index0;

  public static final int attrs01010034Size21Index12;

  public static final int attrs0101000eSize6Index2;

  public static final int attrs010100daSize17Index11;

  public static final int attrs010100afSize30Index12;

  public static final int attrs01010034Size21Index13;

  public static final int attrs0101000eSize6Index3;

  public static final int attrs010100daSize17Index12;

  public static final int attrs010100afSize30Index13;

  public static final int attrs0101013fSize1Index0;

  public static final int attrs01010034Size21Index14;

  public static final int attrs0101000eSize6Index4;

  public static final int attrs010100daSize17Index13;

  public static final int attrs010100afSize30Index14;

  /**
   * attrs01010034Size21 has no constants for positions 15 and 16, so after Index14 the next named
   * position is 17, which holds 2130903487.
   */
  public static final int attrs01010034Size21Index17;

  public static final int attrs0101000eSize6Index5;

  public static final int attrs010100daSize17Index14;

  public static final int attrs010100afSize30Index15;

  public static final int attrs01010034Size21Index18;

  public static final int attrs010100daSize17Index15;

  public static final int attrs010100afSize30Index16;

  /**
   * attrs7f03003cSize6 has constants for positions 0, 2, 3, 4 and 5 but none for position 1.
   */
  public static final int attrs7f03003cSize6Index0;

  public static final int attrs01010002Size23Index0;

  public static final int attrs010100daSize17Index16;

  public static final int attrs010100afSize30Index17;

  /**
   * final fixes only the array reference: the elements stay writable, and every reader shares the
   * same array object, so a write through any reference changes what all of them see and can break
   * the positions the index constants assume.
   */
  public static final int[] attrs7f03003cSize29;

  public static final int[] attrs010100b3Size1;

  public static final int[] attrs0101013fSize1;

  /**
   * Has length zero, so no position is valid and no index constant refers to it; reading any
   * element throws ArrayIndexOutOfBoundsException.
   */
  public static final int[] emptyAttrs;

  public static final int[] attrs7f03003cSize6;

  public static final int[] attrs7f03013aSize2;

  public static final int[] attrs010100f2Size8;

  /**
   * No index constant in this class points into this array or into attrs0101011cSize6Copy.
   */
  public static final int[] attrs0101011cSize6;

  public static final int[] attrs010100d0Size2;

  public static final int[] attrs01010199Size4;

  public static final int[] attrs01010119Size4;

  public static final int[] attrs01010142Size4;

  public static final int[] attrs01010034Size7;

  public static final int[] attrs01010034Size21;

  public static final int[] attrs01010057Size127;

  public static final int[] attrs7f030029Size1;

  public static final int[] attrs010101a5Size3;

  public static final int[] attrs01010107Size4;

  public static final int[] attrs7f030032Size8;

  public static final int[] attrs7f030169Size7;

  public static final int[] attrs01010532Size10;

  public static final int[] attrs01010003Size3;

  public static final int[] attrs01010003Size2;

  public static final int[] attrs0101019dSize12;

  public static final int[] attrs010101a5Size2;

  public static final int[] attrs010100afSize9;

  public static final int[] attrs010100b3Size4;

  public static final int[] attrs010102acSize2;

  public static final int[] attrs0101000eSize6;

  /**
   * Every position from 0 to 22 of this array has an Index constant.
   */
  public static final int[] attrs01010002Size23;

  public static final int[] attrs010100aeSize9;

  public static final int[] attrs01010176Size3;

  public static final int[] attrs7f0302fcSize1;

  public static final int[] attrs7f030267Size2;

  public static final int[] attrs010100daSize17;

  public static final int[] attrs010100b2Size5;

  // Same contents as attrs0101011cSize6.
  public static final int[] attrs0101011cSize6Copy;

  public static final int[] attrs01010199Size1;

  public static final int[] attrs01010124Size14;

  public static final int[] attrs01010095Size16;

  public static final int[] attrs010100afSize30;

  public static final int[] attrs01010000Size5;

  public static final int[] attrs010100d4Size3;

  public static final int[] attrs010100d0Size3;

  static {
    // Statements run top to bottom exactly once, when the class is first initialized. None reads
    // another field, so their order among themselves is free, and the index values are literal
    // numbers that do not depend on the array contents assigned further down.
    attrs7f03003cSize6Index2 = 2;
    attrs01010057Size127Index0 = 0;
    attrs01010002Size23Index1 = 1;
    attrs010100afSize30Index18 = 18;
    attrs7f03003cSize6Index3 = 3;
    attrs01010057Size127Index1 = 1;
    attrs01010002Size23Index2 = 2;
    attrs010100b2Size5Index0 = 0;
    attrs010100afSize30Index19 = 19;
    attrs7f03003cSize6Index4 = 4;
    attrs01010057Size127Index86 = 86;
    attrs01010002Size23Index3 = 3;
    attrs010100b2Size5Index1 = 1;
    attrs010100afSize30Index20 = 20;
    attrs7f03003cSize6Index5 = 5;
    attrs01010057Size127Index116 = 116;
    attrs01010002Size23Index4 = 4;
    attrs010100b2Size5Index2 = 2;
    attrs010100afSize30Index21 = 21;
    attrs01010057Size127Index117 = 117;
    attrs01010002Size23Index5 = 5;
    attrs010100b2Size5Index3 = 3;
    attrs010100afSize30Index22 = 22;
    attrs01010057Size127Index118 = 118;
    attrs01010002Size23Index6 = 6;
    attrs010100b2Size5Index4 = 4;
    attrs010100afSize30Index23 = 23;
    attrs010100f2Size8Index0 = 0;
    attrs01010057Size127Index119 = 119;
    attrs01010002Size23Index7 = 7;
    attrs010100afSize30Index24 = 24;
    attrs010100f2Size8Index1 = 1;
    attrs01010057Size127Index120 = 120;
    attrs01010002Size23Index8 = 8;
    attrs010100afSize30Index25 = 25;
    attrs010100f2Size8Index2 = 2;
    attrs01010057Size127Index121 = 121;
    attrs01010002Size23Index9 = 9;
    attrs010100afSize30Index26 = 26;
    attrs010100f2Size8Index3 = 3;
    attrs01010057Size127Index122 = 122;
    attrs01010002Size23Index10 = 10;
    attrs01010124Size14Index0 = 0;
    attrs010100afSize30Index27 = 27;
    attrs010100f2Size8Index4 = 4;
    attrs01010057Size127Index123 = 123;
    attrs01010002Size23Index11 = 11;
    attrs01010124Size14Index1 = 1;
    attrs010100afSize30Index28 = 28;
    attrs010100f2Size8Index5 = 5;
    attrs01010057Size127Index124 = 124;
    attrs01010002Size23Index12 = 12;
    attrs01010124Size14Index2 = 2;
    attrs010100afSize30Index29 = 29;
    attrs010100f2Size8Index6 = 6;
    attrs01010057Size127Index125 = 125;
    attrs01010002Size23Index13 = 13;
    attrs01010124Size14Index3 = 3;
    attrs010100f2Size8Index7 = 7;
    attrs01010057Size127Index126 = 126;
    attrs01010002Size23Index14 = 14;
    attrs01010124Size14Index4 = 4;
    attrs01010000Size5Index0 = 0;
    attrs01010002Size23Index15 = 15;
    attrs01010124Size14Index5 = 5;
    attrs01010000Size5Index4 = 4;
    attrs7f030029Size1Index0 = 0;
    attrs01010002Size23Index16 = 16;
    attrs01010124Size14Index6 = 6;
    attrs01010002Size23Index17 = 17;
    attrs01010124Size14Index7 = 7;
    attrs010100d4Size3Index0 = 0;
    attrs01010002Size23Index18 = 18;
    attrs01010124Size14Index8 = 8;
    attrs010100d4Size3Index1 = 1;
    attrs01010119Size4Index1 = 1;
    attrs01010107Size4Index0 = 0;
    attrs01010002Size23Index19 = 19;
    attrs01010124Size14Index9 = 9;
    attrs010100d4Size3Index2 = 2;
    attrs01010119Size4Index2 = 2;
    attrs01010107Size4Index1 = 1;
    attrs01010002Size23Index20 = 20;
    attrs01010124Size14Index10 = 10;
    attrs01010119Size4Index3 = 3;
    attrs01010107Size4Index2 = 2;
    attrs01010002Size23Index21 = 21;
    attrs01010124Size14Index11 = 11;
    attrs010100d0Size3Index0 = 0;
    attrs01010107Size4Index3 = 3;
    attrs01010002Size23Index22 = 22;
    attrs01010124Size14Index12 = 12;
    attrs010100d0Size3Index1 = 1;
    attrs01010142Size4Index0 = 0;
    attrs01010124Size14Index13 = 13;
    attrs010100d0Size3Index2 = 2;
    attrs01010142Size4Index1 = 1;
    attrs010100aeSize9Index1 = 1;
    attrs01010142Size4Index2 = 2;
    attrs010100aeSize9Index5 = 5;
    attrs01010095Size16Index0 = 0;
    attrs01010142Size4Index3 = 3;
    attrs010100aeSize9Index7 = 7;
    attrs01010095Size16Index1 = 1;
    attrs010100aeSize9Index8 = 8;
    attrs01010095Size16Index2 = 2;
    attrs7f03003cSize29Index0 = 0;
    attrs01010034Size7Index0 = 0;
    attrs01010095Size16Index3 = 3;
    attrs7f03003cSize29Index1 = 1;
    attrs01010034Size7Index1 = 1;
    attrs01010176Size3Index0 = 0;
    attrs01010095Size16Index10 = 10;
    attrs7f03003cSize29Index2 = 2;
    attrs01010034Size7Index2 = 2;
    attrs01010176Size3Index2 = 2;
    attrs01010095Size16Index11 = 11;
    attrs7f03003cSize29Index3 = 3;
    attrs01010034Size7Index3 = 3;
    attrs010100afSize9Index0 = 0;
    attrs01010095Size16Index12 = 12;
    attrs7f03003cSize29Index7 = 7;
    attrs01010034Size7Index4 = 4;
    attrs010100afSize9Index1 = 1;
    attrs01010095Size16Index13 = 13;
    attrs7f03003cSize29Index9 = 9;
    attrs01010034Size7Index5 = 5;
    attrs010100afSize9Index2 = 2;
    attrs7f030267Size2Index0 = 0;
    attrs01010095Size16Index14 = 14;
    attrs7f03003cSize29Index10 = 10;
    attrs01010034Size7Index6 = 6;
    attrs010100afSize9Index3 = 3;
    attrs7f030267Size2Index1 = 1;
    attrs01010095Size16Index15 = 15;
    attrs7f03003cSize29Index12 = 12;
    attrs010100afSize9Index4 = 4;
    attrs7f03003cSize29Index13 = 13;
    attrs01010034Size21Index1 = 1;
    attrs010100afSize9Index5 = 5;
    attrs010100daSize17Index0 = 0;
    attrs010100afSize30Index0 = 0;
    attrs7f03003cSize29Index14 = 14;
    attrs01010034Size21Index2 = 2;
    attrs010100afSize9Index6 = 6;
    attrs010100daSize17Index1 = 1;
    attrs010100afSize30Index2 = 2;
    attrs7f03003cSize29Index15 = 15;
    attrs01010034Size21Index3 = 3;
    attrs010100afSize9Index7 = 7;
    attrs010100daSize17Index2 = 2;
    attrs010100afSize30Index3 = 3;
    attrs7f03003cSize29Index17 = 17;
    attrs01010034Size21Index4 = 4;
    attrs010100afSize9Index8 = 8;
    attrs010100daSize17Index3 = 3;
    attrs010100afSize30Index4 = 4;
    attrs7f03003cSize29Index20 = 20;
    attrs01010034Size21Index5 = 5;
    attrs010100daSize17Index4 = 4;
    attrs010100afSize30Index5 = 5;
    attrs7f03003cSize29Index22 = 22;
    attrs01010034Size21Index6 = 6;
    attrs010100daSize17Index5 = 5;
    attrs010100afSize30Index6 = 6;
    attrs7f03003cSize29Index25 = 25;
    attrs01010034Size21Index7 = 7;
    attrs010102acSize2Index0 = 0;
    attrs010100daSize17Index6 = 6;
    attrs010100afSize30Index7 = 7;
    attrs7f03003cSize29Index26 = 26;
    attrs01010034Size21Index8 = 8;
    attrs010102acSize2Index1 = 1;
    attrs010100daSize17Index7 = 7;
    attrs010100afSize30Index8 = 8;
    attrs7f03003cSize29Index27 = 27;
    attrs01010034Size21Index9 = 9;
    attrs010100daSize17Index8 = 8;
    attrs010100afSize30Index9 = 9;
    attrs7f03003cSize29Index28 = 28;
    attrs01010034Size21Index10 = 10;
    attrs0101000eSize6Index0 = 0;
    attrs010100daSize17Index9 = 9;
    attrs010100afSize30Index10 = 10;
    attrs01010034Size21Index11 = 11;
    attrs0101000eSize6Index1 = 1;
    attrs010100daSize17Index10 = 10;
    attrs010100afSize30Index11 = 11;
    attrs010100b3Size1Index0 = 0;
    attrs01010034Size21Index12 = 12;
    attrs0101000eSize6Index2 = 2;
    attrs010100daSize17Index11 = 11;
    attrs010100afSize30Index12 = 12;
    attrs01010034Size21Index13 = 13;
    attrs0101000eSize6Index3 = 3;
    attrs010100daSize17Index12 = 12;
    attrs010100afSize30Index13 = 13;
    attrs0101013fSize1Index0 = 0;
    attrs01010034Size21Index14 = 14;
    attrs0101000eSize6Index4 = 4;
    attrs010100daSize17Index13 = 13;
    attrs010100afSize30Index14 = 14;
    attrs01010034Size21Index17 = 17;
    attrs0101000eSize6Index5 = 5;
    attrs010100daSize17Index14 = 14;
    attrs010100afSize30Index15 = 15;
    attrs01010034Size21Index18 = 18;
    attrs010100daSize17Index15 = 15;
    attrs010100afSize30Index16 = 16;
    attrs7f03003cSize6Index0 = 0;
    attrs01010002Size23Index0 = 0;
    attrs010100daSize17Index16 = 16;
    attrs010100afSize30Index17 = 17;
    // Ids in each array rise in numeric order, and the hex in an array's name spells its first id:
    // 2130903100 is 0x7f03003c. Inserting an id shifts every later element, so each index constant
    // for a later position of this array must grow by one to keep pointing at the same id.
    attrs7f03003cSize29 = new int[]{2130903100, 2130903107, 2130903108, 2130903251, 2130903252, 2130903253, 2130903254, 2130903255,
        2130903256, 2130903294, 2130903310, 2130903311, 2130903335, 2130903419, 2130903426, 2130903432,
        2130903433, 2130903436, 2130903447, 2130903465, 2130903576, 2130903641, 2130903684, 2130903691,
        2130903692, 2130903817, 2130903820, 2130903910, 2130903920};
    attrs010100b3Size1 = new int[]{16842931};
    attrs0101013fSize1 = new int[]{16843071};
    emptyAttrs = new int[0];
    // Shares its first two ids, 2130903100 and 2130903107, with attrs7f03003cSize29, so Index0 and
    // Index1 agree between them, but position 2 already differs.
    attrs7f03003cSize6 = new int[]{2130903100, 2130903107, 2130903213, 2130903419, 2130903820, 2130903920};
    attrs7f03013aSize2 = new int[]{2130903354, 2130903453};
    attrs010100f2Size8 = new int[]{16842994, 2130903154, 2130903155, 2130903565, 2130903566, 2130903637, 2130903733, 2130903735};
    attrs0101011cSize6 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    attrs010100d0Size2 = new int[]{16842960, 16843161};
    // 16843161 leads this array, is the only entry of attrs01010199Size1 and is the second entry
    // of attrs010100d0Size2, so one id can appear in several tables at different positions.
    attrs01010199Size4 = new int[]{16843161, 16843849, 16843850, 16843851};
    attrs01010119Size4 = new int[]{16843033, 2130903748, 2130903908, 2130903909};
    attrs01010142Size4 = new int[]{16843074, 2130903904, 2130903905, 2130903906};
    attrs01010034Size7 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    attrs01010034Size21 = new int[]{16842804, 2130903094, 2130903095, 2130903096, 2130903097, 2130903098, 2130903319, 2130903320,
        2130903321, 2130903322, 2130903324, 2130903325, 2130903326, 2130903327, 2130903378, 2130903400,
        2130903409, 2130903487, 2130903558, 2130903860, 2130903888};
    // Written eight per row, so row r starts at position 8r; the last row holds seven entries,
    // giving 15 times 8 plus 7, which is 127.
    attrs01010057Size127 = new int[]{16842839, 16842926, 2130903040, 2130903041, 2130903042, 2130903043, 2130903044, 2130903045,
        2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903054,
        2130903055, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062,
        2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070,
        2130903071, 2130903072, 2130903076, 2130903077, 2130903078, 2130903079, 2130903080, 2130903093,
        2130903130, 2130903147, 2130903148, 2130903149, 2130903150, 2130903151, 2130903156, 2130903157,
        2130903169, 2130903178, 2130903221, 2130903222, 2130903223, 2130903224, 2130903225, 2130903226,
        2130903227, 2130903234, 2130903235, 2130903241, 2130903266, 2130903307, 2130903308, 2130903309,
        2130903312, 2130903314, 2130903329, 2130903330, 2130903332, 2130903333, 2130903334, 2130903432,
        2130903445, 2130903561, 2130903562, 2130903563, 2130903564, 2130903567, 2130903568, 2130903569,
        2130903570, 2130903571, 2130903572, 2130903573, 2130903574, 2130903575, 2130903662, 2130903663,
        2130903664, 2130903683, 2130903685, 2130903695, 2130903697, 2130903698, 2130903699, 2130903715,
        2130903716, 2130903717, 2130903718, 2130903745, 2130903746, 2130903827, 2130903871, 2130903873,
        2130903874, 2130903875, 2130903877, 2130903878, 2130903879, 2130903880, 2130903883, 2130903884,
        2130903922, 2130903923, 2130903924, 2130903925, 2130903953, 2130903962, 2130903963, 2130903964,
        2130903965, 2130903966, 2130903967, 2130903968, 2130903969, 2130903970, 2130903971};
    attrs7f030029Size1 = new int[]{2130903081};
    attrs010101a5Size3 = new int[]{16843173, 16843551, 2130903082};
    attrs01010107Size4 = new int[]{16843015, 2130903152, 2130903158, 2130903159};
    attrs7f030032Size8 = new int[]{2130903090, 2130903091, 2130903114, 2130903220, 2130903323, 2130903413, 2130903744, 2130903892};
    attrs7f030169Size7 = new int[]{2130903401, 2130903402, 2130903403, 2130903404, 2130903405, 2130903406, 2130903407};
    attrs01010532Size10 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903399, 2130903408, 2130903409, 2130903410,
        2130903948};
    // attrs01010003Size2 below is this array without its middle id 16842960, so 16842961 is
    // position 2 here but position 1 there.
    attrs01010003Size3 = new int[]{16842755, 16842960, 16842961};
    attrs01010003Size2 = new int[]{16842755, 16842961};
    attrs0101019dSize12 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
        16844049, 16844050, 16844051};
    attrs010101a5Size2 = new int[]{16843173, 16844052};
    attrs010100afSize9 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130903311, 2130903313, 2130903615, 2130903729};
    attrs010100b3Size4 = new int[]{16842931, 16842996, 16842997, 16843137};
    attrs010102acSize2 = new int[]{16843436, 16843437};
    attrs0101000eSize6 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    // Written nine per row, so Index22 selects the last entry, 2130903927, and Index13 selects
    // 2130903053, the first of its ids that starts with 2130903.
    attrs01010002Size23 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
        16843235, 16843236, 16843237, 16843375, 2130903053, 2130903073, 2130903075, 2130903083, 2130903250,
        2130903442, 2130903443, 2130903646, 2130903727, 2130903927};
    attrs010100aeSize9 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903689, 2130903815};
    attrs01010176Size3 = new int[]{16843126, 16843465, 2130903653};
    attrs7f0302fcSize1 = new int[]{2130903804};
    attrs7f030267Size2 = new int[]{2130903655, 2130903661};
    attrs010100daSize17 = new int[]{16842970, 16843039, 16843296, 16843364, 2130903206, 2130903242, 2130903302, 2130903415,
        2130903444, 2130903488, 2130903693, 2130903694, 2130903713, 2130903714, 2130903816, 2130903824,
        2130903955};
    attrs010100b2Size5 = new int[]{16842930, 16843126, 16843131, 16843362, 2130903684};
    // Built by its own new expression, so it is a separate array object from attrs0101011cSize6; a
    // write into one leaves the other unchanged.
    attrs0101011cSize6Copy = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    attrs01010199Size1 = new int[]{16843161};
    attrs01010124Size14 = new int[]{16843044, 16843045, 16843074, 2130903732, 2130903747, 2130903825, 2130903826, 2130903828,
        2130903898, 2130903899, 2130903900, 2130903931, 2130903938, 2130903939};
    // The last four ids, at positions 12 to 15, also appear in attrs01010034Size21 at positions
    // 15, 16, 19 and 20, so each array needs its own index constants for them.
    attrs01010095Size16 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
        16843108, 16843692, 16844165, 2130903400, 2130903409, 2130903860, 2130903888};
    // Position 17 holds 2130903684: counting eight per row, the row starting at 16 begins
    // 2130903639, 2130903684.
    attrs010100afSize30 = new int[]{16842927, 16843072, 2130903153, 2130903214, 2130903215, 2130903251, 2130903252, 2130903253,
        2130903254, 2130903255, 2130903256, 2130903576, 2130903577, 2130903608, 2130903616, 2130903638,
        2130903639, 2130903684, 2130903817, 2130903818, 2130903819, 2130903910, 2130903912, 2130903913,
        2130903914, 2130903915, 2130903916, 2130903917, 2130903918, 2130903919};
    attrs01010000Size5 = new int[]{16842752, 16842970, 2130903657, 2130903660, 2130903890};
    attrs010100d4Size3 = new int[]{16842964, 2130903109, 2130903110};
    // Starts with 16842960 like attrs010100d0Size2, but its position 1 is 16842994 where that
    // array has 16843161; only this three-entry array has index constants here.
    attrs010100d0Size3 = new int[]{16842960, 16842994, 16842995};
  }
}

/*
 * Holds constant tables for style attributes: int arrays of attribute ids, each followed by int
 * constants that give the zero-based position of one of its ids inside that array. Code that gets
 * values back for one of these arrays looks each value up by such a position rather than by the id
 * itself. There are no methods, so no call order matters; the one rule is that an index constant
 * is only meaningful with the array whose name it extends. Each array keeps its ids in ascending
 * order. The arrays are public static final, which fixes each reference but not its elements, so
 * any write into an element is seen by every reader in the program.
 */
package ui.resources.ids.styles;

/**
 * Attribute id arrays of styles and the indices of the attributes in them.
 * Each array is named after its first and last attribute id, each index after its array and the attribute it points at.
 */
public final class ResourceIds {
    /**
     * Two-entry array; index 1 picks 2130903487, the last id, which the name writes in hex as
     * 7F0301BF: 0x7F030000 is 2130903040, and adding 0x1BF, or 447, gives 2130903487.
     */
    public static final int[] ATTRS_7F0301BE_7F0301BF = {2130903486, 2130903487};
    /**
     * An index constant is a position into its own array, not an id:
     * ATTRS_7F0301BE_7F0301BF[ATTRS_7F0301BE_7F0301BF_7F0301BE] reads element 0 and yields
     * 2130903486.
     */
    public static final int ATTRS_7F0301BE_7F0301BF_7F0301BE = 0;
    public static final int ATTRS_7F0301BE_7F0301BF_7F0301BF = 1;


    /**
     * Thirteen ids, so positions 0 to 12 are valid; 2130903602 at position 12 is the last one and
     * supplies the 7F030232 at the end of the array's name.
     */
    public static final int[] ATTRS_01010440_7F030232 = {16843840, 2130903104, 2130903114, 2130903115, 2130903116,
            2130903117, 2130903118, 2130903120, 2130903121, 2130903122, 2130903357, 2130903599, 2130903602};
    /**
     * The only id below 2130903040 sits first, as ascending order requires; its hex form 01010440
     * opens the name.
     */
    public static final int ATTRS_01010440_7F030232_01010440 = 0;
    public static final int ATTRS_01010440_7F030232_7F030040 = 1;
    public static final int ATTRS_01010440_7F030232_7F03004A = 2;
    public static final int ATTRS_01010440_7F030232_7F03004B = 3;
    public static final int ATTRS_01010440_7F030232_7F03004C = 4;
    public static final int ATTRS_01010440_7F030232_7F03004D = 5;
    public static final int ATTRS_01010440_7F030232_7F03004E = 6;
    public static final int ATTRS_01010440_7F030232_7F030050 = 7;
    public static final int ATTRS_01010440_7F030232_7F030051 = 8;
    public static final int ATTRS_01010440_7F030232_7F030052 = 9;
    public static final int ATTRS_01010440_7F030232_7F03013D = 10;
    /**
     * The same id, 2130903599, sits at position 11 here but at 36, 17, 0 and 52 in other arrays,
     * so an index taken from one array must never be used to read another.
     */
    public static final int ATTRS_01010440_7F030232_7F03022F = 11;


    /**
     * Forty-one ids, positions 0 to 40; because the ids are kept ascending, inserting one shifts
     * every later id up a place, and each index constant past the insertion point must be raised
     * by one to keep pointing at the same id.
     */
    public static final int[] ATTRS_01010034_7F03029D = {16842804, 16842904, 16842923, 16843039, 16843087, 16843237,
            2130903166, 2130903167, 2130903168, 2130903169, 2130903171, 2130903172, 2130903173, 2130903175, 2130903176,
            2130903177, 2130903178, 2130903179, 2130903180, 2130903181, 2130903186, 2130903187, 2130903188, 2130903190,
            2130903196, 2130903197, 2130903198, 2130903199, 2130903200, 2130903201, 2130903202, 2130903311, 2130903367,
            2130903379, 2130903383, 2130903587, 2130903599, 2130903602, 2130903606, 2130903705, 2130903709};
    /**
     * Position 0 holds 16842804, whose hex form 01010034 also opens ATTRS_01010034_7F0301C2 and
     * ATTRS_01010034_7F03010E, where that id likewise sits at position 0.
     */
    public static final int ATTRS_01010034_7F03029D_01010034 = 0;
    public static final int ATTRS_01010034_7F03029D_01010098 = 1;
    public static final int ATTRS_01010034_7F03029D_010100AB = 2;
    public static final int ATTRS_01010034_7F03029D_0101011F = 3;
    public static final int ATTRS_01010034_7F03029D_0101014F = 4;
    public static final int ATTRS_01010034_7F03029D_010101E5 = 5;
    public static final int ATTRS_01010034_7F03029D_7F03007E = 6;
    public static final int ATTRS_01010034_7F03029D_7F03007F = 7;
    public static final int ATTRS_01010034_7F03029D_7F030080 = 8;
    public static final int ATTRS_01010034_7F03029D_7F030081 = 9;
    public static final int ATTRS_01010034_7F03029D_7F030083 = 10;
    public static final int ATTRS_01010034_7F03029D_7F030084 = 11;
    public static final int ATTRS_01010034_7F03029D_7F030085 = 12;
    public static final int ATTRS_01010034_7F03029D_7F030087 = 13;
    public static final int ATTRS_01010034_7F03029D_7F030088 = 14;
    public static final int ATTRS_01010034_7F03029D_7F030089 = 15;
    public static final int ATTRS_01010034_7F03029D_7F03008A = 16;
    public static final int ATTRS_01010034_7F03029D_7F03008B = 17;
    public static final int ATTRS_01010034_7F03029D_7F03008C = 18;
    public static final int ATTRS_01010034_7F03029D_7F03008D = 19;
    public static final int ATTRS_01010034_7F03029D_7F030092 = 20;
    public static final int ATTRS_01010034_7F03029D_7F030093 = 21;
    public static final int ATTRS_01010034_7F03029D_7F030094 = 22;
    public static final int ATTRS_01010034_7F03029D_7F030096 = 23;
    public static final int ATTRS_01010034_7F03029D_7F03009C = 24;
    public static final int ATTRS_01010034_7F03029D_7F03009D = 25;
    public static final int ATTRS_01010034_7F03029D_7F03009E = 26;
    public static final int ATTRS_01010034_7F03029D_7F03009F = 27;
    public static final int ATTRS_01010034_7F03029D_7F0300A0 = 28;
    public static final int ATTRS_01010034_7F03029D_7F0300A1 = 29;
    public static final int ATTRS_01010034_7F03029D_7F0300A2 = 30;
    public static final int ATTRS_01010034_7F03029D_7F03010F = 31;
    public static final int ATTRS_01010034_7F03029D_7F030147 = 32;
    public static final int ATTRS_01010034_7F03029D_7F030153 = 33;
    public static final int ATTRS_01010034_7F03029D_7F030157 = 34;
    public static final int ATTRS_01010034_7F03029D_7F030223 = 35;
    public static final int ATTRS_01010034_7F03029D_7F03022F = 36;
    public static final int ATTRS_01010034_7F03029D_7F030236 = 38;
    public static final int ATTRS_01010034_7F03029D_7F030299 = 39;
    /**
     * Last position: 40 is the array length 41 minus one, so reading at 41 would throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final int ATTRS_01010034_7F03029D_7F03029D = 40;


    /**
     * Seven ids, all at or above 2130903040, so every hex suffix in this group starts with 7F03;
     * position 4 jumps from 2130903184 to 2130903598.
     */
    public static final int[] ATTRS_7F03007D_7F03023C = {2130903165, 2130903182, 2130903183, 2130903184, 2130903598,
            2130903611, 2130903612};
    public static final int ATTRS_7F03007D_7F03023C_7F03007D = 0;
    public static final int ATTRS_7F03007D_7F03023C_7F03008E = 1;
    public static final int ATTRS_7F03007D_7F03023C_7F03008F = 2;
    public static final int ATTRS_7F03007D_7F03023C_7F030090 = 3;
    public static final int ATTRS_7F03007D_7F03023C_7F03022E = 4;
    public static final int ATTRS_7F03007D_7F03023C_7F03023B = 5;
    public static final int ATTRS_7F03007D_7F03023C_7F03023C = 6;


    /**
     * This pair and the single-id array below both hold 2130903112 at position 0; their index
     * constants carry the same number but each is tied to its own array.
     */
    public static final int[] ATTRS_7F030048_7F030049 = {2130903112, 2130903113};
    public static final int ATTRS_7F030048_7F030049_7F030048 = 0;
    public static final int ATTRS_7F030048_7F030049_7F030049 = 1;


    /**
     * A one-element array: its first and last id are the same, so the name carries that id once
     * and 0 is the only valid position.
     */
    public static final int[] ATTRS_7F030048 = {2130903112};
    public static final int ATTRS_7F030048_7F030048 = 0;


    /**
     * Two ids, 2130903414 at position 0 and 2130903491 at position 1, matching the two hex parts
     * of the name.
     */
    public static final int[] ATTRS_7F030176_7F0301C3 = {2130903414, 2130903491};
    public static final int ATTRS_7F030176_7F0301C3_7F030176 = 0;
    public static final int ATTRS_7F030176_7F0301C3_7F0301C3 = 1;


    /**
     * Three ids: two below 2130903040, then 2130903355 at position 2.
     */
    public static final int[] ATTRS_01010109_7F03013B = {16843017, 16843264, 2130903355};
    public static final int ATTRS_01010109_7F03013B_01010109 = 0;
    public static final int ATTRS_01010109_7F03013B_01010200 = 1;
    public static final int ATTRS_01010109_7F03013B_7F03013B = 2;


    /**
     * Single id 16843296, read at position 0.
     */
    public static final int[] ATTRS_01010220 = {16843296};
    public static final int ATTRS_01010220_01010220 = 0;


    /**
     * Twenty-one ids, positions 0 to 20; position 20 holds 2130903639, the 7F030257 of the name,
     * and position 19 holds 2130903638, one below it.
     */
    public static final int[] ATTRS_010100D4_7F030257 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237,
            2130903104, 2130903105, 2130903255, 2130903296, 2130903378, 2130903380, 2130903381, 2130903382, 2130903384,
            2130903385, 2130903587, 2130903599, 2130903602, 2130903638, 2130903639};
    public static final int ATTRS_010100D4_7F030257_010100D4 = 0;
    public static final int ATTRS_010100D4_7F030257_010101B7 = 1;
    public static final int ATTRS_010100D4_7F030257_010101B8 = 2;
    public static final int ATTRS_010100D4_7F030257_010101B9 = 3;
    public static final int ATTRS_010100D4_7F030257_010101BA = 4;
    public static final int ATTRS_010100D4_7F030257_010101E5 = 5;
    public static final int ATTRS_010100D4_7F030257_7F030040 = 6;
    public static final int ATTRS_010100D4_7F030257_7F030041 = 7;
    public static final int ATTRS_010100D4_7F030257_7F0300D7 = 8;
    public static final int ATTRS_010100D4_7F030257_7F030100 = 9;
    public static final int ATTRS_010100D4_7F030257_7F030152 = 10;
    public static final int ATTRS_010100D4_7F030257_7F030154 = 11;
    public static final int ATTRS_010100D4_7F030257_7F030155 = 12;
    public static final int ATTRS_010100D4_7F030257_7F030156 = 13;
    public static final int ATTRS_010100D4_7F030257_7F030158 = 14;
    public static final int ATTRS_010100D4_7F030257_7F030159 = 15;
    public static final int ATTRS_010100D4_7F030257_7F030223 = 16;
    public static final int ATTRS_010100D4_7F030257_7F030256 = 19;
    public static final int ATTRS_010100D4_7F030257_7F030257 = 20;


    /**
     * Nine ids, positions 0 to 8; position 8 holds 2130903771, written 7F0302DB in the name, since
     * 0x2DB is 731 and 2130903040 plus 731 is 2130903771.
     */
    public static final int[] ATTRS_0101020D_7F0302DB = {16843277, 2130903268, 2130903269, 2130903270, 2130903271,
            2130903581, 2130903769, 2130903770, 2130903771};
    /**
     * The constants for this array start at position 1, which points at 2130903268, the second id;
     * position 0 holds 16843277.
     */
    public static final int ATTRS_0101020D_7F0302DB_7F0300E4 = 1;
    public static final int ATTRS_0101020D_7F0302DB_7F0300E5 = 2;
    public static final int ATTRS_0101020D_7F0302DB_7F0300E6 = 3;
    public static final int ATTRS_0101020D_7F0302DB_7F0300E7 = 4;
    public static final int ATTRS_0101020D_7F0302DB_7F03021D = 5;
    public static final int ATTRS_0101020D_7F0302DB_7F0302D9 = 6;
    public static final int ATTRS_0101020D_7F0302DB_7F0302DA = 7;
    public static final int ATTRS_0101020D_7F0302DB_7F0302DB = 8;


    /**
     * Ten ids; the first four, 16843191 to 16843194, also appear in ATTRS_010100D4_7F030257, but
     * there at positions 1 to 4, one place later than here.
     */
    public static final int[] ATTRS_010101B7_7F03017C = {16843191, 16843192, 16843193, 16843194, 2130903398,
            2130903407, 2130903408, 2130903415, 2130903416, 2130903420};
    public static final int ATTRS_010101B7_7F03017C_010101B7 = 0;
    public static final int ATTRS_010101B7_7F03017C_010101B8 = 1;
    public static final int ATTRS_010101B7_7F03017C_010101B9 = 2;
    public static final int ATTRS_010101B7_7F03017C_010101BA = 3;
    public static final int ATTRS_010101B7_7F03017C_7F030166 = 4;
    public static final int ATTRS_010101B7_7F03017C_7F03016F = 5;
    public static final int ATTRS_010101B7_7F03017C_7F030170 = 6;
    public static final int ATTRS_010101B7_7F03017C_7F030177 = 7;
    public static final int ATTRS_010101B7_7F03017C_7F030178 = 8;
    public static final int ATTRS_010101B7_7F03017C_7F03017C = 9;


    /**
     * 2130903755 sits at position 1 here and at position 0 in ATTRS_7F0302CB below, so the two
     * constants ending in 7F0302CB differ by one.
     */
    public static final int[] ATTRS_7F030070_7F0302CB = {2130903152, 2130903755};
    public static final int ATTRS_7F030070_7F0302CB_7F030070 = 0;
    public static final int ATTRS_7F030070_7F0302CB_7F0302CB = 1;


    public static final int[] ATTRS_7F0302CB = {2130903755};
    public static final int ATTRS_7F0302CB_7F0302CB = 0;


    /**
     * Two ids that also appear inside several larger arrays above; in this array they take
     * positions 0 and 1.
     */
    public static final int[] ATTRS_7F03022F_7F030232 = {2130903599, 2130903602};
    public static final int ATTRS_7F03022F_7F030232_7F03022F = 0;
    public static final int ATTRS_7F03022F_7F030232_7F030232 = 1;


    /**
     * ATTRS_01010034_7F0301C2 below holds these same two ids after 16842804, so each sits one
     * position later there: 16844159 moves from 0 to 1 and 2130903490 from 1 to 2.
     */
    public static final int[] ATTRS_0101057F_7F0301C2 = {16844159, 2130903490};
    public static final int ATTRS_0101057F_7F0301C2_0101057F = 0;
    public static final int ATTRS_0101057F_7F0301C2_7F0301C2 = 1;


    public static final int[] ATTRS_01010034_7F0301C2 = {16842804, 16844159, 2130903490};
    public static final int ATTRS_01010034_7F0301C2_01010034 = 0;
    public static final int ATTRS_01010034_7F0301C2_0101057F = 1;
    public static final int ATTRS_01010034_7F0301C2_7F0301C2 = 2;


    /**
     * Single id 2130903119, read at position 0.
     */
    public static final int[] ATTRS_7F03004F = {2130903119};
    public static final int ATTRS_7F03004F_7F03004F = 0;


    /**
     * Ten ids, positions 0 to 9; the run passes over 2130903255, so position 5 holds 2130903256
     * and its constant ends in 7F0300D8 rather than 7F0300D7.
     */
    public static final int[] ATTRS_7F0300D2_7F0300DC = {2130903250, 2130903251, 2130903252, 2130903253, 2130903254,
            2130903256, 2130903257, 2130903258, 2130903259, 2130903260};
    public static final int ATTRS_7F0300D2_7F0300DC_7F0300D2 = 0;
    public static final int ATTRS_7F0300D2_7F0300DC_7F0300D3 = 1;
    public static final int ATTRS_7F0300D2_7F0300DC_7F0300D4 = 2;
    public static final int ATTRS_7F0300D2_7F0300DC_7F0300D5 = 3;
    public static final int ATTRS_7F0300D2_7F0300DC_7F0300D6 = 4;
    public static final int ATTRS_7F0300D2_7F0300DC_7F0300D8 = 5;
    public static final int ATTRS_7F0300D2_7F0300DC_7F0300D9 = 6;
    public static final int ATTRS_7F0300D2_7F0300DC_7F0300DA = 7;
    public static final int ATTRS_7F0300D2_7F0300DC_7F0300DB = 8;
    public static final int ATTRS_7F0300D2_7F0300DC_7F0300DC = 9;


    /**
     * Eight ids, positions 0 to 7; 2130903104 and 2130903105 sit at positions 4 and 5 here but at
     * 6 and 7 in ATTRS_010100D4_7F030257.
     */
    public static final int[] ATTRS_0101011F_7F0301E9 = {16843039, 2130903072, 2130903085, 2130903101, 2130903104,
            2130903105, 2130903296, 2130903529};
    public static final int ATTRS_0101011F_7F0301E9_0101011F = 0;
    public static final int ATTRS_0101011F_7F0301E9_7F030020 = 1;
    public static final int ATTRS_0101011F_7F0301E9_7F03002D = 2;
    public static final int ATTRS_0101011F_7F0301E9_7F03003D = 3;
    public static final int ATTRS_0101011F_7F0301E9_7F030040 = 4;
    public static final int ATTRS_0101011F_7F0301E9_7F030041 = 5;
    public static final int ATTRS_0101011F_7F0301E9_7F030100 = 6;
    public static final int ATTRS_0101011F_7F0301E9_7F0301E9 = 7;


    /**
     * Sixteen ids, positions 0 to 15: twelve ids below 2130903040 come first, then four at or
     * above it, ending with 2130903708 at position 15, the 7F03029C of the name.
     */
    public static final int[] ATTRS_01010095_7F03029C = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907,
            16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903345, 2130903353, 2130903680,
            2130903708};
    public static final int ATTRS_01010095_7F03029C_01010095 = 0;
    public static final int ATTRS_01010095_7F03029C_01010096 = 1;
    public static final int ATTRS_01010095_7F03029C_01010097 = 2;
    public static final int ATTRS_01010095_7F03029C_01010098 = 3;
    public static final int ATTRS_01010095_7F03029C_0101009A = 4;
    public static final int ATTRS_01010095_7F03029C_0101009B = 5;
    public static final int ATTRS_01010095_7F03029C_01010161 = 6;
    public static final int ATTRS_01010095_7F03029C_01010162 = 7;
    public static final int ATTRS_01010095_7F03029C_01010163 = 8;
    public static final int ATTRS_01010095_7F03029C_01010164 = 9;
    public static final int ATTRS_01010095_7F03029C_010103AC = 10;
    public static final int ATTRS_01010095_7F03029C_7F030131 = 12;
    public static final int ATTRS_01010095_7F03029C_7F030280 = 14;


    /**
     * Single id 2130903706, read at position 0.
     */
    public static final int[] ATTRS_7F03029A = {2130903706};
    public static final int ATTRS_7F03029A_7F03029A = 0;


    /**
     * Sixty-two ids, positions 0 to 61, the largest array here; with ids kept ascending, a
     * position equals the count of smaller ids, so 2130903599 and 2130903602 fall at 52 and 53,
     * right after 2130903573 at 51.
     */
    public static final int[] ATTRS_0101000E_7F030260 = {16842766, 16842906, 16843088, 2130903129, 2130903130,
            2130903131, 2130903132, 2130903133, 2130903134, 2130903135, 2130903136, 2130903137, 2130903138, 2130903139,
            2130903261, 2130903262, 2130903263, 2130903264, 2130903265, 2130903266, 2130903303, 2130903304, 2130903305,
            2130903306, 2130903307, 2130903308, 2130903312, 2130903313, 2130903314, 2130903315, 2130903316, 2130903317,
            2130903318, 2130903363, 2130903364, 2130903365, 2130903366, 2130903370, 2130903371, 2130903372, 2130903373,
            2130903559, 2130903560, 2130903561, 2130903562, 2130903563, 2130903564, 2130903565, 2130903566, 2130903571,
            2130903572, 2130903573, 2130903599, 2130903602, 2130903624, 2130903625, 2130903626, 2130903627, 2130903628,
            2130903646, 2130903647, 2130903648};
    public static final int ATTRS_0101000E_7F030260_0101000E = 0;
    public static final int ATTRS_0101000E_7F030260_0101009A = 1;
    public static final int ATTRS_0101000E_7F030260_01010150 = 2;
    public static final int ATTRS_0101000E_7F030260_7F030059 = 3;
    public static final int ATTRS_0101000E_7F030260_7F03005A = 4;
    public static final int ATTRS_0101000E_7F030260_7F03005B = 5;
    public static final int ATTRS_0101000E_7F030260_7F03005C = 6;
    public static final int ATTRS_0101000E_7F030260_7F03005D = 7;
    public static final int ATTRS_0101000E_7F030260_7F03005E = 8;
    public static final int ATTRS_0101000E_7F030260_7F03005F = 9;
    public static final int ATTRS_0101000E_7F030260_7F030060 = 10;
    public static final int ATTRS_0101000E_7F030260_7F030061 = 11;
    public static final int ATTRS_0101000E_7F030260_7F030062 = 12;
    public static final int ATTRS_0101000E_7F030260_7F030063 = 13;
    public static final int ATTRS_0101000E_7F030260_7F0300DD = 14;
    public static final int ATTRS_0101000E_7F030260_7F0300DE = 15;
    public static final int ATTRS_0101000E_7F030260_7F0300DF = 16;
    public static final int ATTRS_0101000E_7F030260_7F0300E0 = 17;
    public static final int ATTRS_0101000E_7F030260_7F0300E1 = 18;
    public static final int ATTRS_0101000E_7F030260_7F0300E2 = 19;
    public static final int ATTRS_0101000E_7F030260_7F030107 = 20;
    public static final int ATTRS_0101000E_7F030260_7F030108 = 21;
    public static final int ATTRS_0101000E_7F030260_7F030109 = 22;
    public static final int ATTRS_0101000E_7F030260_7F03010A = 23;
    public static final int ATTRS_0101000E_7F030260_7F03010B = 24;
    public static final int ATTRS_0101000E_7F030260_7F03010C = 25;
    public static final int ATTRS_0101000E_7F030260_7F030110 = 26;
    public static final int ATTRS_0101000E_7F030260_7F030111 = 27;
    public static final int ATTRS_0101000E_7F030260_7F030112 = 28;
    public static final int ATTRS_0101000E_7F030260_7F030113 = 29;
    public static final int ATTRS_0101000E_7F030260_7F030114 = 30;
    public static final int ATTRS_0101000E_7F030260_7F030115 = 31;
    public static final int ATTRS_0101000E_7F030260_7F030116 = 32;
    public static final int ATTRS_0101000E_7F030260_7F030143 = 33;
    public static final int ATTRS_0101000E_7F030260_7F030144 = 34;
    public static final int ATTRS_0101000E_7F030260_7F030145 = 35;
    public static final int ATTRS_0101000E_7F030260_7F030146 = 36;
    public static final int ATTRS_0101000E_7F030260_7F03014A = 37;
    public static final int ATTRS_0101000E_7F030260_7F03014B = 38;
    public static final int ATTRS_0101000E_7F030260_7F03014C = 39;
    public static final int ATTRS_0101000E_7F030260_7F03014D = 40;
    public static final int ATTRS_0101000E_7F030260_7F030207 = 41;
    public static final int ATTRS_0101000E_7F030260_7F030208 = 42;
    public static final int ATTRS_0101000E_7F030260_7F030209 = 43;
    public static final int ATTRS_0101000E_7F030260_7F03020A = 44;
    public static final int ATTRS_0101000E_7F030260_7F03020B = 45;
    public static final int ATTRS_0101000E_7F030260_7F03020C = 46;
    public static final int ATTRS_0101000E_7F030260_7F03020D = 47;
    public static final int ATTRS_0101000E_7F030260_7F03020E = 48;
    public static final int ATTRS_0101000E_7F030260_7F030213 = 49;
    public static final int ATTRS_0101000E_7F030260_7F030214 = 50;
    public static final int ATTRS_0101000E_7F030260_7F030215 = 51;
    public static final int ATTRS_0101000E_7F030260_7F030248 = 54;
    public static final int ATTRS_0101000E_7F030260_7F030249 = 55;
    public static final int ATTRS_0101000E_7F030260_7F03024A = 56;
    public static final int ATTRS_0101000E_7F030260_7F03024B = 57;
    public static final int ATTRS_0101000E_7F030260_7F03024C = 58;
    public static final int ATTRS_0101000E_7F030260_7F03025E = 59;
    public static final int ATTRS_0101000E_7F030260_7F03025F = 60;
    /**
     * Position 61 holds 2130903648, the last id and the 7F030260 at the end of the name.
     */
    public static final int ATTRS_0101000E_7F030260_7F030260 = 61;


    /**
     * Three ids: 16842804 at position 0, then 2130903309 and 2130903310 at positions 1 and 2,
     * whose hex forms end the names of the last two constants.
     */
    public static final int[] ATTRS_01010034_7F03010E = {16842804, 2130903309, 2130903310};
    public static final int ATTRS_01010034_7F03010E_01010034 = 0;
    public static final int ATTRS_01010034_7F03010E_7F03010D = 1;
    public static final int ATTRS_01010034_7F03010E_7F03010E = 2;


}

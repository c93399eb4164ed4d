/*
 * Holds fixed integer arrays of attribute resource IDs, one array per public field, and fills all
 * of them in one static initializer when the class is first loaded. Each array is built in a local
 * variable of exact length, filled index by index in ascending value order, and then assigned to
 * its field, so every field is set exactly once. Many arrays share values: the pair in
 * MaterialShape also appears inside Chip, MaterialButton, BottomSheetBehavior_Layout,
 * SideSheetBehavior_Layout, SnackbarLayout and TextInputLayout. The single
 * FloatingActionButton_Behavior_Layout entry also opens
 * ExtendedFloatingActionButton_Behavior_Layout.
 */
package com.google.android.material;

/**
 * Declared abstract with only static members, so it cannot be instantiated directly; every array
 * is reached through the class name.
 */
public abstract class R$styleable {
    /**
     * Within each array, an entry's position is its index for any code that reads attribute values
     * by position against that array. Inserting, removing or reordering an entry therefore shifts
     * every later index. The final modifier fixes only the array reference, not its entries.
     */
    public static final int[] BottomSheetBehavior_Layout;
    public static final int[] Carousel;
    public static final int[] Chip;
    public static final int[] ClockFaceView;
    public static final int[] ClockHandView;
    public static final int[] ExtendedFloatingActionButton_Behavior_Layout;
    public static final int[] FloatingActionButton_Behavior_Layout;
    public static final int[] ForegroundLinearLayout;
    public static final int[] MaterialAutoCompleteTextView;
    public static final int[] MaterialButton;
    public static final int[] MaterialButtonToggleGroup;
    public static final int[] MaterialCalendar;
    public static final int[] MaterialCalendarItem;
    public static final int[] MaterialCheckBox;
    public static final int[] MaterialRadioButton;
    public static final int[] MaterialShape;
    public static final int[] MaterialTextAppearance;
    public static final int[] MaterialTextView;
    public static final int[] MaterialToolbar;
    public static final int[] RadialViewGroup;
    public static final int[] ScrollingViewBehavior_Layout;
    public static final int[] ShapeAppearance;
    public static final int[] SideSheetBehavior_Layout;
    public static final int[] SnackbarLayout;
    public static final int[] TextAppearance;
    public static final int[] TextInputEditText;
    public static final int[] TextInputLayout;
    public static final int[] ThemeEnforcement;

    static {
        // Eleven consecutive values, so index i holds the first value plus i. For example, index 4
        // is 2130903202 + 4 = 2130903206, and index 10 is 2130903212.
        int[] carousel = new int[11];
        carousel[0] = 2130903202;
        carousel[1] = 2130903203;
        carousel[2] = 2130903204;
        carousel[3] = 2130903205;
        carousel[4] = 2130903206;
        carousel[5] = 2130903207;
        carousel[6] = 2130903208;
        carousel[7] = 2130903209;
        carousel[8] = 2130903210;
        carousel[9] = 2130903211;
        carousel[10] = 2130903212;
        Carousel = carousel;
        // Twenty-four entries: indices 0 to 2 hold the three smaller values and indices 3 to 23
        // the larger ones. Indices 21 and 22 hold the same two values as MaterialShape, and
        // indices 0 to 4 match SideSheetBehavior_Layout's first five entries.
        int[] bottomSheetBehaviorLayout = new int[24];
        bottomSheetBehaviorLayout[0] = 16843039;
        bottomSheetBehaviorLayout[1] = 16843040;
        bottomSheetBehaviorLayout[2] = 16843840;
        bottomSheetBehaviorLayout[3] = 2130903120;
        bottomSheetBehaviorLayout[4] = 2130903145;
        bottomSheetBehaviorLayout[5] = 2130903146;
        bottomSheetBehaviorLayout[6] = 2130903147;
        bottomSheetBehaviorLayout[7] = 2130903148;
        bottomSheetBehaviorLayout[8] = 2130903149;
        bottomSheetBehaviorLayout[9] = 2130903151;
        bottomSheetBehaviorLayout[10] = 2130903152;
        bottomSheetBehaviorLayout[11] = 2130903153;
        bottomSheetBehaviorLayout[12] = 2130903154;
        bottomSheetBehaviorLayout[13] = 2130903565;
        bottomSheetBehaviorLayout[14] = 2130903771;
        bottomSheetBehaviorLayout[15] = 2130903772;
        bottomSheetBehaviorLayout[16] = 2130903773;
        bottomSheetBehaviorLayout[17] = 2130903916;
        bottomSheetBehaviorLayout[18] = 2130903918;
        bottomSheetBehaviorLayout[19] = 2130903919;
        bottomSheetBehaviorLayout[20] = 2130903923;
        bottomSheetBehaviorLayout[21] = 2130903997;
        bottomSheetBehaviorLayout[22] = 2130904005;
        bottomSheetBehaviorLayout[23] = 2130904009;
        BottomSheetBehavior_Layout = bottomSheetBehaviorLayout;
        // Forty-two entries, the most after TextInputLayout. Indices 0 to 6 hold seven smaller
        // values and indices 7 to 41 the other 35. Index 0 equals the first entry of
        // MaterialTextView and ThemeEnforcement, and indices 36 to 38 equal MaterialButton's
        // indices 16 to 18.
        int[] chip = new int[42];
        chip[0] = 16842804;
        chip[1] = 16842901;
        chip[2] = 16842904;
        chip[3] = 16842923;
        chip[4] = 16843039;
        chip[5] = 16843087;
        chip[6] = 16843237;
        chip[7] = 2130903221;
        chip[8] = 2130903222;
        chip[9] = 2130903226;
        chip[10] = 2130903227;
        chip[11] = 2130903230;
        chip[12] = 2130903231;
        chip[13] = 2130903232;
        chip[14] = 2130903234;
        chip[15] = 2130903235;
        chip[16] = 2130903236;
        chip[17] = 2130903237;
        chip[18] = 2130903238;
        chip[19] = 2130903239;
        chip[20] = 2130903240;
        chip[21] = 2130903245;
        chip[22] = 2130903246;
        chip[23] = 2130903247;
        chip[24] = 2130903249;
        chip[25] = 2130903263;
        chip[26] = 2130903264;
        chip[27] = 2130903265;
        chip[28] = 2130903266;
        chip[29] = 2130903267;
        chip[30] = 2130903268;
        chip[31] = 2130903269;
        chip[32] = 2130903468;
        chip[33] = 2130903588;
        chip[34] = 2130903602;
        chip[35] = 2130903606;
        chip[36] = 2130903978;
        chip[37] = 2130903997;
        chip[38] = 2130904005;
        chip[39] = 2130904015;
        chip[40] = 2130904167;
        chip[41] = 2130904182;
        Chip = chip;
        // The two values are not adjacent: 2130903259 and 2130903262 skip 2130903260, which
        // instead opens ClockHandView.
        int[] clockFaceView = new int[2];
        clockFaceView[0] = 2130903259;
        clockFaceView[1] = 2130903262;
        ClockFaceView = clockFaceView;
        // Index 1 holds 2130903802, the same value that is RadialViewGroup's only entry.
        int[] clockHandView = new int[3];
        clockHandView[0] = 2130903260;
        clockHandView[1] = 2130903802;
        clockHandView[2] = 2130903995;
        ClockHandView = clockHandView;
        // Two consecutive values. Index 0 is the same value as
        // FloatingActionButton_Behavior_Layout's single entry, so both arrays use index 0 for it.
        int[] extendedFabBehaviorLayout = new int[2];
        extendedFabBehaviorLayout[0] = 2130903143;
        extendedFabBehaviorLayout[1] = 2130903144;
        ExtendedFloatingActionButton_Behavior_Layout = extendedFabBehaviorLayout;
        // A one-entry array, so only index 0 is valid. Its value repeats index 0 of
        // ExtendedFloatingActionButton_Behavior_Layout.
        int[] fabBehaviorLayout = new int[1];
        fabBehaviorLayout[0] = 2130903143;
        FloatingActionButton_Behavior_Layout = fabBehaviorLayout;
        int[] foregroundLinearLayout = new int[3];
        foregroundLinearLayout[0] = 16843017;
        foregroundLinearLayout[1] = 16843264;
        foregroundLinearLayout[2] = 2130903562;
        ForegroundLinearLayout = foregroundLinearLayout;
        // Seven entries: indices 3 to 6 are four consecutive values, 2130904022 through
        // 2130904025.
        int[] materialAutoCompleteTextView = new int[7];
        materialAutoCompleteTextView[0] = 16843296;
        materialAutoCompleteTextView[1] = 16843916;
        materialAutoCompleteTextView[2] = 2130903444;
        materialAutoCompleteTextView[3] = 2130904022;
        materialAutoCompleteTextView[4] = 2130904023;
        materialAutoCompleteTextView[5] = 2130904024;
        materialAutoCompleteTextView[6] = 2130904025;
        MaterialAutoCompleteTextView = materialAutoCompleteTextView;
        // Twenty-two entries. Indices 1 to 4 repeat MaterialCalendarItem's indices 0 to 3
        // (16843191 to 16843194), and index 5 repeats Chip's index 6. Index 8 holds 2130903377,
        // the one value missing from ShapeAppearance's run.
        int[] materialButton = new int[22];
        materialButton[0] = 16842964;
        materialButton[1] = 16843191;
        materialButton[2] = 16843192;
        materialButton[3] = 16843193;
        materialButton[4] = 16843194;
        materialButton[5] = 16843237;
        materialButton[6] = 2130903120;
        materialButton[7] = 2130903121;
        materialButton[8] = 2130903377;
        materialButton[9] = 2130903452;
        materialButton[10] = 2130903601;
        materialButton[11] = 2130903603;
        materialButton[12] = 2130903604;
        materialButton[13] = 2130903605;
        materialButton[14] = 2130903607;
        materialButton[15] = 2130903608;
        materialButton[16] = 2130903978;
        materialButton[17] = 2130903997;
        materialButton[18] = 2130904005;
        materialButton[19] = 2130904067;
        materialButton[20] = 2130904068;
        materialButton[21] = 2130904231;
        MaterialButton = materialButton;
        // Index 0 holds 16842766, the same value as TextInputLayout's index 0.
        int[] materialButtonToggleGroup = new int[4];
        materialButtonToggleGroup[0] = 16842766;
        materialButtonToggleGroup[1] = 2130903219;
        materialButtonToggleGroup[2] = 2130903994;
        materialButtonToggleGroup[3] = 2130904028;
        MaterialButtonToggleGroup = materialButtonToggleGroup;
        // Index 1 holds 2130903120, a value that also appears in BottomSheetBehavior_Layout,
        // MaterialButton, SideSheetBehavior_Layout and SnackbarLayout, at different positions in
        // each.
        int[] materialCalendar = new int[11];
        materialCalendar[0] = 16843277;
        materialCalendar[1] = 2130903120;
        materialCalendar[2] = 2130903404;
        materialCalendar[3] = 2130903405;
        materialCalendar[4] = 2130903406;
        materialCalendar[5] = 2130903407;
        materialCalendar[6] = 2130903902;
        materialCalendar[7] = 2130903963;
        materialCalendar[8] = 2130904299;
        materialCalendar[9] = 2130904300;
        materialCalendar[10] = 2130904301;
        MaterialCalendar = materialCalendar;
        // Ten entries. The first four are consecutive and match MaterialButton's indices 1 to 4,
        // so the same value sits one index lower here.
        int[] materialCalendarItem = new int[10];
        materialCalendarItem[0] = 16843191;
        materialCalendarItem[1] = 16843192;
        materialCalendarItem[2] = 16843193;
        materialCalendarItem[3] = 16843194;
        materialCalendarItem[4] = 2130903633;
        materialCalendarItem[5] = 2130903645;
        materialCalendarItem[6] = 2130903646;
        materialCalendarItem[7] = 2130903653;
        materialCalendarItem[8] = 2130903654;
        materialCalendarItem[9] = 2130903659;
        MaterialCalendarItem = materialCalendarItem;
        // Eleven entries. Index 5 and index 10 hold the two values of MaterialRadioButton, so a
        // value that is at index 0 or 1 there is at index 5 or 10 here.
        int[] materialCheckBox = new int[11];
        materialCheckBox[0] = 16843015;
        materialCheckBox[1] = 2130903183;
        materialCheckBox[2] = 2130903185;
        materialCheckBox[3] = 2130903187;
        materialCheckBox[4] = 2130903188;
        materialCheckBox[5] = 2130903192;
        materialCheckBox[6] = 2130903213;
        materialCheckBox[7] = 2130903228;
        materialCheckBox[8] = 2130903469;
        materialCheckBox[9] = 2130903476;
        materialCheckBox[10] = 2130904271;
        MaterialCheckBox = materialCheckBox;
        // Both values come from MaterialCheckBox, but they are packed into indices 0 and 1 instead
        // of 5 and 10.
        int[] materialRadioButton = new int[2];
        materialRadioButton[0] = 2130903192;
        materialRadioButton[1] = 2130904271;
        MaterialRadioButton = materialRadioButton;
        // The smallest shared group: these two values reappear, in this order and adjacent, near
        // the end of six larger arrays.
        int[] materialShape = new int[2];
        materialShape[0] = 2130903997;
        materialShape[1] = 2130904005;
        MaterialShape = materialShape;
        // Shares indices 1 and 2 with MaterialTextView; only index 0 differs between the two
        // arrays.
        int[] materialTextAppearance = new int[3];
        materialTextAppearance[0] = 16843958;
        materialTextAppearance[1] = 16844159;
        materialTextAppearance[2] = 2130903748;
        MaterialTextAppearance = materialTextAppearance;
        int[] materialTextView = new int[3];
        materialTextView[0] = 16842804;
        materialTextView[1] = 16844159;
        materialTextView[2] = 2130903748;
        MaterialTextView = materialTextView;
        int[] materialToolbar = new int[5];
        materialToolbar[0] = 2130903767;
        materialToolbar[1] = 2130903769;
        materialToolbar[2] = 2130903896;
        materialToolbar[3] = 2130904076;
        materialToolbar[4] = 2130904217;
        MaterialToolbar = materialToolbar;
        int[] radialViewGroup = new int[1];
        radialViewGroup[0] = 2130903802;
        RadialViewGroup = radialViewGroup;
        int[] scrollingViewBehaviorLayout = new int[1];
        scrollingViewBehaviorLayout[0] = 2130903150;
        ScrollingViewBehavior_Layout = scrollingViewBehaviorLayout;
        // Ten entries in two consecutive runs: 2130903372 to 2130903376 at indices 0 to 4, then
        // 2130903378 to 2130903382 at indices 5 to 9. The skipped 2130903377 means index 5 is the
        // first value plus 6, not plus 5.
        int[] shapeAppearance = new int[10];
        shapeAppearance[0] = 2130903372;
        shapeAppearance[1] = 2130903373;
        shapeAppearance[2] = 2130903374;
        shapeAppearance[3] = 2130903375;
        shapeAppearance[4] = 2130903376;
        shapeAppearance[5] = 2130903378;
        shapeAppearance[6] = 2130903379;
        shapeAppearance[7] = 2130903380;
        shapeAppearance[8] = 2130903381;
        shapeAppearance[9] = 2130903382;
        ShapeAppearance = shapeAppearance;
        // Eight entries. Indices 0 to 4 repeat BottomSheetBehavior_Layout's first five, and
        // indices 6 and 7 are the MaterialShape pair.
        int[] sideSheetBehaviorLayout = new int[8];
        sideSheetBehaviorLayout[0] = 16843039;
        sideSheetBehaviorLayout[1] = 16843040;
        sideSheetBehaviorLayout[2] = 16843840;
        sideSheetBehaviorLayout[3] = 2130903120;
        sideSheetBehaviorLayout[4] = 2130903145;
        sideSheetBehaviorLayout[5] = 2130903371;
        sideSheetBehaviorLayout[6] = 2130903997;
        sideSheetBehaviorLayout[7] = 2130904005;
        SideSheetBehavior_Layout = sideSheetBehaviorLayout;
        // Ten entries ending with the MaterialShape pair at indices 8 and 9. Index 0 repeats
        // BottomSheetBehavior_Layout's index 0.
        int[] snackbarLayout = new int[10];
        snackbarLayout[0] = 16843039;
        snackbarLayout[1] = 2130903076;
        snackbarLayout[2] = 2130903093;
        snackbarLayout[3] = 2130903117;
        snackbarLayout[4] = 2130903120;
        snackbarLayout[5] = 2130903121;
        snackbarLayout[6] = 2130903452;
        snackbarLayout[7] = 2130903822;
        snackbarLayout[8] = 2130903997;
        snackbarLayout[9] = 2130904005;
        SnackbarLayout = snackbarLayout;
        // Sixteen entries: twelve smaller values at indices 0 to 11, then four larger ones at
        // indices 12 to 15.
        int[] textAppearance = new int[16];
        textAppearance[0] = 16842901;
        textAppearance[1] = 16842902;
        textAppearance[2] = 16842903;
        textAppearance[3] = 16842904;
        textAppearance[4] = 16842906;
        textAppearance[5] = 16842907;
        textAppearance[6] = 16843105;
        textAppearance[7] = 16843106;
        textAppearance[8] = 16843107;
        textAppearance[9] = 16843108;
        textAppearance[10] = 16843692;
        textAppearance[11] = 16844165;
        textAppearance[12] = 2130903548;
        textAppearance[13] = 2130903558;
        textAppearance[14] = 2130904122;
        textAppearance[15] = 2130904177;
        TextAppearance = textAppearance;
        int[] textInputEditText = new int[1];
        textInputEditText[0] = 2130904172;
        TextInputEditText = textInputEditText;
        // Seventy-four entries, the largest array, so the valid indices run from 0 to 73. Long
        // consecutive runs let positions be computed: indices 7 to 17 hold 2130903166 through
        // 2130903176, so index 7 + k is 2130903166 + k, and index 12 is 2130903171. Indices 62 and
        // 63 are the MaterialShape pair.
        int[] textInputLayout = new int[74];
        textInputLayout[0] = 16842766;
        textInputLayout[1] = 16842906;
        textInputLayout[2] = 16843039;
        textInputLayout[3] = 16843071;
        textInputLayout[4] = 16843088;
        textInputLayout[5] = 16843095;
        textInputLayout[6] = 16843098;
        textInputLayout[7] = 2130903166;
        textInputLayout[8] = 2130903167;
        textInputLayout[9] = 2130903168;
        textInputLayout[10] = 2130903169;
        textInputLayout[11] = 2130903170;
        textInputLayout[12] = 2130903171;
        textInputLayout[13] = 2130903172;
        textInputLayout[14] = 2130903173;
        textInputLayout[15] = 2130903174;
        textInputLayout[16] = 2130903175;
        textInputLayout[17] = 2130903176;
        textInputLayout[18] = 2130903383;
        textInputLayout[19] = 2130903384;
        textInputLayout[20] = 2130903385;
        textInputLayout[21] = 2130903386;
        textInputLayout[22] = 2130903387;
        textInputLayout[23] = 2130903388;
        textInputLayout[24] = 2130903391;
        textInputLayout[25] = 2130903392;
        textInputLayout[26] = 2130903458;
        textInputLayout[27] = 2130903459;
        textInputLayout[28] = 2130903460;
        textInputLayout[29] = 2130903461;
        textInputLayout[30] = 2130903462;
        textInputLayout[31] = 2130903463;
        textInputLayout[32] = 2130903464;
        textInputLayout[33] = 2130903465;
        textInputLayout[34] = 2130903470;
        textInputLayout[35] = 2130903471;
        textInputLayout[36] = 2130903472;
        textInputLayout[37] = 2130903473;
        textInputLayout[38] = 2130903474;
        textInputLayout[39] = 2130903475;
        textInputLayout[40] = 2130903477;
        textInputLayout[41] = 2130903478;
        textInputLayout[42] = 2130903481;
        textInputLayout[43] = 2130903583;
        textInputLayout[44] = 2130903584;
        textInputLayout[45] = 2130903585;
        textInputLayout[46] = 2130903586;
        textInputLayout[47] = 2130903592;
        textInputLayout[48] = 2130903593;
        textInputLayout[49] = 2130903594;
        textInputLayout[50] = 2130903595;
        textInputLayout[51] = 2130903927;
        textInputLayout[52] = 2130903928;
        textInputLayout[53] = 2130903929;
        textInputLayout[54] = 2130903930;
        textInputLayout[55] = 2130903931;
        textInputLayout[56] = 2130903940;
        textInputLayout[57] = 2130903941;
        textInputLayout[58] = 2130903942;
        textInputLayout[59] = 2130903949;
        textInputLayout[60] = 2130903950;
        textInputLayout[61] = 2130903951;
        textInputLayout[62] = 2130903997;
        textInputLayout[63] = 2130904005;
        textInputLayout[64] = 2130904047;
        textInputLayout[65] = 2130904048;
        textInputLayout[66] = 2130904049;
        textInputLayout[67] = 2130904050;
        textInputLayout[68] = 2130904051;
        textInputLayout[69] = 2130904052;
        textInputLayout[70] = 2130904053;
        textInputLayout[71] = 2130904080;
        textInputLayout[72] = 2130904081;
        textInputLayout[73] = 2130904082;
        TextInputLayout = textInputLayout;
        // Three entries. Index 0 repeats the first entry of Chip and MaterialTextView, and indices
        // 1 and 2 are consecutive values.
        int[] themeEnforcement = new int[3];
        themeEnforcement[0] = 16842804;
        themeEnforcement[1] = 2130903466;
        themeEnforcement[2] = 2130903467;
        ThemeEnforcement = themeEnforcement;
    }
}

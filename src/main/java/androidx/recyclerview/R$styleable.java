package androidx.recyclerview;

public abstract class R$styleable
{
    public static int[] ColorStateListItem;
    public static int[] FontFamily;
    public static int[] FontFamilyFont;
    public static int[] GradientColor;
    public static int[] GradientColorItem;
    /**
     * Each index constant is a position in the RecyclerView array below and must match it. For
     * example, RecyclerView_layoutManager = 8 selects the ninth entry.
     */
    public static int RecyclerView_android_clipToPadding = 1;
    public static int RecyclerView_android_descendantFocusability = 2;
    public static int RecyclerView_android_orientation = 0;
    public static int RecyclerView_fastScrollEnabled = 3;
    public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
    public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
    public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
    public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
    public static int RecyclerView_layoutManager = 8;
    public static int RecyclerView_reverseLayout = 9;
    public static int RecyclerView_spanCount = 10;
    public static int RecyclerView_stackFromEnd = 11;
    /**
     * Holds twelve entries at indices 0 to 11, one for each RecyclerView_* index constant above.
     */
    public static int[] RecyclerView;
    
    static {
        // All arrays are filled once when the class initializes, so code outside this class never
        // reads them as null.
        R$styleable.ColorStateListItem = new int[] { 16843173, 16843551, 16844359, 2130903088, 2130903687 };
        R$styleable.FontFamily = new int[] { 2130903561, 2130903562, 2130903563, 2130903564, 2130903565, 2130903566, 2130903567 };
        R$styleable.FontFamilyFont = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130903559, 2130903568, 2130903569, 2130903570, 2130904426 };
        R$styleable.GradientColor = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
        R$styleable.GradientColorItem = new int[] { 16843173, 16844052 };
        R$styleable.RecyclerView = new int[] { 16842948, 16842987, 16842993, 2130903517, 2130903518, 2130903519, 2130903520, 2130903521, 2130903698, 2130904064, 2130904127, 2130904196 };
    }
}

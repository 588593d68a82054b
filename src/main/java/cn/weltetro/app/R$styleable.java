package cn.weltetro.app;

/**
 * Each single int field is a position in the int[] of the same prefix. For example,
 * Button_text_color = 2 selects Button[2] = 2130904334 when reading a TypedArray from
 * obtainStyledAttributes. Keep each index and its array in step: inserting an attribute shifts
 * every later index.
 */
public abstract class R$styleable {
    /**
     * An index read against the wrong array yields another attribute's value or falls out of
     * range. For example, AvatarView has only two entries, so index 2 does not exist there.
     */
    public static int AvatarView_is_round = 0;
    public static int AvatarView_is_team = 1;
    public static int Button_background = 0;
    public static int Button_text = 1;
    public static int Button_text_color = 2;
    public static int Button_text_size = 3;
    public static int Button_toast_text = 4;
    public static int DirectionLayout_mark_position = 0;
    public static int ExecutorFilterView_max_lines = 0;
    public static int FilterConditionView_condition_text = 0;
    public static int FilterTextView_icon = 0;
    public static int FilterTextView_text = 1;
    public static int IconTextView_icon = 0;
    public static int IconTextView_icon_width = 1;
    public static int IconTextView_it_background = 2;
    public static int IconTextView_text = 3;
    public static int IconTextView_text_color = 4;
    public static int IconTextView_text_size = 5;
    public static int IconTextView_text_style = 6;
    public static int IconTextView_view_height = 7;
    public static int IconTextView_view_width = 8;
    public static int InputEditText_hint = 0;
    public static int LoadingView_circle_color = 0;
    public static int LoadingView_loading_text_color = 1;
    public static int TaskRequireView_require_icon = 0;
    public static int TaskRequireView_require_text = 1;
    public static int TeamCardView_no_copy_code = 0;
    public static int TeamCardView_only_team = 1;
    public static int TitleBar_right_button_visible = 0;
    public static int TitleBar_title = 1;
    public static int TitleBar_title_height = 2;
    public static int TitleBar_title_size = 3;
    public static int WrapperEditTextView_max_word = 0;
    public static int WrapperEditTextView_toast_prefix = 1;
    /**
     * Each array holds attribute resource ids in decimal, ascending, because
     * obtainStyledAttributes expects them in sorted order. For example, 2130903113 is 0x7f030049,
     * which is type byte 0x03 for attributes.
     */
    public static int[] AvatarView = {2130903650, 2130903651};
    /**
     * The same attribute id can appear in several arrays at different positions. 2130904272 is
     * Button[1], FilterTextView[1] and IconTextView[3], matching Button_text, FilterTextView_text
     * and IconTextView_text.
     */
    public static int[] Button = {2130903113, 2130904272, 2130904334, 2130904335, 2130904388};
    public static int[] DirectionLayout = {2130903811};
    public static int[] ExecutorFilterView = {2130903870};
    public static int[] FilterConditionView = {2130903350};
    public static int[] FilterTextView = {2130903613, 2130904272};
    /**
     * Nine entries, indexed 0 to 8 by the IconTextView_ fields. The arrays are public and mutable,
     * so writing into one at runtime changes the attribute lookups for every view that uses it.
     */
    public static int[] IconTextView = {2130903613, 2130903621, 2130903652, 2130904272, 2130904334, 2130904335, 2130904336, 2130904439, 2130904440};
    public static int[] InputEditText = {2130903603};
    public static int[] LoadingView = {2130903255, 2130903802};
    public static int[] TaskRequireView = {2130904062, 2130904063};
    public static int[] TeamCardView = {2130903947, 2130903997};
    public static int[] TitleBar = {2130904065, 2130904370, 2130904385, 2130904386};
    public static int[] WrapperEditTextView = {2130903871, 2130904387};
}

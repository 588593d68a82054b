package cn.weltetro.app;

/**
 * Layout resource ids (type byte 0x0b), passed to setContentView or LayoutInflater.inflate. Ids
 * can shift from one build to the next, so never persist one to preferences, files or a server.
 * Read the field again each time.
 */
public abstract class R$layout {
    public static int activity_debug = 0x7f0b001d;
    public static int activity_gt_message = 0x7f0b001f;
    public static int activity_login = 0x7f0b0020;
    public static int activity_login_with_phone = 0x7f0b0021;
    public static int activity_main = 0x7f0b0022;
    public static int activity_personal = 0x7f0b0023;
    public static int activity_photo_preview = 0x7f0b0024;
    public static int activity_preview_task = 0x7f0b0025;
    public static int custom_privacy_port = 0x7f0b002a;
    public static int dialog_calendar = 0x7f0b003a;
    public static int dialog_calendar_time = 0x7f0b003b;
    /**
     * The name is kept as it stands. Renaming the field means renaming the layout resource as
     * well, since the name is the link between them.
     */
    public static int dialog_change_atavar = 0x7f0b003c;
    public static int dialog_export = 0x7f0b003d;
    public static int dialog_filter = 0x7f0b003e;
    public static int dialog_input_user_name = 0x7f0b003f;
    public static int dialog_invite = 0x7f0b0040;
    public static int dialog_invite_join_team = 0x7f0b0041;
    public static int dialog_loading = 0x7f0b0042;
    public static int dialog_one_button = 0x7f0b0043;
    public static int dialog_select_shoot_count = 0x7f0b0044;
    public static int dialog_team_list = 0x7f0b0045;
    public static int dialog_time_picker = 0x7f0b0046;
    public static int dialog_two_button = 0x7f0b0047;
    public static int dialog_two_horizontal_button = 0x7f0b0048;
    public static int dialog_two_vertical_button = 0x7f0b0049;
    public static int fragment_add_task_require = 0x7f0b004a;
    public static int fragment_create_or_join_team = 0x7f0b004b;
    public static int fragment_create_task_template = 0x7f0b004c;
    public static int fragment_create_team = 0x7f0b004d;
    public static int fragment_export = 0x7f0b004e;
    public static int fragment_invite_by_phone = 0x7f0b004f;
    public static int fragment_join_team = 0x7f0b0050;
    public static int fragment_login_with_phone = 0x7f0b0051;
    public static int fragment_member = 0x7f0b0052;
    public static int fragment_member_detail = 0x7f0b0053;
    public static int fragment_member_info = 0x7f0b0054;
    public static int fragment_multi_choice = 0x7f0b0055;
    public static int fragment_new_user_guide = 0x7f0b0056;
    public static int fragment_notification = 0x7f0b0057;
    public static int fragment_personal_info = 0x7f0b0058;
    public static int fragment_quick_task = 0x7f0b0059;
    public static int fragment_search_task = 0x7f0b005a;
    public static int fragment_select_member = 0x7f0b005b;
    public static int fragment_set_manager = 0x7f0b005c;
    public static int fragment_shoot_require = 0x7f0b005d;
    public static int fragment_single_choice = 0x7f0b005e;
    public static int fragment_take_photo = 0x7f0b005f;
    public static int fragment_task_execute = 0x7f0b0060;
    public static int fragment_team_info = 0x7f0b0061;
    public static int fragment_team_manager_list = 0x7f0b0062;
    public static int fragment_web_view = 0x7f0b0063;
    public static int layout_main_tab_view = 0x7f0b0069;
    public static int layout_task_require = 0x7f0b006a;
    public static int layout_task_template = 0x7f0b006b;
    public static int new_user_guide = 0x7f0b009f;
    public static int permission_dialog_fragment = 0x7f0b00a7;
    public static int toast_view = 0x7f0b00b6;
    public static int view_add_manager = 0x7f0b00b9;
    public static int view_add_option = 0x7f0b00ba;
    public static int view_avatar = 0x7f0b00bb;
    public static int view_choice_selector = 0x7f0b00bc;
    public static int view_executor_filter = 0x7f0b00bd;
    public static int view_fill_choice_task = 0x7f0b00be;
    public static int view_filter_condition = 0x7f0b00bf;
    public static int view_filter_text = 0x7f0b00c0;
    public static int view_fixed_tab_item = 0x7f0b00c1;
    public static int view_icon_or_text = 0x7f0b00c2;
    public static int view_input_editor = 0x7f0b00c3;
    public static int view_invite_member = 0x7f0b00c4;
    public static int view_item_execute_choice = 0x7f0b00c5;
    public static int view_item_execute_fill = 0x7f0b00c6;
    public static int view_item_execute_photo = 0x7f0b00c7;
    public static int view_item_member = 0x7f0b00c8;
    public static int view_item_multi_choice = 0x7f0b00c9;
    public static int view_item_notice_card = 0x7f0b00ca;
    public static int view_item_photo_require = 0x7f0b00cb;
    public static int view_item_select_shoot_count = 0x7f0b00cd;
    public static int view_item_single_choice = 0x7f0b00ce;
    public static int view_item_team = 0x7f0b00cf;
    public static int view_item_team_card = 0x7f0b00d0;
    public static int view_loading = 0x7f0b00d1;
    public static int view_number_red_dot = 0x7f0b00d2;
    public static int view_ok_button = 0x7f0b00d3;
    public static int view_round_avatar = 0x7f0b00d4;
    public static int view_search_input_edit_text = 0x7f0b00d5;
    public static int view_shoot_task = 0x7f0b00d6;
    public static int view_task_card = 0x7f0b00d7;
    public static int view_task_option = 0x7f0b00d8;
    public static int view_task_require = 0x7f0b00d9;
    public static int view_title_bar = 0x7f0b00da;
    public static int view_today_task_tip = 0x7f0b00db;
}

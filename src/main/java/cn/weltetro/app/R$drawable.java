package cn.weltetro.app;

/**
 * Drawable resource ids (type byte 0x07). Pass them to setImageResource or getDrawable; they are
 * not pixel data.
 */
public abstract class R$drawable {
    public static int avatar_round_bg = 0x7f070088;
    public static int btn_bg_gray = 0x7f070092;
    public static int default_photo = 0x7f0700a6;
    public static int export_logout = 0x7f0700b4;
    public static int ic_add_executor = 0x7f0700be;
    public static int ic_back = 0x7f0700c2;
    public static int ic_camera_focus = 0x7f0700cd;
    public static int ic_executor_def = 0x7f0700db;
    public static int ic_no_alloc_executor = 0x7f0700f7;
    public static int ic_wechat = 0x7f07010d;
    public static int ic_wechat_28 = 0x7f07010e;
    public static int login_tip_bg = 0x7f07011a;
    public static int photo_task_progress_selector = 0x7f070169;
    public static int red_ball = 0x7f070170;
    public static int round_circle_bg = 0x7f070171;
}

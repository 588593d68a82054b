package cn.weltetro.app;

/**
 * Style resource ids (type byte 0x11), for dialog or fragment theme arguments. They are not
 * attribute indexes.
 */
public abstract class R$style {
    public static int BaseDialogFragment = 0x7f110121;
    public static int FullScreenDialogStyle = 0x7f110129;
    public static int OneButtonDialogTheme = 0x7f110140;
}

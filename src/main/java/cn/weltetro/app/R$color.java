package cn.weltetro.app;

/**
 * Color resource ids, not colors: type byte 0x05 in 0x7fTTEEEE. Resolve with getColor; white used
 * raw would read as ARGB with alpha 0x7f, about half transparent.
 */
public abstract class R$color {
    public static int black_opt85 = 0x7f050025;
    public static int color_ef = 0x7f05004d;
    public static int switch_green = 0x7f050336;
    public static int tab_selected = 0x7f05033d;
    public static int white = 0x7f05034c;
}

package cn.weltetro.app;

/**
 * Dimension resource ids (type byte 0x06). The number in a name like dp_16 is not the field's
 * value. Resolve with getDimensionPixelSize before using one as a size.
 */
public abstract class R$dimen {
    public static int dp_16 = 0x7f0600d3;
    public static int dp_4 = 0x7f0601c5;
    public static int dp_40 = 0x7f0601c6;
    public static int dp_48 = 0x7f0601d0;
    public static int dp_8 = 0x7f0601f4;
}

package androidx.recyclerview;

public abstract class R$dimen
{
    /**
     * These are resource IDs, not sizes. Resolve them through Resources before use.
     */
    public static int fastscroll_default_thickness = 2131100172;
    public static int fastscroll_margin = 2131100173;
    public static int fastscroll_minimum_range = 2131100174;
}

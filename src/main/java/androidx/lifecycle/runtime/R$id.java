package androidx.lifecycle.runtime;

public abstract class R$id
{
    /**
     * Non-final static field, so any code may reassign this ID at runtime.
     */
    public static int view_tree_lifecycle_owner = 2131231577;
}

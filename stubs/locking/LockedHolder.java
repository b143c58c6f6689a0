// Stand-in (glue): a holder guarded by its own lock.
package locking;

public class LockedHolder {
    public final Object lock = new Object();
    public Object holder;
}

/*
 * Stand-in for Meituan Robust's hot-patch hook (not served on Maven Central).
 * A loaded patch sets one of these on a class's changeQuickRedirect field; PatchProxy asks it
 * whether it takes over a method (by the method number that the instrumented call passes).
 */
package com.meituan.robust;

public interface ChangeQuickRedirect {
    /** Whether the patch replaces the method with this number. */
    boolean isSupport(int methodNumber, Object[] args, Object target);

    /** Runs the patched method and returns its result (null for void methods). */
    Object accessDispatch(int methodNumber, Object[] args, Object target);
}

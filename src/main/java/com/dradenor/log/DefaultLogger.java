/*
 * Logger that stamps every message with one fixed tag and passes it to a LogDispatcher, which
 * decides what happens to it. Each level (v, d, i, w, e, wtf) has an overload taking a message and
 * format args and one taking a Throwable first. For w, e and wtf there is also an overload taking
 * only a Throwable. Every method first lets PatchProxy answer through changeQuickRedirect and
 * returns early when that result is supported. The dispatcher receives the throwable after the
 * message, not before it as in the Logger signatures.
 */
package com.dradenor.log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 日志默认实现
 */

public class DefaultLogger implements Logger {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fixed for the life of the instance; passed as the first argument of every dispatcher call.
     */
    private final String mTag;

    /**
     * Final and set once in the constructor; every logging method forwards here after the
     * PatchProxy check.
     */
    private final LogDispatcher mLogDispatcher;

    /**
     * Package-private, so instances are created only from within com.dradenor.log and always get a
     * tag and a dispatcher.
     */
    DefaultLogger(String tag, LogDispatcher dispatcher) {
        this.mTag = tag;
        this.mLogDispatcher = dispatcher;
    }

    @Override
    public String tagName() {
        return mTag;
    }

    @Override
    public void v(String message, Object... args) {
        // The arguments go to PatchProxy.proxy as an Object[] with a matching Class[]. The varargs
        // array counts as a single Object[] element, which is why Object[].class appears among the
        // types.
        if (PatchProxy.proxy(new Object[]{message, args}, this, changeQuickRedirect, false, 16625, new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        // args is passed on as the same array, so for v("n=%d", 3) the dispatcher gets the tag,
        // "n=%d" and an array holding 3.
        mLogDispatcher.v(mTag, message, args);
    }

    @Override
    public void v(Throwable t, String message, Object... args) {
        if (PatchProxy.proxy(new Object[]{t, message, args}, this, changeQuickRedirect, false, 16626, new Class[]{Throwable.class, String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        // The order is swapped here: the Throwable moves from first place to after the message.
        mLogDispatcher.v(mTag, message, t, args);
    }

    @Override
    public void d(String message, Object... args) {
        if (PatchProxy.proxy(new Object[]{message, args}, this, changeQuickRedirect, false, 16627, new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        mLogDispatcher.d(mTag, message, args);
    }

    @Override
    public void d(Throwable t, String message, Object... args) {
        if (PatchProxy.proxy(new Object[]{t, message, args}, this, changeQuickRedirect, false, 16628, new Class[]{Throwable.class, String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Same reordering as in the other Throwable overloads: tag, message, then t, then args.
        mLogDispatcher.d(mTag, message, t, args);
    }

    @Override
    public void i(String message, Object... args) {
        if (PatchProxy.proxy(new Object[]{message, args}, this, changeQuickRedirect, false, 16629, new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        mLogDispatcher.i(mTag, message, args);
    }

    @Override
    public void i(Throwable t, String message, Object... args) {
        if (PatchProxy.proxy(new Object[]{t, message, args}, this, changeQuickRedirect, false, 16630, new Class[]{Throwable.class, String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        mLogDispatcher.i(mTag, message, t, args);
    }

    @Override
    public void w(String message, Object... args) {
        if (PatchProxy.proxy(new Object[]{message, args}, this, changeQuickRedirect, false, 16631, new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        mLogDispatcher.w(mTag, message, args);
    }

    @Override
    public void w(Throwable t, String message, Object... args) {
        if (PatchProxy.proxy(new Object[]{t, message, args}, this, changeQuickRedirect, false, 16632, new Class[]{Throwable.class, String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        mLogDispatcher.w(mTag, message, t, args);
    }

    @Override
    public void w(Throwable t) {
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 16633, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no message, the dispatcher's two-argument form gets only the tag and the throwable.
        mLogDispatcher.w(mTag, t);
    }

    @Override
    public void e(String message, Object... args) {
        if (PatchProxy.proxy(new Object[]{message, args}, this, changeQuickRedirect, false, 16634, new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        mLogDispatcher.e(mTag, message, args);
    }

    @Override
    public void e(Throwable t, String message, Object... args) {
        if (PatchProxy.proxy(new Object[]{t, message, args}, this, changeQuickRedirect, false, 16635, new Class[]{Throwable.class, String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        mLogDispatcher.e(mTag, message, t, args);
    }

    @Override
    public void e(Throwable t) {
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 16636, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // As with w(Throwable), no message or args are passed; only the tag and t.
        mLogDispatcher.e(mTag, t);
    }

    @Override
    public void wtf(String message, Object... args) {
        if (PatchProxy.proxy(new Object[]{message, args}, this, changeQuickRedirect, false, 16637, new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        mLogDispatcher.wtf(mTag, message, args);
    }

    @Override
    public void wtf(Throwable t) {
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 16638, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // The wtf level has all three overload shapes, like w and e.
        mLogDispatcher.wtf(mTag, t);
    }

    @Override
    public void wtf(Throwable t, String message, Object... args) {
        if (PatchProxy.proxy(new Object[]{t, message, args}, this, changeQuickRedirect, false, 16639, new Class[]{Throwable.class, String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Last overload; it follows the same tag, message, throwable, args order as the other
        // Throwable-first forms.
        mLogDispatcher.wtf(mTag, message, t, args);
    }

}

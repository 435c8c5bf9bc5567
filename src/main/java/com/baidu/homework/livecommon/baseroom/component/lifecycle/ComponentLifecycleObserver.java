/*
 * Lifecycle observer that, for each of the six owner events from create to destroy, first runs the
 * parent class handler and then writes one debug line naming the event. The log tag embeds the
 * runtime class name, so subclasses such as component services are told apart in the log without
 * any code of their own. Every handler checks PatchProxy first and returns at once when a patch
 * handles the call, which skips both the parent call and the log.
 */
package com.baidu.homework.livecommon.baseroom.component.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.baidu.homework.livecommon.baseroom.component.log.LivingRoomLogger;
import com.baidu.homework.livecommon.lifecycle.PageLifecycleObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ComponentLifecycleObserver extends PageLifecycleObserver {
    /**
     * Static patch hook handed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built per instance from getClass(), so for a MemoryRecordComponentService the tag reads
     * "ComponentLifecycleObserver [MemoryRecordComponentService]".
     */
    private final String tag = "ComponentLifecycleObserver [" + this.getClass().getSimpleName() + "]";

    public ComponentLifecycleObserver() {
    }

    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    public void onCreate(LifecycleOwner owner) {
        // The parent handler runs before the log line, so the log marks the event only after the
        // parent's work has finished.
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 6606, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(owner);
        LivingRoomLogger.log(tag, "onCreate");
    }

    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    public void onStart(LifecycleOwner owner) {
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 6607, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onStart(owner);
        LivingRoomLogger.log(tag, "onStart");
    }

    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    public void onResume(LifecycleOwner owner) {
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 6608, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onResume(owner);
        LivingRoomLogger.log(tag, "onResume");
    }

    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    public void onPause(LifecycleOwner owner) {
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 6609, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPause(owner);
        LivingRoomLogger.log(tag, "onPause");
    }

    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    public void onStop(LifecycleOwner owner) {
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 6610, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onStop(owner);
        LivingRoomLogger.log(tag, "onStop");
    }

    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        // Subclasses that override onDestroy reach this through super first, so the "onDestroy"
        // line is logged before their own teardown steps.
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 6611, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy(owner);
        LivingRoomLogger.log(tag, "onDestroy");
    }
}

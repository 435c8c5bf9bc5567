/*
 * Component service that ties a poll task to its owner's resume and pause, removes it on pause and
 * on destroy, and logs at error level when unloaded. The base class's handler cleanup, the detach
 * from the lifecycle and the debug memory check all run through super.onDestroy before this class
 * clears its own handler.
 */
package com.baidu.homework.livecommon.baseroom.component.service.common;

import android.os.Handler;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.homework.livecommon.baseroom.component.service.AbsComponentService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.logger.TagLogger;

public class MemoryRecordComponentService extends AbsComponentService {

    public static ChangeQuickRedirect changeQuickRedirect;

    final static TagLogger logger = new TagLogger("commonService", true);

    /**
     * Posted on resume and removed on pause through pollHandler.
     */
    private Runnable pollTask;

    private Handler pollHandler;

    @Override
    public void onCreate(LifecycleOwner owner) {
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 6625, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        // Adds nothing beyond the patch check to the parent's create handling and log line.
        super.onCreate(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 6626, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onResume(owner);
        // pollHandler is private and never set, so resume and pause post and remove nothing.
        if (pollHandler != null) {
            pollHandler.post(pollTask);
        }
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 6627, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPause(owner);
        if (pollHandler != null) {
            pollHandler.removeCallbacks(pollTask);
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 6628, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy(owner);
        // Nulling the handler after clearing it means a resume arriving after destroy posts
        // nothing.
        if (pollHandler != null) {
            pollHandler.removeCallbacksAndMessages(null);
            pollHandler = null;
        }
        logger.e("memoryRecord", "MemoryRecordComponentService 服务卸载");
    }
}

/*
 * One process-wide instance installs itself as the ActivityCompat delegate on the first register
 * and keeps callbacks keyed by activity identity and request code. onActivityResult removes the
 * matching entry under the lock, purges the activity's other entries if it is finishing, then
 * invokes the callback outside the lock; true marks the result handled, false leaves it to the
 * activity.
 */
package com.dradenor.activity.result;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 按 request code 登记 onActivityResult 回调: 结果经 androidx 的 ActivityCompat 结果钩子
 * (FragmentActivity 在自身处理前询问它) 交给登记的回调, 每个登记只回调一次
 */
public class ActivityResultManager implements ActivityCompat.PermissionCompatDelegate {

    private static final ActivityResultManager INSTANCE = new ActivityResultManager();

    private final ActivityResultLogger logger = new ActivityResultLogger("ActivityResultManager");
    /**
     * Guarded by this; keys look like 123456:7, the identity hash followed by the request code.
     */
    private final Map<String, IActivityResultCallback> callbacks = new HashMap<>();
    private boolean installed;

    public static ActivityResultManager getInstance() {
        return INSTANCE;
    }

    public void register(Activity activity, int requestCode, IActivityResultCallback callback) {
        synchronized (this) {
            if (!installed) {
                ActivityCompat.setPermissionCompatDelegate(this);
                installed = true;
            }
            // A second registration with the same activity and code replaces the first callback.
            callbacks.put(key(activity, requestCode), callback);
        }
        logger.d("register " + requestCode + " for " + activity);
        // Runs after the lock is released, so the callback may call register again.
        callback.onRequestCodeGet(requestCode);
    }

    private static String key(Activity activity, int requestCode) {
        return System.identityHashCode(activity) + ":" + requestCode;
    }

    @Override
    public boolean requestPermissions(@NonNull Activity activity, @NonNull String[] permissions, int requestCode) {
        // False lets permission requests take their normal path; only results are handled here.
        return false;
    }

    @Override
    public boolean onActivityResult(@NonNull Activity activity, int requestCode, int resultCode, Intent data) {
        IActivityResultCallback callback;
        synchronized (this) {
            callback = callbacks.remove(key(activity, requestCode));
            if (activity.isFinishing()) {
                // The colon keeps prefixes exact: for activity hash 12, prefix 12: removes 12:5
                // but leaves 123:5.
                String prefix = System.identityHashCode(activity) + ":";
                for (Iterator<String> it = callbacks.keySet().iterator(); it.hasNext(); ) {
                    if (it.next().startsWith(prefix)) {
                        it.remove();
                    }
                }
            }
        }
        if (callback == null) {
            return false;
        }
        logger.d("result " + requestCode + " -> " + resultCode);
        callback.onActivityResult(new ActivityResult(activity, requestCode, resultCode, data));
        return true;
    }
}

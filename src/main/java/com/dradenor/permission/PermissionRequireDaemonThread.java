/*
 * Runs a looper thread that launches a communicate activity and waits for it to report a
 * permission outcome through a Messenger. run prepares a looper, creates a Handler, wraps it in a
 * Messenger and sends that with the permissions as intent extras, then blocks in Looper.loop. For
 * each message, the handler records the outcome in volatile flags and notifies the shared lock. A
 * caller waiting on that lock can then read isPermissionPass and isNeedExit. exit quits the looper
 * so that run returns.
 */
package com.dradenor.permission;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PermissionRequireDaemonThread extends Thread {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared with the caller; the handler notifies it once for each message received.
     */
    private Object lock;
    private Context application;
    private String[] permissions;
    private Class<? extends PermissionRequireActivity> communicateActivityClass;
    /**
     * Volatile because this thread writes it and the caller's thread reads it.
     */
    private volatile boolean permissionPass;
    private volatile boolean needExit;

    private Handler handler;
    private Looper looper;

    /**
     *
     * @param application application context
     * @param lock sync lock
     * @param permissions required permissions
     * @param communicateActivityClass communicate activity class to invoke permission activity
     */
    public PermissionRequireDaemonThread(Context application, Object lock, String[] permissions, Class<? extends PermissionRequireActivity> communicateActivityClass) {
        this.application = application;
        this.lock = lock;
        this.permissions = permissions;
        this.communicateActivityClass = communicateActivityClass;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19098, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The looper must be prepared first, so the Handler created below binds to this thread and
        // not to the main thread.
        Looper.prepare();
        looper = Looper.myLooper();
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 19100, new Class[]{Message.class}, Void.TYPE).isSupported) {
                    return;
                }
                // 1: permission granted, -2: caller should exit
                permissionPass = msg.what == 1;
                // Any other value leaves both flags false; for example, what -1 means not passed
                // and no exit.
                needExit = msg.what == -2;
                PermissionCheck.log("PermissionCheck", "received permission permissionPass : " + permissionPass);
                // Holding the monitor is required for notify, which wakes one thread waiting on
                // the lock.
                synchronized (lock) {
                    lock.notify();
                }
            }
        };


        Messenger messenger = new Messenger(handler);
        Intent intent = new Intent(application, communicateActivityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("PARAM_PERMISSIONS", permissions);
        // Messenger is Parcelable, so the activity can send replies back to this thread's handler.
        intent.putExtra("PARAM_MESSENGER", messenger);
        application.startActivity(intent);

        // Blocks here, dispatching messages, until exit quits the looper.
        Looper.loop();
    }


    public boolean isPermissionPass() {
        return permissionPass;
    }

    public boolean isNeedExit() {
        return needExit;
    }

    public void exit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19099, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // looper is still null if exit runs before run has assigned it; the quit is then skipped.
        if (looper != null) {
            looper.quit();
        }
    }

}

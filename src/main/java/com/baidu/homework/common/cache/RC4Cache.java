/*
 * Keeps a pool of four Rc4 instances built from a key derived from the app version code. The
 * singleton fills the pool when it is constructed. After clearKey, or when the key starts with
 * error, the next ensureKey call rebuilds the pool, while process and passThrough return their
 * argument unchanged.
 */
package com.baidu.homework.common.cache;

import com.baidu.device.utils.Rc4;
import com.baidu.homework.base.BaseApplication;
import com.syronix.baseutil.Utils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * 根据版本号生成RC4秘钥并维护RC4实例队列，目前缓存内容不做加密，直接返回。
 */
public class RC4Cache {
    private static RC4Cache instance = new RC4Cache();

    private BlockingQueue<Rc4> rc4Queue = new ArrayBlockingQueue<Rc4>(4);

    private String key = null;

    /**
     * initQueue synchronizes on this object, so two rebuilds cannot interleave their clearing and
     * refilling of the queue.
     */
    private Object[] lock = new Object[0];

    public static RC4Cache getInstance() {
        return instance;
    }

    private RC4Cache() {
        try {
            // If initialization throws, the exception is only printed and the singleton is still
            // created.
            initQueue();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    private void initQueue() {
        synchronized (lock) {
            key = Utils.generateKey(BaseApplication.getVersionCode() + "");

            // Clearing first keeps the four add calls within the queue's capacity of four; add
            // throws IllegalStateException once the queue is full.
            rc4Queue.clear();
            if (key == null) {
                key = "";
            }
            for (int i = 0; i < 4; i++) {
                rc4Queue.add(new Rc4(key));
            }
        }

    }

    public void clearKey() {
        key = null;
    }

    /**
     * 确保Key可用：key为空或以error开头时重新初始化。
     * @param runableAfter 原样返回
     * @param force 未使用
     * @return runableAfter
     */
    public <T> T ensureKey(final T runableAfter, boolean force) {
        if (key == null || key.startsWith("error")) {
            initQueue();
        }
        return runableAfter;
    }

    public <T> T process(final T result) {
        return passThrough(result, false);
    }

    public <T> T passThrough(T any, boolean asSerial) {
        return any;
    }
}

/*
 * Holds one shared manager whose start call builds a StorageManager, registers the static
 * UbaStorage array under StorageListener.STORAGE_KEY, attaches the default and static event
 * listeners to the UbaUploader singleton, then flushes through UbaFlusher. getStorageManager
 * returns null until start has run, and the API callback is only stored and read back.
 */
package com.homework.lib_uba;

import com.homework.lib_datareport.storage.Storage;
import com.homework.lib_datareport.storage.StorageListener;
import com.homework.lib_datareport.storage.StorageManager;
import com.homework.lib_uba.function.uba.UbaFlusher;
import com.homework.lib_uba.function.uba.UbaStorage;
import com.homework.lib_uba.function.uba.upload.UbaUploader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 *  Uba管理类
 */
public class UbaManager {
    /**
     * Process-wide singleton that wires the UBA storages and upload listeners together.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class InstanceHolder{
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created eagerly when InstanceHolder is first loaded, which happens on the first
         * getInstance call.
         */
        private static UbaManager instance = new UbaManager();
    }


    public static UbaManager getInstance(){
        // When the proxy reports it is supported, its result is returned in place of the holder
        // instance.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8981, new Class[0], UbaManager.class);
        if (proxy.isSupported) {
            return (UbaManager) proxy.result;
        }
        return InstanceHolder.instance;
    }

    /**
     * 存储Uba日志的UbaStorage
     */
    public static Storage[] storages = new Storage[]{
        new UbaStorage()
    };

    /**
     * 上传的event回调
     */
    public static List<com.homework.lib_datareport.storage.StorageListener> eventListeners = new ArrayList<>();

    /**
     * StorageManager 管理Storage
     */
    private StorageManager storageManager;
    public StorageManager getStorageManager() {
        return storageManager;
    }

    private final String managerName = "Manager";
    private boolean started = false;
    private com.baidu.homework.uba.api.ApiCallback apiCallback;//外部提供的回调

    private UbaManager(){

    }

    /**
     * 目前Manager需要使用者手动启动，一旦有项目使用manager，那么必须先调用start方法
     */
    public void start(){
        // When the proxy handles this call, start returns without building a storage manager, so
        // started stays false and getStorageManager still returns null.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8982, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        storageManager = new StorageManager();
        storageManager.register(StorageListener.STORAGE_KEY, storages);
        // Listeners are registered before flush so any upload it triggers can reach them.
        UbaUploader.getInstance().addListener(com.homework.lib_datareport.storage.StorageListener.DEFAULT_LISTENER);
        // The whole static eventListeners list is passed, so entries added to it before start are
        // included.
        UbaUploader.getInstance().addListener(eventListeners);

        UbaFlusher.getInstance().flush();
        // started is set only after flush returns, so an exception from registration or flush
        // leaves it false.
        started = true;
    }

    public void setApiCallback(com.baidu.homework.uba.api.ApiCallback callback){
        this.apiCallback = callback;
    }

    public com.baidu.homework.uba.api.ApiCallback getApiCallback() {
        return apiCallback;
    }

    public boolean isStarted() {
        return started;
    }
}

/*
 * Template for a feature: run builds its storage item and writer through the two abstract
 * factories, then registers both with UbaManager.
 */
package com.homework.lib_uba.function;

import com.homework.lib_datareport.storage.StorageItem;
import com.homework.lib_datareport.storage.StorageWriter;
import com.homework.lib_uba.UbaManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class BaseFunction {
    public static ChangeQuickRedirect changeQuickRedirect;
    public StorageItem storageItem;

    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8989, new Class[0], void.class).isSupported) {
            return;
        }
        this.storageItem = createStorageItem();
        // A null item is just not registered as an event listener, but the writer from
        // createWriter is still added to the storage manager.
        if (this.storageItem != null) {
            UbaManager.eventListeners.add(this.storageItem);
        }
        UbaManager.getInstance().getStorageManager().addWriter(createWriter());
    }

    public abstract StorageItem createStorageItem();

    public abstract StorageWriter createWriter();
}

/*
 * A startup task that initialises the local database "airclass.db" through DatabaseManager, with
 * SystemDownloadTaskModel as the only class in the list it is given. prepare brackets this work
 * with start and end log lines.
 */
package com.baidu.homework.startup.tasks;

import android.util.Log;

import com.baidu.android.db.core.DatabaseManager;
import com.baidu.android.db.model.SystemDownloadTaskModel;
import com.baidu.homework.base.BaseApplication;
import com.homework.launchmanager.task.Task;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class InitDataBaseTask extends Task {
    public static ChangeQuickRedirect changeQuickRedirect;

    public InitDataBaseTask() {
        super("InitDataBaseTask");
    }

    @Override
    public void prepare() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5986, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Log.v("DispatcherLog", "InitDataBaseTask run start");
        initDatabase();
        Log.v("DispatcherLog", "InitDataBaseTask run end");
    }

    public void initDatabase() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5987, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // A raw ArrayList is handed to DatabaseManager.init. Further model classes would be
            // added to this list before that call.
            ArrayList list = new ArrayList<>();
            list.add(SystemDownloadTaskModel.class);
            DatabaseManager.init(BaseApplication.getApplication(), list, "airclass.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

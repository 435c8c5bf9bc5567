/*
 * Provides one process-wide Room database that exposes the performance and signal DAOs, with the
 * file name taken from Constants. Callers go through getInstance, which builds the database on
 * first use. Destructive migration is enabled, so a schema version change without a registered
 * migration drops the tables and their rows instead of failing. Each method first offers its call
 * to PatchProxy and returns the patched result whenever that result is supported.
 */
package com.dradenor.yike.dot.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yike.dot.database.dao.PerformanceDao;
import com.dradenor.yike.dot.database.dao.SignalDao;

@SuppressWarnings("unchecked")
public abstract class DotDatabase extends RoomDatabase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract PerformanceDao getPerformanceDao();
    public abstract SignalDao getSignalDao();

    private static volatile DotDatabase mInstance;

    /**
     * Synchronized on the class, so concurrent first calls build only one database. Only the first
     * caller's Context reaches create. A supported patch result is returned before the cached
     * instance is even checked.
     */
    public synchronized static DotDatabase getInstance(Context mContext) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mContext}, null, changeQuickRedirect, true, 20096,
                new Class[]{Context.class}, DotDatabase.class);
        if (result.isSupported) {
            return (DotDatabase) result.result;
        }
        if (mInstance == null) {
            mInstance = create(mContext);
        }
        return mInstance;
    }

    private static DotDatabase create(final Context mContext) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mContext}, null, changeQuickRedirect, true, 20097,
                new Class[]{Context.class}, DotDatabase.class);
        if (result.isSupported) {
            return (DotDatabase) result.result;
        }
        return Room.databaseBuilder(
                mContext,
                DotDatabase.class,
                Constants.DOT_DATABASE_NAME
        ).fallbackToDestructiveMigration()
                .build();
    }
}

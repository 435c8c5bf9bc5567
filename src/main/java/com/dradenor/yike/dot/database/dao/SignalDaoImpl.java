/*
 * Singleton wrapper around the signal DAO from DotDatabase.getInstance for the application
 * context, which it fetches again on every call. Insert, the bounded list read and the batch
 * delete are synchronized on this one instance, so they never overlap with each other across
 * threads.
 */
package com.dradenor.yike.dot.database.dao;

import com.baidu.homework.base.AppContext;
import com.dradenor.yike.dot.database.DotDatabase;
import com.dradenor.yike.dot.database.table.SignalEntity;

import java.util.List;

public class SignalDaoImpl {
    private SignalDaoImpl() {
    }

    /**
     * Created lazily and only once, on the first getInstance call, through JVM class
     * initialization.
     */
    public static class SignalDaoImplHolder {
        static SignalDaoImpl INSTANCE = new SignalDaoImpl();
    }

    public static SignalDaoImpl getInstance() {
        return SignalDaoImplHolder.INSTANCE;
    }

    public synchronized void insert(SignalEntity performanceEntity) {
        DotDatabase.getInstance(AppContext.getContext()).getSignalDao().insert(performanceEntity);
    }

    public synchronized List<SignalEntity> getSignalList(long length) {
        return DotDatabase.getInstance(AppContext.getContext()).getSignalDao().getSignalList(length);
    }

    public synchronized void delete(List<SignalEntity> mSignalBean) {
        DotDatabase.getInstance(AppContext.getContext()).getSignalDao().delete(mSignalBean);
    }
}

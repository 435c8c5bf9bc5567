/*
 * Singleton wrapper around the performance DAO that DotDatabase.getInstance returns for the
 * application context, which it looks up again on every call. It offers insert, a bounded list
 * read and a batch delete. Each of these is synchronized on the single instance, so calls from
 * different threads pass through this class one at a time.
 */
package com.dradenor.yike.dot.database.dao;

import com.baidu.homework.base.AppContext;
import com.dradenor.yike.dot.database.DotDatabase;
import com.dradenor.yike.dot.database.table.PerformanceEntity;

import java.util.List;

public class PerformanceDaoImpl {
    private PerformanceDaoImpl() {
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class-initialization
     * rules ensure the instance is created once without extra locking.
     */
    public static class PerformanceDaoImplHolder {
        static PerformanceDaoImpl INSTANCE = new PerformanceDaoImpl();
    }

    public static PerformanceDaoImpl getInstance() {
        return PerformanceDaoImplHolder.INSTANCE;
    }

    public synchronized void insert(PerformanceEntity performanceEntity) {
        DotDatabase.getInstance(AppContext.getContext()).getPerformanceDao().insert(performanceEntity);
    }

    public synchronized List<PerformanceEntity> getPerformanceList(long length) {
        return DotDatabase.getInstance(AppContext.getContext()).getPerformanceDao().getPerformanceList(length);
    }

    public synchronized void delete(List<PerformanceEntity> mSignalBean) {
        DotDatabase.getInstance(AppContext.getContext()).getPerformanceDao().delete(mSignalBean);
    }
}

/*
 * Data-access contract for stored performance records: insert, update or delete one entity, delete
 * a batch, read a list bounded by a length argument, or look one up by string id.
 */
package com.dradenor.yike.dot.database.dao;

import com.dradenor.yike.dot.database.table.PerformanceEntity;

import java.util.List;

public interface PerformanceDao {
    void insert(PerformanceEntity userEntities);

    void update(PerformanceEntity userEntities);

    void delete(PerformanceEntity userEntities);

    void delete(List<PerformanceEntity> userEntities);

    List<PerformanceEntity> getPerformanceList(long length);

    PerformanceEntity getPerformace(String id);
}

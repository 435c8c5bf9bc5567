/*
 * Data-access contract for stored signal records: insert, update or delete one entity, delete a
 * batch, fetch one by string id, or read a list either bounded by a length argument or unbounded.
 */
package com.dradenor.yike.dot.database.dao;

import com.dradenor.yike.dot.database.table.SignalEntity;

import java.util.List;

public interface SignalDao {
    void insert(SignalEntity userEntities);

    void update(SignalEntity userEntities);

    void delete(SignalEntity userEntities);

    void delete(List<SignalEntity> userEntities);

    List<SignalEntity> getSignalList(long length);

    SignalEntity getSignal(String id);

    List<SignalEntity> getSignalList();

}

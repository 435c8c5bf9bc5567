/*
 * Stores PerformanceEntity objects as rows of the `performance` table and reads them back through
 * a Room database. The constructor builds three statement adapters (insert, delete by id and
 * update by id), and the write methods run them inside a transaction on the shared database.
 * getPerformace reads at most one row by id and getPerformanceList reads up to 100 rows whose
 * performance_time is below a given value; both look columns up by name and copy them onto new
 * entities. The column lists in the SQL strings and the bind positions in the adapters must stay
 * in step, so adding or reordering a column means editing the insert SQL, the update SQL, both
 * bind methods and both readers together.
 */
package com.dradenor.yike.dot.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dradenor.yike.dot.database.table.PerformanceEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Suppresses unchecked and deprecation warnings from the Room helper classes used below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PerformanceDao_Impl implements PerformanceDao {
    // Database shared by all adapters and queries; it supplies transactions and compiles the
    // statements the adapters reuse.
    private final RoomDatabase __db;
    // Insert adapter built once in the constructor; it keeps a compiled INSERT and rebinds it for
    // each entity passed to insert.
    private final EntityInsertionAdapter<PerformanceEntity> __insertionAdapterOfPerformanceEntity;
    // Delete adapter keyed only on `id`, so it removes at most one row per entity no matter what
    // the entity's other fields hold.
    private final EntityDeletionOrUpdateAdapter<PerformanceEntity> __deletionAdapterOfPerformanceEntity;
    // Update adapter that rewrites all 43 columns of the row whose `id` matches the entity's id.
    private final EntityDeletionOrUpdateAdapter<PerformanceEntity> __updateAdapterOfPerformanceEntity;

    // Builds the three adapters up front; their SQL is compiled against the given database when a
    // write first uses them, not here.
    public PerformanceDao_Impl(final RoomDatabase database) {
        this.__db = database;
        // Anonymous insert adapter: createQuery supplies the SQL text and bind fills its 43
        // placeholders from one entity.
        this.__insertionAdapterOfPerformanceEntity = new EntityInsertionAdapter<PerformanceEntity>(database) {
            @Override
            public String createQuery() {
                // The first placeholder is wrapped in nullif, so an entity id of 0 reaches the
                // table as NULL while any other id, such as 12, is written as given. OR ABORT
                // makes a constraint conflict fail this statement and throw, leaving the enclosing
                // transaction to end without being marked successful.
                return "INSERT OR ABORT INTO `performance` (`id`,`journal_id`,`performance_time`,`cid`,`user_id`,`app_name`,`app_version`,`room_id`,`sdk_version`,`sys_platform`,`sys_version`,`net_type`,`crash`,`block`,`web_kill`,`device_model`,`courseware_down_time`,`courseware_name`,`courseware_id`,`lesson_id`,`courseware_uz_status`,`courseware_down_status`,`ip`,`cpu_used`,`memory_used`,`fps`,`thread_count`,`fd_count`,`bwt`,`heartbeat`,`entranceroom_status`,`stream`,`low_battery`,`exit_liveroom`,`user_container`,`memory_total`,`memory_current`,`cc`,`acc`,`coton`,`mtt`,`crt`,`crs`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PerformanceEntity value) {
                // Placeholder 1 feeds the nullif above, so passing 0 here is how a new row asks
                // for no explicit id value.
                stmt.bindLong(1, value.getId());
                // Each nullable String field goes through the same branch: null becomes SQL NULL
                // via bindNull, anything else is bound as text. Skipping the branch and calling
                // bindString with null is not an option, since positions must be filled with an
                // explicit null.
                if (value.getLi() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getLi());
                }
                if (value.getT() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getT());
                }
                if (value.getI() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getI());
                }
                if (value.getUid() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUid());
                }
                if (value.getAn() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getAn());
                }
                if (value.getAv() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getAv());
                }
                if (value.getSi() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getSi());
                }
                if (value.getV() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getV());
                }
                if (value.getSp() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getSp());
                }
                if (value.getSv() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getSv());
                }
                if (value.getN() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getN());
                }
                // Positions 13 to 15 take the int-valued getters, which bindLong widens to 64
                // bits; these are never null, so no null branch is needed.
                stmt.bindLong(13, value.getCr());
                stmt.bindLong(14, value.getLag());
                stmt.bindLong(15, value.getWk());
                if (value.getNy() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getNy());
                }
                // Position 17 is the one long-valued field (courseware_down_time); the reader side
                // correspondingly uses getLong for this column alone.
                stmt.bindLong(17, value.getKj());
                if (value.getCo() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getCo());
                }
                if (value.getCd() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getCd());
                }
                if (value.getLd() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getLd());
                }
                // Positions 21 and 22 are ints again, and position 23 returns to a nullable
                // String.
                stmt.bindLong(21, value.getUz());
                stmt.bindLong(22, value.getDs());
                if (value.getIp() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getIp());
                }
                // Positions 24 to 43 are all ints bound as longs; their order must match the
                // column list in the INSERT text exactly, because binding is by index, not by
                // name.
                stmt.bindLong(24, value.getCp());
                stmt.bindLong(25, value.getOm());
                stmt.bindLong(26, value.getFp());
                stmt.bindLong(27, value.getThc());
                stmt.bindLong(28, value.getFd());
                stmt.bindLong(29, value.getBwt());
                stmt.bindLong(30, value.getHt());
                stmt.bindLong(31, value.getHi());
                stmt.bindLong(32, value.getMlt());
                stmt.bindLong(33, value.getLb());
                stmt.bindLong(34, value.getQlr());
                stmt.bindLong(35, value.getCrcl());
                stmt.bindLong(36, value.getMemt());
                stmt.bindLong(37, value.getMemc());
                stmt.bindLong(38, value.getCc());
                stmt.bindLong(39, value.getAcc());
                stmt.bindLong(40, value.getCot());
                stmt.bindLong(41, value.getMtt());
                stmt.bindLong(42, value.getCrt());
                // Position 43 is the last placeholder; the INSERT lists 43 columns and 43
                // placeholders, so a new column needs a new placeholder here as well.
                stmt.bindLong(43, value.getCrs());
            }
        };
        // Delete adapter: binds just the id, so two entities with the same id delete the same row.
        this.__deletionAdapterOfPerformanceEntity = new EntityDeletionOrUpdateAdapter<PerformanceEntity>(database) {
            @Override
            public String createQuery() {
                // A row whose id matches nothing is simply not deleted; the adapter reports a
                // count of zero and no error is raised.
                return "DELETE FROM `performance` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                             PerformanceEntity value) {
                // Binds the raw id with no nullif, so an entity with id 0 only deletes a row whose
                // id is actually 0.
                stmt.bindLong(1, value.getId());
            }
        };
        // Update adapter: 44 placeholders, 43 for the SET list and one more for the WHERE clause.
        this.__updateAdapterOfPerformanceEntity = new EntityDeletionOrUpdateAdapter<PerformanceEntity>(database) {
            @Override
            public String createQuery() {
                // Because `id` is both set and matched, the key only stays the same if both
                // bindings use the same value; here both come from getId. For an entity with id 7
                // the statement becomes SET `id` = 7, ... WHERE `id` = 7, so an update can never
                // move a row to another key.
                return "UPDATE OR ABORT `performance` SET `id` = ?,`journal_id` = ?,`performance_time` = ?,`cid` = ?,`user_id` = ?,`app_name` = ?,`app_version` = ?,`room_id` = ?,`sdk_version` = ?,`sys_platform` = ?,`sys_version` = ?,`net_type` = ?,`crash` = ?,`block` = ?,`web_kill` = ?,`device_model` = ?,`courseware_down_time` = ?,`courseware_name` = ?,`courseware_id` = ?,`lesson_id` = ?,`courseware_uz_status` = ?,`courseware_down_status` = ?,`ip` = ?,`cpu_used` = ?,`memory_used` = ?,`fps` = ?,`thread_count` = ?,`fd_count` = ?,`bwt` = ?,`heartbeat` = ?,`entranceroom_status` = ?,`stream` = ?,`low_battery` = ?,`exit_liveroom` = ?,`user_container` = ?,`memory_total` = ?,`memory_current` = ?,`cc` = ?,`acc` = ?,`coton` = ?,`mtt` = ?,`crt` = ?,`crs` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                             PerformanceEntity value) {
                // Positions 1 to 43 mirror the insert binding exactly, except that position 1
                // binds the id directly, without nullif.
                stmt.bindLong(1, value.getId());
                if (value.getLi() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getLi());
                }
                if (value.getT() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getT());
                }
                if (value.getI() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getI());
                }
                if (value.getUid() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUid());
                }
                if (value.getAn() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getAn());
                }
                if (value.getAv() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getAv());
                }
                if (value.getSi() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getSi());
                }
                if (value.getV() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getV());
                }
                if (value.getSp() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getSp());
                }
                if (value.getSv() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getSv());
                }
                if (value.getN() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getN());
                }
                stmt.bindLong(13, value.getCr());
                stmt.bindLong(14, value.getLag());
                stmt.bindLong(15, value.getWk());
                if (value.getNy() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getNy());
                }
                stmt.bindLong(17, value.getKj());
                if (value.getCo() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getCo());
                }
                if (value.getCd() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getCd());
                }
                if (value.getLd() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getLd());
                }
                stmt.bindLong(21, value.getUz());
                stmt.bindLong(22, value.getDs());
                if (value.getIp() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getIp());
                }
                stmt.bindLong(24, value.getCp());
                stmt.bindLong(25, value.getOm());
                stmt.bindLong(26, value.getFp());
                stmt.bindLong(27, value.getThc());
                stmt.bindLong(28, value.getFd());
                stmt.bindLong(29, value.getBwt());
                stmt.bindLong(30, value.getHt());
                stmt.bindLong(31, value.getHi());
                stmt.bindLong(32, value.getMlt());
                stmt.bindLong(33, value.getLb());
                stmt.bindLong(34, value.getQlr());
                stmt.bindLong(35, value.getCrcl());
                stmt.bindLong(36, value.getMemt());
                stmt.bindLong(37, value.getMemc());
                stmt.bindLong(38, value.getCc());
                stmt.bindLong(39, value.getAcc());
                stmt.bindLong(40, value.getCot());
                stmt.bindLong(41, value.getMtt());
                stmt.bindLong(42, value.getCrt());
                stmt.bindLong(43, value.getCrs());
                // Position 44 is the WHERE id; if no row has this id nothing changes and no error
                // is raised.
                stmt.bindLong(44, value.getId());
            }
        };
    }

    // Inserts one entity in its own transaction; the new row id that the adapter can return is not
    // passed back to the caller.
    @Override
    public void insert(final PerformanceEntity model) {
        // Room's guard that throws if this blocking call is made on a thread that already holds a
        // transaction opened from a coroutine.
        __db.assertNotSuspendingTransaction();
        // If the caller is already inside a transaction on this database, this one nests in it and
        // commits only when the outer one does.
        __db.beginTransaction();
        try {
            // Binds the entity into the shared compiled statement and executes it; a constraint
            // failure throws and skips the next line.
            __insertionAdapterOfPerformanceEntity.insert(model);
            // Marks success only after the insert returned; endTransaction below commits when this
            // mark is set and rolls back when it is missing.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on both the normal and the exception path, so the transaction is never left
            // open.
            __db.endTransaction();
        }
    }

    // Deletes the one row whose id matches the entity's id.
    @Override
    public void delete(final PerformanceEntity model) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows removed (0 or 1 here), but this method does not
            // return it.
            __deletionAdapterOfPerformanceEntity.handle(model);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Deletes the rows for every entity in the list within one transaction, so either all deletes
    // apply or, on an exception, none do.
    @Override
    public void delete(final List<PerformanceEntity> model) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple rebinds and runs the DELETE once per entity; an empty list runs
            // nothing but still opens and commits a transaction.
            __deletionAdapterOfPerformanceEntity.handleMultiple(model);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Overwrites every column of the row with the entity's id; the row must already exist for
    // anything to change.
    @Override
    public void update(final PerformanceEntity model) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Uses the same adapter path as delete, but with the 44-parameter UPDATE.
            __updateAdapterOfPerformanceEntity.handle(model);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Returns the row whose id equals the given string, or null if there is none.
    @Override
    public PerformanceEntity getPerformace(String id) {
        // The id arrives as a String and is bound as text, so the comparison with the stored `id`
        // follows SQLite's comparison rules for that column.
        final String _sql = "SELECT * FROM performance where id = ?";
        // acquire takes a query object from Room's shared pool sized for one argument; it goes
        // back to the pool in the finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id is bound as SQL NULL; since `id = NULL` is never true in SQL, this case always
        // yields no row and the method returns null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // Checked before the query so a misuse from a coroutine transaction throws before any
        // cursor is opened.
        __db.assertNotSuspendingTransaction();
        // The read runs without its own transaction because it reads at most one row; the false
        // argument asks for no copy of the cursor and null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once before reading; getColumnIndexOrThrow
            // throws if a column is missing, so renaming a column in the table without changing
            // these names fails here.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLi = CursorUtil.getColumnIndexOrThrow(_cursor, "journal_id");
            final int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "performance_time");
            final int _cursorIndexOfI = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfAn = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
            final int _cursorIndexOfAv = CursorUtil.getColumnIndexOrThrow(_cursor, "app_version");
            final int _cursorIndexOfSi = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
            final int _cursorIndexOfV = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk_version");
            final int _cursorIndexOfSp = CursorUtil.getColumnIndexOrThrow(_cursor, "sys_platform");
            final int _cursorIndexOfSv = CursorUtil.getColumnIndexOrThrow(_cursor, "sys_version");
            final int _cursorIndexOfN = CursorUtil.getColumnIndexOrThrow(_cursor, "net_type");
            final int _cursorIndexOfCr = CursorUtil.getColumnIndexOrThrow(_cursor, "crash");
            final int _cursorIndexOfLag = CursorUtil.getColumnIndexOrThrow(_cursor, "block");
            final int _cursorIndexOfWk = CursorUtil.getColumnIndexOrThrow(_cursor, "web_kill");
            final int _cursorIndexOfNy = CursorUtil.getColumnIndexOrThrow(_cursor, "device_model");
            final int _cursorIndexOfKj = CursorUtil.getColumnIndexOrThrow(_cursor, "courseware_down_time");
            final int _cursorIndexOfCo = CursorUtil.getColumnIndexOrThrow(_cursor, "courseware_name");
            final int _cursorIndexOfCd = CursorUtil.getColumnIndexOrThrow(_cursor, "courseware_id");
            final int _cursorIndexOfLd = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
            final int _cursorIndexOfUz = CursorUtil.getColumnIndexOrThrow(_cursor, "courseware_uz_status");
            final int _cursorIndexOfDs = CursorUtil.getColumnIndexOrThrow(_cursor, "courseware_down_status");
            final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
            final int _cursorIndexOfCp = CursorUtil.getColumnIndexOrThrow(_cursor, "cpu_used");
            final int _cursorIndexOfOm = CursorUtil.getColumnIndexOrThrow(_cursor, "memory_used");
            final int _cursorIndexOfFp = CursorUtil.getColumnIndexOrThrow(_cursor, "fps");
            final int _cursorIndexOfThc = CursorUtil.getColumnIndexOrThrow(_cursor, "thread_count");
            final int _cursorIndexOfFd = CursorUtil.getColumnIndexOrThrow(_cursor, "fd_count");
            final int _cursorIndexOfBwt = CursorUtil.getColumnIndexOrThrow(_cursor, "bwt");
            final int _cursorIndexOfHt = CursorUtil.getColumnIndexOrThrow(_cursor, "heartbeat");
            final int _cursorIndexOfHi = CursorUtil.getColumnIndexOrThrow(_cursor, "entranceroom_status");
            final int _cursorIndexOfMlt = CursorUtil.getColumnIndexOrThrow(_cursor, "stream");
            final int _cursorIndexOfLb = CursorUtil.getColumnIndexOrThrow(_cursor, "low_battery");
            final int _cursorIndexOfQlr = CursorUtil.getColumnIndexOrThrow(_cursor, "exit_liveroom");
            final int _cursorIndexOfCrcl = CursorUtil.getColumnIndexOrThrow(_cursor, "user_container");
            final int _cursorIndexOfMemt = CursorUtil.getColumnIndexOrThrow(_cursor, "memory_total");
            final int _cursorIndexOfMemc = CursorUtil.getColumnIndexOrThrow(_cursor, "memory_current");
            final int _cursorIndexOfCc = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
            final int _cursorIndexOfAcc = CursorUtil.getColumnIndexOrThrow(_cursor, "acc");
            final int _cursorIndexOfCot = CursorUtil.getColumnIndexOrThrow(_cursor, "coton");
            final int _cursorIndexOfMtt = CursorUtil.getColumnIndexOrThrow(_cursor, "mtt");
            final int _cursorIndexOfCrt = CursorUtil.getColumnIndexOrThrow(_cursor, "crt");
            final int _cursorIndexOfCrs = CursorUtil.getColumnIndexOrThrow(_cursor, "crs");

            final PerformanceEntity _result;
            // moveToFirst is false on an empty result, which takes the null branch; if several
            // rows matched, only the first is read.
            if (_cursor.moveToFirst()) {
                _result = new PerformanceEntity();
                // `id` is read with getInt while it is bound with bindLong on write, so ids beyond
                // the int range would not read back intact.
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                // Nullable text columns are checked with isNull first, so a stored NULL becomes a
                // Java null rather than whatever getString would give.
                _result.setLi(_cursor.isNull(_cursorIndexOfLi) ? null : _cursor.getString(_cursorIndexOfLi));
                _result.setT(_cursor.isNull(_cursorIndexOfT) ? null : _cursor.getString(_cursorIndexOfT));
                _result.setI(_cursor.isNull(_cursorIndexOfI) ? null : _cursor.getString(_cursorIndexOfI));
                _result.setUid(_cursor.isNull(_cursorIndexOfUid) ? null : _cursor.getString(_cursorIndexOfUid));
                _result.setAn(_cursor.isNull(_cursorIndexOfAn) ? null : _cursor.getString(_cursorIndexOfAn));
                _result.setAv(_cursor.isNull(_cursorIndexOfAv) ? null : _cursor.getString(_cursorIndexOfAv));
                _result.setSi(_cursor.isNull(_cursorIndexOfSi) ? null : _cursor.getString(_cursorIndexOfSi));
                _result.setV(_cursor.isNull(_cursorIndexOfV) ? null : _cursor.getString(_cursorIndexOfV));
                _result.setSp(_cursor.isNull(_cursorIndexOfSp) ? null : _cursor.getString(_cursorIndexOfSp));
                _result.setSv(_cursor.isNull(_cursorIndexOfSv) ? null : _cursor.getString(_cursorIndexOfSv));
                _result.setN(_cursor.isNull(_cursorIndexOfN) ? null : _cursor.getString(_cursorIndexOfN));
                // Non-null numeric columns are read with getInt without an isNull check; they
                // match the int fields bound by the adapters.
                _result.setCr(_cursor.getInt(_cursorIndexOfCr));
                _result.setLag(_cursor.getInt(_cursorIndexOfLag));
                _result.setWk(_cursor.getInt(_cursorIndexOfWk));
                _result.setNy(_cursor.isNull(_cursorIndexOfNy) ? null : _cursor.getString(_cursorIndexOfNy));
                // Only this column uses getLong, matching the one long-valued field bound at
                // position 17 on write.
                _result.setKj(_cursor.getLong(_cursorIndexOfKj));
                _result.setCo(_cursor.isNull(_cursorIndexOfCo) ? null : _cursor.getString(_cursorIndexOfCo));
                _result.setCd(_cursor.isNull(_cursorIndexOfCd) ? null : _cursor.getString(_cursorIndexOfCd));
                _result.setLd(_cursor.isNull(_cursorIndexOfLd) ? null : _cursor.getString(_cursorIndexOfLd));
                _result.setUz(_cursor.getInt(_cursorIndexOfUz));
                _result.setDs(_cursor.getInt(_cursorIndexOfDs));
                _result.setIp(_cursor.isNull(_cursorIndexOfIp) ? null : _cursor.getString(_cursorIndexOfIp));
                _result.setCp(_cursor.getInt(_cursorIndexOfCp));
                _result.setOm(_cursor.getInt(_cursorIndexOfOm));
                _result.setFp(_cursor.getInt(_cursorIndexOfFp));
                _result.setThc(_cursor.getInt(_cursorIndexOfThc));
                _result.setFd(_cursor.getInt(_cursorIndexOfFd));
                _result.setBwt(_cursor.getInt(_cursorIndexOfBwt));
                _result.setHt(_cursor.getInt(_cursorIndexOfHt));
                _result.setHi(_cursor.getInt(_cursorIndexOfHi));
                _result.setMlt(_cursor.getInt(_cursorIndexOfMlt));
                _result.setLb(_cursor.getInt(_cursorIndexOfLb));
                _result.setQlr(_cursor.getInt(_cursorIndexOfQlr));
                _result.setCrcl(_cursor.getInt(_cursorIndexOfCrcl));
                _result.setMemt(_cursor.getInt(_cursorIndexOfMemt));
                _result.setMemc(_cursor.getInt(_cursorIndexOfMemc));
                _result.setCc(_cursor.getInt(_cursorIndexOfCc));
                _result.setAcc(_cursor.getInt(_cursorIndexOfAcc));
                _result.setCot(_cursor.getInt(_cursorIndexOfCot));
                _result.setMtt(_cursor.getInt(_cursorIndexOfMtt));
                _result.setCrt(_cursor.getInt(_cursorIndexOfCrt));
                _result.setCrs(_cursor.getInt(_cursorIndexOfCrs));
            } else {
                // No row: null is returned, so callers must handle a missing record.
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor in finally frees its data even when a column lookup throws.
            _cursor.close();
            // Returns the query object to the pool; it must not be used after this call, which is
            // why it happens only once reading is done.
            _statement.release();
        }
    }

    // Returns up to 100 entities whose performance_time is less than the given value; with no
    // match the result is an empty list, never null.
    @Override
    public List<PerformanceEntity> getPerformanceList(long performanceTime) {
        // There is no ORDER BY, so when more rows match than the limit, which 100 come back is
        // left to SQLite. For example, with performanceTime 1000 and 250 matching rows, 100 are
        // returned and the other 150 stay for a later call, typically after the returned ones are
        // deleted.
        final String _sql = "SELECT * FROM performance where performance_time < ? limit 100";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The bound value is a long, whereas the insert writes performance_time from a String
        // getter, so the comparison follows SQLite's rules for mixing those storage classes.
        _statement.bindLong(_argIndex, performanceTime);
        __db.assertNotSuspendingTransaction();
        // Unlike getPerformace, this read runs in a transaction so that a cursor spanning several
        // rows sees one consistent state of the table while it is read.
        __db.beginTransaction();
        try {
            // The cursor is opened inside the outer try, so the transaction is ended even if the
            // query itself throws.
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfLi = CursorUtil.getColumnIndexOrThrow(_cursor, "journal_id");
                final int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "performance_time");
                final int _cursorIndexOfI = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
                final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                final int _cursorIndexOfAn = CursorUtil.getColumnIndexOrThrow(_cursor, "app_name");
                final int _cursorIndexOfAv = CursorUtil.getColumnIndexOrThrow(_cursor, "app_version");
                final int _cursorIndexOfSi = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
                final int _cursorIndexOfV = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk_version");
                final int _cursorIndexOfSp = CursorUtil.getColumnIndexOrThrow(_cursor, "sys_platform");
                final int _cursorIndexOfSv = CursorUtil.getColumnIndexOrThrow(_cursor, "sys_version");
                final int _cursorIndexOfN = CursorUtil.getColumnIndexOrThrow(_cursor, "net_type");
                final int _cursorIndexOfCr = CursorUtil.getColumnIndexOrThrow(_cursor, "crash");
                final int _cursorIndexOfLag = CursorUtil.getColumnIndexOrThrow(_cursor, "block");
                final int _cursorIndexOfWk = CursorUtil.getColumnIndexOrThrow(_cursor, "web_kill");
                final int _cursorIndexOfNy = CursorUtil.getColumnIndexOrThrow(_cursor, "device_model");
                final int _cursorIndexOfKj = CursorUtil.getColumnIndexOrThrow(_cursor, "courseware_down_time");
                final int _cursorIndexOfCo = CursorUtil.getColumnIndexOrThrow(_cursor, "courseware_name");
                final int _cursorIndexOfCd = CursorUtil.getColumnIndexOrThrow(_cursor, "courseware_id");
                final int _cursorIndexOfLd = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
                final int _cursorIndexOfUz = CursorUtil.getColumnIndexOrThrow(_cursor, "courseware_uz_status");
                final int _cursorIndexOfDs = CursorUtil.getColumnIndexOrThrow(_cursor, "courseware_down_status");
                final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
                final int _cursorIndexOfCp = CursorUtil.getColumnIndexOrThrow(_cursor, "cpu_used");
                final int _cursorIndexOfOm = CursorUtil.getColumnIndexOrThrow(_cursor, "memory_used");
                final int _cursorIndexOfFp = CursorUtil.getColumnIndexOrThrow(_cursor, "fps");
                final int _cursorIndexOfThc = CursorUtil.getColumnIndexOrThrow(_cursor, "thread_count");
                final int _cursorIndexOfFd = CursorUtil.getColumnIndexOrThrow(_cursor, "fd_count");
                final int _cursorIndexOfBwt = CursorUtil.getColumnIndexOrThrow(_cursor, "bwt");
                final int _cursorIndexOfHt = CursorUtil.getColumnIndexOrThrow(_cursor, "heartbeat");
                final int _cursorIndexOfHi = CursorUtil.getColumnIndexOrThrow(_cursor, "entranceroom_status");
                final int _cursorIndexOfMlt = CursorUtil.getColumnIndexOrThrow(_cursor, "stream");
                final int _cursorIndexOfLb = CursorUtil.getColumnIndexOrThrow(_cursor, "low_battery");
                final int _cursorIndexOfQlr = CursorUtil.getColumnIndexOrThrow(_cursor, "exit_liveroom");
                final int _cursorIndexOfCrcl = CursorUtil.getColumnIndexOrThrow(_cursor, "user_container");
                final int _cursorIndexOfMemt = CursorUtil.getColumnIndexOrThrow(_cursor, "memory_total");
                final int _cursorIndexOfMemc = CursorUtil.getColumnIndexOrThrow(_cursor, "memory_current");
                final int _cursorIndexOfCc = CursorUtil.getColumnIndexOrThrow(_cursor, "cc");
                final int _cursorIndexOfAcc = CursorUtil.getColumnIndexOrThrow(_cursor, "acc");
                final int _cursorIndexOfCot = CursorUtil.getColumnIndexOrThrow(_cursor, "coton");
                final int _cursorIndexOfMtt = CursorUtil.getColumnIndexOrThrow(_cursor, "mtt");
                final int _cursorIndexOfCrt = CursorUtil.getColumnIndexOrThrow(_cursor, "crt");
                final int _cursorIndexOfCrs = CursorUtil.getColumnIndexOrThrow(_cursor, "crs");
                // The list is presized from the row count, which the LIMIT keeps at 100 or fewer.
                final List<PerformanceEntity> _result = new ArrayList<PerformanceEntity>(_cursor.getCount());
                // moveToNext starts before the first row, so every row is visited once and an
                // empty cursor leaves the list empty.
                while (_cursor.moveToNext()) {
                    final PerformanceEntity _item;
                    _item = new PerformanceEntity();
                    _item.setId(_cursor.getInt(_cursorIndexOfId));
                    _item.setLi(_cursor.isNull(_cursorIndexOfLi) ? null : _cursor.getString(_cursorIndexOfLi));
                    _item.setT(_cursor.isNull(_cursorIndexOfT) ? null : _cursor.getString(_cursorIndexOfT));
                    _item.setI(_cursor.isNull(_cursorIndexOfI) ? null : _cursor.getString(_cursorIndexOfI));
                    _item.setUid(_cursor.isNull(_cursorIndexOfUid) ? null : _cursor.getString(_cursorIndexOfUid));
                    _item.setAn(_cursor.isNull(_cursorIndexOfAn) ? null : _cursor.getString(_cursorIndexOfAn));
                    _item.setAv(_cursor.isNull(_cursorIndexOfAv) ? null : _cursor.getString(_cursorIndexOfAv));
                    _item.setSi(_cursor.isNull(_cursorIndexOfSi) ? null : _cursor.getString(_cursorIndexOfSi));
                    _item.setV(_cursor.isNull(_cursorIndexOfV) ? null : _cursor.getString(_cursorIndexOfV));
                    _item.setSp(_cursor.isNull(_cursorIndexOfSp) ? null : _cursor.getString(_cursorIndexOfSp));
                    _item.setSv(_cursor.isNull(_cursorIndexOfSv) ? null : _cursor.getString(_cursorIndexOfSv));
                    _item.setN(_cursor.isNull(_cursorIndexOfN) ? null : _cursor.getString(_cursorIndexOfN));
                    _item.setCr(_cursor.getInt(_cursorIndexOfCr));
                    _item.setLag(_cursor.getInt(_cursorIndexOfLag));
                    _item.setWk(_cursor.getInt(_cursorIndexOfWk));
                    _item.setNy(_cursor.isNull(_cursorIndexOfNy) ? null : _cursor.getString(_cursorIndexOfNy));
                    _item.setKj(_cursor.getLong(_cursorIndexOfKj));
                    _item.setCo(_cursor.isNull(_cursorIndexOfCo) ? null : _cursor.getString(_cursorIndexOfCo));
                    _item.setCd(_cursor.isNull(_cursorIndexOfCd) ? null : _cursor.getString(_cursorIndexOfCd));
                    _item.setLd(_cursor.isNull(_cursorIndexOfLd) ? null : _cursor.getString(_cursorIndexOfLd));
                    _item.setUz(_cursor.getInt(_cursorIndexOfUz));
                    _item.setDs(_cursor.getInt(_cursorIndexOfDs));
                    _item.setIp(_cursor.isNull(_cursorIndexOfIp) ? null : _cursor.getString(_cursorIndexOfIp));
                    _item.setCp(_cursor.getInt(_cursorIndexOfCp));
                    _item.setOm(_cursor.getInt(_cursorIndexOfOm));
                    _item.setFp(_cursor.getInt(_cursorIndexOfFp));
                    _item.setThc(_cursor.getInt(_cursorIndexOfThc));
                    _item.setFd(_cursor.getInt(_cursorIndexOfFd));
                    _item.setBwt(_cursor.getInt(_cursorIndexOfBwt));
                    _item.setHt(_cursor.getInt(_cursorIndexOfHt));
                    _item.setHi(_cursor.getInt(_cursorIndexOfHi));
                    _item.setMlt(_cursor.getInt(_cursorIndexOfMlt));
                    _item.setLb(_cursor.getInt(_cursorIndexOfLb));
                    _item.setQlr(_cursor.getInt(_cursorIndexOfQlr));
                    _item.setCrcl(_cursor.getInt(_cursorIndexOfCrcl));
                    _item.setMemt(_cursor.getInt(_cursorIndexOfMemt));
                    _item.setMemc(_cursor.getInt(_cursorIndexOfMemc));
                    _item.setCc(_cursor.getInt(_cursorIndexOfCc));
                    _item.setAcc(_cursor.getInt(_cursorIndexOfAcc));
                    _item.setCot(_cursor.getInt(_cursorIndexOfCot));
                    _item.setMtt(_cursor.getInt(_cursorIndexOfMtt));
                    _item.setCrt(_cursor.getInt(_cursorIndexOfCrt));
                    _item.setCrs(_cursor.getInt(_cursorIndexOfCrs));
                    _result.add(_item);
                }
                // Marked successful only after every row has been copied; an exception while
                // mapping skips this and the transaction is rolled back, which changes nothing
                // because only reads ran.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            // Ends the transaction after the inner finally has closed the cursor and released the
            // statement, so the cursor is never read outside the transaction.
            __db.endTransaction();
        }
    }

    // Reports which type converter classes this DAO depends on; the empty list means every column
    // maps to a String, int or long directly.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

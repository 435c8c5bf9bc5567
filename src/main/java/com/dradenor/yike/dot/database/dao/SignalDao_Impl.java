/*
 * Maps rows of the SQLite table `signal` to and from SignalEntity objects through Room, giving
 * single-row insert, update and delete, a batch delete, a lookup by id, a read of every row, and a
 * read of at most 100 rows older than a given signal_time. The constructor builds three statement
 * adapters once, over the shared RoomDatabase, and the write methods run them inside a transaction
 * they open and close. The read methods map each cursor row field by field into a new
 * SignalEntity. Every method first offers its call to Robust's PatchProxy and returns early when
 * the proxy reports that it took the call.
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yike.dot.database.table.SignalEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements SignalDao by holding one RoomDatabase and three statement adapters made in the
 * constructor; all methods share them, so an instance serves exactly one database.
 */
public final class SignalDao_Impl implements SignalDao {
    /**
     * Static hook passed to every PatchProxy.proxy call in the class's own methods; each anonymous
     * adapter below declares its own separate field of the same name, so setting this one does not
     * reach the adapters' bind methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Database every query and transaction in this class runs against; the adapters built in the
     * constructor are bound to this same instance, so transactions opened here cover their
     * statements.
     */
    private final RoomDatabase __db;

    /**
     * Holds the INSERT statement for one SignalEntity; Room's adapter compiles its SQL on first
     * use and reuses it, so createQuery and bind must agree on parameter order.
     */
    private final EntityInsertionAdapter<SignalEntity> __insertionAdapterOfSignalEntity;

    /**
     * Runs the DELETE keyed only on `id`; the other fields of the passed entity are ignored.
     */
    private final EntityDeletionOrUpdateAdapter<SignalEntity> __deletionAdapterOfSignalEntity;

    /**
     * Runs the UPDATE that rewrites all 24 columns of the row whose `id` matches the entity's id.
     */
    private final EntityDeletionOrUpdateAdapter<SignalEntity> __updateAdapterOfSignalEntity;

    /**
     * Only stores the database and builds the adapters; nothing touches the database until a
     * method is called.
     */
    public SignalDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Insertion adapter whose SQL lists the 24 columns in a fixed order that bind below must
        // follow parameter by parameter.
        this.__insertionAdapterOfSignalEntity = new EntityInsertionAdapter<SignalEntity>(__db) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public String createQuery() {
                // OR ABORT makes a constraint violation, such as a duplicate key, throw and undo
                // just this statement; nullif(?, 0) turns a bound id of 0 into NULL, so an entity
                // with id 0 is stored with NULL for id, which SQLite replaces with a fresh rowid
                // when id is an INTEGER PRIMARY KEY.
                return "INSERT OR ABORT INTO `signal` (`id`,`course_id`,`lesson_id`,`trace_id`,`room_id`,`user_id`,`cuid`,`rec_num`,`signal_no`,`signal_id`,`ro`,`signal_time`,`journal_id`,`signal_type`,`server_journal_id`,`page_id`,`page_num`,`user_container`,`pl`,`smt`,`av`,`sp`,`crt`,`crs`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills parameters 1 to 24 in the column order of the INSERT text; swapping two bind
            // indexes or two column names on one side only would put values in the wrong columns
            // with no error, because every string column accepts any text.
            public void bind(SupportSQLiteStatement stmt, SignalEntity value) {
                // When the Robust proxy reports the call as supported, the patch has handled it
                // and none of the parameters below are bound here.
                if (PatchProxy.proxy(new Object[]{stmt, value}, this, changeQuickRedirect, false, 20138, new Class[]{SupportSQLiteStatement.class, SignalEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The id is always bound as a number; a value of 0 becomes NULL through nullif in
                // the SQL.
                stmt.bindLong(1, value.getId());
                // Each nullable String getter goes in as SQL NULL when it returns null, because
                // bindString does not accept null; the same pattern repeats for parameters 2 to 17
                // and 19 to 22.
                if (value.getCd() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCd());
                }
                if (value.getLd() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLd());
                }
                if (value.getTrd() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTrd());
                }
                if (value.getSi() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSi());
                }
                if (value.getUid() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getUid());
                }
                if (value.getCuid() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCuid());
                }
                if (value.getNu() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getNu());
                }
                if (value.getNo() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getNo());
                }
                if (value.getMg() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getMg());
                }
                if (value.getRo() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getRo());
                }
                if (value.getT() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getT());
                }
                if (value.getLi() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getLi());
                }
                if (value.getXt() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getXt());
                }
                if (value.getMid() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getMid());
                }
                if (value.getCoid() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getCoid());
                }
                if (value.getPn() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getPn());
                }
                // user_container is bound with bindLong with no null check, so getCrcl supplies a
                // primitive value that is never NULL.
                stmt.bindLong(18, value.getCrcl());
                if (value.getPl() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getPl());
                }
                if (value.getSmt() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getSmt());
                }
                if (value.getAv() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getAv());
                }
                if (value.getSp() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getSp());
                }
                // crt and crs, the last two columns, are also bound as non-null numbers, matching
                // the getInt reads in the query methods.
                stmt.bindLong(23, value.getCrt());
                stmt.bindLong(24, value.getCrs());
            }
        };
        // Deletion adapter; it needs only the key, so one parameter is enough.
        this.__deletionAdapterOfSignalEntity = new EntityDeletionOrUpdateAdapter<SignalEntity>(__db) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public String createQuery() {
                // A row that no longer exists just matches nothing: zero rows change and nothing
                // is thrown.
                return "DELETE FROM `signal` WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, SignalEntity value) {
                // Same proxy short-circuit as in the insert bind; a supported call leaves the id
                // unbound here.
                if (PatchProxy.proxy(new Object[]{stmt, value}, this, changeQuickRedirect, false, 20140, new Class[]{SupportSQLiteStatement.class, SignalEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only getId is read, so an entity built with just its id set is enough to delete
                // a row.
                stmt.bindLong(1, value.getId());
            }
        };
        // Update adapter; like the insert adapter it binds every column, then binds the key once
        // more for the WHERE clause.
        this.__updateAdapterOfSignalEntity = new EntityDeletionOrUpdateAdapter<SignalEntity>(__db) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public String createQuery() {
                // The statement has 25 parameters: 1 to 24 in SET order and 25 for the WHERE id;
                // OR ABORT makes a constraint failure throw and cancel only this statement.
                return "UPDATE OR ABORT `signal` SET `id` = ?,`course_id` = ?,`lesson_id` = ?,`trace_id` = ?,`room_id` = ?,`user_id` = ?,`cuid` = ?,`rec_num` = ?,`signal_no` = ?,`signal_id` = ?,`ro` = ?,`signal_time` = ?,`journal_id` = ?,`signal_type` = ?,`server_journal_id` = ?,`page_id` = ?,`page_num` = ?,`user_container` = ?,`pl` = ?,`smt` = ?,`av` = ?,`sp` = ?,`crt` = ?,`crs` = ? WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, SignalEntity value) {
                // Same proxy short-circuit; a supported call skips all 25 binds.
                if (PatchProxy.proxy(new Object[]{stmt, value}, this, changeQuickRedirect, false, 20142, new Class[]{SupportSQLiteStatement.class, SignalEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Parameter 1 writes the id back into the `id` column; since the WHERE also uses
                // this id, the key value itself stays the same.
                stmt.bindLong(1, value.getId());
                if (value.getCd() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCd());
                }
                if (value.getLd() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLd());
                }
                if (value.getTrd() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTrd());
                }
                if (value.getSi() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSi());
                }
                if (value.getUid() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getUid());
                }
                if (value.getCuid() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCuid());
                }
                if (value.getNu() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getNu());
                }
                if (value.getNo() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getNo());
                }
                if (value.getMg() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getMg());
                }
                if (value.getRo() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getRo());
                }
                if (value.getT() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getT());
                }
                if (value.getLi() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getLi());
                }
                if (value.getXt() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getXt());
                }
                if (value.getMid() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getMid());
                }
                if (value.getCoid() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getCoid());
                }
                if (value.getPn() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getPn());
                }
                // As in the insert, user_container, crt and crs are bound with bindLong and cannot
                // be NULL.
                stmt.bindLong(18, value.getCrcl());
                if (value.getPl() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getPl());
                }
                if (value.getSmt() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getSmt());
                }
                if (value.getAv() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getAv());
                }
                if (value.getSp() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getSp());
                }
                stmt.bindLong(23, value.getCrt());
                stmt.bindLong(24, value.getCrs());
                // Parameter 25 feeds WHERE `id` = ?; for an entity with id 7, both parameter 1 and
                // parameter 25 receive 7, so row 7 is rewritten in place and no other row is
                // touched.
                stmt.bindLong(25, value.getId());
            }
        };
    }

    /**
     * Inserts one entity in its own transaction; any exception from the insert, such as an ABORT
     * on a duplicate key, propagates after the transaction is rolled back.
     */
    public void insert(SignalEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 20130, new Class[]{SignalEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Room's guard against running this blocking call while a suspending transaction is in
        // progress; it runs before beginTransaction so no transaction is left half-open if it
        // throws.
        this.__db.assertNotSuspendingTransaction();
        // The transaction makes the insert atomic with Room's invalidation tracking; if a caller
        // already holds a transaction, this call nests inside it.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfSignalEntity.insert(entity);
            // Marked successful only after insert returns, so an exception skips this line and
            // endTransaction rolls back.
            this.__db.setTransactionSuccessful();
        } finally {
            // Always runs: it commits when the transaction was marked successful and rolls back
            // otherwise, and it is needed so the connection is not left inside an open
            // transaction.
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes the row whose id equals entity.getId(), inside its own transaction, in the same
     * order of steps as insert.
     */
    public void delete(SignalEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 20131, new Class[]{SignalEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle returns the number of rows deleted, 0 or 1 for a unique id, but the count is
            // discarded, so callers cannot tell whether a row existed.
            this.__deletionAdapterOfSignalEntity.handle(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes every entity in the list by id within one transaction, so either all the deletes
     * commit or, if one throws, none do.
     */
    public void delete(List<SignalEntity> entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 20132, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handleMultiple binds and runs the same DELETE once per element; an empty list runs
            // nothing, and the empty transaction still commits.
            this.__deletionAdapterOfSignalEntity.handleMultiple(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Rewrites every column of the row with the entity's id; when no row has that id, nothing
     * changes and no error is raised.
     */
    public void update(SignalEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 20133, new Class[]{SignalEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // As in delete, the affected-row count returned by handle is ignored.
            this.__updateAdapterOfSignalEntity.handle(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Looks up one row by id and returns it as a new SignalEntity, or null when no row matches; it
     * reads without opening an explicit transaction.
     */
    public SignalEntity getSignal(String rid) {
        String _tmp;
        String _tmp2;
        String _tmp3;
        String _tmp4;
        String _tmp5;
        String _tmp6;
        String _tmp7;
        String _tmp8;
        String _tmp9;
        String _tmp10;
        String _tmp11;
        String _tmp12;
        String _tmp13;
        String _tmp14;
        String _tmp15;
        String _tmp16;
        String _tmp17;
        String _tmp18;
        String _tmp19;
        String _tmp20;
        // If the Robust proxy supports the call, its result is returned as is and the query below
        // never runs.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rid}, this, changeQuickRedirect, false, 20134, new Class[]{String.class}, SignalEntity.class);
        if (proxyResult.isSupported) {
            return (SignalEntity) proxyResult.result;
        }
        // Takes a pooled query object sized for one argument; it must be released after use, which
        // the finally block does.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM signal where id = ?", 1);
        // A null rid is bound as NULL; in SQL, `id = NULL` is never true, so a null rid always
        // yields a null result.
        if (rid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, rid);
        }
        this.__db.assertNotSuspendingTransaction();
        // maybeCopy false means the live cursor is returned rather than a copy held in memory, so
        // the cursor must be closed, which the finally block does.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Columns are located by name, so the order that SELECT * returns does not matter; a
            // missing column makes getColumnIndexOrThrow throw an IllegalArgumentException before
            // any row is read.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfCd = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
            int _cursorIndexOfLd = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
            int _cursorIndexOfTrd = CursorUtil.getColumnIndexOrThrow(_cursor, "trace_id");
            int _cursorIndexOfSi = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
            int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            int _cursorIndexOfCuid = CursorUtil.getColumnIndexOrThrow(_cursor, "cuid");
            int _cursorIndexOfNu = CursorUtil.getColumnIndexOrThrow(_cursor, "rec_num");
            int _cursorIndexOfNo = CursorUtil.getColumnIndexOrThrow(_cursor, "signal_no");
            int _cursorIndexOfMg = CursorUtil.getColumnIndexOrThrow(_cursor, "signal_id");
            int _cursorIndexOfRo = CursorUtil.getColumnIndexOrThrow(_cursor, "ro");
            int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "signal_time");
            int _cursorIndexOfLi = CursorUtil.getColumnIndexOrThrow(_cursor, "journal_id");
            int _cursorIndexOfXt = CursorUtil.getColumnIndexOrThrow(_cursor, "signal_type");
            int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_journal_id");
            int _cursorIndexOfCoid = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id");
            int _cursorIndexOfPn = CursorUtil.getColumnIndexOrThrow(_cursor, "page_num");
            int _cursorIndexOfCrcl = CursorUtil.getColumnIndexOrThrow(_cursor, "user_container");
            int _cursorIndexOfPl = CursorUtil.getColumnIndexOrThrow(_cursor, "pl");
            int _cursorIndexOfSmt = CursorUtil.getColumnIndexOrThrow(_cursor, "smt");
            int _cursorIndexOfAv = CursorUtil.getColumnIndexOrThrow(_cursor, "av");
            int _cursorIndexOfSp = CursorUtil.getColumnIndexOrThrow(_cursor, "sp");
            int _cursorIndexOfCrt = CursorUtil.getColumnIndexOrThrow(_cursor, "crt");
            int _cursorIndexOfCrs = CursorUtil.getColumnIndexOrThrow(_cursor, "crs");
            // Stays null when the query returns no row, and that null becomes the method's return
            // value.
            SignalEntity _result = null;
            // Only the first row is read; any further row with the same id would be ignored.
            if (_cursor.moveToFirst()) {
                SignalEntity _tmp23 = new SignalEntity();
                // id is read with getInt, which holds a 32-bit value; user_container, crt and crs
                // below are read the same way.
                _tmp23.setId(_cursor.getInt(_cursorIndexOfId));
                // Each nullable text column is checked with isNull first, so SQL NULL reaches the
                // entity as Java null instead of a converted value.
                if (_cursor.isNull(_cursorIndexOfCd)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCd);
                }
                _tmp23.setCd(_tmp);
                if (_cursor.isNull(_cursorIndexOfLd)) {
                    _tmp2 = null;
                } else {
                    _tmp2 = _cursor.getString(_cursorIndexOfLd);
                }
                _tmp23.setLd(_tmp2);
                if (_cursor.isNull(_cursorIndexOfTrd)) {
                    _tmp3 = null;
                } else {
                    _tmp3 = _cursor.getString(_cursorIndexOfTrd);
                }
                _tmp23.setTrd(_tmp3);
                if (_cursor.isNull(_cursorIndexOfSi)) {
                    _tmp4 = null;
                } else {
                    _tmp4 = _cursor.getString(_cursorIndexOfSi);
                }
                _tmp23.setSi(_tmp4);
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmp5 = null;
                } else {
                    _tmp5 = _cursor.getString(_cursorIndexOfUid);
                }
                _tmp23.setUid(_tmp5);
                if (_cursor.isNull(_cursorIndexOfCuid)) {
                    _tmp6 = null;
                } else {
                    _tmp6 = _cursor.getString(_cursorIndexOfCuid);
                }
                _tmp23.setCuid(_tmp6);
                if (_cursor.isNull(_cursorIndexOfNu)) {
                    _tmp7 = null;
                } else {
                    _tmp7 = _cursor.getString(_cursorIndexOfNu);
                }
                _tmp23.setNu(_tmp7);
                if (_cursor.isNull(_cursorIndexOfNo)) {
                    _tmp8 = null;
                } else {
                    _tmp8 = _cursor.getString(_cursorIndexOfNo);
                }
                _tmp23.setNo(_tmp8);
                if (_cursor.isNull(_cursorIndexOfMg)) {
                    _tmp9 = null;
                } else {
                    _tmp9 = _cursor.getString(_cursorIndexOfMg);
                }
                _tmp23.setMg(_tmp9);
                if (_cursor.isNull(_cursorIndexOfRo)) {
                    _tmp10 = null;
                } else {
                    _tmp10 = _cursor.getString(_cursorIndexOfRo);
                }
                _tmp23.setRo(_tmp10);
                if (_cursor.isNull(_cursorIndexOfT)) {
                    _tmp11 = null;
                } else {
                    _tmp11 = _cursor.getString(_cursorIndexOfT);
                }
                _tmp23.setT(_tmp11);
                if (_cursor.isNull(_cursorIndexOfLi)) {
                    _tmp12 = null;
                } else {
                    _tmp12 = _cursor.getString(_cursorIndexOfLi);
                }
                _tmp23.setLi(_tmp12);
                if (_cursor.isNull(_cursorIndexOfXt)) {
                    _tmp13 = null;
                } else {
                    _tmp13 = _cursor.getString(_cursorIndexOfXt);
                }
                _tmp23.setXt(_tmp13);
                if (_cursor.isNull(_cursorIndexOfMid)) {
                    _tmp14 = null;
                } else {
                    _tmp14 = _cursor.getString(_cursorIndexOfMid);
                }
                _tmp23.setMid(_tmp14);
                if (_cursor.isNull(_cursorIndexOfCoid)) {
                    _tmp15 = null;
                } else {
                    _tmp15 = _cursor.getString(_cursorIndexOfCoid);
                }
                _tmp23.setCoid(_tmp15);
                if (_cursor.isNull(_cursorIndexOfPn)) {
                    _tmp16 = null;
                } else {
                    _tmp16 = _cursor.getString(_cursorIndexOfPn);
                }
                _tmp23.setPn(_tmp16);
                // user_container is read straight into setCrcl without a null check, mirroring its
                // non-null bindLong on the write side.
                _tmp23.setCrcl(_cursor.getInt(_cursorIndexOfCrcl));
                if (_cursor.isNull(_cursorIndexOfPl)) {
                    _tmp17 = null;
                } else {
                    _tmp17 = _cursor.getString(_cursorIndexOfPl);
                }
                _tmp23.setPl(_tmp17);
                if (_cursor.isNull(_cursorIndexOfSmt)) {
                    _tmp18 = null;
                } else {
                    _tmp18 = _cursor.getString(_cursorIndexOfSmt);
                }
                _tmp23.setSmt(_tmp18);
                if (_cursor.isNull(_cursorIndexOfAv)) {
                    _tmp19 = null;
                } else {
                    _tmp19 = _cursor.getString(_cursorIndexOfAv);
                }
                _tmp23.setAv(_tmp19);
                if (_cursor.isNull(_cursorIndexOfSp)) {
                    _tmp20 = null;
                } else {
                    _tmp20 = _cursor.getString(_cursorIndexOfSp);
                }
                _tmp23.setSp(_tmp20);
                _tmp23.setCrt(_cursor.getInt(_cursorIndexOfCrt));
                _tmp23.setCrs(_cursor.getInt(_cursorIndexOfCrs));
                // The fully populated entity becomes the result only after all 24 setters have
                // run.
                _result = _tmp23;
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled query is released, and both happen even when
            // the mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns up to 100 rows whose signal_time is below the given value, in whatever order SQLite
     * scans them since there is no ORDER BY; for signalTime 1000 with 250 older rows, only 100 are
     * returned, so a caller draining old rows must call again until the list is empty.
     */
    public List<SignalEntity> getSignalList(long signalTime) {
        String _tmp;
        String _tmp2;
        String _tmp3;
        String _tmp4;
        String _tmp5;
        String _tmp6;
        String _tmp7;
        String _tmp8;
        String _tmp9;
        String _tmp10;
        // The primitive argument is boxed into a Long for the proxy's argument array, and
        // Long.TYPE in the class array declares the parameter as a primitive long.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(signalTime)}, this, changeQuickRedirect, false, 20135, new Class[]{Long.TYPE}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // The limit caps one call at 100 entities regardless of how many rows qualify.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM signal where signal_time < ? limit 100", 1);
        // signalTime is bound as a number; the comparison with the stored signal_time follows
        // SQLite's type-affinity rules for that column.
        _statement.bindLong(1, signalTime);
        this.__db.assertNotSuspendingTransaction();
        // Unlike the other two reads, this one runs inside a transaction, so the rows it reads
        // come from one consistent snapshot of the table.
        this.__db.beginTransaction();
        try {
            Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
            try {
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                int _cursorIndexOfCd = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
                int _cursorIndexOfLd = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
                int _cursorIndexOfTrd = CursorUtil.getColumnIndexOrThrow(_cursor, "trace_id");
                int _cursorIndexOfSi = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
                int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                int _cursorIndexOfCuid = CursorUtil.getColumnIndexOrThrow(_cursor, "cuid");
                int _cursorIndexOfNu = CursorUtil.getColumnIndexOrThrow(_cursor, "rec_num");
                int _cursorIndexOfNo = CursorUtil.getColumnIndexOrThrow(_cursor, "signal_no");
                int _cursorIndexOfMg = CursorUtil.getColumnIndexOrThrow(_cursor, "signal_id");
                int _cursorIndexOfRo = CursorUtil.getColumnIndexOrThrow(_cursor, "ro");
                int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "signal_time");
                int _cursorIndexOfLi = CursorUtil.getColumnIndexOrThrow(_cursor, "journal_id");
                int _cursorIndexOfXt = CursorUtil.getColumnIndexOrThrow(_cursor, "signal_type");
                int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_journal_id");
                int _cursorIndexOfCoid = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id");
                int _cursorIndexOfPn = CursorUtil.getColumnIndexOrThrow(_cursor, "page_num");
                int _cursorIndexOfCrcl = CursorUtil.getColumnIndexOrThrow(_cursor, "user_container");
                int _cursorIndexOfPl = CursorUtil.getColumnIndexOrThrow(_cursor, "pl");
                int _cursorIndexOfSmt = CursorUtil.getColumnIndexOrThrow(_cursor, "smt");
                int _cursorIndexOfAv = CursorUtil.getColumnIndexOrThrow(_cursor, "av");
                int _cursorIndexOfSp = CursorUtil.getColumnIndexOrThrow(_cursor, "sp");
                int _cursorIndexOfCrt = CursorUtil.getColumnIndexOrThrow(_cursor, "crt");
                int _cursorIndexOfCrs = CursorUtil.getColumnIndexOrThrow(_cursor, "crs");
                // getCount gives the initial capacity, at most 100 here because of the LIMIT.
                List<SignalEntity> _result = new ArrayList<>(_cursor.getCount());
                // moveToNext starts before the first row, so the loop visits every returned row
                // once; an empty result leaves an empty list, never null.
                while (_cursor.moveToNext()) {
                    SignalEntity _tmp18 = new SignalEntity();
                    _tmp18.setId(_cursor.getInt(_cursorIndexOfId));
                    if (_cursor.isNull(_cursorIndexOfCd)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfCd);
                    }
                    _tmp18.setCd(_tmp);
                    // The ternaries do the same as the if/else blocks: a NULL column becomes null,
                    // anything else is read with getString.
                    _tmp18.setLd(_cursor.isNull(_cursorIndexOfLd) ? null : _cursor.getString(_cursorIndexOfLd));
                    _tmp18.setTrd(_cursor.isNull(_cursorIndexOfTrd) ? null : _cursor.getString(_cursorIndexOfTrd));
                    _tmp18.setSi(_cursor.isNull(_cursorIndexOfSi) ? null : _cursor.getString(_cursorIndexOfSi));
                    _tmp18.setUid(_cursor.isNull(_cursorIndexOfUid) ? null : _cursor.getString(_cursorIndexOfUid));
                    _tmp18.setCuid(_cursor.isNull(_cursorIndexOfCuid) ? null : _cursor.getString(_cursorIndexOfCuid));
                    if (_cursor.isNull(_cursorIndexOfNu)) {
                        _tmp2 = null;
                    } else {
                        _tmp2 = _cursor.getString(_cursorIndexOfNu);
                    }
                    _tmp18.setNu(_tmp2);
                    _tmp18.setNo(_cursor.isNull(_cursorIndexOfNo) ? null : _cursor.getString(_cursorIndexOfNo));
                    _tmp18.setMg(_cursor.isNull(_cursorIndexOfMg) ? null : _cursor.getString(_cursorIndexOfMg));
                    _tmp18.setRo(_cursor.isNull(_cursorIndexOfRo) ? null : _cursor.getString(_cursorIndexOfRo));
                    _tmp18.setT(_cursor.isNull(_cursorIndexOfT) ? null : _cursor.getString(_cursorIndexOfT));
                    _tmp18.setLi(_cursor.isNull(_cursorIndexOfLi) ? null : _cursor.getString(_cursorIndexOfLi));
                    if (_cursor.isNull(_cursorIndexOfXt)) {
                        _tmp3 = null;
                    } else {
                        _tmp3 = _cursor.getString(_cursorIndexOfXt);
                    }
                    _tmp18.setXt(_tmp3);
                    if (_cursor.isNull(_cursorIndexOfMid)) {
                        _tmp4 = null;
                    } else {
                        _tmp4 = _cursor.getString(_cursorIndexOfMid);
                    }
                    _tmp18.setMid(_tmp4);
                    if (_cursor.isNull(_cursorIndexOfCoid)) {
                        _tmp5 = null;
                    } else {
                        _tmp5 = _cursor.getString(_cursorIndexOfCoid);
                    }
                    _tmp18.setCoid(_tmp5);
                    if (_cursor.isNull(_cursorIndexOfPn)) {
                        _tmp6 = null;
                    } else {
                        _tmp6 = _cursor.getString(_cursorIndexOfPn);
                    }
                    _tmp18.setPn(_tmp6);
                    // user_container, crt and crs are read with getInt and no null check, as in
                    // getSignal.
                    _tmp18.setCrcl(_cursor.getInt(_cursorIndexOfCrcl));
                    if (_cursor.isNull(_cursorIndexOfPl)) {
                        _tmp7 = null;
                    } else {
                        _tmp7 = _cursor.getString(_cursorIndexOfPl);
                    }
                    _tmp18.setPl(_tmp7);
                    if (_cursor.isNull(_cursorIndexOfSmt)) {
                        _tmp8 = null;
                    } else {
                        _tmp8 = _cursor.getString(_cursorIndexOfSmt);
                    }
                    _tmp18.setSmt(_tmp8);
                    if (_cursor.isNull(_cursorIndexOfAv)) {
                        _tmp9 = null;
                    } else {
                        _tmp9 = _cursor.getString(_cursorIndexOfAv);
                    }
                    _tmp18.setAv(_tmp9);
                    if (_cursor.isNull(_cursorIndexOfSp)) {
                        _tmp10 = null;
                    } else {
                        _tmp10 = _cursor.getString(_cursorIndexOfSp);
                    }
                    _tmp18.setSp(_tmp10);
                    _tmp18.setCrt(_cursor.getInt(_cursorIndexOfCrt));
                    _tmp18.setCrs(_cursor.getInt(_cursorIndexOfCrs));
                    // Each loop pass adds a newly built entity, so no two elements of the list
                    // share an object.
                    _result.add(_tmp18);
                }
                // Marked successful only after every row is mapped, so the finally block below
                // commits the read-only transaction; an exception from mapping ends it without
                // this mark.
                this.__db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            // Runs after the inner finally has closed the cursor and released the statement, so
            // the transaction always closes last.
            this.__db.endTransaction();
        }
    }

    /**
     * Reads every row of `signal` with no limit and no ordering, building one SignalEntity per
     * row; a large table yields one equally large list.
     */
    public List<SignalEntity> getSignalList() {
        String _tmp;
        String _tmp2;
        String _tmp3;
        String _tmp4;
        String _tmp5;
        String _tmp6;
        String _tmp7;
        String _tmp8;
        String _tmp9;
        String _tmp10;
        // The empty Object and Class arrays tell the proxy that this overload takes no arguments,
        // which sets it apart from getSignalList(long).
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20136, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Takes a pooled query object with zero arguments, since the SQL has no placeholders.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM signal", 0);
        // Same guard as the other methods; this read opens no transaction, so each query stands
        // alone.
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfCd = CursorUtil.getColumnIndexOrThrow(_cursor, "course_id");
            int _cursorIndexOfLd = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
            int _cursorIndexOfTrd = CursorUtil.getColumnIndexOrThrow(_cursor, "trace_id");
            int _cursorIndexOfSi = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
            int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            int _cursorIndexOfCuid = CursorUtil.getColumnIndexOrThrow(_cursor, "cuid");
            int _cursorIndexOfNu = CursorUtil.getColumnIndexOrThrow(_cursor, "rec_num");
            int _cursorIndexOfNo = CursorUtil.getColumnIndexOrThrow(_cursor, "signal_no");
            int _cursorIndexOfMg = CursorUtil.getColumnIndexOrThrow(_cursor, "signal_id");
            int _cursorIndexOfRo = CursorUtil.getColumnIndexOrThrow(_cursor, "ro");
            int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "signal_time");
            int _cursorIndexOfLi = CursorUtil.getColumnIndexOrThrow(_cursor, "journal_id");
            int _cursorIndexOfXt = CursorUtil.getColumnIndexOrThrow(_cursor, "signal_type");
            int _cursorIndexOfMid = CursorUtil.getColumnIndexOrThrow(_cursor, "server_journal_id");
            int _cursorIndexOfCoid = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id");
            int _cursorIndexOfPn = CursorUtil.getColumnIndexOrThrow(_cursor, "page_num");
            int _cursorIndexOfCrcl = CursorUtil.getColumnIndexOrThrow(_cursor, "user_container");
            int _cursorIndexOfPl = CursorUtil.getColumnIndexOrThrow(_cursor, "pl");
            int _cursorIndexOfSmt = CursorUtil.getColumnIndexOrThrow(_cursor, "smt");
            int _cursorIndexOfAv = CursorUtil.getColumnIndexOrThrow(_cursor, "av");
            int _cursorIndexOfSp = CursorUtil.getColumnIndexOrThrow(_cursor, "sp");
            int _cursorIndexOfCrt = CursorUtil.getColumnIndexOrThrow(_cursor, "crt");
            int _cursorIndexOfCrs = CursorUtil.getColumnIndexOrThrow(_cursor, "crs");
            // Sized from the row count of the cursor so the list does not grow while the rows are
            // added.
            List<SignalEntity> _result = new ArrayList<>(_cursor.getCount());
            // For an empty table the loop body never runs and an empty list is returned.
            while (_cursor.moveToNext()) {
                SignalEntity _tmp18 = new SignalEntity();
                _tmp18.setId(_cursor.getInt(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfCd)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCd);
                }
                _tmp18.setCd(_tmp);
                // SQL NULL in any of these text columns becomes a null field on the entity.
                _tmp18.setLd(_cursor.isNull(_cursorIndexOfLd) ? null : _cursor.getString(_cursorIndexOfLd));
                _tmp18.setTrd(_cursor.isNull(_cursorIndexOfTrd) ? null : _cursor.getString(_cursorIndexOfTrd));
                _tmp18.setSi(_cursor.isNull(_cursorIndexOfSi) ? null : _cursor.getString(_cursorIndexOfSi));
                _tmp18.setUid(_cursor.isNull(_cursorIndexOfUid) ? null : _cursor.getString(_cursorIndexOfUid));
                _tmp18.setCuid(_cursor.isNull(_cursorIndexOfCuid) ? null : _cursor.getString(_cursorIndexOfCuid));
                if (_cursor.isNull(_cursorIndexOfNu)) {
                    _tmp2 = null;
                } else {
                    _tmp2 = _cursor.getString(_cursorIndexOfNu);
                }
                _tmp18.setNu(_tmp2);
                _tmp18.setNo(_cursor.isNull(_cursorIndexOfNo) ? null : _cursor.getString(_cursorIndexOfNo));
                _tmp18.setMg(_cursor.isNull(_cursorIndexOfMg) ? null : _cursor.getString(_cursorIndexOfMg));
                _tmp18.setRo(_cursor.isNull(_cursorIndexOfRo) ? null : _cursor.getString(_cursorIndexOfRo));
                _tmp18.setT(_cursor.isNull(_cursorIndexOfT) ? null : _cursor.getString(_cursorIndexOfT));
                _tmp18.setLi(_cursor.isNull(_cursorIndexOfLi) ? null : _cursor.getString(_cursorIndexOfLi));
                if (_cursor.isNull(_cursorIndexOfXt)) {
                    _tmp3 = null;
                } else {
                    _tmp3 = _cursor.getString(_cursorIndexOfXt);
                }
                _tmp18.setXt(_tmp3);
                if (_cursor.isNull(_cursorIndexOfMid)) {
                    _tmp4 = null;
                } else {
                    _tmp4 = _cursor.getString(_cursorIndexOfMid);
                }
                _tmp18.setMid(_tmp4);
                if (_cursor.isNull(_cursorIndexOfCoid)) {
                    _tmp5 = null;
                } else {
                    _tmp5 = _cursor.getString(_cursorIndexOfCoid);
                }
                _tmp18.setCoid(_tmp5);
                if (_cursor.isNull(_cursorIndexOfPn)) {
                    _tmp6 = null;
                } else {
                    _tmp6 = _cursor.getString(_cursorIndexOfPn);
                }
                _tmp18.setPn(_tmp6);
                // user_container, crt and crs are read with getInt and no null check, as in
                // getSignal.
                _tmp18.setCrcl(_cursor.getInt(_cursorIndexOfCrcl));
                if (_cursor.isNull(_cursorIndexOfPl)) {
                    _tmp7 = null;
                } else {
                    _tmp7 = _cursor.getString(_cursorIndexOfPl);
                }
                _tmp18.setPl(_tmp7);
                if (_cursor.isNull(_cursorIndexOfSmt)) {
                    _tmp8 = null;
                } else {
                    _tmp8 = _cursor.getString(_cursorIndexOfSmt);
                }
                _tmp18.setSmt(_tmp8);
                if (_cursor.isNull(_cursorIndexOfAv)) {
                    _tmp9 = null;
                } else {
                    _tmp9 = _cursor.getString(_cursorIndexOfAv);
                }
                _tmp18.setAv(_tmp9);
                if (_cursor.isNull(_cursorIndexOfSp)) {
                    _tmp10 = null;
                } else {
                    _tmp10 = _cursor.getString(_cursorIndexOfSp);
                }
                _tmp18.setSp(_tmp10);
                _tmp18.setCrt(_cursor.getInt(_cursorIndexOfCrt));
                _tmp18.setCrs(_cursor.getInt(_cursorIndexOfCrs));
                _result.add(_tmp18);
            }
            // The list is returned before the finally block closes the cursor, but every entity
            // was fully copied out of the cursor, so closing it does not affect the result.
            return _result;
        } finally {
            // Closing the cursor and releasing the statement happen even if the mapping throws, so
            // the pooled query is not lost.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Tells Room which type converters this class needs; every column maps straight to a String or
     * a number, so none are needed and the list is empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        // Static method, so null is passed where the instance methods pass this, and true marks
        // the call as static.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 20137, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Collections.emptyList returns an empty immutable list, so callers cannot add converters
        // to it.
        return Collections.emptyList();
    }
}

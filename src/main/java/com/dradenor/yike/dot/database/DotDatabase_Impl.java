/*
 * Implements the Room database for the signal and performance tables: it creates, drops and
 * validates their schema, and hands out one lazily built DAO of each kind. Room calls
 * createOpenHelper to wire a RoomOpenHelper whose delegate receives the SQLite create, open,
 * migrate and validate events. createInvalidationTracker registers both tables for change
 * notification. Each outer method, and each delegate callback except onPostMigrate, first offers
 * its call to PatchProxy and skips its own body when a patched result is supported. The two DAO
 * getters share this instance's monitor.
 */
package com.dradenor.yike.dot.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yike.dot.database.dao.PerformanceDao;
import com.dradenor.yike.dot.database.dao.PerformanceDao_Impl;
import com.dradenor.yike.dot.database.dao.SignalDao;
import com.dradenor.yike.dot.database.dao.SignalDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class DotDatabase_Impl extends DotDatabase {
  /**
   * Patch hook read by the outer class's PatchProxy calls. When a call is not supported, the
   * method's own body runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /**
   * Cached DAO, set on the first getPerformanceDao call. It is volatile so the unlocked null check
   * in the getter sees a fully constructed instance.
   */
  private volatile PerformanceDao _performanceDao;
  
  /**
   * Cached the same way as _performanceDao, for getSignalDao.
   */
  private volatile SignalDao _signalDao;
  
  /**
   * Builds the helper that opens the SQLite file. The RoomOpenHelper wraps the delegate defined
   * below, and the configured factory creates the real helper with it as the callback. Create,
   * upgrade and open events therefore flow into that delegate.
   */
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { configuration }, this, changeQuickRedirect, false, 20098, new Class[] { DatabaseConfiguration.class }, SupportSQLiteOpenHelper.class);
    if (patchProxyResult.isSupported)
      return (SupportSQLiteOpenHelper)patchProxyResult.result; 
    // The delegate version 8 equals Constants.DOT_DATABASE_VERSION. The two strings passed after
    // the delegate are the identity hash and the legacy hash. On open, Room compares them with the
    // hash stored in room_master_table, and a mismatch fails the open.
    RoomOpenHelper roomOpenHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
          // This is the delegate's own hook, separate from the outer field of the same name. The
          // proxy calls inside the delegate read this one.
          public static ChangeQuickRedirect changeQuickRedirect;
          
          // Runs when the file has no schema yet, and after dropAllTables during a destructive
          // migration. It creates both tables and their time indexes, then records the identity
          // hash that later opens verify.
          public void createAllTables(SupportSQLiteDatabase _db) {
            if (PatchProxy.proxy(new Object[] { _db }, this, changeQuickRedirect, false, 20105, new Class[] { SupportSQLiteDatabase.class }, void.class).isSupported)
              return; 
            // The INTEGER NOT NULL columns reject null values, while every TEXT column accepts
            // null. AUTOINCREMENT stops SQLite from reusing the ids of deleted rows. Any change
            // here must be mirrored in onValidateSchema, or validation fails.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `signal` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `course_id` TEXT, `lesson_id` TEXT, `trace_id` TEXT, `room_id` TEXT, `user_id` TEXT, `cuid` TEXT, `rec_num` TEXT, `signal_no` TEXT, `signal_id` TEXT, `ro` TEXT, `signal_time` TEXT, `journal_id` TEXT, `signal_type` TEXT, `server_journal_id` TEXT, `page_id` TEXT, `page_num` TEXT, `user_container` INTEGER NOT NULL, `pl` TEXT, `smt` TEXT, `av` TEXT, `sp` TEXT, `crt` INTEGER NOT NULL, `crs` INTEGER NOT NULL)");
            // The signal_time column has TEXT type, so ordering and range comparisons on this
            // index are text comparisons, not numeric ones.
            _db.execSQL("CREATE INDEX IF NOT EXISTS `index_signal_time` ON `signal` (`signal_time`)");
            _db.execSQL("CREATE TABLE IF NOT EXISTS `performance` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `journal_id` TEXT, `performance_time` TEXT, `cid` TEXT, `user_id` TEXT, `app_name` TEXT, `app_version` TEXT, `room_id` TEXT, `sdk_version` TEXT, `sys_platform` TEXT, `sys_version` TEXT, `net_type` TEXT, `crash` INTEGER NOT NULL, `block` INTEGER NOT NULL, `web_kill` INTEGER NOT NULL, `device_model` TEXT, `courseware_down_time` INTEGER NOT NULL, `courseware_name` TEXT, `courseware_id` TEXT, `lesson_id` TEXT, `courseware_uz_status` INTEGER NOT NULL, `courseware_down_status` INTEGER NOT NULL, `ip` TEXT, `cpu_used` INTEGER NOT NULL, `memory_used` INTEGER NOT NULL, `fps` INTEGER NOT NULL, `thread_count` INTEGER NOT NULL, `fd_count` INTEGER NOT NULL, `bwt` INTEGER NOT NULL, `heartbeat` INTEGER NOT NULL, `entranceroom_status` INTEGER NOT NULL, `stream` INTEGER NOT NULL, `low_battery` INTEGER NOT NULL, `exit_liveroom` INTEGER NOT NULL, `user_container` INTEGER NOT NULL, `memory_total` INTEGER NOT NULL, `memory_current` INTEGER NOT NULL, `cc` INTEGER NOT NULL, `acc` INTEGER NOT NULL, `coton` INTEGER NOT NULL, `mtt` INTEGER NOT NULL, `crt` INTEGER NOT NULL, `crs` INTEGER NOT NULL)");
            _db.execSQL("CREATE INDEX IF NOT EXISTS `index_performance_time` ON `performance` (`performance_time`)");
            // IF NOT EXISTS matters because dropAllTables never drops room_master_table. INSERT OR
            // REPLACE then overwrites the single hash row, id 42, instead of adding a second one.
            _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6456ef57242db3d400f38f3cbd1e0220')");
          }
          
          // Room uses this for destructive migration, which DotDatabase.create enables. Both data
          // tables are dropped with all their rows, and each registered callback is told through
          // onDestructiveMigration. room_master_table is left alone, and createAllTables rebuilds
          // the schema afterwards.
          public void dropAllTables(SupportSQLiteDatabase _db) {
            if (PatchProxy.proxy(new Object[] { _db }, this, changeQuickRedirect, false, 20106, new Class[] { SupportSQLiteDatabase.class }, void.class).isSupported)
              return; 
            _db.execSQL("DROP TABLE IF EXISTS `signal`");
            _db.execSQL("DROP TABLE IF EXISTS `performance`");
            // The list is null-checked before use. The callbacks are called in list order.
            if (DotDatabase_Impl.this.mCallbacks != null) {
              int _size = DotDatabase_Impl.this.mCallbacks.size();
              for (int _i = 0; _i < _size; _i++)
                ((RoomDatabase.Callback)DotDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db); 
            } 
          }
          
          // Runs after the tables are first created. It only forwards the event to the registered
          // callbacks, in list order.
          public void onCreate(SupportSQLiteDatabase _db) {
            if (PatchProxy.proxy(new Object[] { _db }, this, changeQuickRedirect, false, 20107, new Class[] { SupportSQLiteDatabase.class }, void.class).isSupported)
              return; 
            if (DotDatabase_Impl.this.mCallbacks != null) {
              int _size = DotDatabase_Impl.this.mCallbacks.size();
              for (int _i = 0; _i < _size; _i++)
                ((RoomDatabase.Callback)DotDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db); 
            } 
          }
          
          // Runs on every open, after creation or migration.
          public void onOpen(SupportSQLiteDatabase _db) {
            if (PatchProxy.proxy(new Object[] { _db }, this, changeQuickRedirect, false, 20108, new Class[] { SupportSQLiteDatabase.class }, void.class).isSupported)
              return; 
            // The connection is stored and the invalidation tracker is set up on it before any
            // callback runs. A callback that queries through Room therefore finds the database
            // ready.
            DotDatabase_Impl.this.mDatabase = _db;
            DotDatabase_Impl.this.internalInitInvalidationTracker(_db);
            if (DotDatabase_Impl.this.mCallbacks != null) {
              int _size = DotDatabase_Impl.this.mCallbacks.size();
              for (int _i = 0; _i < _size; _i++)
                ((RoomDatabase.Callback)DotDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db); 
            } 
          }
          
          // Drops Room's FTS content-sync triggers before migrations run, so migration statements
          // are not affected by them.
          public void onPreMigrate(SupportSQLiteDatabase _db) {
            if (PatchProxy.proxy(new Object[] { _db }, this, changeQuickRedirect, false, 20109, new Class[] { SupportSQLiteDatabase.class }, void.class).isSupported)
              return; 
            DBUtil.dropFtsSyncTriggers(_db);
          }
          
          // Does nothing, and has no PatchProxy check, so a patch cannot redirect it.
          public void onPostMigrate(SupportSQLiteDatabase _db) {}
          
          // Room calls this to compare the expected schema with what is on disk, for example after
          // migrations. For each table it builds the expected columns, foreign keys and indices
          // and compares them by equals with TableInfo.read. An invalid result carries an
          // expected-versus-found message, and Room then fails the open.
          public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { _db }, this, changeQuickRedirect, false, 20110, new Class[] { SupportSQLiteDatabase.class }, RoomOpenHelper.ValidationResult.class);
            if (patchProxyResult.isSupported)
              return (RoomOpenHelper.ValidationResult)patchProxyResult.result; 
            // Column arguments are: name, declared type, notNull, position in the primary key (1
            // for id, 0 elsewhere), and default value. The capacity of 24 equals the number of
            // signal columns.
            HashMap<String, TableInfo.Column> _columnsSignal = new HashMap<String, TableInfo.Column>(24);
            _columnsSignal.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            _columnsSignal.put("course_id", new TableInfo.Column("course_id", "TEXT", false, 0, null, 1));
            _columnsSignal.put("lesson_id", new TableInfo.Column("lesson_id", "TEXT", false, 0, null, 1));
            _columnsSignal.put("trace_id", new TableInfo.Column("trace_id", "TEXT", false, 0, null, 1));
            _columnsSignal.put("room_id", new TableInfo.Column("room_id", "TEXT", false, 0, null, 1));
            _columnsSignal.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
            _columnsSignal.put("cuid", new TableInfo.Column("cuid", "TEXT", false, 0, null, 1));
            _columnsSignal.put("rec_num", new TableInfo.Column("rec_num", "TEXT", false, 0, null, 1));
            _columnsSignal.put("signal_no", new TableInfo.Column("signal_no", "TEXT", false, 0, null, 1));
            _columnsSignal.put("signal_id", new TableInfo.Column("signal_id", "TEXT", false, 0, null, 1));
            _columnsSignal.put("ro", new TableInfo.Column("ro", "TEXT", false, 0, null, 1));
            _columnsSignal.put("signal_time", new TableInfo.Column("signal_time", "TEXT", false, 0, null, 1));
            _columnsSignal.put("journal_id", new TableInfo.Column("journal_id", "TEXT", false, 0, null, 1));
            _columnsSignal.put("signal_type", new TableInfo.Column("signal_type", "TEXT", false, 0, null, 1));
            _columnsSignal.put("server_journal_id", new TableInfo.Column("server_journal_id", "TEXT", false, 0, null, 1));
            _columnsSignal.put("page_id", new TableInfo.Column("page_id", "TEXT", false, 0, null, 1));
            _columnsSignal.put("page_num", new TableInfo.Column("page_num", "TEXT", false, 0, null, 1));
            // A true notNull here mirrors INTEGER NOT NULL in the CREATE statement. If either side
            // changes alone, the tables no longer compare equal.
            _columnsSignal.put("user_container", new TableInfo.Column("user_container", "INTEGER", true, 0, null, 1));
            _columnsSignal.put("pl", new TableInfo.Column("pl", "TEXT", false, 0, null, 1));
            _columnsSignal.put("smt", new TableInfo.Column("smt", "TEXT", false, 0, null, 1));
            _columnsSignal.put("av", new TableInfo.Column("av", "TEXT", false, 0, null, 1));
            _columnsSignal.put("sp", new TableInfo.Column("sp", "TEXT", false, 0, null, 1));
            _columnsSignal.put("crt", new TableInfo.Column("crt", "INTEGER", true, 0, null, 1));
            _columnsSignal.put("crs", new TableInfo.Column("crs", "INTEGER", true, 0, null, 1));
            // No foreign keys are expected, so an on-disk signal table that declares any will not
            // match.
            HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
            HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(1);
            // Expects a non-unique index on signal_time alone, matching index_signal_time in
            // createAllTables.
            _indices.add(new TableInfo.Index("index_signal_time", false, Arrays.asList(new String[] { "signal_time" })));
            TableInfo _infoSignal = new TableInfo("signal", _columnsSignal, _foreignKeys, _indices);
            // Reads the live definition from the open database. If the table is missing, the
            // result has no columns and the comparison below fails.
            TableInfo _existingSignal = TableInfo.read(_db, "signal");
            // Returns on the first mismatch, so performance is not checked when signal differs.
            if (!_infoSignal.equals(_existingSignal))
              return new RoomOpenHelper.ValidationResult(false, "signal(com.dradenor.yike.dot.database.table.SignalEntity).\n Expected:\n" + _infoSignal + "\n" + " Found:\n" + _existingSignal); 
            // The capacity of 43 equals the number of performance columns put below.
            HashMap<String, TableInfo.Column> _columnsPerformance = new HashMap<String, TableInfo.Column>(43);
            _columnsPerformance.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            _columnsPerformance.put("journal_id", new TableInfo.Column("journal_id", "TEXT", false, 0, null, 1));
            _columnsPerformance.put("performance_time", new TableInfo.Column("performance_time", "TEXT", false, 0, null, 1));
            _columnsPerformance.put("cid", new TableInfo.Column("cid", "TEXT", false, 0, null, 1));
            _columnsPerformance.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
            _columnsPerformance.put("app_name", new TableInfo.Column("app_name", "TEXT", false, 0, null, 1));
            _columnsPerformance.put("app_version", new TableInfo.Column("app_version", "TEXT", false, 0, null, 1));
            _columnsPerformance.put("room_id", new TableInfo.Column("room_id", "TEXT", false, 0, null, 1));
            _columnsPerformance.put("sdk_version", new TableInfo.Column("sdk_version", "TEXT", false, 0, null, 1));
            _columnsPerformance.put("sys_platform", new TableInfo.Column("sys_platform", "TEXT", false, 0, null, 1));
            _columnsPerformance.put("sys_version", new TableInfo.Column("sys_version", "TEXT", false, 0, null, 1));
            _columnsPerformance.put("net_type", new TableInfo.Column("net_type", "TEXT", false, 0, null, 1));
            _columnsPerformance.put("crash", new TableInfo.Column("crash", "INTEGER", true, 0, null, 1));
            _columnsPerformance.put("block", new TableInfo.Column("block", "INTEGER", true, 0, null, 1));
            _columnsPerformance.put("web_kill", new TableInfo.Column("web_kill", "INTEGER", true, 0, null, 1));
            _columnsPerformance.put("device_model", new TableInfo.Column("device_model", "TEXT", false, 0, null, 1));
            _columnsPerformance.put("courseware_down_time", new TableInfo.Column("courseware_down_time", "INTEGER", true, 0, null, 1));
            _columnsPerformance.put("courseware_name", new TableInfo.Column("courseware_name", "TEXT", false, 0, null, 1));
            _columnsPerformance.put("courseware_id", new TableInfo.Column("courseware_id", "TEXT", false, 0, null, 1));
            _columnsPerformance.put("lesson_id", new TableInfo.Column("lesson_id", "TEXT", false, 0, null, 1));
            _columnsPerformance.put("courseware_uz_status", new TableInfo.Column("courseware_uz_status", "INTEGER", true, 0, null, 1));
            _columnsPerformance.put("courseware_down_status", new TableInfo.Column("courseware_down_status", "INTEGER", true, 0, null, 1));
            _columnsPerformance.put("ip", new TableInfo.Column("ip", "TEXT", false, 0, null, 1));
            _columnsPerformance.put("cpu_used", new TableInfo.Column("cpu_used", "INTEGER", true, 0, null, 1));
            _columnsPerformance.put("memory_used", new TableInfo.Column("memory_used", "INTEGER", true, 0, null, 1));
            _columnsPerformance.put("fps", new TableInfo.Column("fps", "INTEGER", true, 0, null, 1));
            _columnsPerformance.put("thread_count", new TableInfo.Column("thread_count", "INTEGER", true, 0, null, 1));
            _columnsPerformance.put("fd_count", new TableInfo.Column("fd_count", "INTEGER", true, 0, null, 1));
            _columnsPerformance.put("bwt", new TableInfo.Column("bwt", "INTEGER", true, 0, null, 1));
            _columnsPerformance.put("heartbeat", new TableInfo.Column("heartbeat", "INTEGER", true, 0, null, 1));
            _columnsPerformance.put("entranceroom_status", new TableInfo.Column("entranceroom_status", "INTEGER", true, 0, null, 1));
            _columnsPerformance.put("stream", new TableInfo.Column("stream", "INTEGER", true, 0, null, 1));
            _columnsPerformance.put("low_battery", new TableInfo.Column("low_battery", "INTEGER", true, 0, null, 1));
            _columnsPerformance.put("exit_liveroom", new TableInfo.Column("exit_liveroom", "INTEGER", true, 0, null, 1));
            _columnsPerformance.put("user_container", new TableInfo.Column("user_container", "INTEGER", true, 0, null, 1));
            _columnsPerformance.put("memory_total", new TableInfo.Column("memory_total", "INTEGER", true, 0, null, 1));
            _columnsPerformance.put("memory_current", new TableInfo.Column("memory_current", "INTEGER", true, 0, null, 1));
            _columnsPerformance.put("cc", new TableInfo.Column("cc", "INTEGER", true, 0, null, 1));
            _columnsPerformance.put("acc", new TableInfo.Column("acc", "INTEGER", true, 0, null, 1));
            _columnsPerformance.put("coton", new TableInfo.Column("coton", "INTEGER", true, 0, null, 1));
            _columnsPerformance.put("mtt", new TableInfo.Column("mtt", "INTEGER", true, 0, null, 1));
            _columnsPerformance.put("crt", new TableInfo.Column("crt", "INTEGER", true, 0, null, 1));
            _columnsPerformance.put("crs", new TableInfo.Column("crs", "INTEGER", true, 0, null, 1));
            // As for signal, no foreign keys are expected on performance.
            HashSet<TableInfo.ForeignKey> _foreignKeys1 = new HashSet<TableInfo.ForeignKey>(0);
            HashSet<TableInfo.Index> _indices1 = new HashSet<TableInfo.Index>(1);
            // Expects a non-unique index on performance_time alone, matching
            // index_performance_time.
            _indices1.add(new TableInfo.Index("index_performance_time", false, Arrays.asList(new String[] { "performance_time" })));
            TableInfo _infoPerformance = new TableInfo("performance", _columnsPerformance, _foreignKeys1, _indices1);
            TableInfo _existingPerformance = TableInfo.read(_db, "performance");
            // A mismatch reports the performance table's expected and found definitions.
            if (!_infoPerformance.equals(_existingPerformance))
              return new RoomOpenHelper.ValidationResult(false, "performance(com.dradenor.yike.dot.database.table.PerformanceEntity).\n Expected:\n" + _infoPerformance + "\n" + " Found:\n" + _existingPerformance); 
            // Reached only when both tables match.
            return new RoomOpenHelper.ValidationResult(true, null);
          }
        },  "6456ef57242db3d400f38f3cbd1e0220", "4b85fd4ea7e7af832223a2fdc07f6d1b");
    // Passes Room's database name and uses roomOpenHelper as the SQLite callback. The factory from
    // the configuration then creates the helper that opens the file.
    SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(roomOpenHelper).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }
  
  /**
   * Registers signal and performance as the observed tables, so writes to them through Room notify
   * their observers.
   */
  public InvalidationTracker createInvalidationTracker() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20099, new Class[0], InvalidationTracker.class);
    if (patchProxyResult.isSupported)
      return (InvalidationTracker)patchProxyResult.result; 
    // Both maps are empty because no shadow tables or views are declared.
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "signal", "performance");
  }
  
  /**
   * Empties both tables and keeps their schema and the stored identity hash.
   */
  public void clearAllTables() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20100, new Class[0], void.class).isSupported)
      return; 
    // Rejects calls made on the main thread.
    super.assertNotMainThread();
    // Getting the writable database opens the file if needed, which runs the delegate callbacks
    // above first.
    SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `signal`");
      _db.execSQL("DELETE FROM `performance`");
      super.setTransactionSuccessful();
      return;
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open. When it runs, it rebuilds the file to release the freed space.
      if (!_db.inTransaction())
        _db.execSQL("VACUUM"); 
    } 
  }
  
  /**
   * Maps each DAO interface to the type converter classes its implementation reports needing, so
   * Room can check them against the converters supplied to the builder.
   */
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20101, new Class[0], Map.class);
    if (patchProxyResult.isSupported)
      return (Map<Class<?>, List<Class<?>>>)patchProxyResult.result; 
    HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PerformanceDao.class, PerformanceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SignalDao.class, SignalDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
  
  /**
   * Double-checked locking: once the DAO exists, the volatile read returns it without locking.
   * Inside the lock the null check repeats, so two racing first callers still create only one
   * PerformanceDao_Impl bound to this database.
   */
  public PerformanceDao getPerformanceDao() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20102, new Class[0], PerformanceDao.class);
    if (patchProxyResult.isSupported)
      return (PerformanceDao)patchProxyResult.result; 
    if (this._performanceDao != null)
      return this._performanceDao; 
    synchronized (this) {
      if (this._performanceDao == null)
        this._performanceDao = new PerformanceDao_Impl(this); 
      return this._performanceDao;
    } 
  }
  
  /**
   * Same double-checked pattern as getPerformanceDao on the same monitor, so building one DAO
   * briefly blocks the first creation of the other.
   */
  public SignalDao getSignalDao() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20103, new Class[0], SignalDao.class);
    if (patchProxyResult.isSupported)
      return (SignalDao)patchProxyResult.result; 
    if (this._signalDao != null)
      return this._signalDao; 
    synchronized (this) {
      if (this._signalDao == null)
        this._signalDao = new SignalDao_Impl(this); 
      return this._signalDao;
    } 
  }
}

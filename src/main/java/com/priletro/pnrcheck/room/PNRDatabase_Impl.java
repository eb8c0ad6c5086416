/*
 * Sets up the Room database for the PNR table. createOpenHelper builds a RoomOpenHelper delegate
 * that creates, drops and checks the single PNR table, and passes it to the SQLite open-helper
 * factory from the configuration. When the database opens, the delegate stores it in mDatabase and
 * starts the invalidation tracker, which watches PNR so observers hear about changes.
 * clearAllTables empties the table in a transaction, then checkpoints and vacuums. getPNRDao
 * lazily builds one PNRDao_Impl that every caller shares.
 */
package com.priletro.pnrcheck.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PNRDatabase_Impl extends PNRDatabase {
  // Cached DAO. It is volatile so the unlocked first read in getPNRDao sees an instance fully
  // published by another thread.
  private volatile PNRDao _pNRDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) sets schema version 1. RoomOpenHelper calls createAllTables for a new file and
    // validateMigration after migrations, and compares the identity string stored in
    // room_master_table with the first string passed below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // pnr is the only NOT NULL column and the sole primary key, so no two rows can share a PNR
        // number. Object-valued fields such as train and passengers are stored as TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PNR` (`debit` INTEGER, `journeyClass` TEXT, `doj` TEXT, `train` TEXT, `reservationUpto` TEXT, `pnr` TEXT NOT NULL, `boardingPoint` TEXT, `responseCode` INTEGER, `totalPassengers` INTEGER, `passengers` TEXT, `fromStation` TEXT, `toStation` TEXT, `chartPrepared` INTEGER, `currentTime` INTEGER, PRIMARY KEY(`pnr`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the same identity string that is passed to RoomOpenHelper below, so a later open
        // can detect a schema mismatch. INSERT OR REPLACE keeps this a single row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '09bc687041203755ff3a14f6e7c90955')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only PNR is dropped; room_master_table stays in place.
        _db.execSQL("DROP TABLE IF EXISTS `PNR`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before the tracker and user callbacks run, so anything they trigger sees the open
        // database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops FTS sync triggers before any migration step runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Rebuilds the expected PNR schema column by column. The last argument is the column's
        // position in the primary key: 1 for pnr and 0 for every other column.
        final HashMap<String, TableInfo.Column> _columnsPNR = new HashMap<String, TableInfo.Column>(14);
        _columnsPNR.put("debit", new TableInfo.Column("debit", "INTEGER", false, 0));
        _columnsPNR.put("journeyClass", new TableInfo.Column("journeyClass", "TEXT", false, 0));
        _columnsPNR.put("doj", new TableInfo.Column("doj", "TEXT", false, 0));
        _columnsPNR.put("train", new TableInfo.Column("train", "TEXT", false, 0));
        _columnsPNR.put("reservationUpto", new TableInfo.Column("reservationUpto", "TEXT", false, 0));
        _columnsPNR.put("pnr", new TableInfo.Column("pnr", "TEXT", true, 1));
        _columnsPNR.put("boardingPoint", new TableInfo.Column("boardingPoint", "TEXT", false, 0));
        _columnsPNR.put("responseCode", new TableInfo.Column("responseCode", "INTEGER", false, 0));
        _columnsPNR.put("totalPassengers", new TableInfo.Column("totalPassengers", "INTEGER", false, 0));
        _columnsPNR.put("passengers", new TableInfo.Column("passengers", "TEXT", false, 0));
        _columnsPNR.put("fromStation", new TableInfo.Column("fromStation", "TEXT", false, 0));
        _columnsPNR.put("toStation", new TableInfo.Column("toStation", "TEXT", false, 0));
        _columnsPNR.put("chartPrepared", new TableInfo.Column("chartPrepared", "INTEGER", false, 0));
        _columnsPNR.put("currentTime", new TableInfo.Column("currentTime", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPNR = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPNR = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPNR = new TableInfo("PNR", _columnsPNR, _foreignKeysPNR, _indicesPNR);
        // Reads the live table and compares it with the expected schema. Any difference in names,
        // types, nullability, key position, foreign keys or indices throws, so the open fails
        // instead of running against a mismatched table.
        final TableInfo _existingPNR = TableInfo.read(_db, "PNR");
        if (! _infoPNR.equals(_existingPNR)) {
          throw new IllegalStateException("Migration didn't properly handle PNR(com.priletro.pnrcheck.models.PNR).\n"
                  + " Expected:\n" + _infoPNR + "\n"
                  + " Found:\n" + _existingPNR);
        }
      }
    }, "09bc687041203755ff3a14f6e7c90955", "6af26247ae1fb38929eedf538095cdf0");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configuration's factory chooses the SQLite implementation, and the callback built above
    // drives creation and migration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only PNR is tracked, with no shadow tables or views, so observed queries re-run only when
    // this table changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PNR");
  }

  @Override
  public void clearAllTables() {
    // Fails fast on the main thread, because the delete, checkpoint and VACUUM below all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `PNR`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so the checkpoint happens even if the delete throws. VACUUM cannot run
      // inside a transaction, so it is skipped while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PNRDao getPNRDao() {
    // Double-checked locking. The fast path skips the lock once the DAO exists, and the second
    // null check inside the lock stops two racing threads from each creating one.
    if (_pNRDao != null) {
      return _pNRDao;
    } else {
      synchronized(this) {
        if(_pNRDao == null) {
          _pNRDao = new PNRDao_Impl(this);
        }
        return _pNRDao;
      }
    }
  }
}

/*
 * Maps PNR objects to rows of the PNR table and back, and exposes each operation as an RxJava type
 * that does its work only when subscribed. Writes go through three statement adapters built once
 * in the constructor: insert and update bind all fourteen columns, while delete binds only the pnr
 * value. Object-valued fields are flattened to strings by the converter fields, the flag is stored
 * as a number and the time as a Long. Reads look up every column by name and rebuild PNR objects
 * through the matching to-methods of the same converters, so what a write stores is what a read
 * decodes.
 */
package com.priletro.pnrcheck.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.priletro.pnrcheck.models.PNR;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The adapter fields are declared with raw types, which is why unchecked warnings are suppressed
 * here.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PNRDao_Impl implements PNRDao {
  // Every transaction and query in this class runs on this database, and each adapter is built
  // with it too.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfPNR;

  // Converter instances live as long as the DAO and are shared by the insert and update binders
  // and by both read methods, so a value written with a from-method is always read back by the
  // matching to-method of the same object.
  private final JourneyClassConverter __journeyClassConverter = new JourneyClassConverter();

  private final TrainConverter __trainConverter = new TrainConverter();

  private final ReservationUptoConverter __reservationUptoConverter = new ReservationUptoConverter();

  private final BoardingPointConverter __boardingPointConverter = new BoardingPointConverter();

  // The whole passenger list is stored as one string in a single column, so reading it back
  // depends on this converter's to-method accepting its own output.
  private final PassengerListConverter __passengerListConverter = new PassengerListConverter();

  private final FromStationConverter __fromStationConverter = new FromStationConverter();

  private final ToStationConverter __toStationConverter = new ToStationConverter();

  // Deletes rows by the pnr value alone; the other fields of the passed object are ignored.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPNR;

  // Rewrites every column of the row whose pnr equals the object's pnr.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPNR;

  public PNRDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR ABORT means a row that breaks a table constraint makes the statement throw, and that
    // exception ends up as the error of the Completable returned by insert.
    this.__insertionAdapterOfPNR = new EntityInsertionAdapter<PNR>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `PNR`(`debit`,`journeyClass`,`doj`,`train`,`reservationUpto`,`pnr`,`boardingPoint`,`responseCode`,`totalPassengers`,`passengers`,`fromStation`,`toStation`,`chartPrepared`,`currentTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PNR value) {
        // A null Integer becomes SQL NULL rather than 0; a set value is widened to long, so a
        // debit of 150 is bound as 150L.
        if (value.getDebit() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDebit());
        }
        final String _tmp;
        // Converters may return null, and a null result is stored as NULL rather than as a string.
        _tmp = __journeyClassConverter.fromJourneyClass(value.getJourneyClass());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getDoj() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDoj());
        }
        final String _tmp_1;
        _tmp_1 = __trainConverter.fromTrain(value.getTrain());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __reservationUptoConverter.fromReservationUpto(value.getReservationUpto());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        if (value.getPnr() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPnr());
        }
        final String _tmp_3;
        _tmp_3 = __boardingPointConverter.fromBoardingPoint(value.getBoardingPoint());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        if (value.getResponseCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getResponseCode());
        }
        if (value.getTotalPassengers() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getTotalPassengers());
        }
        final String _tmp_4;
        _tmp_4 = __passengerListConverter.fromPassengerList(value.getPassengers());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __fromStationConverter.fromFromStation(value.getFromStation());
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __toStationConverter.fromToStation(value.getToStation());
        if (_tmp_6 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_6);
        }
        // The Boolean flag is stored as an integer: true binds 1, false binds 0, and null binds
        // NULL, keeping three states in one column.
        final Integer _tmp_7;
        if (value.getChartPrepared() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getChartPrepared() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_7);
        }
        final Long _tmp_8;
        // The time is turned into a Long by a static helper, so no converter instance is needed; a
        // null result is stored as NULL.
        _tmp_8 = DateConverter.dateToTimestamp(value.getCurrentTime());
        if (_tmp_8 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_8);
        }
      }
    };
    this.__deletionAdapterOfPNR = new EntityDeletionOrUpdateAdapter<PNR>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PNR` WHERE `pnr` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PNR value) {
        // A null pnr binds NULL, and since `pnr = NULL` is never true in SQL, such a delete
        // removes no row.
        if (value.getPnr() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPnr());
        }
      }
    };
    // The SET list binds the same fourteen positions in the same order as the insert, and a
    // fifteenth position for the WHERE key.
    this.__updateAdapterOfPNR = new EntityDeletionOrUpdateAdapter<PNR>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `PNR` SET `debit` = ?,`journeyClass` = ?,`doj` = ?,`train` = ?,`reservationUpto` = ?,`pnr` = ?,`boardingPoint` = ?,`responseCode` = ?,`totalPassengers` = ?,`passengers` = ?,`fromStation` = ?,`toStation` = ?,`chartPrepared` = ?,`currentTime` = ? WHERE `pnr` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PNR value) {
        if (value.getDebit() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDebit());
        }
        final String _tmp;
        _tmp = __journeyClassConverter.fromJourneyClass(value.getJourneyClass());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getDoj() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDoj());
        }
        final String _tmp_1;
        _tmp_1 = __trainConverter.fromTrain(value.getTrain());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __reservationUptoConverter.fromReservationUpto(value.getReservationUpto());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        // The pnr is written into its own column here and bound again at position 15 for the WHERE
        // clause; both come from the same getter, so an update cannot change a row's pnr.
        if (value.getPnr() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPnr());
        }
        final String _tmp_3;
        _tmp_3 = __boardingPointConverter.fromBoardingPoint(value.getBoardingPoint());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        if (value.getResponseCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getResponseCode());
        }
        if (value.getTotalPassengers() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getTotalPassengers());
        }
        final String _tmp_4;
        _tmp_4 = __passengerListConverter.fromPassengerList(value.getPassengers());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __fromStationConverter.fromFromStation(value.getFromStation());
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __toStationConverter.fromToStation(value.getToStation());
        if (_tmp_6 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.getChartPrepared() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.getChartPrepared() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_7);
        }
        final Long _tmp_8;
        _tmp_8 = DateConverter.dateToTimestamp(value.getCurrentTime());
        if (_tmp_8 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_8);
        }
        // Example: an object whose pnr is "1234567890" binds that string at 6 and 15, so only that
        // row is matched and its pnr stays as it was; a null pnr matches nothing.
        if (value.getPnr() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPnr());
        }
      }
    };
  }

  // Nothing touches the database until the returned Completable is subscribed; each subscription
  // runs the insert again.
  @Override
  public Completable insert(final PNR pnr) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The transaction is opened before the write and closed in finally, so a failure never
        // leaves it open.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPNR.insert(pnr);
          // Reached only if the insert did not throw; if it threw, endTransaction rolls the write
          // back and the exception reaches the subscriber as an error.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // The count of deleted rows from handle is dropped, so deleting an object with no matching row
  // still completes normally.
  @Override
  public Completable delete(final PNR pnr) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfPNR.handle(pnr);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Like delete, the count of changed rows is ignored, so updating a pnr that is not stored
  // completes without error and changes nothing.
  @Override
  public Completable update(final PNR pnr) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfPNR.handle(pnr);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // The Flowable runs the query on subscription and again whenever the PNR table is written
  // through this database, each time emitting the whole list.
  @Override
  public Flowable<List<PNR>> getAllPNR() {
    final String _sql = "SELECT * FROM PNR";
    // The statement has no arguments and is acquired once here, then reused by every rerun of the
    // callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array lists what is watched for changes; false means the read is not wrapped
    // in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"PNR"}, new Callable<List<PNR>>() {
      // Returns the pooled query once the callable is garbage collected
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<PNR> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are found by name once per run, so the order SELECT * returns them in does not
          // matter; a missing column throws before any row is read.
          final int _cursorIndexOfDebit = CursorUtil.getColumnIndexOrThrow(_cursor, "debit");
          final int _cursorIndexOfJourneyClass = CursorUtil.getColumnIndexOrThrow(_cursor, "journeyClass");
          final int _cursorIndexOfDoj = CursorUtil.getColumnIndexOrThrow(_cursor, "doj");
          final int _cursorIndexOfTrain = CursorUtil.getColumnIndexOrThrow(_cursor, "train");
          final int _cursorIndexOfReservationUpto = CursorUtil.getColumnIndexOrThrow(_cursor, "reservationUpto");
          final int _cursorIndexOfPnr = CursorUtil.getColumnIndexOrThrow(_cursor, "pnr");
          final int _cursorIndexOfBoardingPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingPoint");
          final int _cursorIndexOfResponseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "responseCode");
          final int _cursorIndexOfTotalPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPassengers");
          final int _cursorIndexOfPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "passengers");
          final int _cursorIndexOfFromStation = CursorUtil.getColumnIndexOrThrow(_cursor, "fromStation");
          final int _cursorIndexOfToStation = CursorUtil.getColumnIndexOrThrow(_cursor, "toStation");
          final int _cursorIndexOfChartPrepared = CursorUtil.getColumnIndexOrThrow(_cursor, "chartPrepared");
          final int _cursorIndexOfCurrentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "currentTime");
          // Sized to the row count up front; an empty table yields an empty list, never null.
          final List<PNR> _result = new ArrayList<PNR>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PNR _item;
            _item = new PNR();
            final Integer _tmp;
            // The isNull check keeps a stored NULL as null instead of reading it as a number.
            if (_cursor.isNull(_cursorIndexOfDebit)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfDebit);
            }
            _item.setDebit(_tmp);
            final String _tmp_1;
            // Strings are passed to the converter as read, including null for a NULL column; what
            // comes back is set unchecked.
            _tmp_1 = _cursor.getString(_cursorIndexOfJourneyClass);
            _item.setJourneyClass(__journeyClassConverter.toJourneyClass(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfDoj);
            _item.setDoj(_tmp_2);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfTrain);
            _item.setTrain(__trainConverter.toTrain(_tmp_3));
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfReservationUpto);
            _item.setReservationUpto(__reservationUptoConverter.toReservationUpto(_tmp_4));
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfPnr);
            _item.setPnr(_tmp_5);
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfBoardingPoint);
            _item.setBoardingPoint(__boardingPointConverter.toBoardingPoint(_tmp_6));
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfResponseCode)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfResponseCode);
            }
            _item.setResponseCode(_tmp_7);
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfTotalPassengers)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfTotalPassengers);
            }
            _item.setTotalPassengers(_tmp_8);
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfPassengers);
            _item.setPassengers(__passengerListConverter.toPassengerList(_tmp_9));
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfFromStation);
            _item.setFromStation(__fromStationConverter.toFromStation(_tmp_10));
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfToStation);
            _item.setToStation(__toStationConverter.toToStation(_tmp_11));
            final Integer _tmp_12;
            // The flag is decoded in two steps: NULL stays null, 0 becomes false and any other
            // integer, such as 1 or 2, becomes true.
            if (_cursor.isNull(_cursorIndexOfChartPrepared)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfChartPrepared);
            }
            final Boolean _tmp_13;
            if (_tmp_12 == null) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _tmp_12 != 0;
            }
            _item.setChartPrepared(_tmp_13);
            final Long _tmp_14;
            if (_cursor.isNull(_cursorIndexOfCurrentTime)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getLong(_cursorIndexOfCurrentTime);
            }
            // The Long is rebuilt into the time field by the static partner of the helper used
            // when writing; a NULL column passes null into it.
            _item.setCurrentTime(DateConverter.fromTimestamp(_tmp_14));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is released even when a converter or setter throws
          // partway through the rows.
          _cursor.close();
        }
      }
    });
  }

  // The argument is bound now, at call time, but the query itself runs only when the Maybe is
  // subscribed.
  @Override
  public Maybe<PNR> getPNR(final String pnr) {
    final String _sql = "SELECT * FROM PNR WHERE pnr=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pnr binds NULL, and since `pnr = NULL` is never true in SQL, the query then finds no
    // row and the Maybe completes empty.
    if (pnr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pnr);
    }
    // Maybe.fromCallable completes without a value when the callable returns null, which is how a
    // missing row reaches the caller.
    return Maybe.fromCallable(new Callable<PNR>() {
      // Returns the pooled query once the callable is garbage collected
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public PNR call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfDebit = CursorUtil.getColumnIndexOrThrow(_cursor, "debit");
          final int _cursorIndexOfJourneyClass = CursorUtil.getColumnIndexOrThrow(_cursor, "journeyClass");
          final int _cursorIndexOfDoj = CursorUtil.getColumnIndexOrThrow(_cursor, "doj");
          final int _cursorIndexOfTrain = CursorUtil.getColumnIndexOrThrow(_cursor, "train");
          final int _cursorIndexOfReservationUpto = CursorUtil.getColumnIndexOrThrow(_cursor, "reservationUpto");
          final int _cursorIndexOfPnr = CursorUtil.getColumnIndexOrThrow(_cursor, "pnr");
          final int _cursorIndexOfBoardingPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "boardingPoint");
          final int _cursorIndexOfResponseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "responseCode");
          final int _cursorIndexOfTotalPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPassengers");
          final int _cursorIndexOfPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "passengers");
          final int _cursorIndexOfFromStation = CursorUtil.getColumnIndexOrThrow(_cursor, "fromStation");
          final int _cursorIndexOfToStation = CursorUtil.getColumnIndexOrThrow(_cursor, "toStation");
          final int _cursorIndexOfChartPrepared = CursorUtil.getColumnIndexOrThrow(_cursor, "chartPrepared");
          final int _cursorIndexOfCurrentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "currentTime");
          final PNR _result;
          // Only the first row is mapped; any further rows with the same pnr are ignored.
          if(_cursor.moveToFirst()) {
            _result = new PNR();
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfDebit)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfDebit);
            }
            _result.setDebit(_tmp);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfJourneyClass);
            _result.setJourneyClass(__journeyClassConverter.toJourneyClass(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfDoj);
            _result.setDoj(_tmp_2);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfTrain);
            _result.setTrain(__trainConverter.toTrain(_tmp_3));
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfReservationUpto);
            _result.setReservationUpto(__reservationUptoConverter.toReservationUpto(_tmp_4));
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfPnr);
            _result.setPnr(_tmp_5);
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfBoardingPoint);
            _result.setBoardingPoint(__boardingPointConverter.toBoardingPoint(_tmp_6));
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfResponseCode)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfResponseCode);
            }
            _result.setResponseCode(_tmp_7);
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfTotalPassengers)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfTotalPassengers);
            }
            _result.setTotalPassengers(_tmp_8);
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfPassengers);
            _result.setPassengers(__passengerListConverter.toPassengerList(_tmp_9));
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfFromStation);
            _result.setFromStation(__fromStationConverter.toFromStation(_tmp_10));
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfToStation);
            _result.setToStation(__toStationConverter.toToStation(_tmp_11));
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfChartPrepared)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfChartPrepared);
            }
            final Boolean _tmp_13;
            if (_tmp_12 == null) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _tmp_12 != 0;
            }
            _result.setChartPrepared(_tmp_13);
            final Long _tmp_14;
            if (_cursor.isNull(_cursorIndexOfCurrentTime)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getLong(_cursorIndexOfCurrentTime);
            }
            _result.setCurrentTime(DateConverter.fromTimestamp(_tmp_14));
          } else {
            // No row gives null here, which the Maybe turns into an empty completion rather than
            // an error.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed whether a row was found, none was found, or mapping threw.
          _cursor.close();
        }
      }
    });
  }
}

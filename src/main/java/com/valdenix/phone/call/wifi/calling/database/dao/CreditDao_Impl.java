/*
 * Keeps two shapes of credit record in one Credit table and reads them back as either shape. Each
 * write goes through its own insertion adapter inside a transaction run by CoroutinesRoom.execute.
 * Each read acquires a pooled SELECT, maps the cursor by column name and releases the query in its
 * finally. getCredits returns every row as a Credit, and getLocalCredits returns every row as a
 * RemoteCredit ordered by name. getLastCreditByName returns the single newest Credit for one name,
 * or null.
 */
package com.valdenix.phone.call.wifi.calling.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valdenix.phone.call.wifi.calling.model.Credit;
import com.valdenix.phone.call.wifi.calling.model.remote.credits.RemoteCredit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the Credit table (id, date, type, name, credit), where date holds
 * Credit.timestamp. A RemoteCredit is kept in the same table: its name in name and its value in
 * credit; the other columns take their defaults.
 */
public final class CreditDao_Impl implements CreditDao {

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Credit> __insertionAdapterOfCredit;

  private final EntityInsertionAdapter<RemoteCredit> __insertionAdapterOfRemoteCreditAsCredit;

  public CreditDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCredit = new EntityInsertionAdapter<Credit>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is bound as NULL through nullif, so the table assigns a fresh key; any other
        // id replaces the row with that key.
        return "INSERT OR REPLACE INTO `Credit` (`id`,`date`,`type`,`name`,`credit`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      // Binds in the order of createQuery: id, date, type, name, credit.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final Credit value) {
        // getId is widened to long. For example, id 3 overwrites row 3 through OR REPLACE, while
        // id 0 takes a new key.
        statement.bindLong(1, value.getId());
        // The timestamp goes into the date column, which is the column getLastCreditByName sorts
        // on.
        statement.bindLong(2, value.getTimestamp());
        statement.bindString(3, value.getType());
        statement.bindString(4, value.getName());
        // The amount is bound as a long, so rows written from a Credit hold an integer here, while
        // rows written from a RemoteCredit put the value's text in the same column.
        statement.bindLong(5, value.getCredit());
      }
    };
    this.__insertionAdapterOfRemoteCreditAsCredit = new EntityInsertionAdapter<RemoteCredit>(__db) {
      @Override
      public String createQuery() {
        // Every insert gets a new id, so IGNORE skips a row only when a NOT NULL column would be
        // NULL, that is a RemoteCredit without name or value.
        return "INSERT OR IGNORE INTO `Credit` (`name`,`credit`) VALUES (?,?)";
      }

      // Writes only name and credit. Each is bound as NULL when absent, which lets OR IGNORE drop
      // the row.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final RemoteCredit value) {
        if (value.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getName());
        }
        if (value.getValue() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getValue());
        }
      }
    };
  }

  @Override
  public Object insert(final Credit credit, final Continuation<? super Unit> continuation) {
    // The transaction begun and ended around the adapter makes the write all or nothing. The true
    // flag runs the Callable in the database's transaction context.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // insert discards the new row id. The caller learns of a failure only through a thrown
          // exception, which skips setTransactionSuccessful so endTransaction rolls the write
          // back.
          __insertionAdapterOfCredit.insert(credit);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final RemoteCredit remote, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // When OR IGNORE skips the row, no exception is raised, so this call still completes
          // with Unit even though nothing was written.
          __insertionAdapterOfRemoteCreditAsCredit.insert(remote);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getCredits(final Continuation<? super List<Credit>> continuation) {
    final String _sql = "SELECT * FROM Credit";
    // Acquires a pooled query with no arguments. It is released in the finally after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Credit>>() {
      @Override
      public List<Credit> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the stored date column maps onto timestamp. A column
          // missing from the result throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "credit");
          final List<Credit> _result = new ArrayList<Credit>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Credit _item;
            _item = new Credit();
            // id is read as an int, the type Credit holds it in.
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
            _item.setType(_cursor.getString(_cursorIndexOfType));
            _item.setName(_cursor.getString(_cursorIndexOfName));
            // A RemoteCredit value such as "5, 10" is text in this column; getLong reads its
            // leading number.
            _item.setCredit(_cursor.getLong(_cursorIndexOfCredit));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getLocalCredits(final Continuation<? super List<RemoteCredit>> continuation) {
    // ORDER BY name DESC compares names as text, so for names "b" and "a" the row named "b" comes
    // first. Rows that share a name come back in no set order.
    final String _sql = "SELECT * FROM Credit ORDER BY name DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RemoteCredit>>() {
      @Override
      public List<RemoteCredit> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "credit");
          // Every row of the table is read, those stored from a Credit too; their amount comes
          // back as the value's text.
          final List<RemoteCredit> _result = new ArrayList<RemoteCredit>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RemoteCredit _item;
            final String _tmpName;
            // Each column is checked for NULL before it is read, so a NULL name or credit becomes
            // a null field in the RemoteCredit.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            _item = new RemoteCredit(_tmpName, _tmpValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getLastCreditByName(final String creditName, final Continuation<? super Credit> continuation) {
    // Rows are sorted newest date first, so the first row is the latest credit with that name.
    // When two rows share a date, SQLite decides which one comes first.
    final String _sql = "SELECT * FROM Credit WHERE name = ? ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and name = NULL is never true in SQL, so the query matches no row
    // and the method returns null.
    if (creditName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, creditName);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Credit>() {
      @Override
      public Credit call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "credit");
          final Credit _result;
          // Only the first row is mapped; the rest of the ordered result is left unread.
          if (_cursor.moveToFirst()) {
            _result = new Credit();
            _result.setId(_cursor.getInt(_cursorIndexOfId));
            _result.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
            _result.setType(_cursor.getString(_cursorIndexOfType));
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setCredit(_cursor.getLong(_cursorIndexOfCredit));
          } else {
            // Reached when no row has that name; the caller receives null as the suspend result.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns an empty list because the Credit and RemoteCredit columns need no type converter.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

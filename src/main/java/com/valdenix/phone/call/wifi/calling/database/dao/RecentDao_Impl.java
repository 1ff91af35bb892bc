/*
 * Stores, deletes and reads call-history rows in the `recent` SQLite table through Room, and joins
 * them with the `contacts` table. Each public method wraps its database work in a Callable and
 * hands it to CoroutinesRoom.execute, so the work runs as a suspending call. Writes use two
 * prepared statement adapters built once in the constructor and run inside an explicit
 * transaction. Reads copy each cursor row into new model objects column by column, and close the
 * cursor and release the pooled query even when mapping throws.
 */
package com.valdenix.phone.call.wifi.calling.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valdenix.phone.call.wifi.calling.model.Contact;
import com.valdenix.phone.call.wifi.calling.model.Recent;
import com.valdenix.phone.call.wifi.calling.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * One instance is bound to a single RoomDatabase; every query and adapter below goes through that
 * same database object.
 */
public final class RecentDao_Impl implements RecentDao {

  private final RoomDatabase __db;

  /**
   * Reused for every insert; Room compiles its INSERT statement once and rebinds it per Recent.
   */
  private final EntityInsertionAdapter<Recent> __insertionAdapterOfRecent;

  /**
   * Reused for every delete; it matches rows by primary key only, so the other Recent fields are
   * ignored when deleting.
   */
  private final EntityDeletionOrUpdateAdapter<Recent> __deletionAdapterOfRecent;

  /**
   * Both adapters are built here and keep a reference to the same database, so they must be
   * created before any DAO method runs.
   */
  public RecentDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecent = new EntityInsertionAdapter<Recent>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a recentId of 0 into NULL, which makes SQLite assign a fresh row id;
        // any other id replaces the row with that key. Example: a Recent with id 0 becomes a new
        // row such as 12, while a Recent with id 12 overwrites row 12.
        return "INSERT OR REPLACE INTO `recent` (`recentId`,`contact_id`,`recent_phone_no`,`recent_dial_code`,`duration`,`credit`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final Recent value) {
        // The seven bind positions follow the column order of the INSERT text above, so both must
        // be changed together.
        statement.bindLong(1, value.getRecentId());
        statement.bindLong(2, value.getContactId());
        // Each nullable String field is bound as SQL NULL when absent, since bindString does not
        // take a null value.
        if (value.getPhoneNo() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPhoneNo());
        }
        if (value.getDialCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getDialCode());
        }
        if (value.getDuration() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getDuration());
        }
        // credit and timestamp are primitive longs and are always bound, so they are never stored
        // as NULL by this adapter.
        statement.bindLong(6, value.getCredit());
        statement.bindLong(7, value.getTimestamp());
      }
    };
    this.__deletionAdapterOfRecent = new EntityDeletionOrUpdateAdapter<Recent>(__db) {
      @Override
      public String createQuery() {
        // Deletes by primary key alone; a Recent whose id matches no row removes nothing and
        // raises no error.
        return "DELETE FROM `recent` WHERE `recentId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final Recent value) {
        statement.bindLong(1, value.getRecentId());
      }
    };
  }

  /**
   * Resolves to the row id SQLite used for the inserted or replaced row, so a caller that passed
   * id 0 learns the id it was given.
   */
  @Override
  public Object insert(final Recent recent, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the write back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfRecent.insertAndReturnId(recent);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Must run on every path, otherwise the transaction stays open on this connection.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Completes with Unit once the delete commits. The count of removed rows from handle is
   * discarded, so callers cannot tell whether a row matched.
   */
  @Override
  public Object deleteRecent(final Recent recent, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter binds only recentId from the passed object.
          __deletionAdapterOfRecent.handle(recent);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Reads every row of `recent` in whatever order SQLite returns them, because the query has no
   * ORDER BY.
   */
  @Override
  public Object getRecent(final Continuation<? super List<Recent>> continuation) {
    final String _sql = "SELECT * FROM recent";
    // The query object comes from a shared pool and has zero arguments; it is released in the
    // finally block below after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is passed to the coroutine runner so that the running query can be interrupted if
    // the caller's coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means no transaction is opened for this read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Recent>>() {
      @Override
      public List<Recent> call() throws Exception {
        // The call looks up column indexes by name, so a schema whose columns are renamed makes
        // getColumnIndexOrThrow fail before any row is read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecentId = CursorUtil.getColumnIndexOrThrow(_cursor, "recentId");
          final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
          final int _cursorIndexOfPhoneNo = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_phone_no");
          final int _cursorIndexOfDialCode = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_dial_code");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "credit");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // The list is pre-sized to the row count; an empty table yields an empty list, never
          // null.
          final List<Recent> _result = new ArrayList<Recent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Recent _item;
            _item = new Recent();
            // recentId and contact_id are read as int, while credit and timestamp below are read
            // as long, matching the model's setters.
            _item.setRecentId(_cursor.getInt(_cursorIndexOfRecentId));
            _item.setContactId(_cursor.getInt(_cursorIndexOfContactId));
            final String _tmpPhoneNo;
            // A NULL column becomes a null field rather than a string from getString.
            if (_cursor.isNull(_cursorIndexOfPhoneNo)) {
              _tmpPhoneNo = null;
            } else {
              _tmpPhoneNo = _cursor.getString(_cursorIndexOfPhoneNo);
            }
            _item.setPhoneNo(_tmpPhoneNo);
            final String _tmpDialCode;
            if (_cursor.isNull(_cursorIndexOfDialCode)) {
              _tmpDialCode = null;
            } else {
              _tmpDialCode = _cursor.getString(_cursorIndexOfDialCode);
            }
            _item.setDialCode(_tmpDialCode);
            final String _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            }
            _item.setDuration(_tmpDuration);
            _item.setCredit(_cursor.getLong(_cursorIndexOfCredit));
            _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor before releasing the statement returns the pooled query only after
          // its results are no longer in use.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Exact, case-sensitive text match on recent_phone_no. Passing null binds SQL NULL, and `= NULL`
   * is never true in SQL, so a null phone number always yields an empty list.
   */
  @Override
  public Object getRecentByPhoneNo(final String phoneNo, final Continuation<? super List<Recent>> continuation) {
    final String _sql = "SELECT * FROM recent WHERE recent_phone_no = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound before execution, outside the Callable, so the bound value is fixed
    // when this method is called.
    if (phoneNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phoneNo);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Recent>>() {
      @Override
      public List<Recent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecentId = CursorUtil.getColumnIndexOrThrow(_cursor, "recentId");
          final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
          final int _cursorIndexOfPhoneNo = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_phone_no");
          final int _cursorIndexOfDialCode = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_dial_code");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "credit");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // Row mapping is the same as in getRecent, so a change to Recent's columns must be made
          // in all three reading methods.
          final List<Recent> _result = new ArrayList<Recent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Recent _item;
            _item = new Recent();
            _item.setRecentId(_cursor.getInt(_cursorIndexOfRecentId));
            _item.setContactId(_cursor.getInt(_cursorIndexOfContactId));
            final String _tmpPhoneNo;
            if (_cursor.isNull(_cursorIndexOfPhoneNo)) {
              _tmpPhoneNo = null;
            } else {
              _tmpPhoneNo = _cursor.getString(_cursorIndexOfPhoneNo);
            }
            _item.setPhoneNo(_tmpPhoneNo);
            final String _tmpDialCode;
            if (_cursor.isNull(_cursorIndexOfDialCode)) {
              _tmpDialCode = null;
            } else {
              _tmpDialCode = _cursor.getString(_cursorIndexOfDialCode);
            }
            _item.setDialCode(_tmpDialCode);
            final String _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            }
            _item.setDuration(_tmpDuration);
            _item.setCredit(_cursor.getLong(_cursorIndexOfCredit));
            _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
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

  /**
   * Returns one RecentContact per distinct phone number, pairing the call record with the contact
   * whose phone_no matches it, or with no contact when none matches.
   */
  @Override
  public Object getRecentContacts(final Continuation<? super List<RecentContact>> continuation) {
    // GROUP BY collapses all calls to the same number into one row; with no aggregate functions,
    // SQLite takes the remaining column values from one row of each group. The LEFT JOIN keeps
    // calls with no matching contact, and ordering by recentId DESC puts the highest ids first.
    final String _sql = "SELECT contacts.*, recent.* FROM recent LEFT JOIN contacts ON contacts.phone_no = recent.recent_phone_no GROUP BY recent.recent_phone_no ORDER BY recent.recentId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RecentContact>>() {
      @Override
      public List<RecentContact> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The two tables use distinct column names (contactId vs contact_id, phone_no vs
          // recent_phone_no, dial_code vs recent_dial_code), so each name resolves to a single
          // column of the joined cursor.
          final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPhoneNo = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_no");
          final int _cursorIndexOfDisplayPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "display_picture");
          final int _cursorIndexOfDialCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_code");
          final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
          final int _cursorIndexOfRecentId = CursorUtil.getColumnIndexOrThrow(_cursor, "recentId");
          // The _1 suffix marks indexes into the recent half of the joined row.
          final int _cursorIndexOfContactId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
          final int _cursorIndexOfPhoneNo_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_phone_no");
          final int _cursorIndexOfDialCode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "recent_dial_code");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "credit");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // Each result wraps a nullable Contact and a Recent built from the same cursor row.
          final List<RecentContact> _result = new ArrayList<RecentContact>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecentContact _item;
            Contact _tmpContact = null;
            final Recent _tmpRecent;
            final boolean _tmp;
            // When the LEFT JOIN found no contact, all six contact columns are NULL and the
            // Contact stays null. If at least one is set, a Contact is built, and any NULL fields
            // stay null.
            _tmp = _cursor.isNull(_cursorIndexOfContactId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfPhoneNo) && _cursor.isNull(_cursorIndexOfDisplayPicture) && _cursor.isNull(_cursorIndexOfDialCode) && _cursor.isNull(_cursorIndexOfTheme);
            if (!_tmp) {
              _tmpContact = new Contact();
              _tmpContact.setContactId(_cursor.getInt(_cursorIndexOfContactId));
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _tmpContact.setName(_tmpName);
              final String _tmpPhoneNo;
              if (_cursor.isNull(_cursorIndexOfPhoneNo)) {
                _tmpPhoneNo = null;
              } else {
                _tmpPhoneNo = _cursor.getString(_cursorIndexOfPhoneNo);
              }
              _tmpContact.setPhoneNo(_tmpPhoneNo);
              final String _tmpDisplayPicture;
              if (_cursor.isNull(_cursorIndexOfDisplayPicture)) {
                _tmpDisplayPicture = null;
              } else {
                _tmpDisplayPicture = _cursor.getString(_cursorIndexOfDisplayPicture);
              }
              _tmpContact.setDisplayPicture(_tmpDisplayPicture);
              final String _tmpDialCode;
              if (_cursor.isNull(_cursorIndexOfDialCode)) {
                _tmpDialCode = null;
              } else {
                _tmpDialCode = _cursor.getString(_cursorIndexOfDialCode);
              }
              _tmpContact.setDialCode(_tmpDialCode);
              final String _tmpTheme;
              if (_cursor.isNull(_cursorIndexOfTheme)) {
                _tmpTheme = null;
              } else {
                _tmpTheme = _cursor.getString(_cursorIndexOfTheme);
              }
              _tmpContact.setTheme(_tmpTheme);
            }
            final boolean _tmp_1;
            // The Recent is left null only if all seven recent columns are NULL; otherwise it is
            // built the same way as in getRecent.
            _tmp_1 = _cursor.isNull(_cursorIndexOfRecentId) && _cursor.isNull(_cursorIndexOfContactId_1) && _cursor.isNull(_cursorIndexOfPhoneNo_1) && _cursor.isNull(_cursorIndexOfDialCode_1) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfCredit) && _cursor.isNull(_cursorIndexOfTimestamp);
            if (_tmp_1) {
              _tmpRecent = null;
            } else {
              _tmpRecent = new Recent();
              _tmpRecent.setRecentId(_cursor.getInt(_cursorIndexOfRecentId));
              _tmpRecent.setContactId(_cursor.getInt(_cursorIndexOfContactId_1));
              final String _tmpPhoneNo_1;
              if (_cursor.isNull(_cursorIndexOfPhoneNo_1)) {
                _tmpPhoneNo_1 = null;
              } else {
                _tmpPhoneNo_1 = _cursor.getString(_cursorIndexOfPhoneNo_1);
              }
              _tmpRecent.setPhoneNo(_tmpPhoneNo_1);
              final String _tmpDialCode_1;
              if (_cursor.isNull(_cursorIndexOfDialCode_1)) {
                _tmpDialCode_1 = null;
              } else {
                _tmpDialCode_1 = _cursor.getString(_cursorIndexOfDialCode_1);
              }
              _tmpRecent.setDialCode(_tmpDialCode_1);
              final String _tmpDuration;
              if (_cursor.isNull(_cursorIndexOfDuration)) {
                _tmpDuration = null;
              } else {
                _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
              }
              _tmpRecent.setDuration(_tmpDuration);
              _tmpRecent.setCredit(_cursor.getLong(_cursorIndexOfCredit));
              _tmpRecent.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
            }
            // The pair is created even when either part is null, so consumers must check both
            // fields.
            _item = new RecentContact(_tmpContact, _tmpRecent);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The same cleanup order applies here as in the other reads, on both normal return and
          // exception.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns an empty list, so this DAO requires no type converters to be registered with the
   * database.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

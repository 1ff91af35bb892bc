/*
 * Stores, lists and removes Contact rows in the contacts table through one RoomDatabase. The
 * constructor builds two statement adapters that the suspend methods reuse. insert and delete each
 * hand a Callable to CoroutinesRoom.execute, which opens a transaction, runs the adapter and
 * commits. getAll runs a pooled SELECT and builds one Contact per cursor row. Nothing is cached
 * between calls, so each call reads or writes the database afresh.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the contacts table, the one RecentDao_Impl joins on phone_no. Writes run in their
 * own transaction; the read is a cancellable query that maps each row by column name.
 */
public final class ContactDao_Impl implements ContactDao {

  /**
   * Shared by every method, and both adapters are bound to it, so all statements run on this one
   * database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Contact> __insertionAdapterOfContact;

  private final EntityDeletionOrUpdateAdapter<Contact> __deletionAdapterOfContact;

  public ContactDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContact = new EntityInsertionAdapter<Contact>(__db) {
      @Override
      public String createQuery() {
        // A contactId of 0 is bound as NULL through nullif, so the table assigns a fresh key.
        return "INSERT OR REPLACE INTO `contacts` (`contactId`,`name`,`phone_no`,`display_picture`,`dial_code`,`theme`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      // Fills the six placeholders of createQuery in column order, slots 1 to 6.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final Contact value) {
        // contactId is an Int widened to long. A nonzero id such as 7 makes INSERT OR REPLACE
        // overwrite the row whose contactId is 7, or create that row if it is absent.
        statement.bindLong(1, value.getContactId());
        // Each nullable text column is bound as SQL NULL when its property is null, because
        // bindString does not accept null. The same pattern repeats for slots 3 to 6.
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getPhoneNo() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPhoneNo());
        }
        if (value.getDisplayPicture() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getDisplayPicture());
        }
        if (value.getDialCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getDialCode());
        }
        if (value.getTheme() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getTheme());
        }
      }
    };
    // Deletion matches on contactId alone.
    this.__deletionAdapterOfContact = new EntityDeletionOrUpdateAdapter<Contact>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `contacts` WHERE `contactId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final Contact value) {
        // Only the key is bound, so the other properties of the given Contact need not match the
        // stored row. An id with no row deletes nothing and raises no error.
        statement.bindLong(1, value.getContactId());
      }
    };
  }

  /**
   * Completes through the continuation with the id of the inserted or replacing row, as
   * insertAndReturnId reports it.
   */
  @Override
  public Object insert(final Contact contact, final Continuation<? super Long> continuation) {
    // The true flag makes CoroutinesRoom run the Callable in the database's transaction context
    // rather than its plain query context.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfContact.insertAndReturnId(contact);
          // Reached only when the insert did not throw. If it is skipped, endTransaction in the
          // finally rolls the write back and the exception reaches the caller.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final Contact contact, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows deleted, which is dropped here. The call completes
          // with Unit whether or not a row matched.
          __deletionAdapterOfContact.handle(contact);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final Continuation<? super List<Contact>> continuation) {
    final String _sql = "SELECT * FROM contacts";
    // Takes a pooled query object with no arguments. The release in the finally returns it to the
    // pool once the cursor that read it has been closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Contact>>() {
      @Override
      public List<Contact> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so SELECT * still maps correctly if the table's column
          // order changes. A column missing from the result throws before any row is read.
          final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPhoneNo = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_no");
          final int _cursorIndexOfDisplayPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "display_picture");
          final int _cursorIndexOfDialCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dial_code");
          final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
          // Sized from the row count. An empty table gives an empty list, never null.
          final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Contact _item;
            _item = new Contact();
            _item.setContactId(_cursor.getInt(_cursorIndexOfContactId));
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpPhoneNo;
            if (_cursor.isNull(_cursorIndexOfPhoneNo)) {
              _tmpPhoneNo = null;
            } else {
              _tmpPhoneNo = _cursor.getString(_cursorIndexOfPhoneNo);
            }
            _item.setPhoneNo(_tmpPhoneNo);
            final String _tmpDisplayPicture;
            if (_cursor.isNull(_cursorIndexOfDisplayPicture)) {
              _tmpDisplayPicture = null;
            } else {
              _tmpDisplayPicture = _cursor.getString(_cursorIndexOfDisplayPicture);
            }
            _item.setDisplayPicture(_tmpDisplayPicture);
            final String _tmpDialCode;
            if (_cursor.isNull(_cursorIndexOfDialCode)) {
              _tmpDialCode = null;
            } else {
              _tmpDialCode = _cursor.getString(_cursorIndexOfDialCode);
            }
            _item.setDialCode(_tmpDialCode);
            final String _tmpTheme;
            if (_cursor.isNull(_cursorIndexOfTheme)) {
              _tmpTheme = null;
            } else {
              _tmpTheme = _cursor.getString(_cursorIndexOfTheme);
            }
            _item.setTheme(_tmpTheme);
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
   * Returns an empty list because no Contact column needs a type converter.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

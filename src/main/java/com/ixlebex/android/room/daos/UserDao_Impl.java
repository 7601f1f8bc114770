/*
 * Converts UserEntity objects to and from rows of the users table through a Room database handle
 * shared by every method. Writes go through two adapters built once in the constructor. The insert
 * adapter binds all fourteen columns into an INSERT OR REPLACE statement, and the delete adapter
 * binds only user_id. Each public write method wraps its adapter call in begin, mark-successful
 * and end steps, so a failure partway through a batch undoes the whole batch. Reads bind their
 * arguments into a pooled query, open a cursor, look up each column's index by name once, and then
 * build one UserEntity per row. fetchByUserIds returns a Flowable that reruns its query whenever
 * the users table changes, while getAllUsers and getAllByUserId run their query once and block the
 * calling thread.
 */
package com.ixlebex.android.room.daos;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.ixlebex.android.core.entities.UserEntity;
import io.reactivex.Flowable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes the users table, keyed by user_id. Each write runs in its own transaction.
 */
public final class UserDao_Impl implements UserDao {
  /**
   * The one database handle used by both adapters and by every query. All transactions, cursors
   * and change notifications in this class go through it.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by both insertOrUpdate overloads. Its statement is compiled from
   * createQuery and bound per entity by bind.
   */
  private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

  /**
   * Matches rows on user_id alone, so the other fields of an entity passed to delete have no
   * effect on which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<UserEntity> __deletionAdapterOfUserEntity;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, an insert that collides with an existing row's key or unique column
        // replaces that row instead of failing. The column order here fixes the bind index each
        // field must use in bind below. Adding or reordering a column means changing this list,
        // the placeholder count and those indexes together.
        return "INSERT OR REPLACE INTO `users` (`user_id`,`email`,`first_name`,`last_name`,`plan`,`company`,`title`,`phone`,`photo_url`,`photo_thumb_url`,`payment_type`,`payment_status`,`expire_date`,`sheet_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        // Each field is bound as SQL NULL when it is null, because bindString and bindLong take
        // non-null values. Bind index i matches the i-th column listed in createQuery; for
        // example, email is second there and is bound at index 2.
        if (value.getUser_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUser_id());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmail());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastName());
        }
        if (value.getPlan() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPlan());
        }
        if (value.getCompany() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCompany());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhone());
        }
        if (value.getPhotoUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPhotoUrl());
        }
        if (value.getPhotoThumbUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPhotoThumbUrl());
        }
        if (value.getPaymentTyp() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPaymentTyp());
        }
        if (value.getPaymentStatus() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPaymentStatus());
        }
        if (value.getExpireDate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getExpireDate());
        }
        // sheet_count is the only numeric column. The Integer is unboxed and widened to long for
        // bindLong, and it is checked for null first so unboxing cannot throw.
        if (value.getSheetCount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getSheetCount());
        }
      }
    };
    this.__deletionAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `users` WHERE `user_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        // A null id binds NULL, and `user_id` = NULL is never true in SQL, so such an entity
        // deletes nothing.
        if (value.getUser_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUser_id());
        }
      }
    };
  }

  @Override
  public void insertOrUpdate(UserEntity... items) {
    // Room's check that this blocking write is not being started inside a coroutine-based
    // transaction on this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // setTransactionSuccessful is reached only when insert returns normally. If insert throws,
    // endTransaction in the finally block rolls back every row of this call. For example, with
    // three items where the second fails, none of the three is kept.
    try {
      // Runs the one prepared statement once per item, rebinding it each time.
      __insertionAdapterOfUserEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(List<? extends UserEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(UserEntity... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // Same all-or-nothing rule as the inserts. If any delete throws, the deletes already made in
    // this call are rolled back.
    try {
      // Runs the delete once per item. An entity whose id matches no row is skipped without error,
      // and the deleted-row count that handleMultiple returns is not passed on.
      __deletionAdapterOfUserEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<? extends UserEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list form takes the same path. An empty list deletes nothing and commits an empty
      // transaction.
      __deletionAdapterOfUserEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * An empty list gives IN () and emits empty lists.
   */
  @Override
  public Flowable<List<UserEntity>> fetchByUserIds(final List<String> userIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list gets one placeholder per id. For ["a","b","c"] the SQL ends in IN (?,?,?), and
    // the loop below binds "a", "b" and "c" to indexes 1, 2 and 3 in list order.
    _stringBuilder.append("SELECT * FROM users WHERE user_id IN (");
    final int _inputSizeuserIds = userIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeuserIds);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSizeuserIds;
    // Takes a query object from Room's pool, sized to the argument count. It is not released after
    // each run, because the Flowable reruns this same bound query on every table change; it is
    // released in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : userIds) {
      // A null id binds NULL, which matches no row in an IN list. The rest of the ids still match
      // normally.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The false flag means the query is not run inside a transaction. Listing "users" makes any
    // committed write to that table, including this class's own inserts and deletes, trigger a new
    // query and a new emitted list.
    return RxRoom.createFlowable(__db, false, new String[]{"users"}, new Callable<List<UserEntity>>() {
      @Override
      public List<UserEntity> call() throws Exception {
        // Runs on every emission, so each change opens a new cursor over the same bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each index is looked up by name once per query rather than per row. The lookup throws
          // if the result has no column of that name, so renaming a column in the table breaks
          // this call at run time.
          final int _cursorIndexOfUser_id = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
          final int _cursorIndexOfPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "plan");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_url");
          final int _cursorIndexOfPhotoThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_thumb_url");
          final int _cursorIndexOfPaymentTyp = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_type");
          final int _cursorIndexOfPaymentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_status");
          final int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_date");
          final int _cursorIndexOfSheetCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sheet_count");
          // Sizes the list to the cursor's row count so adding rows does not force the list to
          // grow.
          final List<UserEntity> _result = new ArrayList<UserEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserEntity _item;
            final String _tmpUser_id;
            if (_cursor.isNull(_cursorIndexOfUser_id)) {
              _tmpUser_id = null;
            } else {
              _tmpUser_id = _cursor.getString(_cursorIndexOfUser_id);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpPlan;
            if (_cursor.isNull(_cursorIndexOfPlan)) {
              _tmpPlan = null;
            } else {
              _tmpPlan = _cursor.getString(_cursorIndexOfPlan);
            }
            final String _tmpCompany;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmpCompany = null;
            } else {
              _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpPhotoUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
              _tmpPhotoUrl = null;
            } else {
              _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            }
            final String _tmpPhotoThumbUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoThumbUrl)) {
              _tmpPhotoThumbUrl = null;
            } else {
              _tmpPhotoThumbUrl = _cursor.getString(_cursorIndexOfPhotoThumbUrl);
            }
            final String _tmpPaymentTyp;
            if (_cursor.isNull(_cursorIndexOfPaymentTyp)) {
              _tmpPaymentTyp = null;
            } else {
              _tmpPaymentTyp = _cursor.getString(_cursorIndexOfPaymentTyp);
            }
            final String _tmpPaymentStatus;
            if (_cursor.isNull(_cursorIndexOfPaymentStatus)) {
              _tmpPaymentStatus = null;
            } else {
              _tmpPaymentStatus = _cursor.getString(_cursorIndexOfPaymentStatus);
            }
            final String _tmpExpireDate;
            if (_cursor.isNull(_cursorIndexOfExpireDate)) {
              _tmpExpireDate = null;
            } else {
              _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
            }
            // Stored as Integer rather than int so a NULL sheet_count stays null instead of
            // turning into 0.
            final Integer _tmpSheetCount;
            if (_cursor.isNull(_cursorIndexOfSheetCount)) {
              _tmpSheetCount = null;
            } else {
              _tmpSheetCount = _cursor.getInt(_cursorIndexOfSheetCount);
            }
            // Arguments are passed by position, so their order must match the UserEntity
            // constructor's parameters exactly; swapping two String fields would compile but put
            // values in the wrong fields.
            _item = new UserEntity(_tmpUser_id,_tmpEmail,_tmpFirstName,_tmpLastName,_tmpPlan,_tmpCompany,_tmpTitle,_tmpPhone,_tmpPhotoUrl,_tmpPhotoThumbUrl,_tmpPaymentTyp,_tmpPaymentStatus,_tmpExpireDate,_tmpSheetCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement must stay usable for the next emission.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query object to Room's pool only when the Callable itself is
        // garbage-collected, because it is needed for as long as the Flowable can re-query.
        _statement.release();
      }
    });
  }

  /**
   * Synchronous read of the whole users table.
   */
  @Override
  public List<UserEntity> getAllUsers() {
    // Has no placeholders, so nothing is bound before the query runs.
    final String _sql = "SELECT * FROM users";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Reads on the calling thread and blocks until every row is mapped.
    __db.assertNotSuspendingTransaction();
    // The false flag means the query runs without a cancellation signal or transaction, and a
    // table with no rows gives an empty list rather than null.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUser_id = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "plan");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_url");
      final int _cursorIndexOfPhotoThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_thumb_url");
      final int _cursorIndexOfPaymentTyp = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_type");
      final int _cursorIndexOfPaymentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_status");
      final int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_date");
      final int _cursorIndexOfSheetCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sheet_count");
      final List<UserEntity> _result = new ArrayList<UserEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserEntity _item;
        final String _tmpUser_id;
        if (_cursor.isNull(_cursorIndexOfUser_id)) {
          _tmpUser_id = null;
        } else {
          _tmpUser_id = _cursor.getString(_cursorIndexOfUser_id);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        final String _tmpPlan;
        if (_cursor.isNull(_cursorIndexOfPlan)) {
          _tmpPlan = null;
        } else {
          _tmpPlan = _cursor.getString(_cursorIndexOfPlan);
        }
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        final String _tmpPhotoUrl;
        if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
          _tmpPhotoUrl = null;
        } else {
          _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
        }
        final String _tmpPhotoThumbUrl;
        if (_cursor.isNull(_cursorIndexOfPhotoThumbUrl)) {
          _tmpPhotoThumbUrl = null;
        } else {
          _tmpPhotoThumbUrl = _cursor.getString(_cursorIndexOfPhotoThumbUrl);
        }
        final String _tmpPaymentTyp;
        if (_cursor.isNull(_cursorIndexOfPaymentTyp)) {
          _tmpPaymentTyp = null;
        } else {
          _tmpPaymentTyp = _cursor.getString(_cursorIndexOfPaymentTyp);
        }
        final String _tmpPaymentStatus;
        if (_cursor.isNull(_cursorIndexOfPaymentStatus)) {
          _tmpPaymentStatus = null;
        } else {
          _tmpPaymentStatus = _cursor.getString(_cursorIndexOfPaymentStatus);
        }
        final String _tmpExpireDate;
        if (_cursor.isNull(_cursorIndexOfExpireDate)) {
          _tmpExpireDate = null;
        } else {
          _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
        }
        final Integer _tmpSheetCount;
        if (_cursor.isNull(_cursorIndexOfSheetCount)) {
          _tmpSheetCount = null;
        } else {
          _tmpSheetCount = _cursor.getInt(_cursorIndexOfSheetCount);
        }
        _item = new UserEntity(_tmpUser_id,_tmpEmail,_tmpFirstName,_tmpLastName,_tmpPlan,_tmpCompany,_tmpTitle,_tmpPhone,_tmpPhotoUrl,_tmpPhotoThumbUrl,_tmpPaymentTyp,_tmpPaymentStatus,_tmpExpireDate,_tmpSheetCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if a column lookup or the mapping throws. The cursor is closed first, then the
      // query object goes back to the pool, since this one-shot read will not use it again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserEntity> getAllByUserId(final String userId) {
    final String _sql = "SELECT * FROM users WHERE user_id = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex++;
    // Same blocking-thread guard as the writes. The query runs on the caller's thread and does not
    // re-run when the table changes.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUser_id = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfPlan = CursorUtil.getColumnIndexOrThrow(_cursor, "plan");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_url");
      final int _cursorIndexOfPhotoThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_thumb_url");
      final int _cursorIndexOfPaymentTyp = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_type");
      final int _cursorIndexOfPaymentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_status");
      final int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_date");
      final int _cursorIndexOfSheetCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sheet_count");
      final List<UserEntity> _result = new ArrayList<UserEntity>(_cursor.getCount());
      // Row mapping is the same as in getAllUsers. A change to the column set or to the UserEntity
      // constructor has to be made in all three read methods.
      while(_cursor.moveToNext()) {
        final UserEntity _item;
        final String _tmpUser_id;
        if (_cursor.isNull(_cursorIndexOfUser_id)) {
          _tmpUser_id = null;
        } else {
          _tmpUser_id = _cursor.getString(_cursorIndexOfUser_id);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        final String _tmpPlan;
        if (_cursor.isNull(_cursorIndexOfPlan)) {
          _tmpPlan = null;
        } else {
          _tmpPlan = _cursor.getString(_cursorIndexOfPlan);
        }
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        final String _tmpPhotoUrl;
        if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
          _tmpPhotoUrl = null;
        } else {
          _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
        }
        final String _tmpPhotoThumbUrl;
        if (_cursor.isNull(_cursorIndexOfPhotoThumbUrl)) {
          _tmpPhotoThumbUrl = null;
        } else {
          _tmpPhotoThumbUrl = _cursor.getString(_cursorIndexOfPhotoThumbUrl);
        }
        final String _tmpPaymentTyp;
        if (_cursor.isNull(_cursorIndexOfPaymentTyp)) {
          _tmpPaymentTyp = null;
        } else {
          _tmpPaymentTyp = _cursor.getString(_cursorIndexOfPaymentTyp);
        }
        final String _tmpPaymentStatus;
        if (_cursor.isNull(_cursorIndexOfPaymentStatus)) {
          _tmpPaymentStatus = null;
        } else {
          _tmpPaymentStatus = _cursor.getString(_cursorIndexOfPaymentStatus);
        }
        final String _tmpExpireDate;
        if (_cursor.isNull(_cursorIndexOfExpireDate)) {
          _tmpExpireDate = null;
        } else {
          _tmpExpireDate = _cursor.getString(_cursorIndexOfExpireDate);
        }
        final Integer _tmpSheetCount;
        if (_cursor.isNull(_cursorIndexOfSheetCount)) {
          _tmpSheetCount = null;
        } else {
          _tmpSheetCount = _cursor.getInt(_cursorIndexOfSheetCount);
        }
        _item = new UserEntity(_tmpUser_id,_tmpEmail,_tmpFirstName,_tmpLastName,_tmpPlan,_tmpCompany,_tmpTitle,_tmpPhone,_tmpPhotoUrl,_tmpPhotoThumbUrl,_tmpPaymentTyp,_tmpPaymentStatus,_tmpExpireDate,_tmpSheetCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query object on every path, including when
      // mapping throws, so repeated lookups do not exhaust the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list: every mapped field is a String or an Integer, which the cursor and
   * statement methods handle directly, so no type converters take part.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

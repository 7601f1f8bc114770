/*
 * Stores answers to RFIs in the rfi_v2_answers table through Room and reads back the newest answer
 * of one RFI together with its author rows from users. Writes go through two adapters built in the
 * constructor: an insert-or-replace of all nine columns and a delete keyed by uid. Each write
 * method wraps its batch in one database transaction, so the batch is applied whole or not at all.
 * Bulk deletes by uid list or by project compile their statement on each call. The single read
 * returns a lazy Maybe that runs both of its queries inside one transaction when subscribed.
 */
package com.ixlebex.android.features.rfiv2.data;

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
import com.ixlebex.android.room.typeconverters.InstantTypeConverter;
import com.ixlebex.android.room.typeconverters.UUIDTypeConverter;
import io.reactivex.Maybe;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Reads and writes rfi_v2_answers. uids are stored as text and times as ISO text.
 */
public final class RfiV2AnswerDao_Impl implements RfiV2AnswerDao {
  /**
   * Database that every statement in this class runs on; it also opens and ends the transaction
   * around each write and around the read.
   */
  private final RoomDatabase __db;

  /**
   * Insert-or-replace adapter that prepares its statement once and binds each entity into it.
   */
  private final EntityInsertionAdapter<RfiV2AnswerEntity> __insertionAdapterOfRfiV2AnswerEntity;

  /**
   * Adapter that deletes one row per entity, matched on uid only.
   */
  private final EntityDeletionOrUpdateAdapter<RfiV2AnswerEntity> __deletionAdapterOfRfiV2AnswerEntity;

  /**
   * Both adapters are built here, so the DAO is ready for writes as soon as it is constructed.
   */
  public RfiV2AnswerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRfiV2AnswerEntity = new EntityInsertionAdapter<RfiV2AnswerEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that conflicts with an existing row on a unique key replaces the
        // old row, so saving again with the same uid acts as an update. The order of this column
        // list fixes bind positions 1 to 9 below, and the two must change together.
        return "INSERT OR REPLACE INTO `rfi_v2_answers` (`uid`,`project_uid`,`rfi_uid`,`text`,`created_at`,`created_by`,`updated_at`,`updated_by`,`user_created_at`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RfiV2AnswerEntity value) {
        // Each value is bound at its 1-based position in the column list; a null after conversion
        // binds SQL NULL instead of text. For example, an answer with no updatedBy binds NULL at
        // position 8.
        final String _tmpUid = UUIDTypeConverter.toString(value.getUid());
        if (_tmpUid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmpUid);
        }
        final String _tmpProjectUid = UUIDTypeConverter.toString(value.getProjectUid());
        if (_tmpProjectUid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmpProjectUid);
        }
        final String _tmpRfiUid = UUIDTypeConverter.toString(value.getRfiUid());
        if (_tmpRfiUid == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmpRfiUid);
        }
        // Plain String fields need no converter and are bound as they are.
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
        // Times go through the Instant converter; the text written here is what findByRfi later
        // sorts created_at by.
        final String _tmpCreatedAt = InstantTypeConverter.toString(value.getCreatedAt());
        if (_tmpCreatedAt == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmpCreatedAt);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedBy());
        }
        final String _tmpUpdatedAt = InstantTypeConverter.toString(value.getUpdatedAt());
        if (_tmpUpdatedAt == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmpUpdatedAt);
        }
        if (value.getUpdatedBy() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUpdatedBy());
        }
        final String _tmpUserCreatedAt = InstantTypeConverter.toString(value.getUserCreatedAt());
        if (_tmpUserCreatedAt == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmpUserCreatedAt);
        }
      }
    };
    this.__deletionAdapterOfRfiV2AnswerEntity = new EntityDeletionOrUpdateAdapter<RfiV2AnswerEntity>(__db) {
      @Override
      public String createQuery() {
        // Only uid selects the row; the other fields of the passed entity are not compared, so an
        // outdated copy still deletes the stored row.
        return "DELETE FROM `rfi_v2_answers` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RfiV2AnswerEntity value) {
        // A uid that converts to null binds NULL, and uid = NULL is never true in SQL, so such an
        // entity deletes nothing.
        final String _tmpUid = UUIDTypeConverter.toString(value.getUid());
        if (_tmpUid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmpUid);
        }
      }
    };
  }

  @Override
  public void insertOrUpdate(RfiV2AnswerEntity... items) {
    // This Room check fails when the blocking call is made while a suspending transaction is open.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole batch. If any item throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the items already written.
    __db.beginTransaction();
    try {
      // Runs the prepared insert once per item in array order. When a batch holds two items with
      // the same uid, the later one replaces the earlier.
      __insertionAdapterOfRfiV2AnswerEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(List<? extends RfiV2AnswerEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRfiV2AnswerEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(RfiV2AnswerEntity... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per item; an entity whose uid is not stored changes nothing.
      __deletionAdapterOfRfiV2AnswerEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<? extends RfiV2AnswerEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRfiV2AnswerEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The newest answer of the RFI with the users that match its author (an empty list when that user
   * is not stored). Both reads run in one transaction. Completes empty when the RFI has no answer.
   */
  @Override
  public Maybe<RfiV2AnswerDao.Answer> findByRfi(final String rfiUid) {
    // Sorting created_at DESC with LIMIT 1 picks the newest answer by the text order of
    // created_at. That follows time order only while all stored times share one format, and SQLite
    // alone decides between rows with equal created_at.
    final String _sql = "SELECT * FROM rfi_v2_answers WHERE rfi_uid = ? ORDER BY created_at DESC LIMIT 1";
    // The statement is acquired and bound once, when findByRfi is called, and is reused for every
    // subscription to the returned Maybe.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null rfiUid binds NULL; rfi_uid = NULL never matches, so the Maybe completes empty.
    if (rfiUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rfiUid);
    }
    // Nothing runs until a subscription. Each subscriber runs both queries again, on the thread it
    // subscribes on.
    return Maybe.fromCallable(new Callable<RfiV2AnswerDao.Answer>() {
      @Override
      public RfiV2AnswerDao.Answer call() throws Exception {
        // The transaction makes the answer and its author come from the same database state. It
        // spans both cursors and is ended in the outer finally.
        __db.beginTransaction();
        try {
          final RfiV2AnswerEntity _answer;
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Columns are looked up by name, so the column order of SELECT * does not matter. A
            // missing column throws, and the transaction then ends without being marked
            // successful.
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
            final int _cursorIndexOfRfiUid = CursorUtil.getColumnIndexOrThrow(_cursor, "rfi_uid");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
            final int _cursorIndexOfUserCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "user_created_at");
            final RfiV2AnswerEntity _result;
            // Only the first row is read; LIMIT 1 keeps it the only one.
            if(_cursor.moveToFirst()) {
              final String _tmpUidDb;
              if (_cursor.isNull(_cursorIndexOfUid)) {
                _tmpUidDb = null;
              } else {
                _tmpUidDb = _cursor.getString(_cursorIndexOfUid);
              }
              // The text read from the column goes through the UUID converter; a NULL column hands
              // the converter a null string.
              final UUID _tmpUid = UUIDTypeConverter.toUUID(_tmpUidDb);
              final String _tmpProjectUidDb;
              if (_cursor.isNull(_cursorIndexOfProjectUid)) {
                _tmpProjectUidDb = null;
              } else {
                _tmpProjectUidDb = _cursor.getString(_cursorIndexOfProjectUid);
              }
              final UUID _tmpProjectUid = UUIDTypeConverter.toUUID(_tmpProjectUidDb);
              final String _tmpRfiUidDb;
              if (_cursor.isNull(_cursorIndexOfRfiUid)) {
                _tmpRfiUidDb = null;
              } else {
                _tmpRfiUidDb = _cursor.getString(_cursorIndexOfRfiUid);
              }
              final UUID _tmpRfiUid = UUIDTypeConverter.toUUID(_tmpRfiUidDb);
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfText)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfText);
              }
              final String _tmpCreatedAtDb;
              if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmpCreatedAtDb = null;
              } else {
                _tmpCreatedAtDb = _cursor.getString(_cursorIndexOfCreatedAt);
              }
              final Instant _tmpCreatedAt = InstantTypeConverter.toInstant(_tmpCreatedAtDb);
              final String _tmpCreatedBy;
              if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
                _tmpCreatedBy = null;
              } else {
                _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
              }
              final String _tmpUpdatedAtDb;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmpUpdatedAtDb = null;
              } else {
                _tmpUpdatedAtDb = _cursor.getString(_cursorIndexOfUpdatedAt);
              }
              final Instant _tmpUpdatedAt = InstantTypeConverter.toInstant(_tmpUpdatedAtDb);
              final String _tmpUpdatedBy;
              if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
                _tmpUpdatedBy = null;
              } else {
                _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
              }
              final String _tmpUserCreatedAtDb;
              if (_cursor.isNull(_cursorIndexOfUserCreatedAt)) {
                _tmpUserCreatedAtDb = null;
              } else {
                _tmpUserCreatedAtDb = _cursor.getString(_cursorIndexOfUserCreatedAt);
              }
              final Instant _tmpUserCreatedAt = InstantTypeConverter.toInstant(_tmpUserCreatedAtDb);
              _result = new RfiV2AnswerEntity(_tmpUid,_tmpProjectUid,_tmpRfiUid,_tmpText,_tmpCreatedAt,_tmpCreatedBy,_tmpUpdatedAt,_tmpUpdatedBy,_tmpUserCreatedAt);
            } else {
              _result = null;
            }
            _answer = _result;
          } finally {
            // The answer cursor is closed before the users query opens its own cursor.
            _cursor.close();
          }
          // When there is no answer, the read is still marked successful before endTransaction,
          // and returning null makes the Maybe complete empty.
          if (_answer == null) {
            __db.setTransactionSuccessful();
            return null;
          }
          final RfiV2AnswerDao.Answer _item = new RfiV2AnswerDao.Answer(_answer);
          // The author lookup matches created_by against users.user_id. This statement is acquired
          // on each run and released in the finally below.
          final RoomSQLiteQuery _userStatement = RoomSQLiteQuery.acquire("SELECT * FROM users WHERE user_id = ?", 1);
          // A null created_by binds NULL, which matches no user, so the author list ends up empty.
          if (_answer.getCreatedBy() == null) {
            _userStatement.bindNull(1);
          } else {
            _userStatement.bindString(1, _answer.getCreatedBy());
          }
          final Cursor _userCursor = DBUtil.query(__db, _userStatement, false, null);
          try {
            final int _cursorIndexOfUser_id = CursorUtil.getColumnIndexOrThrow(_userCursor, "user_id");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_userCursor, "email");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_userCursor, "first_name");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_userCursor, "last_name");
            final int _cursorIndexOfPlan = CursorUtil.getColumnIndexOrThrow(_userCursor, "plan");
            final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_userCursor, "company");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_userCursor, "title");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_userCursor, "phone");
            final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_userCursor, "photo_url");
            final int _cursorIndexOfPhotoThumbUrl = CursorUtil.getColumnIndexOrThrow(_userCursor, "photo_thumb_url");
            final int _cursorIndexOfPaymentTyp = CursorUtil.getColumnIndexOrThrow(_userCursor, "payment_type");
            final int _cursorIndexOfPaymentStatus = CursorUtil.getColumnIndexOrThrow(_userCursor, "payment_status");
            final int _cursorIndexOfExpireDate = CursorUtil.getColumnIndexOrThrow(_userCursor, "expire_date");
            final int _cursorIndexOfSheetCount = CursorUtil.getColumnIndexOrThrow(_userCursor, "sheet_count");
            // Every matching user row is collected, one entry per row whose user_id equals
            // created_by. The list is sized up front from the cursor's row count.
            final List<UserEntity> _result = new ArrayList<UserEntity>(_userCursor.getCount());
            while(_userCursor.moveToNext()) {
              final UserEntity _item_1;
              final String _tmpUser_id;
              if (_userCursor.isNull(_cursorIndexOfUser_id)) {
                _tmpUser_id = null;
              } else {
                _tmpUser_id = _userCursor.getString(_cursorIndexOfUser_id);
              }
              final String _tmpEmail;
              if (_userCursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = _userCursor.getString(_cursorIndexOfEmail);
              }
              final String _tmpFirstName;
              if (_userCursor.isNull(_cursorIndexOfFirstName)) {
                _tmpFirstName = null;
              } else {
                _tmpFirstName = _userCursor.getString(_cursorIndexOfFirstName);
              }
              final String _tmpLastName;
              if (_userCursor.isNull(_cursorIndexOfLastName)) {
                _tmpLastName = null;
              } else {
                _tmpLastName = _userCursor.getString(_cursorIndexOfLastName);
              }
              final String _tmpPlan;
              if (_userCursor.isNull(_cursorIndexOfPlan)) {
                _tmpPlan = null;
              } else {
                _tmpPlan = _userCursor.getString(_cursorIndexOfPlan);
              }
              final String _tmpCompany;
              if (_userCursor.isNull(_cursorIndexOfCompany)) {
                _tmpCompany = null;
              } else {
                _tmpCompany = _userCursor.getString(_cursorIndexOfCompany);
              }
              final String _tmpTitle;
              if (_userCursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _userCursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpPhone;
              if (_userCursor.isNull(_cursorIndexOfPhone)) {
                _tmpPhone = null;
              } else {
                _tmpPhone = _userCursor.getString(_cursorIndexOfPhone);
              }
              final String _tmpPhotoUrl;
              if (_userCursor.isNull(_cursorIndexOfPhotoUrl)) {
                _tmpPhotoUrl = null;
              } else {
                _tmpPhotoUrl = _userCursor.getString(_cursorIndexOfPhotoUrl);
              }
              final String _tmpPhotoThumbUrl;
              if (_userCursor.isNull(_cursorIndexOfPhotoThumbUrl)) {
                _tmpPhotoThumbUrl = null;
              } else {
                _tmpPhotoThumbUrl = _userCursor.getString(_cursorIndexOfPhotoThumbUrl);
              }
              final String _tmpPaymentTyp;
              if (_userCursor.isNull(_cursorIndexOfPaymentTyp)) {
                _tmpPaymentTyp = null;
              } else {
                _tmpPaymentTyp = _userCursor.getString(_cursorIndexOfPaymentTyp);
              }
              final String _tmpPaymentStatus;
              if (_userCursor.isNull(_cursorIndexOfPaymentStatus)) {
                _tmpPaymentStatus = null;
              } else {
                _tmpPaymentStatus = _userCursor.getString(_cursorIndexOfPaymentStatus);
              }
              final String _tmpExpireDate;
              if (_userCursor.isNull(_cursorIndexOfExpireDate)) {
                _tmpExpireDate = null;
              } else {
                _tmpExpireDate = _userCursor.getString(_cursorIndexOfExpireDate);
              }
              // sheet_count is the only numeric column read; it stays null for a NULL column
              // instead of becoming 0.
              final Integer _tmpSheetCount;
              if (_userCursor.isNull(_cursorIndexOfSheetCount)) {
                _tmpSheetCount = null;
              } else {
                _tmpSheetCount = _userCursor.getInt(_cursorIndexOfSheetCount);
              }
              _item_1 = new UserEntity(_tmpUser_id,_tmpEmail,_tmpFirstName,_tmpLastName,_tmpPlan,_tmpCompany,_tmpTitle,_tmpPhone,_tmpPhotoUrl,_tmpPhotoThumbUrl,_tmpPaymentTyp,_tmpPaymentStatus,_tmpExpireDate,_tmpSheetCount);
              _result.add(_item_1);
            }
            // The list is set even when it is empty, so an author with no stored user gives an
            // empty list rather than no value.
            _item.setCreatedByUser(_result);
          } finally {
            _userCursor.close();
            _userStatement.release();
          }
          // The transaction is marked successful only after both cursors are read. An exception in
          // either read skips this step, and the finally ends the transaction unsuccessfully.
          __db.setTransactionSuccessful();
          return _item;
        } finally {
          __db.endTransaction();
        }
      }

      // The shared query statement goes back to Room's pool when the garbage collector finalizes
      // this callable, not when a subscription ends.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void deleteByUid(List<String> uids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list gets one placeholder per uid. For example, three uids give "DELETE FROM
    // rfi_v2_answers WHERE uid IN (?,?,?)", and an empty list gives IN (), which SQLite accepts
    // and which matches no rows.
    _stringBuilder.append("DELETE FROM rfi_v2_answers WHERE uid IN (");
    final int _inputSizeuids = uids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeuids);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    __db.assertNotSuspendingTransaction();
    // The statement is compiled on each call because the placeholder count depends on the list
    // size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // The uids bind in list order to positions 1 to n; a null entry binds NULL and matches
    // nothing.
    for (String _item : uids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The delete runs in its own transaction, so if it throws, no row is removed.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByProjectUid(String projectUid) {
    // Removes every answer of the project; a null projectUid binds NULL and deletes nothing.
    final String _sql = "DELETE FROM rfi_v2_answers WHERE project_uid = ?";
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (projectUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, projectUid);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Conversions call the static type converters directly, so no converter instances are required.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Maps user_or_group_association rows to and from UserOrGroupAssociationEntity through Room, and
 * reads the users linked to those rows. The constructor builds two statement adapters that bind an
 * entity's six fields in the same order: the insert adapter serves both insertOrUpdate overloads
 * and the delete adapter serves both entity delete overloads. The other queries build their SQL on
 * each call and bind arguments left to right in placeholder order. Every write runs inside a
 * transaction on the shared database. find returns a Flowable that re-runs its join whenever
 * either of the two tables changes.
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
import com.ixlebex.android.room.entities.UserOrGroupAssociationEntity;
import com.ixlebex.android.room.typeconverters.UUIDTypeConverter;
import com.ixlebex.android.room.typeconverters.UserOrGroupAssociationAssociationTypeTypeConverter;
import com.ixlebex.android.room.typeconverters.UserOrGroupAssociationAssociatorTypeTypeConverter;
import com.ixlebex.android.room.typeconverters.UserOrGroupAssociationReferenceTypeTypeConverter;
import io.reactivex.Flowable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Reads and writes user_or_group_association. Every column is part of the key, so deletion matches
 * the whole row. UUIDs and enums are stored as text (enum constants by name).
 */
public final class UserOrGroupAssociationDao_Impl implements UserOrGroupAssociationDao {
  /**
   * Shared by both adapters and every query. All statement compilation and transactions go through
   * it.
   */
  private final RoomDatabase __db;

  /**
   * Room compiles this INSERT once and reuses it for each item, rebinding the values per entity.
   */
  private final EntityInsertionAdapter<UserOrGroupAssociationEntity> __insertionAdapterOfUserOrGroupAssociationEntity;

  /**
   * Room compiles this DELETE once and reuses it for each item, rebinding the values per entity.
   */
  private final EntityDeletionOrUpdateAdapter<UserOrGroupAssociationEntity> __deletionAdapterOfUserOrGroupAssociationEntity;

  public UserOrGroupAssociationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserOrGroupAssociationEntity = new EntityInsertionAdapter<UserOrGroupAssociationEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that collides with an existing row on a primary-key or unique
        // constraint replaces that row instead of failing the insert, which is why the write
        // methods are named insertOrUpdate.
        return "INSERT OR REPLACE INTO `user_or_group_association` (`project_uid`,`associator_type`,`associator_uid`,`reference_type`,`reference_uid`,`association_type`) VALUES (?,?,?,?,?,?)";
      }

      // Binds the fields by 1-based index in the same order as the column list in createQuery, so
      // reordering either side shifts values into the wrong columns. Any field whose converted
      // value is null is bound as SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, UserOrGroupAssociationEntity value) {
        final String _tmpProjectUid = UUIDTypeConverter.toString(value.getProjectUid());
        if (_tmpProjectUid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmpProjectUid);
        }
        final String _tmpAssociatorType = UserOrGroupAssociationAssociatorTypeTypeConverter.toString(value.getAssociatorType());
        if (_tmpAssociatorType == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmpAssociatorType);
        }
        // associatorUid is already a String, so it is bound directly with no converter.
        if (value.getAssociatorUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAssociatorUid());
        }
        final String _tmpReferenceType = UserOrGroupAssociationReferenceTypeTypeConverter.toString(value.getReferenceType());
        if (_tmpReferenceType == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmpReferenceType);
        }
        final String _tmpReferenceUid = UUIDTypeConverter.toString(value.getReferenceUid());
        if (_tmpReferenceUid == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmpReferenceUid);
        }
        final String _tmpAssociationType = UserOrGroupAssociationAssociationTypeTypeConverter.toString(value.getAssociationType());
        if (_tmpAssociationType == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmpAssociationType);
        }
      }
    };
    this.__deletionAdapterOfUserOrGroupAssociationEntity = new EntityDeletionOrUpdateAdapter<UserOrGroupAssociationEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user_or_group_association` WHERE `project_uid` = ? AND `associator_type` = ? AND `associator_uid` = ? AND `reference_type` = ? AND `reference_uid` = ? AND `association_type` = ?";
      }

      // Each column is compared with =, so a field that converts to null binds NULL. Because NULL
      // = NULL is not true in SQL, such an entity removes no row.
      @Override
      public void bind(SupportSQLiteStatement stmt, UserOrGroupAssociationEntity value) {
        final String _tmpProjectUid = UUIDTypeConverter.toString(value.getProjectUid());
        if (_tmpProjectUid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmpProjectUid);
        }
        final String _tmpAssociatorType = UserOrGroupAssociationAssociatorTypeTypeConverter.toString(value.getAssociatorType());
        if (_tmpAssociatorType == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmpAssociatorType);
        }
        if (value.getAssociatorUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAssociatorUid());
        }
        final String _tmpReferenceType = UserOrGroupAssociationReferenceTypeTypeConverter.toString(value.getReferenceType());
        if (_tmpReferenceType == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmpReferenceType);
        }
        final String _tmpReferenceUid = UUIDTypeConverter.toString(value.getReferenceUid());
        if (_tmpReferenceUid == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmpReferenceUid);
        }
        final String _tmpAssociationType = UserOrGroupAssociationAssociationTypeTypeConverter.toString(value.getAssociationType());
        if (_tmpAssociationType == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmpAssociationType);
        }
      }
    };
  }

  @Override
  public void insertOrUpdate(UserOrGroupAssociationEntity... items) {
    // Room's guard that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // All items share one transaction. If any insert throws, setTransactionSuccessful is skipped
    // and endTransaction rolls back every item in the call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserOrGroupAssociationEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same behaviour as the varargs overload, taking a List instead.
   */
  @Override
  public void insertOrUpdate(List<? extends UserOrGroupAssociationEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserOrGroupAssociationEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(UserOrGroupAssociationEntity... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete statement once per item inside the single transaction.
      // Either all matching rows go, or none do if an exception is thrown. The affected-row count
      // it returns is discarded.
      __deletionAdapterOfUserOrGroupAssociationEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same behaviour as the varargs delete, taking a List instead.
   */
  @Override
  public void delete(List<? extends UserOrGroupAssociationEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserOrGroupAssociationEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The users associated with one reference in one role. Values are compared with the stored enum
   * names; a user is listed once per matching association.
   */
  @Override
  public Flowable<List<UserEntity>> find(final String referenceType, final String referenceUid, final String associationType, final String associatorType) {
    // The association filters sit in the ON clause of an inner join, which gives the same rows as
    // putting them in WHERE. The arguments are compared as given, with no converter, so callers
    // must pass the stored text forms.
    final String _sql = "SELECT users.* FROM users INNER JOIN user_or_group_association ON user_or_group_association.associator_uid = users.user_id AND user_or_group_association.reference_type = ? AND user_or_group_association.reference_uid = ? AND user_or_group_association.association_type = ? AND user_or_group_association.associator_type = ?";
    final int _argCount = 4;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null argument binds NULL. Since a comparison with NULL never holds, any null argument
    // makes the result an empty list.
    if (referenceType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, referenceType);
    }
    _argIndex++;
    if (referenceUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, referenceUid);
    }
    _argIndex++;
    if (associationType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, associationType);
    }
    _argIndex++;
    if (associatorType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, associatorType);
    }
    _argIndex++;
    // Room re-runs the callable and emits a new list each time users or user_or_group_association
    // is invalidated. The false argument means the query is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"users","user_or_group_association"}, new Callable<List<UserEntity>>() {
      @Override
      public List<UserEntity> call() throws Exception {
        // The same bound statement is reused on every run, which is why it is released in finalize
        // rather than after each query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name on each run, since users.* fixes no column order.
          // A missing column throws instead of reading from a wrong index.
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
          // The initial capacity is the row count, so the list does not grow while it is being
          // filled.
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
            // Kept as an Integer so that a NULL sheet_count stays null instead of becoming the 0
            // that getInt returns.
            final Integer _tmpSheetCount;
            if (_cursor.isNull(_cursorIndexOfSheetCount)) {
              _tmpSheetCount = null;
            } else {
              _tmpSheetCount = _cursor.getInt(_cursorIndexOfSheetCount);
            }
            // The arguments are positional and must follow UserEntity's constructor parameter
            // order. The first thirteen are strings and the last is the nullable count.
            _item = new UserEntity(_tmpUser_id,_tmpEmail,_tmpFirstName,_tmpLastName,_tmpPlan,_tmpCompany,_tmpTitle,_tmpPhone,_tmpPhotoUrl,_tmpPhotoThumbUrl,_tmpPaymentTyp,_tmpPaymentStatus,_tmpExpireDate,_tmpSheetCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if a read throws, while the statement stays bound for the
          // next emission.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query to Room's pool only once the callable is garbage-collected, because
        // until then the Flowable may run it again.
        _statement.release();
      }
    });
  }

  /**
   * Builds one placeholder per list element. Two uids and three association types give
   * reference_type = ? AND reference_uid IN (?,?) AND association_type IN (?,?,?) with six
   * arguments: index 1 is the type, 2–3 are the uids and 4–6 are the association types. Only
   * referenceType goes through a converter; the association types are bound as the caller gives
   * them.
   */
  @Override
  public void delete(UserOrGroupAssociationEntity.ReferenceType referenceType, List<String> referenceUids, List<String> associationTypes) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM user_or_group_association WHERE reference_type = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND reference_uid IN (");
    final int _inputSizereferenceUids = referenceUids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizereferenceUids);
    _stringBuilder.append(") AND association_type IN (");
    final int _inputSizeassociationTypes = associationTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeassociationTypes);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    __db.assertNotSuspendingTransaction();
    // The statement is compiled for this exact placeholder count, so it is built on each call
    // rather than cached like the adapters' statements.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    final String _convreferenceType = UserOrGroupAssociationReferenceTypeTypeConverter.toString(referenceType);
    if (_convreferenceType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _convreferenceType);
    }
    // The index keeps counting across the loops, so binding has to follow placeholder order: the
    // type first, then every uid, then every association type.
    _argIndex++;
    for (String _item : referenceUids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    for (String _item : associationTypes) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Only the execution runs inside the transaction, and an exception rolls it back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The reference type is fixed to RFI_V2, the name under which ReferenceType.RFI_V2 is stored. An
   * empty list deletes nothing.
   */
  @Override
  public void deleteRfiV2Associations(List<String> referenceUids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM user_or_group_association WHERE reference_type = 'RFI_V2' AND reference_uid IN (");
    final int _inputSizereferenceUids = referenceUids.size();
    // Three uids, for example, give IN (?,?,?), bound at indexes 1 to 3 by the loop below.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizereferenceUids);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Each element is bound as given, and a null element binds NULL, which never matches in IN.
    for (String _item : referenceUids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The delete runs as a single statement inside its own transaction, and an exception rolls it
    // back.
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

/*
 * Keeps the status definitions of each project in rfi_v2_statuses and offers two live reads over
 * them through Room. Writes use two adapters built in the constructor, an insert-or-replace of all
 * four columns and a delete by uid, and each write method runs its batch in one transaction. The
 * reads return RxRoom Flowables that run their query on subscription and again whenever Room
 * reports a change to a watched table. A run that yields no row emits nothing. Bulk deletes by uid
 * list or by project compile their statement on each call.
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
import com.ixlebex.android.features.rfiv2.json.RfiV2StatusBucket;
import com.ixlebex.android.room.typeconverters.UUIDTypeConverter;
import io.reactivex.Flowable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Reads and writes rfi_v2_statuses. uids are stored as text and the bucket by its constant name.
 */
public final class RfiV2StatusDao_Impl implements RfiV2StatusDao {
  /**
   * Database that runs every statement here and holds the transaction around each write.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RfiV2StatusEntity> __insertionAdapterOfRfiV2StatusEntity;

  private final EntityDeletionOrUpdateAdapter<RfiV2StatusEntity> __deletionAdapterOfRfiV2StatusEntity;

  public RfiV2StatusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRfiV2StatusEntity = new EntityInsertionAdapter<RfiV2StatusEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a conflicting row is replaced by this one, so saving a status with an
        // existing uid updates its label and bucket. Bind positions 1 to 4 follow this column
        // order.
        return "INSERT OR REPLACE INTO `rfi_v2_statuses` (`uid`,`project_uid`,`label`,`bucket`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RfiV2StatusEntity value) {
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
        if (value.getLabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLabel());
        }
        // The bucket goes through its converter before binding; a null result binds NULL at
        // position 4.
        final String _tmpBucket = RfiV2StatusBucketTypeConverter.toString(value.getBucket());
        if (_tmpBucket == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmpBucket);
        }
      }
    };
    this.__deletionAdapterOfRfiV2StatusEntity = new EntityDeletionOrUpdateAdapter<RfiV2StatusEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows match on uid alone; the label, bucket and project of the passed entity are not
        // compared.
        return "DELETE FROM `rfi_v2_statuses` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RfiV2StatusEntity value) {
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
  public void insertOrUpdate(RfiV2StatusEntity... items) {
    __db.assertNotSuspendingTransaction();
    // The whole batch commits or rolls back together. If insert throws before
    // setTransactionSuccessful, endTransaction in the finally rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRfiV2StatusEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(List<? extends RfiV2StatusEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRfiV2StatusEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(RfiV2StatusEntity... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one delete per item; a uid that is not stored changes nothing.
      __deletionAdapterOfRfiV2StatusEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<? extends RfiV2StatusEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRfiV2StatusEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The bucket of the RFI's current status; emits nothing while the RFI or its status is not stored.
   */
  @Override
  public Flowable<RfiV2StatusBucket> getRfiV2Status(final String rfiV2Uid) {
    // The INNER JOIN gives no row when the RFI's status_uid has no match in rfi_v2_statuses or is
    // NULL, and nothing is emitted in either case. For example, an RFI whose status_uid points at
    // a stored status emits that status's bucket, converted back from its text.
    final String _sql = "SELECT rfi_v2_statuses.bucket FROM rfi_v2 INNER JOIN rfi_v2_statuses ON rfi_v2_statuses.uid = rfi_v2.status_uid WHERE rfi_v2.uid = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (rfiV2Uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rfiV2Uid);
    }
    _argIndex++;
    // Both tables are watched, so changing the RFI's status_uid or editing the status row runs the
    // query again and may emit the same bucket again. The false argument means the query is not
    // wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"rfi_v2","rfi_v2_statuses"}, new Callable<RfiV2StatusBucket>() {
      @Override
      public RfiV2StatusBucket call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final RfiV2StatusBucket _result;
          if(_cursor.moveToFirst()) {
            // Index 0 is read directly because the query selects only the bucket column; a NULL
            // bucket gives null, which is not emitted.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = RfiV2StatusBucketTypeConverter.toRfiV2StatusBucket(_cursor.getString(0));
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the first matching row, and nothing while no row matches.
   */
  @Override
  public Flowable<RfiV2StatusEntity> find(final String projectUid, final RfiV2StatusBucket bucket) {
    // There is no ORDER BY, so when several statuses of one project share a bucket, SQLite decides
    // which row comes first.
    final String _sql = "SELECT * FROM rfi_v2_statuses WHERE project_uid = ? AND bucket = ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    _argIndex++;
    // The bucket is converted with the same converter used for writes, so it compares against the
    // stored text. A null result binds NULL and matches no row.
    final String _convbucket = RfiV2StatusBucketTypeConverter.toString(bucket);
    if (_convbucket == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _convbucket);
    }
    _argIndex++;
    // Only rfi_v2_statuses is watched, and a write to it for any project runs the query again.
    return RxRoom.createFlowable(__db, false, new String[]{"rfi_v2_statuses"}, new Callable<RfiV2StatusEntity>() {
      @Override
      public RfiV2StatusEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfBucket = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket");
          final RfiV2StatusEntity _result;
          // Only the first row becomes an entity; any further rows are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpUidDb;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUidDb = null;
            } else {
              _tmpUidDb = _cursor.getString(_cursorIndexOfUid);
            }
            final UUID _tmpUid = UUIDTypeConverter.toUUID(_tmpUidDb);
            final String _tmpProjectUidDb;
            if (_cursor.isNull(_cursorIndexOfProjectUid)) {
              _tmpProjectUidDb = null;
            } else {
              _tmpProjectUidDb = _cursor.getString(_cursorIndexOfProjectUid);
            }
            final UUID _tmpProjectUid = UUIDTypeConverter.toUUID(_tmpProjectUidDb);
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpBucketDb;
            if (_cursor.isNull(_cursorIndexOfBucket)) {
              _tmpBucketDb = null;
            } else {
              _tmpBucketDb = _cursor.getString(_cursorIndexOfBucket);
            }
            final RfiV2StatusBucket _tmpBucket = RfiV2StatusBucketTypeConverter.toRfiV2StatusBucket(_tmpBucketDb);
            _result = new RfiV2StatusEntity(_tmpUid,_tmpProjectUid,_tmpLabel,_tmpBucket);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void deleteByUid(List<String> uids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list gets one placeholder per uid. For example, two uids give IN (?,?), and an empty
    // list gives IN (), which matches no rows.
    _stringBuilder.append("DELETE FROM rfi_v2_statuses WHERE uid IN (");
    final int _inputSizeuids = uids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeuids);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    __db.assertNotSuspendingTransaction();
    // The statement is compiled on each call because the placeholder count varies. The uids bind
    // in list order from position 1, and a null entry matches nothing.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : uids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The delete runs in its own transaction and is rolled back if it throws.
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
    // Removes every status of the project; a null projectUid binds NULL and deletes nothing.
    final String _sql = "DELETE FROM rfi_v2_statuses WHERE project_uid = ?";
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

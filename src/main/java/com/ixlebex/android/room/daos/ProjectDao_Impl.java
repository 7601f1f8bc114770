/*
 * Maps ProjectEntity objects to and from rows of the projects table through Room. The constructor
 * builds two adapters, one holding the insert SQL and one holding the delete SQL, each with its
 * own column binding. The insert and delete methods run those adapters inside a begin,
 * mark-successful and end transaction. deleteByUid instead builds its IN list for each call. Each
 * read method acquires a pooled RoomSQLiteQuery, binds its argument at call time and hands RxRoom
 * a Callable, which opens a cursor, looks up the sixteen columns by name and rebuilds each entity
 * with the same null checks and converters; the Flowable readers rerun that Callable whenever the
 * projects table changes, while the Single reader runs it once per subscription.
 */
package com.ixlebex.android.room.daos;

import android.database.Cursor;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.ixlebex.android.core.ListOfStringTypeConverter;
import com.ixlebex.android.domain.model.ProjectProfile;
import com.ixlebex.android.room.entities.ProjectEntity;
import com.ixlebex.android.room.typeconverters.ProjectProfileTypeConverter;
import com.ixlebex.android.room.typeconverters.UUIDTypeConverter;
import io.reactivex.Flowable;
import io.reactivex.Single;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Reads and writes the projects table. Writes run in their own transaction; reads are bound when
 * called and run when the returned stream is subscribed. uid is stored as text, the feature lists
 * as JSON arrays and the profile as JSON.
 */
public final class ProjectDao_Impl implements ProjectDao {
  /**
   * Shared by both adapters, every transaction and every reader Callable, which captures it and
   * queries it later when the stream is subscribed or invalidated.
   */
  private final RoomDatabase __db;

  /**
   * Its INSERT OR REPLACE means that a new row which conflicts with an existing row on a unique or
   * primary-key constraint makes SQLite delete the old row and insert the new one, so one insert
   * path serves for both create and update.
   */
  private final EntityInsertionAdapter<ProjectEntity> __insertionAdapterOfProjectEntity;

  /**
   * Used only for deletes; its statement matches on uid alone, so every other field of the entity
   * passed in is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<ProjectEntity> __deletionAdapterOfProjectEntity;

  /**
   * Only wiring happens here: each adapter keeps the database, its SQL and its bind logic, and
   * nothing touches the database until a write method is called.
   */
  public ProjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProjectEntity = new EntityInsertionAdapter<ProjectEntity>(__db) {
      @Override
      public String createQuery() {
        // The sixteen placeholders follow this column order, and bind below fills them by the same
        // 1-based positions; adding or moving a column means changing this SQL, bind, the index
        // lookups in all four readers and the ProjectEntity constructor calls together.
        return "INSERT OR REPLACE INTO `projects` (`uid`,`user_version`,`size`,`name`,`sheet_count`,`updated_on`,`project_ver`,`role_json`,`features`,`min_required_features`,`organization_id`,`sample_status`,`rfi_version`,`rfi_mode`,`project_profile_json`,`is_acs_unified`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectEntity value) {
        // The UUID is turned into its text form before binding, and a null text binds SQL NULL.
        // The same conversion on the delete side keeps the two sides matching: a row can only be
        // deleted by the entity when both produce the same string.
        final String _tmpUid = UUIDTypeConverter.toString(value.getUid());
        if (_tmpUid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmpUid);
        }
        // Each boxed field is checked for null before binding because passing a null Integer to
        // bindLong would unbox it and throw NullPointerException; a null becomes SQL NULL, which
        // the readers turn back into null with isNull.
        if (value.getUserVersion() == null) {
          stmt.bindNull(2);
        } else {
          // The Integer is widened to long for bindLong; the readers narrow it back with getInt,
          // so it round-trips only while it stays in int range, which any value coming from an
          // Integer does.
          stmt.bindLong(2, value.getUserVersion());
        }
        if (value.getSize() == null) {
          stmt.bindNull(3);
        } else {
          // size is the one numeric field bound from a Long and read back with getLong, so no
          // narrowing happens on the way back.
          stmt.bindLong(3, value.getSize());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getSheetCount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSheetCount());
        }
        // updated_on holds the entity's string as given; no date conversion happens here, so any
        // ordering or comparison on it in SQL would be textual.
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUpdatedAt());
        }
        if (value.getProjectVersion() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getProjectVersion());
        }
        // role_json is stored as the raw string the entity holds; this class neither parses nor
        // checks it.
        if (value.getRoleJson() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRoleJson());
        }
        // ListOfStringTypeConverter.saveList turns the list into a single string for the features
        // column, and every reader passes that text back through restoreList, so the two converter
        // methods must stay inverses or features change on a round trip.
        final String _tmpFeatures = ListOfStringTypeConverter.saveList(value.getFeatures());
        if (_tmpFeatures == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmpFeatures);
        }
        // min_required_features goes through the same saveList and restoreList pair as features,
        // bound at the next placeholder.
        final String _tmpMinRequiredFeatures = ListOfStringTypeConverter.saveList(value.getMinRequiredFeatures());
        if (_tmpMinRequiredFeatures == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmpMinRequiredFeatures);
        }
        // organization_id and sample_status are plain nullable strings copied as they are.
        if (value.getOrgId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOrgId());
        }
        if (value.getSampleStatus() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSampleStatus());
        }
        if (value.getRfiVersion() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getRfiVersion());
        }
        // rfiMode is a primitive int, so there is no null branch and a value is bound on every
        // insert; the readers likewise read rfi_mode without an isNull check.
        stmt.bindLong(14, value.getRfiMode());
        // The ProjectProfile is converted to text by ProjectProfileTypeConverter.toString, and a
        // null text binds NULL; readers use toProjectProfile to rebuild it.
        final String _tmpProfileJson = ProjectProfileTypeConverter.toString(value.getProfileJson());
        if (_tmpProfileJson == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmpProfileJson);
        }
        final int _tmpIsAcsUnified;
        // The boolean is stored as 1 for true and 0 for false. observeAcsUnifiedProjects filters
        // on 1 and observeIxleBexProjects on 0, so an entity saved with isAcsUnified true lands
        // only in the first list and one saved with false only in the second.
        _tmpIsAcsUnified = value.isAcsUnified() ? 1 : 0;
        stmt.bindLong(16, _tmpIsAcsUnified);
      }
    };
    this.__deletionAdapterOfProjectEntity = new EntityDeletionOrUpdateAdapter<ProjectEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletion is keyed on uid alone: an entity whose uid matches no row deletes nothing and
        // raises no error.
        return "DELETE FROM `projects` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectEntity value) {
        // Only the uid slot is bound; handleMultiple reruns this bind and the statement once for
        // each entity passed.
        final String _tmpUid = UUIDTypeConverter.toString(value.getUid());
        if (_tmpUid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmpUid);
        }
      }
    };
  }

  /**
   * All items go in one transaction. If any insert throws, setTransactionSuccessful is never
   * reached, so endTransaction rolls back the rows already written in this call and the batch is
   * saved entirely or not at all.
   */
  @Override
  public void insertOrUpdate(ProjectEntity... items) {
    // Room's check that this blocking call is not made from inside a suspending transaction on the
    // current thread; it runs before beginTransaction so a misuse fails before any write.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      // Placed in finally so the transaction is closed on every path; it commits only when
      // setTransactionSuccessful was reached and rolls back otherwise.
      __db.endTransaction();
    }
  }

  /**
   * Same semantics as the varargs overload; an empty list runs no insert and commits an empty
   * transaction.
   */
  @Override
  public void insertOrUpdate(List<? extends ProjectEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each item by uid in one transaction; the count of deleted rows that handleMultiple
   * reports is not returned to the caller.
   */
  @Override
  public void delete(ProjectEntity... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfProjectEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of delete with the same all-or-nothing transaction; duplicate entities in the list
   * just delete the same row once and then match nothing.
   */
  @Override
  public void delete(List<? extends ProjectEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfProjectEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Emits every stored project, ordered by name, again on each change of projects.
   */
  @Override
  public Flowable<List<ProjectEntity>> getAll() {
    // SQLite sorts NULL before any text in ascending order, so projects with no name come first;
    // text is compared with the column's collation.
    final String _sql = "SELECT * FROM projects ORDER BY name";
    final int _argCount = 0;
    // Taken from Room's statement pool with no arguments. It is not released after each run
    // because the Flowable reruns the same Callable on every change; release waits for the
    // Callable's finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The false argument runs the query outside a transaction. The table array names projects as
    // the only table observed, so writes from this class or any other to projects cause a fresh
    // query and a new list to be emitted.
    return RxRoom.createFlowable(__db, false, new String[]{"projects"}, new Callable<List<ProjectEntity>>() {
      @Override
      public List<ProjectEntity> call() throws Exception {
        // Runs the query on the Callable's thread with no copy of the cursor and no cancellation
        // signal; the cursor is closed in the finally below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Because the query is SELECT *, columns are found by name rather than by position;
          // getColumnIndexOrThrow throws if the table lacks one of these columns, failing the
          // stream instead of reading the wrong field.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUserVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "user_version");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSheetCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sheet_count");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_on");
          final int _cursorIndexOfProjectVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "project_ver");
          final int _cursorIndexOfRoleJson = CursorUtil.getColumnIndexOrThrow(_cursor, "role_json");
          final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "features");
          final int _cursorIndexOfMinRequiredFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "min_required_features");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_id");
          final int _cursorIndexOfSampleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sample_status");
          final int _cursorIndexOfRfiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "rfi_version");
          final int _cursorIndexOfRfiMode = CursorUtil.getColumnIndexOrThrow(_cursor, "rfi_mode");
          final int _cursorIndexOfProfileJson = CursorUtil.getColumnIndexOrThrow(_cursor, "project_profile_json");
          final int _cursorIndexOfIsAcsUnified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_acs_unified");
          // Pre-sized to the row count so the list does not grow while rows are added.
          final List<ProjectEntity> _result = new ArrayList<ProjectEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProjectEntity _item;
            final String _tmpUidDb;
            // Each nullable column is tested with isNull before reading, so a stored NULL becomes
            // null instead of whatever getString or getInt would return for it.
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUidDb = null;
            } else {
              _tmpUidDb = _cursor.getString(_cursorIndexOfUid);
            }
            // The converter receives the uid text, or null when the column is NULL, and produces
            // the entity's UUID.
            final UUID _tmpUid = UUIDTypeConverter.toUUID(_tmpUidDb);
            final Integer _tmpUserVersion;
            if (_cursor.isNull(_cursorIndexOfUserVersion)) {
              _tmpUserVersion = null;
            } else {
              // Read with getInt, matching the Integer field; together with the isNull branch
              // above this restores both null and numeric values.
              _tmpUserVersion = _cursor.getInt(_cursorIndexOfUserVersion);
            }
            final Long _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              // getLong matches the Long field written with bindLong, so size keeps its full
              // 64-bit range.
              _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Integer _tmpSheetCount;
            if (_cursor.isNull(_cursorIndexOfSheetCount)) {
              _tmpSheetCount = null;
            } else {
              _tmpSheetCount = _cursor.getInt(_cursorIndexOfSheetCount);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final Integer _tmpProjectVersion;
            if (_cursor.isNull(_cursorIndexOfProjectVersion)) {
              _tmpProjectVersion = null;
            } else {
              _tmpProjectVersion = _cursor.getInt(_cursorIndexOfProjectVersion);
            }
            final String _tmpRoleJson;
            if (_cursor.isNull(_cursorIndexOfRoleJson)) {
              _tmpRoleJson = null;
            } else {
              _tmpRoleJson = _cursor.getString(_cursorIndexOfRoleJson);
            }
            final String _tmpFeaturesDb;
            if (_cursor.isNull(_cursorIndexOfFeatures)) {
              _tmpFeaturesDb = null;
            } else {
              _tmpFeaturesDb = _cursor.getString(_cursorIndexOfFeatures);
            }
            // restoreList reverses saveList from the insert adapter; a NULL column reaches it as
            // null.
            final List<String> _tmpFeatures = ListOfStringTypeConverter.restoreList(_tmpFeaturesDb);
            final String _tmpMinRequiredFeaturesDb;
            if (_cursor.isNull(_cursorIndexOfMinRequiredFeatures)) {
              _tmpMinRequiredFeaturesDb = null;
            } else {
              _tmpMinRequiredFeaturesDb = _cursor.getString(_cursorIndexOfMinRequiredFeatures);
            }
            final List<String> _tmpMinRequiredFeatures = ListOfStringTypeConverter.restoreList(_tmpMinRequiredFeaturesDb);
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            final String _tmpSampleStatus;
            if (_cursor.isNull(_cursorIndexOfSampleStatus)) {
              _tmpSampleStatus = null;
            } else {
              _tmpSampleStatus = _cursor.getString(_cursorIndexOfSampleStatus);
            }
            final Integer _tmpRfiVersion;
            if (_cursor.isNull(_cursorIndexOfRfiVersion)) {
              _tmpRfiVersion = null;
            } else {
              _tmpRfiVersion = _cursor.getInt(_cursorIndexOfRfiVersion);
            }
            final int _tmpRfiMode;
            // No isNull check here, unlike the boxed fields, because the entity holds a primitive
            // int and insert always binds a value.
            _tmpRfiMode = _cursor.getInt(_cursorIndexOfRfiMode);
            final String _tmpProfileJsonDb;
            if (_cursor.isNull(_cursorIndexOfProfileJson)) {
              _tmpProfileJsonDb = null;
            } else {
              _tmpProfileJsonDb = _cursor.getString(_cursorIndexOfProfileJson);
            }
            // Rebuilds the profile from its stored text; NULL arrives here as null.
            final ProjectProfile _tmpProfileJson = ProjectProfileTypeConverter.toProjectProfile(_tmpProfileJsonDb);
            final boolean _tmpIsAcsUnified;
            // Any nonzero value reads as true, so 1 gives true and 0 gives false, matching the
            // insert adapter's encoding.
            _tmpIsAcsUnified = _cursor.getInt(_cursorIndexOfIsAcsUnified) != 0;
            // Arguments are passed by position, so their order must match the ProjectEntity
            // constructor and the column order in the insert SQL.
            _item = new ProjectEntity(_tmpUid,_tmpUserVersion,_tmpSize,_tmpName,_tmpSheetCount,_tmpUpdatedAt,_tmpProjectVersion,_tmpRoleJson,_tmpFeatures,_tmpMinRequiredFeatures,_tmpOrgId,_tmpSampleStatus,_tmpRfiVersion,_tmpRfiMode,_tmpProfileJson,_tmpIsAcsUnified);
            _result.add(_item);
          }
          // An empty table yields an empty list, which the Flowable still emits.
          return _result;
        } finally {
          // Closed in finally so a converter that throws still frees the cursor.
          _cursor.close();
        }
      }

      // The pooled statement is returned only when the Callable is garbage-collected, since every
      // rerun of the Flowable binds and executes the same statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits nothing while the project is not stored.
   */
  @Override
  public Flowable<ProjectEntity> getByUid(final String projectUid) {
    // LIMIT 1 stops after the first match, so even duplicate uids would give one entity.
    final String _sql = "SELECT * FROM projects WHERE uid = ? LIMIT 1";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null projectUid binds NULL, and uid = NULL is never true in SQL, so no row matches.
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    _argIndex++;
    // This Callable returns null when no row matches; the Flowable skips that result rather than
    // emitting null, and emits again once a matching row appears.
    return RxRoom.createFlowable(__db, false, new String[]{"projects"}, new Callable<ProjectEntity>() {
      @Override
      public ProjectEntity call() throws Exception {
        // Same pooled statement, same cursor handling as getAll, but only the first row is read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are resolved by name for the same reason as in getAll; a missing column
          // throws and ends the stream with an error.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUserVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "user_version");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSheetCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sheet_count");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_on");
          final int _cursorIndexOfProjectVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "project_ver");
          final int _cursorIndexOfRoleJson = CursorUtil.getColumnIndexOrThrow(_cursor, "role_json");
          final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "features");
          final int _cursorIndexOfMinRequiredFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "min_required_features");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_id");
          final int _cursorIndexOfSampleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sample_status");
          final int _cursorIndexOfRfiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "rfi_version");
          final int _cursorIndexOfRfiMode = CursorUtil.getColumnIndexOrThrow(_cursor, "rfi_mode");
          final int _cursorIndexOfProfileJson = CursorUtil.getColumnIndexOrThrow(_cursor, "project_profile_json");
          final int _cursorIndexOfIsAcsUnified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_acs_unified");
          final ProjectEntity _result;
          // moveToFirst is false when no row matched, which leads to the null result below instead
          // of reading an empty cursor.
          if(_cursor.moveToFirst()) {
            final String _tmpUidDb;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUidDb = null;
            } else {
              _tmpUidDb = _cursor.getString(_cursorIndexOfUid);
            }
            // Field conversion from here down matches getAll row for row; a change to the entity
            // or its converters has to be made in all four readers.
            final UUID _tmpUid = UUIDTypeConverter.toUUID(_tmpUidDb);
            final Integer _tmpUserVersion;
            if (_cursor.isNull(_cursorIndexOfUserVersion)) {
              _tmpUserVersion = null;
            } else {
              _tmpUserVersion = _cursor.getInt(_cursorIndexOfUserVersion);
            }
            final Long _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Integer _tmpSheetCount;
            if (_cursor.isNull(_cursorIndexOfSheetCount)) {
              _tmpSheetCount = null;
            } else {
              _tmpSheetCount = _cursor.getInt(_cursorIndexOfSheetCount);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final Integer _tmpProjectVersion;
            if (_cursor.isNull(_cursorIndexOfProjectVersion)) {
              _tmpProjectVersion = null;
            } else {
              _tmpProjectVersion = _cursor.getInt(_cursorIndexOfProjectVersion);
            }
            final String _tmpRoleJson;
            if (_cursor.isNull(_cursorIndexOfRoleJson)) {
              _tmpRoleJson = null;
            } else {
              _tmpRoleJson = _cursor.getString(_cursorIndexOfRoleJson);
            }
            final String _tmpFeaturesDb;
            if (_cursor.isNull(_cursorIndexOfFeatures)) {
              _tmpFeaturesDb = null;
            } else {
              _tmpFeaturesDb = _cursor.getString(_cursorIndexOfFeatures);
            }
            final List<String> _tmpFeatures = ListOfStringTypeConverter.restoreList(_tmpFeaturesDb);
            final String _tmpMinRequiredFeaturesDb;
            if (_cursor.isNull(_cursorIndexOfMinRequiredFeatures)) {
              _tmpMinRequiredFeaturesDb = null;
            } else {
              _tmpMinRequiredFeaturesDb = _cursor.getString(_cursorIndexOfMinRequiredFeatures);
            }
            final List<String> _tmpMinRequiredFeatures = ListOfStringTypeConverter.restoreList(_tmpMinRequiredFeaturesDb);
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            final String _tmpSampleStatus;
            if (_cursor.isNull(_cursorIndexOfSampleStatus)) {
              _tmpSampleStatus = null;
            } else {
              _tmpSampleStatus = _cursor.getString(_cursorIndexOfSampleStatus);
            }
            final Integer _tmpRfiVersion;
            if (_cursor.isNull(_cursorIndexOfRfiVersion)) {
              _tmpRfiVersion = null;
            } else {
              _tmpRfiVersion = _cursor.getInt(_cursorIndexOfRfiVersion);
            }
            final int _tmpRfiMode;
            _tmpRfiMode = _cursor.getInt(_cursorIndexOfRfiMode);
            final String _tmpProfileJsonDb;
            if (_cursor.isNull(_cursorIndexOfProfileJson)) {
              _tmpProfileJsonDb = null;
            } else {
              _tmpProfileJsonDb = _cursor.getString(_cursorIndexOfProfileJson);
            }
            final ProjectProfile _tmpProfileJson = ProjectProfileTypeConverter.toProjectProfile(_tmpProfileJsonDb);
            final boolean _tmpIsAcsUnified;
            _tmpIsAcsUnified = _cursor.getInt(_cursorIndexOfIsAcsUnified) != 0;
            // Same positional constructor call as in getAll.
            _result = new ProjectEntity(_tmpUid,_tmpUserVersion,_tmpSize,_tmpName,_tmpSheetCount,_tmpUpdatedAt,_tmpProjectVersion,_tmpRoleJson,_tmpFeatures,_tmpMinRequiredFeatures,_tmpOrgId,_tmpSampleStatus,_tmpRfiVersion,_tmpRfiMode,_tmpProfileJson,_tmpIsAcsUnified);
          } else {
            // No match gives null, which the Flowable filters out as described above.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released at finalize for the same reason as in getAll: the statement outlives each
        // single run.
        _statement.release();
      }
    });
  }

  /**
   * Unlike getByUid, this observes no table and runs the query once per subscription, ending in
   * either one entity or an error; a missing row, or a null uid, which matches nothing, makes it
   * fail rather than wait.
   */
  @Override
  public Single<ProjectEntity> getSingleByUid(final String projectUid) {
    final String _sql = "SELECT * FROM projects WHERE uid = ? LIMIT 1";
    final int _argCount = 1;
    // Acquired and bound when the method is called, not at subscription, so each returned Single
    // carries the uid it was created with.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    _argIndex++;
    // createSingle takes no table list, so later writes to projects do not rerun this query.
    return RxRoom.createSingle(new Callable<ProjectEntity>() {
      @Override
      public ProjectEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUserVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "user_version");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSheetCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sheet_count");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_on");
          final int _cursorIndexOfProjectVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "project_ver");
          final int _cursorIndexOfRoleJson = CursorUtil.getColumnIndexOrThrow(_cursor, "role_json");
          final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "features");
          final int _cursorIndexOfMinRequiredFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "min_required_features");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_id");
          final int _cursorIndexOfSampleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sample_status");
          final int _cursorIndexOfRfiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "rfi_version");
          final int _cursorIndexOfRfiMode = CursorUtil.getColumnIndexOrThrow(_cursor, "rfi_mode");
          final int _cursorIndexOfProfileJson = CursorUtil.getColumnIndexOrThrow(_cursor, "project_profile_json");
          final int _cursorIndexOfIsAcsUnified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_acs_unified");
          final ProjectEntity _result;
          // Reads only the first row; a second match is impossible because of LIMIT 1.
          if(_cursor.moveToFirst()) {
            final String _tmpUidDb;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUidDb = null;
            } else {
              _tmpUidDb = _cursor.getString(_cursorIndexOfUid);
            }
            // Same conversions as the other readers, kept in step with the insert adapter's
            // binding.
            final UUID _tmpUid = UUIDTypeConverter.toUUID(_tmpUidDb);
            final Integer _tmpUserVersion;
            if (_cursor.isNull(_cursorIndexOfUserVersion)) {
              _tmpUserVersion = null;
            } else {
              _tmpUserVersion = _cursor.getInt(_cursorIndexOfUserVersion);
            }
            final Long _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Integer _tmpSheetCount;
            if (_cursor.isNull(_cursorIndexOfSheetCount)) {
              _tmpSheetCount = null;
            } else {
              _tmpSheetCount = _cursor.getInt(_cursorIndexOfSheetCount);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final Integer _tmpProjectVersion;
            if (_cursor.isNull(_cursorIndexOfProjectVersion)) {
              _tmpProjectVersion = null;
            } else {
              _tmpProjectVersion = _cursor.getInt(_cursorIndexOfProjectVersion);
            }
            final String _tmpRoleJson;
            if (_cursor.isNull(_cursorIndexOfRoleJson)) {
              _tmpRoleJson = null;
            } else {
              _tmpRoleJson = _cursor.getString(_cursorIndexOfRoleJson);
            }
            final String _tmpFeaturesDb;
            if (_cursor.isNull(_cursorIndexOfFeatures)) {
              _tmpFeaturesDb = null;
            } else {
              _tmpFeaturesDb = _cursor.getString(_cursorIndexOfFeatures);
            }
            final List<String> _tmpFeatures = ListOfStringTypeConverter.restoreList(_tmpFeaturesDb);
            final String _tmpMinRequiredFeaturesDb;
            if (_cursor.isNull(_cursorIndexOfMinRequiredFeatures)) {
              _tmpMinRequiredFeaturesDb = null;
            } else {
              _tmpMinRequiredFeaturesDb = _cursor.getString(_cursorIndexOfMinRequiredFeatures);
            }
            final List<String> _tmpMinRequiredFeatures = ListOfStringTypeConverter.restoreList(_tmpMinRequiredFeaturesDb);
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            final String _tmpSampleStatus;
            if (_cursor.isNull(_cursorIndexOfSampleStatus)) {
              _tmpSampleStatus = null;
            } else {
              _tmpSampleStatus = _cursor.getString(_cursorIndexOfSampleStatus);
            }
            final Integer _tmpRfiVersion;
            if (_cursor.isNull(_cursorIndexOfRfiVersion)) {
              _tmpRfiVersion = null;
            } else {
              _tmpRfiVersion = _cursor.getInt(_cursorIndexOfRfiVersion);
            }
            final int _tmpRfiMode;
            _tmpRfiMode = _cursor.getInt(_cursorIndexOfRfiMode);
            final String _tmpProfileJsonDb;
            if (_cursor.isNull(_cursorIndexOfProfileJson)) {
              _tmpProfileJsonDb = null;
            } else {
              _tmpProfileJsonDb = _cursor.getString(_cursorIndexOfProfileJson);
            }
            final ProjectProfile _tmpProfileJson = ProjectProfileTypeConverter.toProjectProfile(_tmpProfileJsonDb);
            final boolean _tmpIsAcsUnified;
            _tmpIsAcsUnified = _cursor.getInt(_cursorIndexOfIsAcsUnified) != 0;
            // Same positional constructor call as in the other readers.
            _result = new ProjectEntity(_tmpUid,_tmpUserVersion,_tmpSize,_tmpName,_tmpSheetCount,_tmpUpdatedAt,_tmpProjectVersion,_tmpRoleJson,_tmpFeatures,_tmpMinRequiredFeatures,_tmpOrgId,_tmpSampleStatus,_tmpRfiVersion,_tmpRfiMode,_tmpProfileJson,_tmpIsAcsUnified);
          } else {
            _result = null;
          }
          // A missing row becomes EmptyResultSetException, whose message carries the SQL text, and
          // reaches the subscriber as onError, so callers must handle the error instead of
          // expecting null.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is returned at finalize, as in the Flowable readers.
        _statement.release();
      }
    });
  }

  /**
   * An empty collection gives IN () and deletes nothing.
   */
  @Override
  public void deleteByUid(Collection<String> uids) {
    // Builds the IN list for each call because its placeholder count depends on the collection
    // size; a null collection throws NullPointerException at size() before any SQL is built.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM projects WHERE uid IN (");
    final int _inputSizeuids = uids.size();
    // For three uids this appends "?,?,?", giving DELETE FROM projects WHERE uid IN (?,?,?); zero
    // uids append nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeuids);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Checked before compiling so a misuse inside a suspending transaction fails before any
    // statement is created.
    __db.assertNotSuspendingTransaction();
    // Compiled fresh each call since the SQL text changes with the count; a very large collection
    // can exceed SQLite's limit on host parameters and fail here.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Binds in the collection's iteration order to positions 1 to n. A null element binds NULL and
    // matches no row; a duplicate uid just matches the same row again.
    for (String _item : uids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Binding happens before the transaction opens, so only the execution is inside it; a failure
    // during execution rolls back and leaves all rows in place.
    __db.beginTransaction();
    try {
      // The number of deleted rows is discarded, so callers cannot tell how many of the uids
      // existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * is_acs_unified splits projects into two disjoint lists, each ordered by name.
   */
  @Override
  public Flowable<List<ProjectEntity>> observeAcsUnifiedProjects() {
    // Matches only the value 1 that the insert adapter writes for true.
    final String _sql = "SELECT * FROM projects WHERE is_acs_unified = 1 ORDER BY name";
    final int _argCount = 0;
    // Pooled statement held for the Flowable's whole life, as in getAll.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Observes projects like getAll, so a project whose flag changes moves from one filtered list
    // to the other on the next emission of each.
    return RxRoom.createFlowable(__db, false, new String[]{"projects"}, new Callable<List<ProjectEntity>>() {
      @Override
      public List<ProjectEntity> call() throws Exception {
        // Cursor opened per run and closed in the finally below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns resolved by name as in the other readers.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUserVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "user_version");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSheetCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sheet_count");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_on");
          final int _cursorIndexOfProjectVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "project_ver");
          final int _cursorIndexOfRoleJson = CursorUtil.getColumnIndexOrThrow(_cursor, "role_json");
          final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "features");
          final int _cursorIndexOfMinRequiredFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "min_required_features");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_id");
          final int _cursorIndexOfSampleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sample_status");
          final int _cursorIndexOfRfiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "rfi_version");
          final int _cursorIndexOfRfiMode = CursorUtil.getColumnIndexOrThrow(_cursor, "rfi_mode");
          final int _cursorIndexOfProfileJson = CursorUtil.getColumnIndexOrThrow(_cursor, "project_profile_json");
          final int _cursorIndexOfIsAcsUnified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_acs_unified");
          // Sized to the filtered row count, which is zero when no project has the flag set,
          // giving an empty list.
          final List<ProjectEntity> _result = new ArrayList<ProjectEntity>(_cursor.getCount());
          // Row conversion from here repeats getAll's, including the isNull checks that keep NULL
          // columns as null.
          while(_cursor.moveToNext()) {
            final ProjectEntity _item;
            final String _tmpUidDb;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUidDb = null;
            } else {
              _tmpUidDb = _cursor.getString(_cursorIndexOfUid);
            }
            final UUID _tmpUid = UUIDTypeConverter.toUUID(_tmpUidDb);
            final Integer _tmpUserVersion;
            if (_cursor.isNull(_cursorIndexOfUserVersion)) {
              _tmpUserVersion = null;
            } else {
              _tmpUserVersion = _cursor.getInt(_cursorIndexOfUserVersion);
            }
            final Long _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Integer _tmpSheetCount;
            if (_cursor.isNull(_cursorIndexOfSheetCount)) {
              _tmpSheetCount = null;
            } else {
              _tmpSheetCount = _cursor.getInt(_cursorIndexOfSheetCount);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final Integer _tmpProjectVersion;
            if (_cursor.isNull(_cursorIndexOfProjectVersion)) {
              _tmpProjectVersion = null;
            } else {
              _tmpProjectVersion = _cursor.getInt(_cursorIndexOfProjectVersion);
            }
            final String _tmpRoleJson;
            if (_cursor.isNull(_cursorIndexOfRoleJson)) {
              _tmpRoleJson = null;
            } else {
              _tmpRoleJson = _cursor.getString(_cursorIndexOfRoleJson);
            }
            final String _tmpFeaturesDb;
            if (_cursor.isNull(_cursorIndexOfFeatures)) {
              _tmpFeaturesDb = null;
            } else {
              _tmpFeaturesDb = _cursor.getString(_cursorIndexOfFeatures);
            }
            final List<String> _tmpFeatures = ListOfStringTypeConverter.restoreList(_tmpFeaturesDb);
            final String _tmpMinRequiredFeaturesDb;
            if (_cursor.isNull(_cursorIndexOfMinRequiredFeatures)) {
              _tmpMinRequiredFeaturesDb = null;
            } else {
              _tmpMinRequiredFeaturesDb = _cursor.getString(_cursorIndexOfMinRequiredFeatures);
            }
            final List<String> _tmpMinRequiredFeatures = ListOfStringTypeConverter.restoreList(_tmpMinRequiredFeaturesDb);
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            final String _tmpSampleStatus;
            if (_cursor.isNull(_cursorIndexOfSampleStatus)) {
              _tmpSampleStatus = null;
            } else {
              _tmpSampleStatus = _cursor.getString(_cursorIndexOfSampleStatus);
            }
            final Integer _tmpRfiVersion;
            if (_cursor.isNull(_cursorIndexOfRfiVersion)) {
              _tmpRfiVersion = null;
            } else {
              _tmpRfiVersion = _cursor.getInt(_cursorIndexOfRfiVersion);
            }
            final int _tmpRfiMode;
            _tmpRfiMode = _cursor.getInt(_cursorIndexOfRfiMode);
            final String _tmpProfileJsonDb;
            if (_cursor.isNull(_cursorIndexOfProfileJson)) {
              _tmpProfileJsonDb = null;
            } else {
              _tmpProfileJsonDb = _cursor.getString(_cursorIndexOfProfileJson);
            }
            final ProjectProfile _tmpProfileJson = ProjectProfileTypeConverter.toProjectProfile(_tmpProfileJsonDb);
            final boolean _tmpIsAcsUnified;
            _tmpIsAcsUnified = _cursor.getInt(_cursorIndexOfIsAcsUnified) != 0;
            // Same positional constructor call as in getAll.
            _item = new ProjectEntity(_tmpUid,_tmpUserVersion,_tmpSize,_tmpName,_tmpSheetCount,_tmpUpdatedAt,_tmpProjectVersion,_tmpRoleJson,_tmpFeatures,_tmpMinRequiredFeatures,_tmpOrgId,_tmpSampleStatus,_tmpRfiVersion,_tmpRfiMode,_tmpProfileJson,_tmpIsAcsUnified);
            _result.add(_item);
          }
          // An empty list is still emitted, so subscribers see that no project is in this group.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released at finalize, since every rerun reuses this statement.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<ProjectEntity>> observeIxleBexProjects() {
    // Matches only the value 0 written for false, the complement of observeAcsUnifiedProjects for
    // rows written by this class.
    final String _sql = "SELECT * FROM projects WHERE is_acs_unified = 0 ORDER BY name";
    final int _argCount = 0;
    // Pooled like the other readers and released at the Callable's finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Rerun on every change to projects, emitting the current list of projects with the flag
    // cleared.
    return RxRoom.createFlowable(__db, false, new String[]{"projects"}, new Callable<List<ProjectEntity>>() {
      @Override
      public List<ProjectEntity> call() throws Exception {
        // Cursor handling identical to observeAcsUnifiedProjects.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Name lookups fail fast if a column is missing, ending the stream with an error.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUserVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "user_version");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSheetCount = CursorUtil.getColumnIndexOrThrow(_cursor, "sheet_count");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_on");
          final int _cursorIndexOfProjectVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "project_ver");
          final int _cursorIndexOfRoleJson = CursorUtil.getColumnIndexOrThrow(_cursor, "role_json");
          final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "features");
          final int _cursorIndexOfMinRequiredFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "min_required_features");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "organization_id");
          final int _cursorIndexOfSampleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sample_status");
          final int _cursorIndexOfRfiVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "rfi_version");
          final int _cursorIndexOfRfiMode = CursorUtil.getColumnIndexOrThrow(_cursor, "rfi_mode");
          final int _cursorIndexOfProfileJson = CursorUtil.getColumnIndexOrThrow(_cursor, "project_profile_json");
          final int _cursorIndexOfIsAcsUnified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_acs_unified");
          final List<ProjectEntity> _result = new ArrayList<ProjectEntity>(_cursor.getCount());
          // Row conversion repeats getAll's; all four readers must stay in step with the insert
          // adapter.
          while(_cursor.moveToNext()) {
            final ProjectEntity _item;
            final String _tmpUidDb;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUidDb = null;
            } else {
              _tmpUidDb = _cursor.getString(_cursorIndexOfUid);
            }
            final UUID _tmpUid = UUIDTypeConverter.toUUID(_tmpUidDb);
            final Integer _tmpUserVersion;
            if (_cursor.isNull(_cursorIndexOfUserVersion)) {
              _tmpUserVersion = null;
            } else {
              _tmpUserVersion = _cursor.getInt(_cursorIndexOfUserVersion);
            }
            final Long _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Integer _tmpSheetCount;
            if (_cursor.isNull(_cursorIndexOfSheetCount)) {
              _tmpSheetCount = null;
            } else {
              _tmpSheetCount = _cursor.getInt(_cursorIndexOfSheetCount);
            }
            final String _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final Integer _tmpProjectVersion;
            if (_cursor.isNull(_cursorIndexOfProjectVersion)) {
              _tmpProjectVersion = null;
            } else {
              _tmpProjectVersion = _cursor.getInt(_cursorIndexOfProjectVersion);
            }
            final String _tmpRoleJson;
            if (_cursor.isNull(_cursorIndexOfRoleJson)) {
              _tmpRoleJson = null;
            } else {
              _tmpRoleJson = _cursor.getString(_cursorIndexOfRoleJson);
            }
            final String _tmpFeaturesDb;
            if (_cursor.isNull(_cursorIndexOfFeatures)) {
              _tmpFeaturesDb = null;
            } else {
              _tmpFeaturesDb = _cursor.getString(_cursorIndexOfFeatures);
            }
            final List<String> _tmpFeatures = ListOfStringTypeConverter.restoreList(_tmpFeaturesDb);
            final String _tmpMinRequiredFeaturesDb;
            if (_cursor.isNull(_cursorIndexOfMinRequiredFeatures)) {
              _tmpMinRequiredFeaturesDb = null;
            } else {
              _tmpMinRequiredFeaturesDb = _cursor.getString(_cursorIndexOfMinRequiredFeatures);
            }
            final List<String> _tmpMinRequiredFeatures = ListOfStringTypeConverter.restoreList(_tmpMinRequiredFeaturesDb);
            final String _tmpOrgId;
            if (_cursor.isNull(_cursorIndexOfOrgId)) {
              _tmpOrgId = null;
            } else {
              _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
            }
            final String _tmpSampleStatus;
            if (_cursor.isNull(_cursorIndexOfSampleStatus)) {
              _tmpSampleStatus = null;
            } else {
              _tmpSampleStatus = _cursor.getString(_cursorIndexOfSampleStatus);
            }
            final Integer _tmpRfiVersion;
            if (_cursor.isNull(_cursorIndexOfRfiVersion)) {
              _tmpRfiVersion = null;
            } else {
              _tmpRfiVersion = _cursor.getInt(_cursorIndexOfRfiVersion);
            }
            final int _tmpRfiMode;
            _tmpRfiMode = _cursor.getInt(_cursorIndexOfRfiMode);
            final String _tmpProfileJsonDb;
            if (_cursor.isNull(_cursorIndexOfProfileJson)) {
              _tmpProfileJsonDb = null;
            } else {
              _tmpProfileJsonDb = _cursor.getString(_cursorIndexOfProfileJson);
            }
            final ProjectProfile _tmpProfileJson = ProjectProfileTypeConverter.toProjectProfile(_tmpProfileJsonDb);
            final boolean _tmpIsAcsUnified;
            _tmpIsAcsUnified = _cursor.getInt(_cursorIndexOfIsAcsUnified) != 0;
            // Same positional constructor call as in the other readers.
            _item = new ProjectEntity(_tmpUid,_tmpUserVersion,_tmpSize,_tmpName,_tmpSheetCount,_tmpUpdatedAt,_tmpProjectVersion,_tmpRoleJson,_tmpFeatures,_tmpMinRequiredFeatures,_tmpOrgId,_tmpSampleStatus,_tmpRfiVersion,_tmpRfiMode,_tmpProfileJson,_tmpIsAcsUnified);
            _result.add(_item);
          }
          // Empty when every stored project has the flag set.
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
   * Conversions call the static type converters directly, so no converter instances are required.
   */
  public static List<Class<?>> getRequiredConverters() {
    // Nothing has to be supplied to Room for this class to work.
    return Collections.emptyList();
  }
}

/*
 * Stores, deletes and observes rows of the field_report_types SQLite table through Room, turning
 * each row into a FieldReportTypeEntity and back. Every write runs on the caller's thread inside
 * its own transaction, so a batch either commits whole or leaves the table unchanged. Reads come
 * back as RxJava Flowables that Room re-runs each time field_report_types is invalidated. The
 * three fixed-SQL reads each hold a pooled query statement until their callable is finalized. The
 * insert's column list, the bind indices and the argument order of the entity constructor calls
 * must all stay aligned by position.
 */
package com.ixlebex.android.room.daos;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixlebex.android.room.entities.FieldReportTypeEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The adapter fields are declared as raw types, so calls on them would raise unchecked warnings;
 * those and deprecation warnings are silenced for the whole class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FieldReportTypeDao_Impl implements FieldReportTypeDao {
  // The database that owns every statement and transaction in this class; all reads and writes go
  // through it.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE statement used by both insertOrUpdate overloads, one
  // execution per entity.
  private final EntityInsertionAdapter __insertionAdapterOfFieldReportTypeEntity;

  // Builds and binds the delete-by-uid statement used by both delete overloads; only the entity's
  // uid is read.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFieldReportTypeEntity;

  // One reusable compiled statement for deleteByProjectUid; it must be acquired before binding and
  // released afterwards so later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByProjectUid;

  // Only prepares the adapters and shared statement from their SQL text; no query touches the
  // database here, so construction is cheap and has no side effects.
  public FieldReportTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFieldReportTypeEntity = new EntityInsertionAdapter<FieldReportTypeEntity>(__db) {
      @Override
      public String createQuery() {
        // The 27 column names and 27 placeholders fix the 1-based indices used in bind below. With
        // OR REPLACE, an entity whose key clashes with an existing row replaces that row outright,
        // so every column takes the new entity's value, including nulls.
        return "INSERT OR REPLACE INTO `field_report_types` (`uid`,`project_uid`,`folder_uid`,`name`,`created_by`,`user_created_at`,`status`,`updated_by`,`updated_on`,`created_at`,`pgf_template_uid`,`serialized_pgf_template`,`pgf_thumb_url`,`has_pdf`,`groups`,`users`,`companies`,`roles`,`has_weather`,`has_description`,`visible_to_reviewer`,`coediting_enabled`,`allow_draft_assignee`,`template_type`,`assignee_type`,`default_form_assignee_to_creator`,`allow_form_in_review_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FieldReportTypeEntity value) {
        // Nullable strings are bound as SQL NULL explicitly instead of passing null to bindString.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        if (value.getProjectUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProjectUid());
        }
        if (value.getFolderUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFolderUid());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreatedBy());
        }
        // Timestamps are nullable Longs stored as SQLite integers; a null getter value becomes
        // NULL, not zero.
        if (value.getUserCreatedAt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getUserCreatedAt());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStatus());
        }
        if (value.getUpdatedBy() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUpdatedBy());
        }
        // Column updated_on is filled from getUpdatedAt; the reads below map it back the same way,
        // so the two names must be changed together.
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getUpdatedAt());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getCreatedAt());
        }
        if (value.getPgfTemplateUid() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPgfTemplateUid());
        }
        if (value.getSerializedPgfTemplate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSerializedPgfTemplate());
        }
        if (value.getPgfThumbUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPgfThumbUrl());
        }
        // A nullable Boolean is stored as a three-state integer: true gives 1, false gives 0 and
        // null gives NULL. For example, a null hasPdf binds NULL at position 14.
        final Integer _tmp;
        if (value.getHasPdf() == null) {
          _tmp = null;
        } else {
          _tmp = value.getHasPdf() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp);
        }
        if (value.getGroups() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getGroups());
        }
        if (value.getUsers() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUsers());
        }
        if (value.getCompanies() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCompanies());
        }
        if (value.getRoles() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRoles());
        }
        final Integer _tmp_1;
        if (value.getHasWeather() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getHasWeather() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getHasDescription() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getHasDescription() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_2);
        }
        // These flags are primitive booleans, so they are never NULL in the table; false is stored
        // as 0 and true as 1.
        final int _tmp_3;
        _tmp_3 = value.getVisibleToReviewer() ? 1 : 0;
        stmt.bindLong(21, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getCoeditingEnabled() ? 1 : 0;
        stmt.bindLong(22, _tmp_4);
        final int _tmp_5;
        // Column allow_draft_assignee is filled from getHasDraftAssignee, and the readers map it
        // back under the same pairing.
        _tmp_5 = value.getHasDraftAssignee() ? 1 : 0;
        stmt.bindLong(23, _tmp_5);
        if (value.getTemplateType() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getTemplateType());
        }
        if (value.getAssigneeType() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getAssigneeType());
        }
        // Positions 26 and 27 close the list, matching the last two columns of the INSERT.
        final int _tmp_6;
        _tmp_6 = value.getDefaultFormAssigneeToCreator() ? 1 : 0;
        stmt.bindLong(26, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getAllowFormInReviewStatus() ? 1 : 0;
        stmt.bindLong(27, _tmp_7);
      }
    };
    // Deleting uses only the uid, so any other field of a passed entity is ignored; an entity
    // whose uid matches no row deletes nothing.
    this.__deletionAdapterOfFieldReportTypeEntity = new EntityDeletionOrUpdateAdapter<FieldReportTypeEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `field_report_types` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FieldReportTypeEntity value) {
        // A null uid binds NULL, and since NULL = NULL is not true in SQL, such an entity removes
        // no row.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
      }
    };
    // Shared so one compiled statement is reused across calls rather than compiled on every
    // deleteByProjectUid.
    this.__preparedStmtOfDeleteByProjectUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row for one project in a single statement, whatever its folder or status.
        final String _query = "DELETE FROM field_report_types WHERE project_uid = ?";
        return _query;
      }
    };
  }

  // Writes the entities inside one transaction, so a failure on any of them rolls back all of
  // them.
  @Override
  public void insertOrUpdate(FieldReportTypeEntity... entities) {
    // Room throws here if a suspending transaction is active, since this blocking call cannot take
    // part in it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the INSERT OR REPLACE once per entity; an empty array writes nothing and the empty
      // transaction still commits.
      __insertionAdapterOfFieldReportTypeEntity.insert(entities);
      // Marking success last means an exception from any insert skips this line, and
      // endTransaction then rolls the batch back.
      __db.setTransactionSuccessful();
    } finally {
      // Always closes the transaction, committing only when it was marked successful above.
      __db.endTransaction();
    }
  }

  // Same all-or-nothing insert as the varargs form, taking a List instead.
  @Override
  public void insertOrUpdate(List<? extends FieldReportTypeEntity> fieldReportTypes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFieldReportTypeEntity.insert(fieldReportTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each entity by uid within one transaction; if one statement throws, rows already
  // deleted in this call are restored by the rollback.
  @Override
  public void delete(FieldReportTypeEntity... fieldReportTypes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per entity and returns the affected row count, which
      // is not used here.
      __deletionAdapterOfFieldReportTypeEntity.handleMultiple(fieldReportTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // List form of the delete above, with the same per-entity uid matching and single transaction.
  @Override
  public void delete(List<? extends FieldReportTypeEntity> fieldReportTypes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFieldReportTypeEntity.handleMultiple(fieldReportTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes all rows whose project_uid equals the argument; a null argument binds NULL, which
  // matches no row.
  @Override
  public void deleteByProjectUid(String projectUid) {
    __db.assertNotSuspendingTransaction();
    // Acquiring takes the shared statement for this call; it is released in the finally block so
    // the next caller can reuse it even after an exception.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProjectUid.acquire();
    if (projectUid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, projectUid);
    }
    // The statement is bound before the transaction opens; only the execution itself is inside the
    // transaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction and on every path, including a throw from
      // executeUpdateDelete.
      __preparedStmtOfDeleteByProjectUid.release(_stmt);
    }
  }

  // Emits the single row whose uid matches, re-querying on every change to field_report_types.
  // When no row matches, the callable returns null, and Room's Flowable emits nothing for that run
  // instead of a value.
  @Override
  public Flowable<FieldReportTypeEntity> fetchFieldReportTypeByUid(final String uid) {
    final String _sql = "SELECT * FROM field_report_types WHERE uid = ?";
    // Takes a pooled query with one argument slot; it is released only in finalize below, so it
    // stays bound to this uid for the Flowable's lifetime.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uid binds NULL, and uid = NULL is never true, so the query then finds no row.
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // The true flag asks Room to run each re-query inside a transaction; the table array names the
    // table whose invalidation triggers a new run.
    return RxRoom.createFlowable(__db, true, new String[]{"field_report_types"}, new Callable<FieldReportTypeEntity>() {
      @Override
      public FieldReportTypeEntity call() throws Exception {
        // The callable also opens its own transaction, so the column lookups and row read all see
        // one consistent state.
        __db.beginTransaction();
        try {
          // Runs the bound query on each emission; the cursor is closed in the inner finally even
          // if a column lookup throws.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column positions are looked up by name once per run, so the order of columns
            // returned by SELECT * does not matter; a missing column throws instead of reading
            // garbage.
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
            final int _cursorIndexOfFolderUid = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_uid");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
            final int _cursorIndexOfUserCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "user_created_at");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
            // The entity's updatedAt value is read from the updated_on column, mirroring the
            // insert.
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_on");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfPgfTemplateUid = CursorUtil.getColumnIndexOrThrow(_cursor, "pgf_template_uid");
            final int _cursorIndexOfSerializedPgfTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "serialized_pgf_template");
            final int _cursorIndexOfPgfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pgf_thumb_url");
            final int _cursorIndexOfHasPdf = CursorUtil.getColumnIndexOrThrow(_cursor, "has_pdf");
            final int _cursorIndexOfGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "groups");
            final int _cursorIndexOfUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "users");
            final int _cursorIndexOfCompanies = CursorUtil.getColumnIndexOrThrow(_cursor, "companies");
            final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
            final int _cursorIndexOfHasWeather = CursorUtil.getColumnIndexOrThrow(_cursor, "has_weather");
            final int _cursorIndexOfHasDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "has_description");
            final int _cursorIndexOfVisibleToReviewer = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_to_reviewer");
            final int _cursorIndexOfCoeditingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "coediting_enabled");
            // The allow_draft_assignee column feeds the entity's hasDraftAssignee argument.
            final int _cursorIndexOfHasDraftAssignee = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_draft_assignee");
            final int _cursorIndexOfTemplateType = CursorUtil.getColumnIndexOrThrow(_cursor, "template_type");
            final int _cursorIndexOfAssigneeType = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee_type");
            final int _cursorIndexOfDefaultFormAssigneeToCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "default_form_assignee_to_creator");
            final int _cursorIndexOfAllowFormInReviewStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_form_in_review_status");
            final FieldReportTypeEntity _result;
            // Only the first row is read; any other row with the same uid is ignored.
            if(_cursor.moveToFirst()) {
              final String _tmpUid;
              if (_cursor.isNull(_cursorIndexOfUid)) {
                _tmpUid = null;
              } else {
                _tmpUid = _cursor.getString(_cursorIndexOfUid);
              }
              final String _tmpProjectUid;
              if (_cursor.isNull(_cursorIndexOfProjectUid)) {
                _tmpProjectUid = null;
              } else {
                _tmpProjectUid = _cursor.getString(_cursorIndexOfProjectUid);
              }
              final String _tmpFolderUid;
              if (_cursor.isNull(_cursorIndexOfFolderUid)) {
                _tmpFolderUid = null;
              } else {
                _tmpFolderUid = _cursor.getString(_cursorIndexOfFolderUid);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpCreatedBy;
              if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
                _tmpCreatedBy = null;
              } else {
                _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
              }
              final Long _tmpUserCreatedAt;
              if (_cursor.isNull(_cursorIndexOfUserCreatedAt)) {
                _tmpUserCreatedAt = null;
              } else {
                _tmpUserCreatedAt = _cursor.getLong(_cursorIndexOfUserCreatedAt);
              }
              final String _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
              }
              final String _tmpUpdatedBy;
              if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
                _tmpUpdatedBy = null;
              } else {
                _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
              }
              final Long _tmpUpdatedAt;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmpUpdatedAt = null;
              } else {
                _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
              }
              final Long _tmpCreatedAt;
              if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmpCreatedAt = null;
              } else {
                _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
              }
              final String _tmpPgfTemplateUid;
              if (_cursor.isNull(_cursorIndexOfPgfTemplateUid)) {
                _tmpPgfTemplateUid = null;
              } else {
                _tmpPgfTemplateUid = _cursor.getString(_cursorIndexOfPgfTemplateUid);
              }
              final String _tmpSerializedPgfTemplate;
              if (_cursor.isNull(_cursorIndexOfSerializedPgfTemplate)) {
                _tmpSerializedPgfTemplate = null;
              } else {
                _tmpSerializedPgfTemplate = _cursor.getString(_cursorIndexOfSerializedPgfTemplate);
              }
              final String _tmpPgfThumbUrl;
              if (_cursor.isNull(_cursorIndexOfPgfThumbUrl)) {
                _tmpPgfThumbUrl = null;
              } else {
                _tmpPgfThumbUrl = _cursor.getString(_cursorIndexOfPgfThumbUrl);
              }
              // Reverses the three-state storage: NULL gives null, 0 gives false and any other
              // integer gives true, so a stored 2 reads as true.
              final Boolean _tmpHasPdf;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfHasPdf)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfHasPdf);
              }
              if(_tmp == null) {
                _tmpHasPdf = null;
              } else {
                _tmpHasPdf = _tmp != 0;
              }
              final String _tmpGroups;
              if (_cursor.isNull(_cursorIndexOfGroups)) {
                _tmpGroups = null;
              } else {
                _tmpGroups = _cursor.getString(_cursorIndexOfGroups);
              }
              final String _tmpUsers;
              if (_cursor.isNull(_cursorIndexOfUsers)) {
                _tmpUsers = null;
              } else {
                _tmpUsers = _cursor.getString(_cursorIndexOfUsers);
              }
              final String _tmpCompanies;
              if (_cursor.isNull(_cursorIndexOfCompanies)) {
                _tmpCompanies = null;
              } else {
                _tmpCompanies = _cursor.getString(_cursorIndexOfCompanies);
              }
              final String _tmpRoles;
              if (_cursor.isNull(_cursorIndexOfRoles)) {
                _tmpRoles = null;
              } else {
                _tmpRoles = _cursor.getString(_cursorIndexOfRoles);
              }
              final Boolean _tmpHasWeather;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfHasWeather)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfHasWeather);
              }
              if(_tmp_1 == null) {
                _tmpHasWeather = null;
              } else {
                _tmpHasWeather = _tmp_1 != 0;
              }
              final Boolean _tmpHasDescription;
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfHasDescription)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfHasDescription);
              }
              if(_tmp_2 == null) {
                _tmpHasDescription = null;
              } else {
                _tmpHasDescription = _tmp_2 != 0;
              }
              // Primitive flags are read without a NULL check; any nonzero value is true.
              final boolean _tmpVisibleToReviewer;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfVisibleToReviewer);
              _tmpVisibleToReviewer = _tmp_3 != 0;
              final boolean _tmpCoeditingEnabled;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfCoeditingEnabled);
              _tmpCoeditingEnabled = _tmp_4 != 0;
              final boolean _tmpHasDraftAssignee;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfHasDraftAssignee);
              _tmpHasDraftAssignee = _tmp_5 != 0;
              final String _tmpTemplateType;
              if (_cursor.isNull(_cursorIndexOfTemplateType)) {
                _tmpTemplateType = null;
              } else {
                _tmpTemplateType = _cursor.getString(_cursorIndexOfTemplateType);
              }
              final String _tmpAssigneeType;
              if (_cursor.isNull(_cursorIndexOfAssigneeType)) {
                _tmpAssigneeType = null;
              } else {
                _tmpAssigneeType = _cursor.getString(_cursorIndexOfAssigneeType);
              }
              final boolean _tmpDefaultFormAssigneeToCreator;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfDefaultFormAssigneeToCreator);
              _tmpDefaultFormAssigneeToCreator = _tmp_6 != 0;
              final boolean _tmpAllowFormInReviewStatus;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfAllowFormInReviewStatus);
              _tmpAllowFormInReviewStatus = _tmp_7 != 0;
              // Constructor arguments follow the entity's parameter order, which matches the
              // INSERT column order.
              _result = new FieldReportTypeEntity(_tmpUid,_tmpProjectUid,_tmpFolderUid,_tmpName,_tmpCreatedBy,_tmpUserCreatedAt,_tmpStatus,_tmpUpdatedBy,_tmpUpdatedAt,_tmpCreatedAt,_tmpPgfTemplateUid,_tmpSerializedPgfTemplate,_tmpPgfThumbUrl,_tmpHasPdf,_tmpGroups,_tmpUsers,_tmpCompanies,_tmpRoles,_tmpHasWeather,_tmpHasDescription,_tmpVisibleToReviewer,_tmpCoeditingEnabled,_tmpHasDraftAssignee,_tmpTemplateType,_tmpAssigneeType,_tmpDefaultFormAssigneeToCreator,_tmpAllowFormInReviewStatus);
            } else {
              // No matching row leaves the result null, which suppresses emission for this run as
              // described above.
              _result = null;
            }
            // Marked successful before returning so the read-only transaction ends with a commit
            // rather than a rollback.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Returns the pooled statement to Room's pool only when the callable itself is garbage
      // collected, not when a subscriber cancels.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits whether coediting is enabled for the row with the given uid, re-evaluated on each table
  // change.
  @Override
  public Flowable<Boolean> fetchFieldReportTypeHasCoeditingByUid(final String uid) {
    // Selects a single column, so the value is read by position 0 below.
    final String _sql = "SELECT coediting_enabled FROM field_report_types WHERE uid = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // The false flag runs each re-query without a wrapping transaction, since it reads one value
    // from one row.
    return RxRoom.createFlowable(__db, false, new String[]{"field_report_types"}, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // Any nonzero stored value counts as enabled, so 1 gives true and 0 gives false.
          if(_cursor.moveToFirst()) {
            _result = _cursor.getInt(0) != 0;
          } else {
            // A missing row yields false instead of null, so this Flowable emits a value on every
            // run, even for an unknown or null uid.
            _result = false;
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

  // Emits every row matching the uid as a list, re-queried on each table change; unlike the
  // single-row fetch, no match gives an empty list that is still emitted.
  @Override
  public Flowable<List<FieldReportTypeEntity>> observeFieldReportTypeEntity(final String uid) {
    final String _sql = "SELECT * FROM field_report_types WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // No transaction flag is set and the callable opens none, so the whole read is one plain
    // query.
    return RxRoom.createFlowable(__db, false, new String[]{"field_report_types"}, new Callable<List<FieldReportTypeEntity>>() {
      @Override
      public List<FieldReportTypeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
          final int _cursorIndexOfFolderUid = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_uid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
          final int _cursorIndexOfUserCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "user_created_at");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_on");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfPgfTemplateUid = CursorUtil.getColumnIndexOrThrow(_cursor, "pgf_template_uid");
          final int _cursorIndexOfSerializedPgfTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "serialized_pgf_template");
          final int _cursorIndexOfPgfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pgf_thumb_url");
          final int _cursorIndexOfHasPdf = CursorUtil.getColumnIndexOrThrow(_cursor, "has_pdf");
          final int _cursorIndexOfGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "groups");
          final int _cursorIndexOfUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "users");
          final int _cursorIndexOfCompanies = CursorUtil.getColumnIndexOrThrow(_cursor, "companies");
          final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
          final int _cursorIndexOfHasWeather = CursorUtil.getColumnIndexOrThrow(_cursor, "has_weather");
          final int _cursorIndexOfHasDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "has_description");
          final int _cursorIndexOfVisibleToReviewer = CursorUtil.getColumnIndexOrThrow(_cursor, "visible_to_reviewer");
          final int _cursorIndexOfCoeditingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "coediting_enabled");
          final int _cursorIndexOfHasDraftAssignee = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_draft_assignee");
          final int _cursorIndexOfTemplateType = CursorUtil.getColumnIndexOrThrow(_cursor, "template_type");
          final int _cursorIndexOfAssigneeType = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee_type");
          final int _cursorIndexOfDefaultFormAssigneeToCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "default_form_assignee_to_creator");
          final int _cursorIndexOfAllowFormInReviewStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_form_in_review_status");
          // The list is sized from the cursor's row count so it does not grow while rows are
          // added.
          final List<FieldReportTypeEntity> _result = new ArrayList<FieldReportTypeEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so every row is visited, including the first;
          // a cursor with no rows leaves the list empty.
          while (_cursor.moveToNext()) {
            final FieldReportTypeEntity _item;
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final String _tmpProjectUid;
            if (_cursor.isNull(_cursorIndexOfProjectUid)) {
              _tmpProjectUid = null;
            } else {
              _tmpProjectUid = _cursor.getString(_cursorIndexOfProjectUid);
            }
            final String _tmpFolderUid;
            if (_cursor.isNull(_cursorIndexOfFolderUid)) {
              _tmpFolderUid = null;
            } else {
              _tmpFolderUid = _cursor.getString(_cursorIndexOfFolderUid);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpCreatedBy;
            if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
              _tmpCreatedBy = null;
            } else {
              _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
            }
            final Long _tmpUserCreatedAt;
            if (_cursor.isNull(_cursorIndexOfUserCreatedAt)) {
              _tmpUserCreatedAt = null;
            } else {
              _tmpUserCreatedAt = _cursor.getLong(_cursorIndexOfUserCreatedAt);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpUpdatedBy;
            if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
              _tmpUpdatedBy = null;
            } else {
              _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
            }
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            final Long _tmpCreatedAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt = null;
            } else {
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final String _tmpPgfTemplateUid;
            if (_cursor.isNull(_cursorIndexOfPgfTemplateUid)) {
              _tmpPgfTemplateUid = null;
            } else {
              _tmpPgfTemplateUid = _cursor.getString(_cursorIndexOfPgfTemplateUid);
            }
            final String _tmpSerializedPgfTemplate;
            if (_cursor.isNull(_cursorIndexOfSerializedPgfTemplate)) {
              _tmpSerializedPgfTemplate = null;
            } else {
              _tmpSerializedPgfTemplate = _cursor.getString(_cursorIndexOfSerializedPgfTemplate);
            }
            final String _tmpPgfThumbUrl;
            if (_cursor.isNull(_cursorIndexOfPgfThumbUrl)) {
              _tmpPgfThumbUrl = null;
            } else {
              _tmpPgfThumbUrl = _cursor.getString(_cursorIndexOfPgfThumbUrl);
            }
            final Boolean _tmpHasPdf;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHasPdf)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHasPdf);
            }
            if(_tmp == null) {
              _tmpHasPdf = null;
            } else {
              _tmpHasPdf = _tmp != 0;
            }
            final String _tmpGroups;
            if (_cursor.isNull(_cursorIndexOfGroups)) {
              _tmpGroups = null;
            } else {
              _tmpGroups = _cursor.getString(_cursorIndexOfGroups);
            }
            final String _tmpUsers;
            if (_cursor.isNull(_cursorIndexOfUsers)) {
              _tmpUsers = null;
            } else {
              _tmpUsers = _cursor.getString(_cursorIndexOfUsers);
            }
            final String _tmpCompanies;
            if (_cursor.isNull(_cursorIndexOfCompanies)) {
              _tmpCompanies = null;
            } else {
              _tmpCompanies = _cursor.getString(_cursorIndexOfCompanies);
            }
            final String _tmpRoles;
            if (_cursor.isNull(_cursorIndexOfRoles)) {
              _tmpRoles = null;
            } else {
              _tmpRoles = _cursor.getString(_cursorIndexOfRoles);
            }
            final Boolean _tmpHasWeather;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfHasWeather)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfHasWeather);
            }
            if(_tmp_1 == null) {
              _tmpHasWeather = null;
            } else {
              _tmpHasWeather = _tmp_1 != 0;
            }
            final Boolean _tmpHasDescription;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHasDescription)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasDescription);
            }
            if(_tmp_2 == null) {
              _tmpHasDescription = null;
            } else {
              _tmpHasDescription = _tmp_2 != 0;
            }
            final boolean _tmpVisibleToReviewer;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfVisibleToReviewer);
            _tmpVisibleToReviewer = _tmp_3 != 0;
            final boolean _tmpCoeditingEnabled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfCoeditingEnabled);
            _tmpCoeditingEnabled = _tmp_4 != 0;
            final boolean _tmpHasDraftAssignee;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHasDraftAssignee);
            _tmpHasDraftAssignee = _tmp_5 != 0;
            final String _tmpTemplateType;
            if (_cursor.isNull(_cursorIndexOfTemplateType)) {
              _tmpTemplateType = null;
            } else {
              _tmpTemplateType = _cursor.getString(_cursorIndexOfTemplateType);
            }
            final String _tmpAssigneeType;
            if (_cursor.isNull(_cursorIndexOfAssigneeType)) {
              _tmpAssigneeType = null;
            } else {
              _tmpAssigneeType = _cursor.getString(_cursorIndexOfAssigneeType);
            }
            final boolean _tmpDefaultFormAssigneeToCreator;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfDefaultFormAssigneeToCreator);
            _tmpDefaultFormAssigneeToCreator = _tmp_6 != 0;
            final boolean _tmpAllowFormInReviewStatus;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAllowFormInReviewStatus);
            _tmpAllowFormInReviewStatus = _tmp_7 != 0;
            _item = new FieldReportTypeEntity(_tmpUid,_tmpProjectUid,_tmpFolderUid,_tmpName,_tmpCreatedBy,_tmpUserCreatedAt,_tmpStatus,_tmpUpdatedBy,_tmpUpdatedAt,_tmpCreatedAt,_tmpPgfTemplateUid,_tmpSerializedPgfTemplate,_tmpPgfThumbUrl,_tmpHasPdf,_tmpGroups,_tmpUsers,_tmpCompanies,_tmpRoles,_tmpHasWeather,_tmpHasDescription,_tmpVisibleToReviewer,_tmpCoeditingEnabled,_tmpHasDraftAssignee,_tmpTemplateType,_tmpAssigneeType,_tmpDefaultFormAssigneeToCreator,_tmpAllowFormInReviewStatus);
            _result.add(_item);
          }
          // Returns the list even when empty; it is never null.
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

  // Deletes every row whose uid is in the list, in one statement and one transaction. A null list
  // throws when its size is read.
  @Override
  public void deleteByUids(List<String> uids) {
    __db.assertNotSuspendingTransaction();
    // The SQL text is built per call because the number of placeholders depends on the list size.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM field_report_types WHERE uid IN (");
    final int _inputSize = uids.size();
    // Appends one comma-separated placeholder per uid; for example, 3 uids give IN (?,?,?). An
    // empty list gives IN (), which SQLite treats as matching no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call, because the statement's text changes with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Binds the uids in list order to placeholders 1 through n; a null entry binds NULL and
    // matches nothing, and duplicate entries delete the same row once.
    for (String _item : uids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Binding happens before the transaction opens; only the single DELETE runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs a caller-built query and emits its rows as entities each time field_report_types changes.
  // Only that table is observed, so changes to any other table the query reads do not trigger a
  // re-run.
  @Override
  public Flowable<List<FieldReportTypeEntity>> fetchActiveByProjectOrProjectAndFolder(final SupportSQLiteQuery query) {
    // No transaction flag and no pooled statement here, since the query object belongs to the
    // caller.
    return RxRoom.createFlowable(__db, false, new String[]{"field_report_types"}, new Callable<List<FieldReportTypeEntity>>() {
      @Override
      public List<FieldReportTypeEntity> call() throws Exception {
        // The caller's query runs unchanged; its columns need not be the full set, because the
        // converter below tolerates missing ones.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // Sized from the row count; an empty result still yields an empty, non-null list.
          final List<FieldReportTypeEntity> _result = new ArrayList<FieldReportTypeEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FieldReportTypeEntity _item;
            // Each row is mapped by name through the tolerant converter rather than by fixed
            // column positions.
            _item = __entityCursorConverter_comIxlebexAndroidRoomEntitiesFieldReportTypeEntity(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }


  // Returns an empty list because every mapped value is a String, Long or Boolean handled directly
  // above, so no type converter classes are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps the current cursor row to an entity for queries whose column set is not fixed. Each
  // column is looked up by name; a missing column gives null for object fields and false for
  // primitive flags, instead of throwing.
  private FieldReportTypeEntity __entityCursorConverter_comIxlebexAndroidRoomEntitiesFieldReportTypeEntity(
      Cursor cursor) {
    final FieldReportTypeEntity _entity;
    final String _tmpUid;
    // getColumnIndex returns -1 for a column absent from the result, which the next check turns
    // into a null value.
    final int _cursorIndexOfUid = CursorUtil.getColumnIndex(cursor, "uid");
    // Separates absent from present-but-NULL; both end as null for this string field.
    if (_cursorIndexOfUid == -1) {
      _tmpUid = null;
    } else {
      if (cursor.isNull(_cursorIndexOfUid)) {
        _tmpUid = null;
      } else {
        _tmpUid = cursor.getString(_cursorIndexOfUid);
      }
    }
    final String _tmpProjectUid;
    final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndex(cursor, "project_uid");
    if (_cursorIndexOfProjectUid == -1) {
      _tmpProjectUid = null;
    } else {
      if (cursor.isNull(_cursorIndexOfProjectUid)) {
        _tmpProjectUid = null;
      } else {
        _tmpProjectUid = cursor.getString(_cursorIndexOfProjectUid);
      }
    }
    final String _tmpFolderUid;
    final int _cursorIndexOfFolderUid = CursorUtil.getColumnIndex(cursor, "folder_uid");
    if (_cursorIndexOfFolderUid == -1) {
      _tmpFolderUid = null;
    } else {
      if (cursor.isNull(_cursorIndexOfFolderUid)) {
        _tmpFolderUid = null;
      } else {
        _tmpFolderUid = cursor.getString(_cursorIndexOfFolderUid);
      }
    }
    final String _tmpName;
    final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
    if (_cursorIndexOfName == -1) {
      _tmpName = null;
    } else {
      if (cursor.isNull(_cursorIndexOfName)) {
        _tmpName = null;
      } else {
        _tmpName = cursor.getString(_cursorIndexOfName);
      }
    }
    final String _tmpCreatedBy;
    final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndex(cursor, "created_by");
    if (_cursorIndexOfCreatedBy == -1) {
      _tmpCreatedBy = null;
    } else {
      if (cursor.isNull(_cursorIndexOfCreatedBy)) {
        _tmpCreatedBy = null;
      } else {
        _tmpCreatedBy = cursor.getString(_cursorIndexOfCreatedBy);
      }
    }
    final Long _tmpUserCreatedAt;
    final int _cursorIndexOfUserCreatedAt = CursorUtil.getColumnIndex(cursor, "user_created_at");
    if (_cursorIndexOfUserCreatedAt == -1) {
      _tmpUserCreatedAt = null;
    } else {
      if (cursor.isNull(_cursorIndexOfUserCreatedAt)) {
        _tmpUserCreatedAt = null;
      } else {
        _tmpUserCreatedAt = cursor.getLong(_cursorIndexOfUserCreatedAt);
      }
    }
    final String _tmpStatus;
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(cursor, "status");
    if (_cursorIndexOfStatus == -1) {
      _tmpStatus = null;
    } else {
      if (cursor.isNull(_cursorIndexOfStatus)) {
        _tmpStatus = null;
      } else {
        _tmpStatus = cursor.getString(_cursorIndexOfStatus);
      }
    }
    final String _tmpUpdatedBy;
    final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndex(cursor, "updated_by");
    if (_cursorIndexOfUpdatedBy == -1) {
      _tmpUpdatedBy = null;
    } else {
      if (cursor.isNull(_cursorIndexOfUpdatedBy)) {
        _tmpUpdatedBy = null;
      } else {
        _tmpUpdatedBy = cursor.getString(_cursorIndexOfUpdatedBy);
      }
    }
    final Long _tmpUpdatedAt;
    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(cursor, "updated_on");
    if (_cursorIndexOfUpdatedAt == -1) {
      _tmpUpdatedAt = null;
    } else {
      if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
        _tmpUpdatedAt = null;
      } else {
        _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
      }
    }
    final Long _tmpCreatedAt;
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(cursor, "created_at");
    if (_cursorIndexOfCreatedAt == -1) {
      _tmpCreatedAt = null;
    } else {
      if (cursor.isNull(_cursorIndexOfCreatedAt)) {
        _tmpCreatedAt = null;
      } else {
        _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
      }
    }
    final String _tmpPgfTemplateUid;
    final int _cursorIndexOfPgfTemplateUid = CursorUtil.getColumnIndex(cursor, "pgf_template_uid");
    if (_cursorIndexOfPgfTemplateUid == -1) {
      _tmpPgfTemplateUid = null;
    } else {
      if (cursor.isNull(_cursorIndexOfPgfTemplateUid)) {
        _tmpPgfTemplateUid = null;
      } else {
        _tmpPgfTemplateUid = cursor.getString(_cursorIndexOfPgfTemplateUid);
      }
    }
    final String _tmpSerializedPgfTemplate;
    final int _cursorIndexOfSerializedPgfTemplate = CursorUtil.getColumnIndex(cursor, "serialized_pgf_template");
    if (_cursorIndexOfSerializedPgfTemplate == -1) {
      _tmpSerializedPgfTemplate = null;
    } else {
      if (cursor.isNull(_cursorIndexOfSerializedPgfTemplate)) {
        _tmpSerializedPgfTemplate = null;
      } else {
        _tmpSerializedPgfTemplate = cursor.getString(_cursorIndexOfSerializedPgfTemplate);
      }
    }
    final String _tmpPgfThumbUrl;
    final int _cursorIndexOfPgfThumbUrl = CursorUtil.getColumnIndex(cursor, "pgf_thumb_url");
    if (_cursorIndexOfPgfThumbUrl == -1) {
      _tmpPgfThumbUrl = null;
    } else {
      if (cursor.isNull(_cursorIndexOfPgfThumbUrl)) {
        _tmpPgfThumbUrl = null;
      } else {
        _tmpPgfThumbUrl = cursor.getString(_cursorIndexOfPgfThumbUrl);
      }
    }
    // Nullable flags follow the same three-state rule: absent column or NULL gives null, 0 gives
    // false, any other integer gives true.
    final Boolean _tmpHasPdf;
    final int _cursorIndexOfHasPdf = CursorUtil.getColumnIndex(cursor, "has_pdf");
    if (_cursorIndexOfHasPdf == -1) {
      _tmpHasPdf = null;
    } else {
      final Integer _tmp;
      if (cursor.isNull(_cursorIndexOfHasPdf)) {
        _tmp = null;
      } else {
        _tmp = cursor.getInt(_cursorIndexOfHasPdf);
      }
      if (_tmp == null) {
        _tmpHasPdf = null;
      } else {
        _tmpHasPdf = _tmp != 0;
      }
    }
    final String _tmpGroups;
    final int _cursorIndexOfGroups = CursorUtil.getColumnIndex(cursor, "groups");
    if (_cursorIndexOfGroups == -1) {
      _tmpGroups = null;
    } else {
      if (cursor.isNull(_cursorIndexOfGroups)) {
        _tmpGroups = null;
      } else {
        _tmpGroups = cursor.getString(_cursorIndexOfGroups);
      }
    }
    final String _tmpUsers;
    final int _cursorIndexOfUsers = CursorUtil.getColumnIndex(cursor, "users");
    if (_cursorIndexOfUsers == -1) {
      _tmpUsers = null;
    } else {
      if (cursor.isNull(_cursorIndexOfUsers)) {
        _tmpUsers = null;
      } else {
        _tmpUsers = cursor.getString(_cursorIndexOfUsers);
      }
    }
    final String _tmpCompanies;
    final int _cursorIndexOfCompanies = CursorUtil.getColumnIndex(cursor, "companies");
    if (_cursorIndexOfCompanies == -1) {
      _tmpCompanies = null;
    } else {
      if (cursor.isNull(_cursorIndexOfCompanies)) {
        _tmpCompanies = null;
      } else {
        _tmpCompanies = cursor.getString(_cursorIndexOfCompanies);
      }
    }
    final String _tmpRoles;
    final int _cursorIndexOfRoles = CursorUtil.getColumnIndex(cursor, "roles");
    if (_cursorIndexOfRoles == -1) {
      _tmpRoles = null;
    } else {
      if (cursor.isNull(_cursorIndexOfRoles)) {
        _tmpRoles = null;
      } else {
        _tmpRoles = cursor.getString(_cursorIndexOfRoles);
      }
    }
    final Boolean _tmpHasWeather;
    final int _cursorIndexOfHasWeather = CursorUtil.getColumnIndex(cursor, "has_weather");
    if (_cursorIndexOfHasWeather == -1) {
      _tmpHasWeather = null;
    } else {
      final Integer _tmp_1;
      if (cursor.isNull(_cursorIndexOfHasWeather)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getInt(_cursorIndexOfHasWeather);
      }
      if (_tmp_1 == null) {
        _tmpHasWeather = null;
      } else {
        _tmpHasWeather = _tmp_1 != 0;
      }
    }
    final Boolean _tmpHasDescription;
    final int _cursorIndexOfHasDescription = CursorUtil.getColumnIndex(cursor, "has_description");
    if (_cursorIndexOfHasDescription == -1) {
      _tmpHasDescription = null;
    } else {
      final Integer _tmp_2;
      if (cursor.isNull(_cursorIndexOfHasDescription)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getInt(_cursorIndexOfHasDescription);
      }
      if (_tmp_2 == null) {
        _tmpHasDescription = null;
      } else {
        _tmpHasDescription = _tmp_2 != 0;
      }
    }
    // Primitive flags fall back to false when the column is absent; when present they are read as
    // nonzero means true, with no NULL check.
    final boolean _tmpVisibleToReviewer;
    final int _cursorIndexOfVisibleToReviewer = CursorUtil.getColumnIndex(cursor, "visible_to_reviewer");
    if (_cursorIndexOfVisibleToReviewer == -1) {
      _tmpVisibleToReviewer = false;
    } else {
      final int _tmp_3;
      _tmp_3 = cursor.getInt(_cursorIndexOfVisibleToReviewer);
      _tmpVisibleToReviewer = _tmp_3 != 0;
    }
    final boolean _tmpCoeditingEnabled;
    final int _cursorIndexOfCoeditingEnabled = CursorUtil.getColumnIndex(cursor, "coediting_enabled");
    if (_cursorIndexOfCoeditingEnabled == -1) {
      _tmpCoeditingEnabled = false;
    } else {
      final int _tmp_4;
      _tmp_4 = cursor.getInt(_cursorIndexOfCoeditingEnabled);
      _tmpCoeditingEnabled = _tmp_4 != 0;
    }
    final boolean _tmpHasDraftAssignee;
    final int _cursorIndexOfHasDraftAssignee = CursorUtil.getColumnIndex(cursor, "allow_draft_assignee");
    if (_cursorIndexOfHasDraftAssignee == -1) {
      _tmpHasDraftAssignee = false;
    } else {
      final int _tmp_5;
      _tmp_5 = cursor.getInt(_cursorIndexOfHasDraftAssignee);
      _tmpHasDraftAssignee = _tmp_5 != 0;
    }
    final String _tmpTemplateType;
    final int _cursorIndexOfTemplateType = CursorUtil.getColumnIndex(cursor, "template_type");
    if (_cursorIndexOfTemplateType == -1) {
      _tmpTemplateType = null;
    } else {
      if (cursor.isNull(_cursorIndexOfTemplateType)) {
        _tmpTemplateType = null;
      } else {
        _tmpTemplateType = cursor.getString(_cursorIndexOfTemplateType);
      }
    }
    final String _tmpAssigneeType;
    final int _cursorIndexOfAssigneeType = CursorUtil.getColumnIndex(cursor, "assignee_type");
    if (_cursorIndexOfAssigneeType == -1) {
      _tmpAssigneeType = null;
    } else {
      if (cursor.isNull(_cursorIndexOfAssigneeType)) {
        _tmpAssigneeType = null;
      } else {
        _tmpAssigneeType = cursor.getString(_cursorIndexOfAssigneeType);
      }
    }
    final boolean _tmpDefaultFormAssigneeToCreator;
    final int _cursorIndexOfDefaultFormAssigneeToCreator = CursorUtil.getColumnIndex(cursor, "default_form_assignee_to_creator");
    if (_cursorIndexOfDefaultFormAssigneeToCreator == -1) {
      _tmpDefaultFormAssigneeToCreator = false;
    } else {
      final int _tmp_6;
      _tmp_6 = cursor.getInt(_cursorIndexOfDefaultFormAssigneeToCreator);
      _tmpDefaultFormAssigneeToCreator = _tmp_6 != 0;
    }
    final boolean _tmpAllowFormInReviewStatus;
    final int _cursorIndexOfAllowFormInReviewStatus = CursorUtil.getColumnIndex(cursor, "allow_form_in_review_status");
    if (_cursorIndexOfAllowFormInReviewStatus == -1) {
      _tmpAllowFormInReviewStatus = false;
    } else {
      final int _tmp_7;
      _tmp_7 = cursor.getInt(_cursorIndexOfAllowFormInReviewStatus);
      _tmpAllowFormInReviewStatus = _tmp_7 != 0;
    }
    // Arguments are passed in the same order as the other constructor calls, so all three read
    // paths build entities the same way.
    _entity = new FieldReportTypeEntity(_tmpUid,_tmpProjectUid,_tmpFolderUid,_tmpName,_tmpCreatedBy,_tmpUserCreatedAt,_tmpStatus,_tmpUpdatedBy,_tmpUpdatedAt,_tmpCreatedAt,_tmpPgfTemplateUid,_tmpSerializedPgfTemplate,_tmpPgfThumbUrl,_tmpHasPdf,_tmpGroups,_tmpUsers,_tmpCompanies,_tmpRoles,_tmpHasWeather,_tmpHasDescription,_tmpVisibleToReviewer,_tmpCoeditingEnabled,_tmpHasDraftAssignee,_tmpTemplateType,_tmpAssigneeType,_tmpDefaultFormAssigneeToCreator,_tmpAllowFormInReviewStatus);
    return _entity;
  }
}

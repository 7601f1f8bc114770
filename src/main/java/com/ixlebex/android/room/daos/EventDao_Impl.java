/*
 * Stores, removes and watches EventEntity rows in the SQLite table `events` through Room. The
 * constructor builds three reusable statements on the shared RoomDatabase. The first is an INSERT
 * OR REPLACE adapter that binds all 23 columns, encoding list fields with
 * ListOfStringTypeConverter and the creation time with InstantTypeConverter. The second deletes a
 * row by `uid`, and the third deletes every row of a project. Each write method first asserts that
 * no suspending transaction is open, then runs inside begin/setSuccessful/end, so a batch is
 * written in full or rolled back. fetchByIssueUid returns a Flowable that re-runs its query
 * whenever Room marks `events` changed, and decodes each row back into an EventEntity with the
 * same converters.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixlebex.android.core.ListOfStringTypeConverter;
import com.ixlebex.android.room.entities.EventEntity;
import com.ixlebex.android.room.typeconverters.InstantTypeConverter;

import io.reactivex.Flowable;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class EventDao_Impl implements EventDao {
  /**
   * The single database shared by every adapter and statement below; it provides the transactions
   * used by the writes and the table invalidation that drives the Flowable in fetchByIssueUid.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities; because the SQL is INSERT OR REPLACE, a row that collides with an
   * existing one on a uniqueness constraint is replaced instead of raising a conflict.
   */
  private final EntityInsertionAdapter<EventEntity> __insertionAdapterOfEventEntity;

  /**
   * Used only for deletion here; it binds nothing but the entity's uid, so every other field of
   * the passed entity is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<EventEntity> __deletionAdapterOfEventEntity;

  /**
   * One pooled statement reused across calls; every acquire must be matched by a release, which
   * deleteByProjectUid does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByProjectUid;

  public EventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventEntity = new EntityInsertionAdapter<EventEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder indexes used in bind below: project_uid is
        // 1, created_at is 6, collab_id is 19 and field_report_type_name is 23, so adding or
        // moving a column means shifting every later bind index.
        return "INSERT OR REPLACE INTO `events` (`project_uid`,`uid`,`type`,`sheet_uids`,`created_by_id`,`created_at`,`assignee_users_added`,`assignee_groups_added`,`assignee_users_removed`,`assignee_groups_removed`,`follower_users_added`,`follower_groups_added`,`follower_users_removed`,`follower_groups_removed`,`issue_uid`,`status`,`ann_uid`,`attachment_uid`,`collab_id`,`issue_uids`,`issue_list_uid`,`field_report_type_uid`,`field_report_type_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventEntity value) {
        // Every nullable value is checked first and bound as SQL NULL when absent, because
        // bindString does not accept a null argument.
        if (value.getProjectUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProjectUid());
        }
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUid());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        final String _tmp;
        // List fields are flattened to one string by saveList before binding; if the converter
        // yields null the column is stored as NULL.
        _tmp = ListOfStringTypeConverter.INSTANCE.saveList(value.getSheetUids());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getCreatedById() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreatedById());
        }
        final String _tmp_1;
        // created_at is stored as the string InstantTypeConverter produces; reading goes through
        // toInstant and rejects a null result, so a row written with a null here cannot later be
        // read back by fetchByIssueUid.
        _tmp_1 = InstantTypeConverter.INSTANCE.toString(value.getCreatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = ListOfStringTypeConverter.INSTANCE.saveList(value.getAssigneeUsersAdded());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = ListOfStringTypeConverter.INSTANCE.saveList(value.getAssigneeGroupsAdded());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = ListOfStringTypeConverter.INSTANCE.saveList(value.getAssigneeUsersRemoved());
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = ListOfStringTypeConverter.INSTANCE.saveList(value.getAssigneeGroupsRemoved());
        if (_tmp_5 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = ListOfStringTypeConverter.INSTANCE.saveList(value.getFollowerUsersAdded());
        if (_tmp_6 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = ListOfStringTypeConverter.INSTANCE.saveList(value.getFollowerGroupsAdded());
        if (_tmp_7 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = ListOfStringTypeConverter.INSTANCE.saveList(value.getFollowerUsersRemoved());
        if (_tmp_8 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = ListOfStringTypeConverter.INSTANCE.saveList(value.getFollowerGroupsRemoved());
        if (_tmp_9 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_9);
        }
        if (value.getIssueUid() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getIssueUid());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getStatus());
        }
        if (value.getAnnUid() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAnnUid());
        }
        if (value.getAttachmentUid() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAttachmentUid());
        }
        if (value.getCollaboratorId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getCollaboratorId());
        }
        final String _tmp_10;
        // issue_uids is the only list column placed among the later scalar columns, at index 20,
        // between collab_id and issue_list_uid.
        _tmp_10 = ListOfStringTypeConverter.INSTANCE.saveList(value.getIssueUids());
        if (_tmp_10 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_10);
        }
        if (value.getIssueListUid() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getIssueListUid());
        }
        if (value.getFieldReportTypeUid() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getFieldReportTypeUid());
        }
        if (value.getFieldReportTypeName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getFieldReportTypeName());
        }
      }
    };
    this.__deletionAdapterOfEventEntity = new EntityDeletionOrUpdateAdapter<EventEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on uid alone, so two entities with the same uid remove the same row and
        // the second call deletes nothing.
        return "DELETE FROM `events` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventEntity value) {
        // A null uid binds NULL, and in SQL `uid = NULL` is never true, so such an entity deletes
        // no row at all.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
      }
    };
    this.__preparedStmtOfDeleteByProjectUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the uid-based delete, this removes every row of the given project in one
        // statement.
        final String _query = "DELETE FROM events WHERE project_uid = ?";
        return _query;
      }
    };
  }

  /**
   * The whole array is inserted in one transaction; if any insert throws, setTransactionSuccessful
   * is skipped and endTransaction rolls back every row of the batch, including those already
   * written.
   */
  @Override
  public void insertOrUpdate(final EventEntity... entities) {
    // Room's guard that fails when the calling thread holds a suspending transaction, which these
    // blocking calls cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEventEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same all-or-nothing behaviour as the varargs overload; an empty list simply opens and commits
   * an empty transaction.
   */
  @Override
  public void insertOrUpdate(final List<? extends EventEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEventEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Each entity runs the uid delete once inside one transaction; entities whose uid has no row are
   * silent no-ops, and the affected-row count from handleMultiple is not returned to the caller.
   */
  @Override
  public void delete(final EventEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEventEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of the delete above, with the same single-transaction rollback if any delete throws.
   */
  @Override
  public void delete(final List<? extends EventEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEventEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByProjectUid(final String projectUid) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction opens; release sits in the
    // finally block so the statement goes back to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProjectUid.acquire();
    int _argIndex = 1;
    // A null projectUid binds NULL, and `project_uid = NULL` matches nothing, so rows whose
    // project_uid is NULL are not removed by this call.
    if (projectUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, projectUid);
    }
    __db.beginTransaction();
    try {
      // Returns the number of deleted rows, which is dropped; callers cannot tell whether anything
      // was removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByProjectUid.release(_stmt);
    }
  }

  @Override
  public Flowable<List<EventEntity>> fetchByIssueUid(final String issueUid) {
    // created_at is compared as stored text, so "newest first" follows the string ordering of
    // whatever InstantTypeConverter.toString writes; rows with equal created_at have no defined
    // order.
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM events\n"
            + "        WHERE issue_uid = ?\n"
            + "        ORDER BY created_at DESC\n"
            + "    ";
    // A pooled query with one argument slot, bound once here and reused by every re-run of the
    // callable below for as long as the Flowable lives.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null issueUid binds NULL, which `issue_uid = ?` never matches, so the Flowable then emits
    // only empty lists.
    if (issueUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, issueUid);
    }
    // Observes the `events` table with inTransaction false: the callable runs on subscription and
    // again after each write that invalidates `events`, including writes that change rows of other
    // issues, and every run builds a fresh list.
    return RxRoom.createFlowable(__db, false, new String[]{"events"}, new Callable<List<EventEntity>>() {
      @Override
      public List<EventEntity> call() throws Exception {
        // Runs the bound query directly on the database, with no cursor copy and no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, so the order of columns in SELECT
          // * does not matter; a column missing from the table makes getColumnIndexOrThrow throw
          // IllegalArgumentException.
          final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSheetUids = CursorUtil.getColumnIndexOrThrow(_cursor, "sheet_uids");
          final int _cursorIndexOfCreatedById = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by_id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfAssigneeUsersAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee_users_added");
          final int _cursorIndexOfAssigneeGroupsAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee_groups_added");
          final int _cursorIndexOfAssigneeUsersRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee_users_removed");
          final int _cursorIndexOfAssigneeGroupsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee_groups_removed");
          final int _cursorIndexOfFollowerUsersAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "follower_users_added");
          final int _cursorIndexOfFollowerGroupsAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "follower_groups_added");
          final int _cursorIndexOfFollowerUsersRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "follower_users_removed");
          final int _cursorIndexOfFollowerGroupsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "follower_groups_removed");
          final int _cursorIndexOfIssueUid = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_uid");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfAnnUid = CursorUtil.getColumnIndexOrThrow(_cursor, "ann_uid");
          final int _cursorIndexOfAttachmentUid = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_uid");
          final int _cursorIndexOfCollaboratorId = CursorUtil.getColumnIndexOrThrow(_cursor, "collab_id");
          final int _cursorIndexOfIssueUids = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_uids");
          final int _cursorIndexOfIssueListUid = CursorUtil.getColumnIndexOrThrow(_cursor, "issue_list_uid");
          final int _cursorIndexOfFieldReportTypeUid = CursorUtil.getColumnIndexOrThrow(_cursor, "field_report_type_uid");
          final int _cursorIndexOfFieldReportTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "field_report_type_name");
          // Presized to the row count so the list does not grow while rows are added.
          final List<EventEntity> _result = new ArrayList<EventEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EventEntity _item;
            final String _tmpProjectUid;
            if (_cursor.isNull(_cursorIndexOfProjectUid)) {
              _tmpProjectUid = null;
            } else {
              _tmpProjectUid = _cursor.getString(_cursorIndexOfProjectUid);
            }
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final List<String> _tmpSheetUids;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSheetUids)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSheetUids);
            }
            // restoreList receives null for a NULL column; whatever it returns for null, possibly
            // null itself, is passed straight into the entity.
            _tmpSheetUids = ListOfStringTypeConverter.INSTANCE.restoreList(_tmp);
            final String _tmpCreatedById;
            if (_cursor.isNull(_cursorIndexOfCreatedById)) {
              _tmpCreatedById = null;
            } else {
              _tmpCreatedById = _cursor.getString(_cursorIndexOfCreatedById);
            }
            final Instant _tmpCreatedAt;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            // created_at is the one field that must decode to a value: a NULL column, or text
            // toInstant maps to null, throws here and abandons the whole result, so the subscriber
            // gets an error and the stream ends rather than a partial list.
            _tmpCreatedAt = InstantTypeConverter.INSTANCE.toInstant(_tmp_1);
            if (_tmpCreatedAt == null) {
              throw new IllegalStateException("Expected non-null java.time.Instant, but it was null.");
            }
            final List<String> _tmpAssigneeUsersAdded;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAssigneeUsersAdded)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAssigneeUsersAdded);
            }
            _tmpAssigneeUsersAdded = ListOfStringTypeConverter.INSTANCE.restoreList(_tmp_2);
            final List<String> _tmpAssigneeGroupsAdded;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAssigneeGroupsAdded)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAssigneeGroupsAdded);
            }
            _tmpAssigneeGroupsAdded = ListOfStringTypeConverter.INSTANCE.restoreList(_tmp_3);
            final List<String> _tmpAssigneeUsersRemoved;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAssigneeUsersRemoved)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfAssigneeUsersRemoved);
            }
            _tmpAssigneeUsersRemoved = ListOfStringTypeConverter.INSTANCE.restoreList(_tmp_4);
            final List<String> _tmpAssigneeGroupsRemoved;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAssigneeGroupsRemoved)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfAssigneeGroupsRemoved);
            }
            _tmpAssigneeGroupsRemoved = ListOfStringTypeConverter.INSTANCE.restoreList(_tmp_5);
            final List<String> _tmpFollowerUsersAdded;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfFollowerUsersAdded)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfFollowerUsersAdded);
            }
            _tmpFollowerUsersAdded = ListOfStringTypeConverter.INSTANCE.restoreList(_tmp_6);
            final List<String> _tmpFollowerGroupsAdded;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfFollowerGroupsAdded)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfFollowerGroupsAdded);
            }
            _tmpFollowerGroupsAdded = ListOfStringTypeConverter.INSTANCE.restoreList(_tmp_7);
            final List<String> _tmpFollowerUsersRemoved;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfFollowerUsersRemoved)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfFollowerUsersRemoved);
            }
            _tmpFollowerUsersRemoved = ListOfStringTypeConverter.INSTANCE.restoreList(_tmp_8);
            final List<String> _tmpFollowerGroupsRemoved;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfFollowerGroupsRemoved)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfFollowerGroupsRemoved);
            }
            _tmpFollowerGroupsRemoved = ListOfStringTypeConverter.INSTANCE.restoreList(_tmp_9);
            final String _tmpIssueUid;
            if (_cursor.isNull(_cursorIndexOfIssueUid)) {
              _tmpIssueUid = null;
            } else {
              _tmpIssueUid = _cursor.getString(_cursorIndexOfIssueUid);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpAnnUid;
            if (_cursor.isNull(_cursorIndexOfAnnUid)) {
              _tmpAnnUid = null;
            } else {
              _tmpAnnUid = _cursor.getString(_cursorIndexOfAnnUid);
            }
            final String _tmpAttachmentUid;
            if (_cursor.isNull(_cursorIndexOfAttachmentUid)) {
              _tmpAttachmentUid = null;
            } else {
              _tmpAttachmentUid = _cursor.getString(_cursorIndexOfAttachmentUid);
            }
            final String _tmpCollaboratorId;
            if (_cursor.isNull(_cursorIndexOfCollaboratorId)) {
              _tmpCollaboratorId = null;
            } else {
              _tmpCollaboratorId = _cursor.getString(_cursorIndexOfCollaboratorId);
            }
            final List<String> _tmpIssueUids;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfIssueUids)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfIssueUids);
            }
            _tmpIssueUids = ListOfStringTypeConverter.INSTANCE.restoreList(_tmp_10);
            final String _tmpIssueListUid;
            if (_cursor.isNull(_cursorIndexOfIssueListUid)) {
              _tmpIssueListUid = null;
            } else {
              _tmpIssueListUid = _cursor.getString(_cursorIndexOfIssueListUid);
            }
            final String _tmpFieldReportTypeUid;
            if (_cursor.isNull(_cursorIndexOfFieldReportTypeUid)) {
              _tmpFieldReportTypeUid = null;
            } else {
              _tmpFieldReportTypeUid = _cursor.getString(_cursorIndexOfFieldReportTypeUid);
            }
            final String _tmpFieldReportTypeName;
            if (_cursor.isNull(_cursorIndexOfFieldReportTypeName)) {
              _tmpFieldReportTypeName = null;
            } else {
              _tmpFieldReportTypeName = _cursor.getString(_cursorIndexOfFieldReportTypeName);
            }
            // All 23 arguments are positional and mostly Strings, so they must follow
            // EventEntity's constructor order exactly; swapping two of them still compiles but
            // stores each value in the wrong field.
            _item = new EventEntity(_tmpProjectUid,_tmpUid,_tmpType,_tmpSheetUids,_tmpCreatedById,_tmpCreatedAt,_tmpAssigneeUsersAdded,_tmpAssigneeGroupsAdded,_tmpAssigneeUsersRemoved,_tmpAssigneeGroupsRemoved,_tmpFollowerUsersAdded,_tmpFollowerGroupsAdded,_tmpFollowerUsersRemoved,_tmpFollowerGroupsRemoved,_tmpIssueUid,_tmpStatus,_tmpAnnUid,_tmpAttachmentUid,_tmpCollaboratorId,_tmpIssueUids,_tmpIssueListUid,_tmpFieldReportTypeUid,_tmpFieldReportTypeName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed on every run, including when the null created_at check throws partway through
          // the rows.
          _cursor.close();
        }
      }

      // The pooled query is handed back only when this callable is garbage collected, so it stays
      // bound for the whole lifetime of the Flowable rather than per emission.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reports no type converters for Room to provide, since ListOfStringTypeConverter and
   * InstantTypeConverter are reached directly through their INSTANCE singletons in the code above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

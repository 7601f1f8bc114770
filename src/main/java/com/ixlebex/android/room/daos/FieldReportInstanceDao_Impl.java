/*
 * Stores, updates and observes field report instances in the field_report_instances table of a
 * Room database, using SQLite and RxJava Flowables. Each write runs in its own transaction.
 * Inserts and deletes go through two entity adapters, and most single-purpose updates go through
 * pooled SharedSQLiteStatement objects that each method acquires and releases. Reads bind their
 * arguments into a pooled RoomSQLiteQuery before the cursor is opened. Flowable reads hand a
 * Callable to RxRoom, which runs it again whenever a watched table changes and frees the query
 * only when the Callable is finalized. Blocking reads free the query as soon as the cursor is
 * closed.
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

import com.ixlebex.android.room.entities.FieldReportInstanceEntity;
import com.ixlebex.android.room.partials.FieldReportInstanceAll;
import com.ixlebex.android.room.partials.FieldReportInstanceRecentlyUsed;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All fields are final and set once in the constructor. The objects they hold compile their SQL on
 * first use and are reused across calls, so every method shares one set of prepared statements
 * over the same database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FieldReportInstanceDao_Impl implements FieldReportInstanceDao {
  // Database that every statement, query and transaction in this class runs against. RxRoom also
  // uses it to watch the tables named in each Flowable and to trigger re-runs.
  private final RoomDatabase __db;

  // Shared by both insertOrUpdate overloads. It compiles one INSERT OR REPLACE statement for all
  // 29 columns and binds one entity at a time into it.
  private final EntityInsertionAdapter<FieldReportInstanceEntity> __insertionAdapterOfFieldReportInstanceEntity;

  // Shared by both delete overloads. Only the entity's uid reaches the SQL, so the other fields of
  // an entity passed for deletion have no effect.
  private final EntityDeletionOrUpdateAdapter<FieldReportInstanceEntity> __deletionAdapterOfFieldReportInstanceEntity;

  // Every pooled statement below compiles on its first acquire and is then reused while it is
  // idle. A method that acquires one without releasing it leaves it marked busy, so every later
  // acquire would compile a fresh copy.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByProjectUid;

  // Sets report_num for one uid. It backs updateReportNum.
  private final SharedSQLiteStatement __preparedStmtOfUpdateReportNum;

  // Sets or clears assignee_uid for one uid. It backs updateAssigneeUid.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAssigneeUid;

  // Overwrites status for one uid with whatever text the caller passes. It backs updateStatus.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  // Changes last_submitted_by only while the row is in draft status. It backs
  // updateDraftLastSubmittedBy.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDraftLastSubmittedBy;

  // Changes last_submitted_by and status together, and only on a draft row. It backs
  // updateAutoSubmit.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAutoSubmit;

  // Only wires the adapters and statements to the database. No SQL is compiled here, because each
  // createQuery runs only when its statement is first acquired, so building the DAO costs nothing
  // until a write happens.
  public FieldReportInstanceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFieldReportInstanceEntity = new EntityInsertionAdapter<FieldReportInstanceEntity>(__db) {
      @Override
      public String createQuery() {
        // There are 29 column names and 29 placeholders, and bind fills indexes 1 to 29 in exactly
        // this order, so adding or moving a column needs matching changes to the list, the
        // placeholders and the bind indexes. When a row conflicts on a unique key, OR REPLACE
        // deletes it and inserts the new one whole. Any field the entity leaves null therefore
        // overwrites a stored value with NULL instead of keeping it.
        return "INSERT OR REPLACE INTO `field_report_instances` (`uid`,`created_by`,`updated_by`,`updated_on`,`created_at`,`user_created_at`,`project_uid`,`report_date`,`container_uid`,`status`,`description`,`template_type_name`,`template_type_uid`,`title`,`pg_form_file_json`,`has_pdf`,`has_weather`,`last_fetched_at`,`assignee_uid`,`report_num`,`location_id`,`assignee_type`,`last_reopened_by`,`last_submitted_by`,`last_submitted_at`,`last_submitter_signature`,`due_date`,`form_uid`,`form_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FieldReportInstanceEntity value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreatedBy());
        }
        if (value.getUpdatedBy() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUpdatedBy());
        }
        // Placeholder 4 is the updated_on column, filled from getUpdatedAt. Every read in this
        // class maps updated_on back to the same updatedAt position in the entity constructor.
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getUpdatedAt());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCreatedAt());
        }
        // user_created_at has no null branch because the getter returns a primitive long. An
        // entity that never set it stores 0.
        stmt.bindLong(6, value.getUserCreatedAt());
        if (value.getProjectUid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProjectUid());
        }
        if (value.getReportDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getReportDate());
        }
        if (value.getContainerUid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContainerUid());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStatus());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDescription());
        }
        if (value.getTemplateTypeName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTemplateTypeName());
        }
        if (value.getTemplateTypeUid() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTemplateTypeUid());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTitle());
        }
        // The pg_form_file_json column holds the text from getPgForm. fetchInstanceSizeByUid later
        // measures the length of this same column.
        if (value.getPgForm() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPgForm());
        }
        // A nullable Boolean is stored as 1 for true, 0 for false and NULL when unset. Keeping
        // NULL separate from 0 lets reads return null instead of false for an entity that never
        // set the flag.
        final Integer _tmp_1;
        if (value.getHasPdf() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getHasPdf() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_1);
        }
        // has_weather uses the same three-way encoding as has_pdf, this time at index 17.
        final Integer _tmp_2;
        if (value.getHasWeather() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getHasWeather() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_2);
        }
        // last_fetched_at is another primitive long and is bound without a null check, just like
        // user_created_at.
        stmt.bindLong(18, value.getLastFetchedAt());
        if (value.getAssigneeUid() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAssigneeUid());
        }
        // report_num is a nullable Integer widened to long for bindLong. Reads narrow it back with
        // getInt, so values outside the int range do not round-trip.
        if (value.getReportNum() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getReportNum());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getLocationId());
        }
        if (value.getAssigneeType() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getAssigneeType());
        }
        if (value.getLastReopenedBy() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLastReopenedBy());
        }
        if (value.getLastSubmittedBy() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getLastSubmittedBy());
        }
        if (value.getLastSubmittedAt() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getLastSubmittedAt());
        }
        if (value.getLastSubmitterSignature() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getLastSubmitterSignature());
        }
        // due_date is a nullable Long like the other time columns. The same value comes back
        // through both full-entity reads and the FieldReportInstanceAll projection.
        if (value.getDueDate() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getDueDate());
        }
        if (value.getFormUid() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getFormUid());
        }
        if (value.getFormName() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getFormName());
        }
      }
    };
    this.__deletionAdapterOfFieldReportInstanceEntity = new EntityDeletionOrUpdateAdapter<FieldReportInstanceEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by uid alone, with one DELETE run per entity passed in.
        return "DELETE FROM `field_report_instances` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FieldReportInstanceEntity value) {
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
        // Removes every row of one project at once, however many reports it holds.
        final String _query = "DELETE FROM field_report_instances WHERE project_uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReportNum = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the new number and the second is the uid. updateReportNum binds
        // them in that order.
        final String _query = "UPDATE field_report_instances SET report_num = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAssigneeUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Passing NULL for the first placeholder clears the assignee on the matching row.
        final String _query = "UPDATE field_report_instances SET assignee_uid =? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The new status is copied as given. The text this statement writes is what the 'draft',
        // 'in_review', 'submitted' and 'discarded' comparisons in other queries read.
        final String _query = "UPDATE field_report_instances SET status = ? WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDraftLastSubmittedBy = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A row whose uid matches but whose status is not 'draft' is still touched: it is
        // rewritten with its own last_submitted_by, so its content stays the same. For example, a
        // draft row with the argument 'u7' becomes last_submitted_by = 'u7', while a submitted row
        // keeps its previous submitter.
        final String _query = "\n"
                + "        UPDATE field_report_instances\n"
                + "        SET last_submitted_by =\n"
                + "            CASE\n"
                + "                WHEN status = 'draft'\n"
                + "                THEN ?\n"
                + "                ELSE last_submitted_by\n"
                + "            END\n"
                + "        WHERE uid = ?\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAutoSubmit = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite evaluates every SET expression against the row as it stood before the update, so
        // the second CASE still sees the old status after the first CASE fires. Given ('u7',
        // 'submitted'), a draft row ends with last_submitted_by = 'u7' and status = 'submitted',
        // while an in_review row keeps both values. Placeholders run submitter, then status, then
        // uid.
        final String _query = "\n"
                + "        UPDATE field_report_instances\n"
                + "        SET\n"
                + "        last_submitted_by =\n"
                + "            CASE\n"
                + "                WHEN status = 'draft'\n"
                + "                THEN ?\n"
                + "                ELSE last_submitted_by\n"
                + "            END,\n"
                + "        status = \n"
                + "            CASE\n"
                + "                WHEN status = 'draft'\n"
                + "                THEN ?\n"
                + "                ELSE status\n"
                + "            END\n"
                + "        WHERE uid = ?\n"
                + "    ";
        return _query;
      }
    };
  }

  // All entities are inserted in one transaction, so if any insert throws, endTransaction rolls
  // back the rows already written in this call. An empty array opens and commits an empty
  // transaction.
  @Override
  public void insertOrUpdate(FieldReportInstanceEntity... field_report_instances) {
    // Room throws IllegalStateException here when a blocking call runs on a coroutine context
    // inherited from a suspending transaction it cannot take part in.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes once per entity, reusing one compiled statement for the
      // whole batch.
      __insertionAdapterOfFieldReportInstanceEntity.insert(field_report_instances);
      // This only marks the transaction for commit. The commit itself happens in endTransaction,
      // and without this mark the finally block would roll the batch back.
      __db.setTransactionSuccessful();
    } finally {
      // Always runs, so a failed insert never leaves a transaction open on this connection.
      __db.endTransaction();
    }
  }

  // Same as the varargs form, for callers that already hold a List. Each element goes through the
  // same insert-or-replace adapter within one transaction.
  @Override
  public void insertOrUpdate(List<? extends FieldReportInstanceEntity> field_report_instances) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFieldReportInstanceEntity.insert(field_report_instances);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handleMultiple runs the delete-by-uid statement once for each entity. Entities whose uid
  // matches no row are skipped without error, and one exception undoes the whole batch.
  @Override
  public void delete(FieldReportInstanceEntity... field_report_instances) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFieldReportInstanceEntity.handleMultiple(field_report_instances);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // List form of delete, with the same all-or-nothing transaction and uid-only matching.
  @Override
  public void delete(List<? extends FieldReportInstanceEntity> field_report_instances) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFieldReportInstanceEntity.handleMultiple(field_report_instances);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // A null projectUid binds NULL, and project_uid = NULL matches nothing, so a null argument
  // deletes no rows.
  @Override
  public void deleteByProjectUid(String projectUid) {
    __db.assertNotSuspendingTransaction();
    // The compiled statement is cached after its first use. It must be handed back in the finally
    // block below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProjectUid.acquire();
    int _argIndex = 1;
    if (projectUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, projectUid);
    }
    // Arguments are bound before the transaction opens. Only the execution itself needs to run
    // inside it.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of affected rows, which this method discards, so
      // callers cannot tell whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction returns the statement to the pool even when execution
      // threw.
      __preparedStmtOfDeleteByProjectUid.release(_stmt);
    }
  }

  // Because reportNum is a primitive int, this method can never write NULL to report_num, though
  // every read treats that column as nullable.
  @Override
  public void updateReportNum(String fieldReportInstanceUid, int reportNum) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReportNum.acquire();
    int _argIndex = 1;
    // Index 1 is the SET value and index 2 is the WHERE uid, following the order of the
    // placeholders in the SQL.
    _stmt.bindLong(_argIndex, reportNum);
    _argIndex = 2;
    // A null uid binds NULL, which matches no row, so the call silently changes nothing.
    if (fieldReportInstanceUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fieldReportInstanceUid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReportNum.release(_stmt);
    }
  }

  // A null assigneeUid binds NULL and clears the assignee. The assignment-based draft queries then
  // stop returning this row.
  @Override
  public void updateAssigneeUid(String fieldReportInstanceUid, String assigneeUid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAssigneeUid.acquire();
    int _argIndex = 1;
    // The assignee goes into placeholder 1 and the report uid into placeholder 2, so swapping the
    // two arguments would quietly target the wrong row or none.
    if (assigneeUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, assigneeUid);
    }
    _argIndex = 2;
    if (fieldReportInstanceUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fieldReportInstanceUid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAssigneeUid.release(_stmt);
    }
  }

  // Writes the status exactly as given. Other queries in this class compare it with 'draft',
  // 'in_review', 'submitted' and 'discarded', so a different spelling keeps a row out of those
  // queries' status filters.
  @Override
  public void updateStatus(String fieldReportInstanceUid, String status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    int _argIndex = 1;
    // A null status writes NULL. Later filters such as status != 'discarded' evaluate to NULL for
    // that row, so it drops out of them too.
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 2;
    if (fieldReportInstanceUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fieldReportInstanceUid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  // Sets the submitter only when the row is currently a draft. Calling it on a row in another
  // status changes nothing visible.
  @Override
  public void updateDraftLastSubmittedBy(String fieldReportInstanceUid, String lastSubmittedBy) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDraftLastSubmittedBy.acquire();
    // Placeholder 1 feeds the THEN branch of the CASE, and placeholder 2 is the uid in the WHERE
    // clause.
    int _argIndex = 1;
    if (lastSubmittedBy == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastSubmittedBy);
    }
    _argIndex = 2;
    if (fieldReportInstanceUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fieldReportInstanceUid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDraftLastSubmittedBy.release(_stmt);
    }
  }

  // Moves a draft forward and records who submitted it, in one statement so the two columns never
  // disagree. Rows not in draft status keep both values.
  @Override
  public void updateAutoSubmit(String fieldReportInstanceUid, String lastSubmittedBy,
      String status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAutoSubmit.acquire();
    // Binding order follows the SQL text: submitter for the first CASE, the new status for the
    // second CASE, then the uid.
    int _argIndex = 1;
    if (lastSubmittedBy == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastSubmittedBy);
    }
    _argIndex = 2;
    // Passing a null status would turn a draft row's status into NULL, while a non-draft row keeps
    // its own.
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 3;
    if (fieldReportInstanceUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fieldReportInstanceUid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAutoSubmit.release(_stmt);
    }
  }

  // Returns every instance of the project, discarded rows included, and emits a fresh list
  // whenever a Room write invalidates field_report_instances.
  @Override
  public Flowable<List<FieldReportInstanceEntity>> fetchByProjectUid(String projectUid) {
    final String _sql = "SELECT * FROM field_report_instances where project_uid = ?";
    // This pooled query sized for one argument is owned by the Callable below for as long as the
    // Flowable lives. It is not released when this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null projectUid binds NULL, so the query matches no row and each emission is an empty
    // list.
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    // false runs the Callable outside a transaction. Each invalidation re-runs the same bound
    // statement, so the arguments are fixed when the Flowable is built.
    return RxRoom.createFlowable(__db, false, new String[]{"field_report_instances"}, new Callable<List<FieldReportInstanceEntity>>() {
      @Override
      public List<FieldReportInstanceEntity> call() throws Exception {
        // maybeCopy is false and there is no cancellation signal, so the cursor reads straight
        // from the database until it is closed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name on each run. A missing column throws
          // IllegalArgumentException and fails the Flowable, unlike the lenient converter used by
          // fetchInstancesWithFilters.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
          final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_on");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUserCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "user_created_at");
          final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
          final int _cursorIndexOfReportDate = CursorUtil.getColumnIndexOrThrow(_cursor, "report_date");
          final int _cursorIndexOfContainerUid = CursorUtil.getColumnIndexOrThrow(_cursor, "container_uid");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfTemplateTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "template_type_name");
          final int _cursorIndexOfTemplateTypeUid = CursorUtil.getColumnIndexOrThrow(_cursor, "template_type_uid");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPgForm = CursorUtil.getColumnIndexOrThrow(_cursor, "pg_form_file_json");
          final int _cursorIndexOfHasPdf = CursorUtil.getColumnIndexOrThrow(_cursor, "has_pdf");
          final int _cursorIndexOfHasWeather = CursorUtil.getColumnIndexOrThrow(_cursor, "has_weather");
          final int _cursorIndexOfLastFetchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_fetched_at");
          final int _cursorIndexOfAssigneeUid = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee_uid");
          final int _cursorIndexOfReportNum = CursorUtil.getColumnIndexOrThrow(_cursor, "report_num");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOfAssigneeType = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee_type");
          final int _cursorIndexOfLastReopenedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "last_reopened_by");
          final int _cursorIndexOfLastSubmittedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "last_submitted_by");
          final int _cursorIndexOfLastSubmittedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_submitted_at");
          final int _cursorIndexOfLastSubmitterSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "last_submitter_signature");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date");
          final int _cursorIndexOfFormUid = CursorUtil.getColumnIndexOrThrow(_cursor, "form_uid");
          final int _cursorIndexOfFormName = CursorUtil.getColumnIndexOrThrow(_cursor, "form_name");
          // getCount sizes the list up front. The loop then adds exactly one entity per cursor
          // row.
          final List<FieldReportInstanceEntity> _result = new ArrayList<FieldReportInstanceEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FieldReportInstanceEntity _item;
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final String _tmpCreatedBy;
            if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
              _tmpCreatedBy = null;
            } else {
              _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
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
            final long _tmpUserCreatedAt;
            // user_created_at is read without an isNull check into a primitive long, to match the
            // entity's non-null field.
            _tmpUserCreatedAt = _cursor.getLong(_cursorIndexOfUserCreatedAt);
            final String _tmpProjectUid;
            if (_cursor.isNull(_cursorIndexOfProjectUid)) {
              _tmpProjectUid = null;
            } else {
              _tmpProjectUid = _cursor.getString(_cursorIndexOfProjectUid);
            }
            final Long _tmpReportDate;
            if (_cursor.isNull(_cursorIndexOfReportDate)) {
              _tmpReportDate = null;
            } else {
              _tmpReportDate = _cursor.getLong(_cursorIndexOfReportDate);
            }
            final String _tmpContainerUid;
            if (_cursor.isNull(_cursorIndexOfContainerUid)) {
              _tmpContainerUid = null;
            } else {
              _tmpContainerUid = _cursor.getString(_cursorIndexOfContainerUid);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpTemplateTypeName;
            if (_cursor.isNull(_cursorIndexOfTemplateTypeName)) {
              _tmpTemplateTypeName = null;
            } else {
              _tmpTemplateTypeName = _cursor.getString(_cursorIndexOfTemplateTypeName);
            }
            final String _tmpTemplateTypeUid;
            if (_cursor.isNull(_cursorIndexOfTemplateTypeUid)) {
              _tmpTemplateTypeUid = null;
            } else {
              _tmpTemplateTypeUid = _cursor.getString(_cursorIndexOfTemplateTypeUid);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpPgForm;
            if (_cursor.isNull(_cursorIndexOfPgForm)) {
              _tmpPgForm = null;
            } else {
              _tmpPgForm = _cursor.getString(_cursorIndexOfPgForm);
            }
            final Boolean _tmpHasPdf;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfHasPdf)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfHasPdf);
            }
            // Any non-zero stored value maps to TRUE and 0 maps to FALSE, while NULL stays null.
            // For example, 1 gives TRUE, 0 gives FALSE and 5 also gives TRUE.
            _tmpHasPdf = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpHasWeather;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHasWeather)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasWeather);
            }
            _tmpHasWeather = _tmp_2 == null ? null : _tmp_2 != 0;
            final long _tmpLastFetchedAt;
            _tmpLastFetchedAt = _cursor.getLong(_cursorIndexOfLastFetchedAt);
            final String _tmpAssigneeUid;
            if (_cursor.isNull(_cursorIndexOfAssigneeUid)) {
              _tmpAssigneeUid = null;
            } else {
              _tmpAssigneeUid = _cursor.getString(_cursorIndexOfAssigneeUid);
            }
            final Integer _tmpReportNum;
            if (_cursor.isNull(_cursorIndexOfReportNum)) {
              _tmpReportNum = null;
            } else {
              _tmpReportNum = _cursor.getInt(_cursorIndexOfReportNum);
            }
            final String _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            }
            final String _tmpAssigneeType;
            if (_cursor.isNull(_cursorIndexOfAssigneeType)) {
              _tmpAssigneeType = null;
            } else {
              _tmpAssigneeType = _cursor.getString(_cursorIndexOfAssigneeType);
            }
            final String _tmpLastReopenedBy;
            if (_cursor.isNull(_cursorIndexOfLastReopenedBy)) {
              _tmpLastReopenedBy = null;
            } else {
              _tmpLastReopenedBy = _cursor.getString(_cursorIndexOfLastReopenedBy);
            }
            final String _tmpLastSubmittedBy;
            if (_cursor.isNull(_cursorIndexOfLastSubmittedBy)) {
              _tmpLastSubmittedBy = null;
            } else {
              _tmpLastSubmittedBy = _cursor.getString(_cursorIndexOfLastSubmittedBy);
            }
            final Long _tmpLastSubmittedAt;
            if (_cursor.isNull(_cursorIndexOfLastSubmittedAt)) {
              _tmpLastSubmittedAt = null;
            } else {
              _tmpLastSubmittedAt = _cursor.getLong(_cursorIndexOfLastSubmittedAt);
            }
            final String _tmpLastSubmitterSignature;
            if (_cursor.isNull(_cursorIndexOfLastSubmitterSignature)) {
              _tmpLastSubmitterSignature = null;
            } else {
              _tmpLastSubmitterSignature = _cursor.getString(_cursorIndexOfLastSubmitterSignature);
            }
            final Long _tmpDueDate;
            if (_cursor.isNull(_cursorIndexOfDueDate)) {
              _tmpDueDate = null;
            } else {
              _tmpDueDate = _cursor.getLong(_cursorIndexOfDueDate);
            }
            final String _tmpFormUid;
            if (_cursor.isNull(_cursorIndexOfFormUid)) {
              _tmpFormUid = null;
            } else {
              _tmpFormUid = _cursor.getString(_cursorIndexOfFormUid);
            }
            final String _tmpFormName;
            if (_cursor.isNull(_cursorIndexOfFormName)) {
              _tmpFormName = null;
            } else {
              _tmpFormName = _cursor.getString(_cursorIndexOfFormName);
            }
            // The 29 arguments follow the column order of the insert statement. Reordering the
            // entity constructor's parameters without changing this call would silently put values
            // in the wrong fields.
            _item = new FieldReportInstanceEntity(_tmpUid,_tmpCreatedBy,_tmpUpdatedBy,_tmpUpdatedAt,_tmpCreatedAt,_tmpUserCreatedAt,_tmpProjectUid,_tmpReportDate,_tmpContainerUid,_tmpStatus,_tmpDescription,_tmpTemplateTypeName,_tmpTemplateTypeUid,_tmpTitle,_tmpPgForm,_tmpHasPdf,_tmpHasWeather,_tmpLastFetchedAt,_tmpAssigneeUid,_tmpReportNum,_tmpLocationId,_tmpAssigneeType,_tmpLastReopenedBy,_tmpLastSubmittedBy,_tmpLastSubmittedAt,_tmpLastSubmitterSignature,_tmpDueDate,_tmpFormUid,_tmpFormName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup throws partway through.
          _cursor.close();
        }
      }

      // The pooled query goes back only when the garbage collector finalizes this Callable,
      // because the Flowable may run it again for as long as it has subscribers.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Like fetchByProjectUid, but with discarded rows filtered out in SQL rather than by the caller.
  @Override
  public Flowable<List<FieldReportInstanceEntity>> fetchByProjectUidNoDiscarded(String projectUid) {
    // NOT status = 'discarded' evaluates to NULL for rows whose status is NULL. Those rows are
    // dropped as well, so only rows with a non-null status other than 'discarded' come back.
    final String _sql = "SELECT * FROM field_report_instances WHERE project_uid = ? AND NOT status = 'discarded'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    // Watches only field_report_instances. A status change to or from 'discarded' therefore
    // triggers a new emission with the row added or removed.
    return RxRoom.createFlowable(__db, false, new String[]{"field_report_instances"}, new Callable<List<FieldReportInstanceEntity>>() {
      @Override
      public List<FieldReportInstanceEntity> call() throws Exception {
        // Each run opens a new cursor from the same bound query. Any earlier run's cursor has
        // already been closed in its finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
          final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_on");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUserCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "user_created_at");
          final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
          final int _cursorIndexOfReportDate = CursorUtil.getColumnIndexOrThrow(_cursor, "report_date");
          final int _cursorIndexOfContainerUid = CursorUtil.getColumnIndexOrThrow(_cursor, "container_uid");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfTemplateTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "template_type_name");
          final int _cursorIndexOfTemplateTypeUid = CursorUtil.getColumnIndexOrThrow(_cursor, "template_type_uid");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPgForm = CursorUtil.getColumnIndexOrThrow(_cursor, "pg_form_file_json");
          final int _cursorIndexOfHasPdf = CursorUtil.getColumnIndexOrThrow(_cursor, "has_pdf");
          final int _cursorIndexOfHasWeather = CursorUtil.getColumnIndexOrThrow(_cursor, "has_weather");
          final int _cursorIndexOfLastFetchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_fetched_at");
          final int _cursorIndexOfAssigneeUid = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee_uid");
          final int _cursorIndexOfReportNum = CursorUtil.getColumnIndexOrThrow(_cursor, "report_num");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOfAssigneeType = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee_type");
          final int _cursorIndexOfLastReopenedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "last_reopened_by");
          final int _cursorIndexOfLastSubmittedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "last_submitted_by");
          final int _cursorIndexOfLastSubmittedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_submitted_at");
          final int _cursorIndexOfLastSubmitterSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "last_submitter_signature");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date");
          final int _cursorIndexOfFormUid = CursorUtil.getColumnIndexOrThrow(_cursor, "form_uid");
          final int _cursorIndexOfFormName = CursorUtil.getColumnIndexOrThrow(_cursor, "form_name");
          // Entities in the list are new objects on every emission, so callers comparing emissions
          // by reference will always see a change.
          final List<FieldReportInstanceEntity> _result = new ArrayList<FieldReportInstanceEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FieldReportInstanceEntity _item;
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final String _tmpCreatedBy;
            if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
              _tmpCreatedBy = null;
            } else {
              _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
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
            final long _tmpUserCreatedAt;
            _tmpUserCreatedAt = _cursor.getLong(_cursorIndexOfUserCreatedAt);
            final String _tmpProjectUid;
            if (_cursor.isNull(_cursorIndexOfProjectUid)) {
              _tmpProjectUid = null;
            } else {
              _tmpProjectUid = _cursor.getString(_cursorIndexOfProjectUid);
            }
            final Long _tmpReportDate;
            if (_cursor.isNull(_cursorIndexOfReportDate)) {
              _tmpReportDate = null;
            } else {
              _tmpReportDate = _cursor.getLong(_cursorIndexOfReportDate);
            }
            final String _tmpContainerUid;
            if (_cursor.isNull(_cursorIndexOfContainerUid)) {
              _tmpContainerUid = null;
            } else {
              _tmpContainerUid = _cursor.getString(_cursorIndexOfContainerUid);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpTemplateTypeName;
            if (_cursor.isNull(_cursorIndexOfTemplateTypeName)) {
              _tmpTemplateTypeName = null;
            } else {
              _tmpTemplateTypeName = _cursor.getString(_cursorIndexOfTemplateTypeName);
            }
            final String _tmpTemplateTypeUid;
            if (_cursor.isNull(_cursorIndexOfTemplateTypeUid)) {
              _tmpTemplateTypeUid = null;
            } else {
              _tmpTemplateTypeUid = _cursor.getString(_cursorIndexOfTemplateTypeUid);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpPgForm;
            if (_cursor.isNull(_cursorIndexOfPgForm)) {
              _tmpPgForm = null;
            } else {
              _tmpPgForm = _cursor.getString(_cursorIndexOfPgForm);
            }
            final Boolean _tmpHasPdf;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfHasPdf)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfHasPdf);
            }
            // has_pdf is read into an Integer first so that NULL can be told apart from 0 before
            // the Boolean is built.
            _tmpHasPdf = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpHasWeather;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHasWeather)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasWeather);
            }
            _tmpHasWeather = _tmp_2 == null ? null : _tmp_2 != 0;
            final long _tmpLastFetchedAt;
            _tmpLastFetchedAt = _cursor.getLong(_cursorIndexOfLastFetchedAt);
            final String _tmpAssigneeUid;
            if (_cursor.isNull(_cursorIndexOfAssigneeUid)) {
              _tmpAssigneeUid = null;
            } else {
              _tmpAssigneeUid = _cursor.getString(_cursorIndexOfAssigneeUid);
            }
            final Integer _tmpReportNum;
            if (_cursor.isNull(_cursorIndexOfReportNum)) {
              _tmpReportNum = null;
            } else {
              _tmpReportNum = _cursor.getInt(_cursorIndexOfReportNum);
            }
            final String _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            }
            final String _tmpAssigneeType;
            if (_cursor.isNull(_cursorIndexOfAssigneeType)) {
              _tmpAssigneeType = null;
            } else {
              _tmpAssigneeType = _cursor.getString(_cursorIndexOfAssigneeType);
            }
            final String _tmpLastReopenedBy;
            if (_cursor.isNull(_cursorIndexOfLastReopenedBy)) {
              _tmpLastReopenedBy = null;
            } else {
              _tmpLastReopenedBy = _cursor.getString(_cursorIndexOfLastReopenedBy);
            }
            final String _tmpLastSubmittedBy;
            if (_cursor.isNull(_cursorIndexOfLastSubmittedBy)) {
              _tmpLastSubmittedBy = null;
            } else {
              _tmpLastSubmittedBy = _cursor.getString(_cursorIndexOfLastSubmittedBy);
            }
            final Long _tmpLastSubmittedAt;
            if (_cursor.isNull(_cursorIndexOfLastSubmittedAt)) {
              _tmpLastSubmittedAt = null;
            } else {
              _tmpLastSubmittedAt = _cursor.getLong(_cursorIndexOfLastSubmittedAt);
            }
            final String _tmpLastSubmitterSignature;
            if (_cursor.isNull(_cursorIndexOfLastSubmitterSignature)) {
              _tmpLastSubmitterSignature = null;
            } else {
              _tmpLastSubmitterSignature = _cursor.getString(_cursorIndexOfLastSubmitterSignature);
            }
            final Long _tmpDueDate;
            if (_cursor.isNull(_cursorIndexOfDueDate)) {
              _tmpDueDate = null;
            } else {
              _tmpDueDate = _cursor.getLong(_cursorIndexOfDueDate);
            }
            final String _tmpFormUid;
            if (_cursor.isNull(_cursorIndexOfFormUid)) {
              _tmpFormUid = null;
            } else {
              _tmpFormUid = _cursor.getString(_cursorIndexOfFormUid);
            }
            final String _tmpFormName;
            if (_cursor.isNull(_cursorIndexOfFormName)) {
              _tmpFormName = null;
            } else {
              _tmpFormName = _cursor.getString(_cursorIndexOfFormName);
            }
            // The field order matches the insert column order, as in every full-entity read in
            // this class.
            _item = new FieldReportInstanceEntity(_tmpUid,_tmpCreatedBy,_tmpUpdatedBy,_tmpUpdatedAt,_tmpCreatedAt,_tmpUserCreatedAt,_tmpProjectUid,_tmpReportDate,_tmpContainerUid,_tmpStatus,_tmpDescription,_tmpTemplateTypeName,_tmpTemplateTypeUid,_tmpTitle,_tmpPgForm,_tmpHasPdf,_tmpHasWeather,_tmpLastFetchedAt,_tmpAssigneeUid,_tmpReportNum,_tmpLocationId,_tmpAssigneeType,_tmpLastReopenedBy,_tmpLastSubmittedBy,_tmpLastSubmittedAt,_tmpLastSubmitterSignature,_tmpDueDate,_tmpFormUid,_tmpFormName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Finalization releases the one-argument query acquired when the Flowable was built.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns a list rather than a single entity, so no matching uid gives an empty list instead of
  // null. The query runs inside its own transaction on each emission.
  @Override
  public Flowable<List<FieldReportInstanceEntity>> fetchInstanceByUid(String uid) {
    // Any row whose uid equals the argument is returned. The list's length is exactly the number
    // of such rows.
    final String _sql = "SELECT * FROM field_report_instances WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // true tells RxRoom that the Callable opens a transaction itself, which it does at the start
    // of call.
    return RxRoom.createFlowable(__db, true, new String[]{"field_report_instances"}, new Callable<List<FieldReportInstanceEntity>>() {
      @Override
      public List<FieldReportInstanceEntity> call() throws Exception {
        // The transaction covers the whole read, so the cursor sees one consistent snapshot even
        // while writes are queued on other threads.
        __db.beginTransaction();
        try {
          // The cursor is opened inside the transaction and closed before endTransaction in the
          // outer finally runs.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
            final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_on");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfUserCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "user_created_at");
            final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
            final int _cursorIndexOfReportDate = CursorUtil.getColumnIndexOrThrow(_cursor, "report_date");
            final int _cursorIndexOfContainerUid = CursorUtil.getColumnIndexOrThrow(_cursor, "container_uid");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfTemplateTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "template_type_name");
            final int _cursorIndexOfTemplateTypeUid = CursorUtil.getColumnIndexOrThrow(_cursor, "template_type_uid");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfPgForm = CursorUtil.getColumnIndexOrThrow(_cursor, "pg_form_file_json");
            final int _cursorIndexOfHasPdf = CursorUtil.getColumnIndexOrThrow(_cursor, "has_pdf");
            final int _cursorIndexOfHasWeather = CursorUtil.getColumnIndexOrThrow(_cursor, "has_weather");
            final int _cursorIndexOfLastFetchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_fetched_at");
            final int _cursorIndexOfAssigneeUid = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee_uid");
            final int _cursorIndexOfReportNum = CursorUtil.getColumnIndexOrThrow(_cursor, "report_num");
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
            final int _cursorIndexOfAssigneeType = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee_type");
            final int _cursorIndexOfLastReopenedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "last_reopened_by");
            final int _cursorIndexOfLastSubmittedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "last_submitted_by");
            final int _cursorIndexOfLastSubmittedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_submitted_at");
            final int _cursorIndexOfLastSubmitterSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "last_submitter_signature");
            final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date");
            final int _cursorIndexOfFormUid = CursorUtil.getColumnIndexOrThrow(_cursor, "form_uid");
            final int _cursorIndexOfFormName = CursorUtil.getColumnIndexOrThrow(_cursor, "form_name");
            // getCount fixes the initial list capacity. For a uid lookup it is usually zero or one
            // row.
            final List<FieldReportInstanceEntity> _result = new ArrayList<FieldReportInstanceEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final FieldReportInstanceEntity _item;
              final String _tmpUid;
              if (_cursor.isNull(_cursorIndexOfUid)) {
                _tmpUid = null;
              } else {
                _tmpUid = _cursor.getString(_cursorIndexOfUid);
              }
              final String _tmpCreatedBy;
              if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
                _tmpCreatedBy = null;
              } else {
                _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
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
              final long _tmpUserCreatedAt;
              _tmpUserCreatedAt = _cursor.getLong(_cursorIndexOfUserCreatedAt);
              final String _tmpProjectUid;
              if (_cursor.isNull(_cursorIndexOfProjectUid)) {
                _tmpProjectUid = null;
              } else {
                _tmpProjectUid = _cursor.getString(_cursorIndexOfProjectUid);
              }
              final Long _tmpReportDate;
              if (_cursor.isNull(_cursorIndexOfReportDate)) {
                _tmpReportDate = null;
              } else {
                _tmpReportDate = _cursor.getLong(_cursorIndexOfReportDate);
              }
              final String _tmpContainerUid;
              if (_cursor.isNull(_cursorIndexOfContainerUid)) {
                _tmpContainerUid = null;
              } else {
                _tmpContainerUid = _cursor.getString(_cursorIndexOfContainerUid);
              }
              final String _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final String _tmpTemplateTypeName;
              if (_cursor.isNull(_cursorIndexOfTemplateTypeName)) {
                _tmpTemplateTypeName = null;
              } else {
                _tmpTemplateTypeName = _cursor.getString(_cursorIndexOfTemplateTypeName);
              }
              final String _tmpTemplateTypeUid;
              if (_cursor.isNull(_cursorIndexOfTemplateTypeUid)) {
                _tmpTemplateTypeUid = null;
              } else {
                _tmpTemplateTypeUid = _cursor.getString(_cursorIndexOfTemplateTypeUid);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpPgForm;
              if (_cursor.isNull(_cursorIndexOfPgForm)) {
                _tmpPgForm = null;
              } else {
                _tmpPgForm = _cursor.getString(_cursorIndexOfPgForm);
              }
              final Boolean _tmpHasPdf;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfHasPdf)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfHasPdf);
              }
              // The same nullable Boolean decoding as the other full-row reads: 0 becomes FALSE,
              // any other number TRUE, and NULL stays null.
              _tmpHasPdf = _tmp_1 == null ? null : _tmp_1 != 0;
              final Boolean _tmpHasWeather;
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfHasWeather)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfHasWeather);
              }
              _tmpHasWeather = _tmp_2 == null ? null : _tmp_2 != 0;
              final long _tmpLastFetchedAt;
              _tmpLastFetchedAt = _cursor.getLong(_cursorIndexOfLastFetchedAt);
              final String _tmpAssigneeUid;
              if (_cursor.isNull(_cursorIndexOfAssigneeUid)) {
                _tmpAssigneeUid = null;
              } else {
                _tmpAssigneeUid = _cursor.getString(_cursorIndexOfAssigneeUid);
              }
              final Integer _tmpReportNum;
              if (_cursor.isNull(_cursorIndexOfReportNum)) {
                _tmpReportNum = null;
              } else {
                _tmpReportNum = _cursor.getInt(_cursorIndexOfReportNum);
              }
              final String _tmpLocationId;
              if (_cursor.isNull(_cursorIndexOfLocationId)) {
                _tmpLocationId = null;
              } else {
                _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
              }
              final String _tmpAssigneeType;
              if (_cursor.isNull(_cursorIndexOfAssigneeType)) {
                _tmpAssigneeType = null;
              } else {
                _tmpAssigneeType = _cursor.getString(_cursorIndexOfAssigneeType);
              }
              final String _tmpLastReopenedBy;
              if (_cursor.isNull(_cursorIndexOfLastReopenedBy)) {
                _tmpLastReopenedBy = null;
              } else {
                _tmpLastReopenedBy = _cursor.getString(_cursorIndexOfLastReopenedBy);
              }
              final String _tmpLastSubmittedBy;
              if (_cursor.isNull(_cursorIndexOfLastSubmittedBy)) {
                _tmpLastSubmittedBy = null;
              } else {
                _tmpLastSubmittedBy = _cursor.getString(_cursorIndexOfLastSubmittedBy);
              }
              final Long _tmpLastSubmittedAt;
              if (_cursor.isNull(_cursorIndexOfLastSubmittedAt)) {
                _tmpLastSubmittedAt = null;
              } else {
                _tmpLastSubmittedAt = _cursor.getLong(_cursorIndexOfLastSubmittedAt);
              }
              final String _tmpLastSubmitterSignature;
              if (_cursor.isNull(_cursorIndexOfLastSubmitterSignature)) {
                _tmpLastSubmitterSignature = null;
              } else {
                _tmpLastSubmitterSignature = _cursor.getString(_cursorIndexOfLastSubmitterSignature);
              }
              final Long _tmpDueDate;
              if (_cursor.isNull(_cursorIndexOfDueDate)) {
                _tmpDueDate = null;
              } else {
                _tmpDueDate = _cursor.getLong(_cursorIndexOfDueDate);
              }
              final String _tmpFormUid;
              if (_cursor.isNull(_cursorIndexOfFormUid)) {
                _tmpFormUid = null;
              } else {
                _tmpFormUid = _cursor.getString(_cursorIndexOfFormUid);
              }
              final String _tmpFormName;
              if (_cursor.isNull(_cursorIndexOfFormName)) {
                _tmpFormName = null;
              } else {
                _tmpFormName = _cursor.getString(_cursorIndexOfFormName);
              }
              _item = new FieldReportInstanceEntity(_tmpUid,_tmpCreatedBy,_tmpUpdatedBy,_tmpUpdatedAt,_tmpCreatedAt,_tmpUserCreatedAt,_tmpProjectUid,_tmpReportDate,_tmpContainerUid,_tmpStatus,_tmpDescription,_tmpTemplateTypeName,_tmpTemplateTypeUid,_tmpTitle,_tmpPgForm,_tmpHasPdf,_tmpHasWeather,_tmpLastFetchedAt,_tmpAssigneeUid,_tmpReportNum,_tmpLocationId,_tmpAssigneeType,_tmpLastReopenedBy,_tmpLastSubmittedBy,_tmpLastSubmittedAt,_tmpLastSubmitterSignature,_tmpDueDate,_tmpFormUid,_tmpFormName);
              _result.add(_item);
            }
            // The success mark is set only after every row has been mapped. An exception during
            // mapping rolls back a transaction that wrote nothing anyway.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          // endTransaction runs after the cursor is closed, whether mapping succeeded or threw.
          __db.endTransaction();
        }
      }

      // The query outlives every run of call and is returned to the pool only when this Callable
      // is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the character length of the stored pg_form_file_json text for one uid and re-emits after
  // each table invalidation. No matching row gives 0L.
  @Override
  public Flowable<Long> fetchInstanceSizeByUid(String uid) {
    // length() counts characters for text values and bytes for blob values, so the result does not
    // measure the stored size in bytes for multi-byte text.
    final String _sql = "SELECT length(pg_form_file_json) FROM field_report_instances WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // Runs inside a transaction, as fetchInstanceByUid does, using the same begin, mark and end
    // pattern.
    return RxRoom.createFlowable(__db, true, new String[]{"field_report_instances"}, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final Long _result;
            // Only the first row is read. If several rows shared the uid, the lengths of the
            // others would be ignored.
            if(_cursor.moveToFirst()) {
              _result = _cursor.getLong(0);
            } else {
              // An empty cursor means no row has this uid, and the method then emits 0 rather than
              // nothing.
              _result = 0L;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking counterpart of fetchInstanceByUid: it reads once on the caller's thread, does not
  // observe later changes and opens no transaction.
  @Override
  public List<FieldReportInstanceEntity> getInstanceByUid(String uid) {
    final String _sql = "SELECT * FROM field_report_instances WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // The check happens after binding but before any database access, so a wrong calling context
    // fails before a cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
      final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_on");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUserCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "user_created_at");
      final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
      final int _cursorIndexOfReportDate = CursorUtil.getColumnIndexOrThrow(_cursor, "report_date");
      final int _cursorIndexOfContainerUid = CursorUtil.getColumnIndexOrThrow(_cursor, "container_uid");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfTemplateTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "template_type_name");
      final int _cursorIndexOfTemplateTypeUid = CursorUtil.getColumnIndexOrThrow(_cursor, "template_type_uid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPgForm = CursorUtil.getColumnIndexOrThrow(_cursor, "pg_form_file_json");
      final int _cursorIndexOfHasPdf = CursorUtil.getColumnIndexOrThrow(_cursor, "has_pdf");
      final int _cursorIndexOfHasWeather = CursorUtil.getColumnIndexOrThrow(_cursor, "has_weather");
      final int _cursorIndexOfLastFetchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_fetched_at");
      final int _cursorIndexOfAssigneeUid = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee_uid");
      final int _cursorIndexOfReportNum = CursorUtil.getColumnIndexOrThrow(_cursor, "report_num");
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
      final int _cursorIndexOfAssigneeType = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee_type");
      final int _cursorIndexOfLastReopenedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "last_reopened_by");
      final int _cursorIndexOfLastSubmittedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "last_submitted_by");
      final int _cursorIndexOfLastSubmittedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_submitted_at");
      final int _cursorIndexOfLastSubmitterSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "last_submitter_signature");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date");
      final int _cursorIndexOfFormUid = CursorUtil.getColumnIndexOrThrow(_cursor, "form_uid");
      final int _cursorIndexOfFormName = CursorUtil.getColumnIndexOrThrow(_cursor, "form_name");
      // This is an ordinary list filled once. Later writes do not change it.
      final List<FieldReportInstanceEntity> _result = new ArrayList<FieldReportInstanceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FieldReportInstanceEntity _item;
        final String _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(_cursorIndexOfUid);
        }
        final String _tmpCreatedBy;
        if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
          _tmpCreatedBy = null;
        } else {
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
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
        final long _tmpUserCreatedAt;
        _tmpUserCreatedAt = _cursor.getLong(_cursorIndexOfUserCreatedAt);
        final String _tmpProjectUid;
        if (_cursor.isNull(_cursorIndexOfProjectUid)) {
          _tmpProjectUid = null;
        } else {
          _tmpProjectUid = _cursor.getString(_cursorIndexOfProjectUid);
        }
        final Long _tmpReportDate;
        if (_cursor.isNull(_cursorIndexOfReportDate)) {
          _tmpReportDate = null;
        } else {
          _tmpReportDate = _cursor.getLong(_cursorIndexOfReportDate);
        }
        final String _tmpContainerUid;
        if (_cursor.isNull(_cursorIndexOfContainerUid)) {
          _tmpContainerUid = null;
        } else {
          _tmpContainerUid = _cursor.getString(_cursorIndexOfContainerUid);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpTemplateTypeName;
        if (_cursor.isNull(_cursorIndexOfTemplateTypeName)) {
          _tmpTemplateTypeName = null;
        } else {
          _tmpTemplateTypeName = _cursor.getString(_cursorIndexOfTemplateTypeName);
        }
        final String _tmpTemplateTypeUid;
        if (_cursor.isNull(_cursorIndexOfTemplateTypeUid)) {
          _tmpTemplateTypeUid = null;
        } else {
          _tmpTemplateTypeUid = _cursor.getString(_cursorIndexOfTemplateTypeUid);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpPgForm;
        if (_cursor.isNull(_cursorIndexOfPgForm)) {
          _tmpPgForm = null;
        } else {
          _tmpPgForm = _cursor.getString(_cursorIndexOfPgForm);
        }
        final Boolean _tmpHasPdf;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfHasPdf)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfHasPdf);
        }
        // Nullable has_pdf decoding again, 0 to FALSE and non-zero to TRUE, with NULL kept as
        // null.
        _tmpHasPdf = _tmp_1 == null ? null : _tmp_1 != 0;
        final Boolean _tmpHasWeather;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfHasWeather)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfHasWeather);
        }
        _tmpHasWeather = _tmp_2 == null ? null : _tmp_2 != 0;
        final long _tmpLastFetchedAt;
        _tmpLastFetchedAt = _cursor.getLong(_cursorIndexOfLastFetchedAt);
        final String _tmpAssigneeUid;
        if (_cursor.isNull(_cursorIndexOfAssigneeUid)) {
          _tmpAssigneeUid = null;
        } else {
          _tmpAssigneeUid = _cursor.getString(_cursorIndexOfAssigneeUid);
        }
        final Integer _tmpReportNum;
        if (_cursor.isNull(_cursorIndexOfReportNum)) {
          _tmpReportNum = null;
        } else {
          _tmpReportNum = _cursor.getInt(_cursorIndexOfReportNum);
        }
        final String _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        }
        final String _tmpAssigneeType;
        if (_cursor.isNull(_cursorIndexOfAssigneeType)) {
          _tmpAssigneeType = null;
        } else {
          _tmpAssigneeType = _cursor.getString(_cursorIndexOfAssigneeType);
        }
        final String _tmpLastReopenedBy;
        if (_cursor.isNull(_cursorIndexOfLastReopenedBy)) {
          _tmpLastReopenedBy = null;
        } else {
          _tmpLastReopenedBy = _cursor.getString(_cursorIndexOfLastReopenedBy);
        }
        final String _tmpLastSubmittedBy;
        if (_cursor.isNull(_cursorIndexOfLastSubmittedBy)) {
          _tmpLastSubmittedBy = null;
        } else {
          _tmpLastSubmittedBy = _cursor.getString(_cursorIndexOfLastSubmittedBy);
        }
        final Long _tmpLastSubmittedAt;
        if (_cursor.isNull(_cursorIndexOfLastSubmittedAt)) {
          _tmpLastSubmittedAt = null;
        } else {
          _tmpLastSubmittedAt = _cursor.getLong(_cursorIndexOfLastSubmittedAt);
        }
        final String _tmpLastSubmitterSignature;
        if (_cursor.isNull(_cursorIndexOfLastSubmitterSignature)) {
          _tmpLastSubmitterSignature = null;
        } else {
          _tmpLastSubmitterSignature = _cursor.getString(_cursorIndexOfLastSubmitterSignature);
        }
        final Long _tmpDueDate;
        if (_cursor.isNull(_cursorIndexOfDueDate)) {
          _tmpDueDate = null;
        } else {
          _tmpDueDate = _cursor.getLong(_cursorIndexOfDueDate);
        }
        final String _tmpFormUid;
        if (_cursor.isNull(_cursorIndexOfFormUid)) {
          _tmpFormUid = null;
        } else {
          _tmpFormUid = _cursor.getString(_cursorIndexOfFormUid);
        }
        final String _tmpFormName;
        if (_cursor.isNull(_cursorIndexOfFormName)) {
          _tmpFormName = null;
        } else {
          _tmpFormName = _cursor.getString(_cursorIndexOfFormName);
        }
        // The full 29-field constructor call, in the same column order as every other entity read
        // here.
        _item = new FieldReportInstanceEntity(_tmpUid,_tmpCreatedBy,_tmpUpdatedBy,_tmpUpdatedAt,_tmpCreatedAt,_tmpUserCreatedAt,_tmpProjectUid,_tmpReportDate,_tmpContainerUid,_tmpStatus,_tmpDescription,_tmpTemplateTypeName,_tmpTemplateTypeUid,_tmpTitle,_tmpPgForm,_tmpHasPdf,_tmpHasWeather,_tmpLastFetchedAt,_tmpAssigneeUid,_tmpReportNum,_tmpLocationId,_tmpAssigneeType,_tmpLastReopenedBy,_tmpLastSubmittedBy,_tmpLastSubmittedAt,_tmpLastSubmitterSignature,_tmpDueDate,_tmpFormUid,_tmpFormName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor closes first, then the statement goes straight back to the pool, because
      // nothing keeps the query after this method returns.
      _cursor.close();
      _statement.release();
    }
  }

  // Emits the single entity for a uid and re-emits after each invalidation of
  // field_report_instances.
  @Override
  public Flowable<FieldReportInstanceEntity> fetchSingleInstanceByUid(String uid) {
    final String _sql = "SELECT * FROM field_report_instances WHERE uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // RxRoom wraps the Callable in a Maybe. A null result therefore ends that run without
    // emitting, rather than passing null downstream.
    return RxRoom.createFlowable(__db, false, new String[]{"field_report_instances"}, new Callable<FieldReportInstanceEntity>() {
      @Override
      public FieldReportInstanceEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // These lookups run even when the cursor is empty, so a missing column fails the run
          // before the row check.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
          final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_on");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUserCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "user_created_at");
          final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
          final int _cursorIndexOfReportDate = CursorUtil.getColumnIndexOrThrow(_cursor, "report_date");
          final int _cursorIndexOfContainerUid = CursorUtil.getColumnIndexOrThrow(_cursor, "container_uid");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfTemplateTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "template_type_name");
          final int _cursorIndexOfTemplateTypeUid = CursorUtil.getColumnIndexOrThrow(_cursor, "template_type_uid");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPgForm = CursorUtil.getColumnIndexOrThrow(_cursor, "pg_form_file_json");
          final int _cursorIndexOfHasPdf = CursorUtil.getColumnIndexOrThrow(_cursor, "has_pdf");
          final int _cursorIndexOfHasWeather = CursorUtil.getColumnIndexOrThrow(_cursor, "has_weather");
          final int _cursorIndexOfLastFetchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_fetched_at");
          final int _cursorIndexOfAssigneeUid = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee_uid");
          final int _cursorIndexOfReportNum = CursorUtil.getColumnIndexOrThrow(_cursor, "report_num");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOfAssigneeType = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee_type");
          final int _cursorIndexOfLastReopenedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "last_reopened_by");
          final int _cursorIndexOfLastSubmittedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "last_submitted_by");
          final int _cursorIndexOfLastSubmittedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_submitted_at");
          final int _cursorIndexOfLastSubmitterSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "last_submitter_signature");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date");
          final int _cursorIndexOfFormUid = CursorUtil.getColumnIndexOrThrow(_cursor, "form_uid");
          final int _cursorIndexOfFormName = CursorUtil.getColumnIndexOrThrow(_cursor, "form_name");
          final FieldReportInstanceEntity _result;
          // Only the first row is mapped. Any other row with the same uid is ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final String _tmpCreatedBy;
            if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
              _tmpCreatedBy = null;
            } else {
              _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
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
            final long _tmpUserCreatedAt;
            _tmpUserCreatedAt = _cursor.getLong(_cursorIndexOfUserCreatedAt);
            final String _tmpProjectUid;
            if (_cursor.isNull(_cursorIndexOfProjectUid)) {
              _tmpProjectUid = null;
            } else {
              _tmpProjectUid = _cursor.getString(_cursorIndexOfProjectUid);
            }
            final Long _tmpReportDate;
            if (_cursor.isNull(_cursorIndexOfReportDate)) {
              _tmpReportDate = null;
            } else {
              _tmpReportDate = _cursor.getLong(_cursorIndexOfReportDate);
            }
            final String _tmpContainerUid;
            if (_cursor.isNull(_cursorIndexOfContainerUid)) {
              _tmpContainerUid = null;
            } else {
              _tmpContainerUid = _cursor.getString(_cursorIndexOfContainerUid);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpTemplateTypeName;
            if (_cursor.isNull(_cursorIndexOfTemplateTypeName)) {
              _tmpTemplateTypeName = null;
            } else {
              _tmpTemplateTypeName = _cursor.getString(_cursorIndexOfTemplateTypeName);
            }
            final String _tmpTemplateTypeUid;
            if (_cursor.isNull(_cursorIndexOfTemplateTypeUid)) {
              _tmpTemplateTypeUid = null;
            } else {
              _tmpTemplateTypeUid = _cursor.getString(_cursorIndexOfTemplateTypeUid);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpPgForm;
            if (_cursor.isNull(_cursorIndexOfPgForm)) {
              _tmpPgForm = null;
            } else {
              _tmpPgForm = _cursor.getString(_cursorIndexOfPgForm);
            }
            final Boolean _tmpHasPdf;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfHasPdf)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfHasPdf);
            }
            _tmpHasPdf = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpHasWeather;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHasWeather)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasWeather);
            }
            _tmpHasWeather = _tmp_2 == null ? null : _tmp_2 != 0;
            final long _tmpLastFetchedAt;
            _tmpLastFetchedAt = _cursor.getLong(_cursorIndexOfLastFetchedAt);
            final String _tmpAssigneeUid;
            if (_cursor.isNull(_cursorIndexOfAssigneeUid)) {
              _tmpAssigneeUid = null;
            } else {
              _tmpAssigneeUid = _cursor.getString(_cursorIndexOfAssigneeUid);
            }
            final Integer _tmpReportNum;
            if (_cursor.isNull(_cursorIndexOfReportNum)) {
              _tmpReportNum = null;
            } else {
              _tmpReportNum = _cursor.getInt(_cursorIndexOfReportNum);
            }
            final String _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            }
            final String _tmpAssigneeType;
            if (_cursor.isNull(_cursorIndexOfAssigneeType)) {
              _tmpAssigneeType = null;
            } else {
              _tmpAssigneeType = _cursor.getString(_cursorIndexOfAssigneeType);
            }
            final String _tmpLastReopenedBy;
            if (_cursor.isNull(_cursorIndexOfLastReopenedBy)) {
              _tmpLastReopenedBy = null;
            } else {
              _tmpLastReopenedBy = _cursor.getString(_cursorIndexOfLastReopenedBy);
            }
            final String _tmpLastSubmittedBy;
            if (_cursor.isNull(_cursorIndexOfLastSubmittedBy)) {
              _tmpLastSubmittedBy = null;
            } else {
              _tmpLastSubmittedBy = _cursor.getString(_cursorIndexOfLastSubmittedBy);
            }
            final Long _tmpLastSubmittedAt;
            if (_cursor.isNull(_cursorIndexOfLastSubmittedAt)) {
              _tmpLastSubmittedAt = null;
            } else {
              _tmpLastSubmittedAt = _cursor.getLong(_cursorIndexOfLastSubmittedAt);
            }
            final String _tmpLastSubmitterSignature;
            if (_cursor.isNull(_cursorIndexOfLastSubmitterSignature)) {
              _tmpLastSubmitterSignature = null;
            } else {
              _tmpLastSubmitterSignature = _cursor.getString(_cursorIndexOfLastSubmitterSignature);
            }
            final Long _tmpDueDate;
            if (_cursor.isNull(_cursorIndexOfDueDate)) {
              _tmpDueDate = null;
            } else {
              _tmpDueDate = _cursor.getLong(_cursorIndexOfDueDate);
            }
            final String _tmpFormUid;
            if (_cursor.isNull(_cursorIndexOfFormUid)) {
              _tmpFormUid = null;
            } else {
              _tmpFormUid = _cursor.getString(_cursorIndexOfFormUid);
            }
            final String _tmpFormName;
            if (_cursor.isNull(_cursorIndexOfFormName)) {
              _tmpFormName = null;
            } else {
              _tmpFormName = _cursor.getString(_cursorIndexOfFormName);
            }
            // Unlike the list reads, this builds the result directly from the first row, with no
            // loop.
            _result = new FieldReportInstanceEntity(_tmpUid,_tmpCreatedBy,_tmpUpdatedBy,_tmpUpdatedAt,_tmpCreatedAt,_tmpUserCreatedAt,_tmpProjectUid,_tmpReportDate,_tmpContainerUid,_tmpStatus,_tmpDescription,_tmpTemplateTypeName,_tmpTemplateTypeUid,_tmpTitle,_tmpPgForm,_tmpHasPdf,_tmpHasWeather,_tmpLastFetchedAt,_tmpAssigneeUid,_tmpReportNum,_tmpLocationId,_tmpAssigneeType,_tmpLastReopenedBy,_tmpLastSubmittedBy,_tmpLastSubmittedAt,_tmpLastSubmitterSignature,_tmpDueDate,_tmpFormUid,_tmpFormName);
          } else {
            // No row gives a null result, which produces no emission for this run, so a deleted
            // instance simply stops updating the stream.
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

  // Returns the rows whose uid is in one list and whose status is in the other, and re-runs on
  // every change to field_report_instances. The argument lists are bound once, so changing them
  // later has no effect on an existing Flowable.
  @Override
  public Flowable<List<FieldReportInstanceEntity>> fetchInstancesByUids(
      List<String> fieldReportInstanceUids, List<String> statuses) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SQL text depends on the sizes of both lists, so it is built on every call instead of
    // being a fixed string.
    _stringBuilder.append("SELECT * FROM field_report_instances WHERE status IN (");
    // A null statuses or uid list throws NullPointerException here, before any query is built.
    final int _inputSize = statuses.size();
    // Appends one comma-separated placeholder per status. An empty list leaves IN (), which SQLite
    // accepts and treats as matching nothing, so an empty statuses list always yields an empty
    // result.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND uid IN (");
    final int _inputSize_1 = fieldReportInstanceUids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The total count reserves a slot for every placeholder. For example, 2 statuses and 3 uids
    // give 5 arguments.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Statuses take the leading slots because the status IN clause comes first in the SQL. With 2
    // statuses they fill indexes 1 and 2.
    for (String _item : statuses) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Uids start right after the statuses. With 2 statuses the first uid goes to index 3 and the
    // third to index 5.
    _argIndex = 1 + _inputSize;
    for (String _item_1 : fieldReportInstanceUids) {
      // A null uid in the list binds NULL, which never equals a stored uid, so it adds no rows.
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    return RxRoom.createFlowable(__db, false, new String[]{"field_report_instances"}, new Callable<List<FieldReportInstanceEntity>>() {
      @Override
      public List<FieldReportInstanceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
          final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_on");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUserCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "user_created_at");
          final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
          final int _cursorIndexOfReportDate = CursorUtil.getColumnIndexOrThrow(_cursor, "report_date");
          final int _cursorIndexOfContainerUid = CursorUtil.getColumnIndexOrThrow(_cursor, "container_uid");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfTemplateTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "template_type_name");
          final int _cursorIndexOfTemplateTypeUid = CursorUtil.getColumnIndexOrThrow(_cursor, "template_type_uid");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPgForm = CursorUtil.getColumnIndexOrThrow(_cursor, "pg_form_file_json");
          final int _cursorIndexOfHasPdf = CursorUtil.getColumnIndexOrThrow(_cursor, "has_pdf");
          final int _cursorIndexOfHasWeather = CursorUtil.getColumnIndexOrThrow(_cursor, "has_weather");
          final int _cursorIndexOfLastFetchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_fetched_at");
          final int _cursorIndexOfAssigneeUid = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee_uid");
          final int _cursorIndexOfReportNum = CursorUtil.getColumnIndexOrThrow(_cursor, "report_num");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOfAssigneeType = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee_type");
          final int _cursorIndexOfLastReopenedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "last_reopened_by");
          final int _cursorIndexOfLastSubmittedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "last_submitted_by");
          final int _cursorIndexOfLastSubmittedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_submitted_at");
          final int _cursorIndexOfLastSubmitterSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "last_submitter_signature");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date");
          final int _cursorIndexOfFormUid = CursorUtil.getColumnIndexOrThrow(_cursor, "form_uid");
          final int _cursorIndexOfFormName = CursorUtil.getColumnIndexOrThrow(_cursor, "form_name");
          final List<FieldReportInstanceEntity> _result = new ArrayList<FieldReportInstanceEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // Named _item_2 because _item and _item_1 are already the loop variables of the two
            // binding loops above.
            final FieldReportInstanceEntity _item_2;
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final String _tmpCreatedBy;
            if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
              _tmpCreatedBy = null;
            } else {
              _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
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
            final long _tmpUserCreatedAt;
            _tmpUserCreatedAt = _cursor.getLong(_cursorIndexOfUserCreatedAt);
            final String _tmpProjectUid;
            if (_cursor.isNull(_cursorIndexOfProjectUid)) {
              _tmpProjectUid = null;
            } else {
              _tmpProjectUid = _cursor.getString(_cursorIndexOfProjectUid);
            }
            final Long _tmpReportDate;
            if (_cursor.isNull(_cursorIndexOfReportDate)) {
              _tmpReportDate = null;
            } else {
              _tmpReportDate = _cursor.getLong(_cursorIndexOfReportDate);
            }
            final String _tmpContainerUid;
            if (_cursor.isNull(_cursorIndexOfContainerUid)) {
              _tmpContainerUid = null;
            } else {
              _tmpContainerUid = _cursor.getString(_cursorIndexOfContainerUid);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpTemplateTypeName;
            if (_cursor.isNull(_cursorIndexOfTemplateTypeName)) {
              _tmpTemplateTypeName = null;
            } else {
              _tmpTemplateTypeName = _cursor.getString(_cursorIndexOfTemplateTypeName);
            }
            final String _tmpTemplateTypeUid;
            if (_cursor.isNull(_cursorIndexOfTemplateTypeUid)) {
              _tmpTemplateTypeUid = null;
            } else {
              _tmpTemplateTypeUid = _cursor.getString(_cursorIndexOfTemplateTypeUid);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpPgForm;
            if (_cursor.isNull(_cursorIndexOfPgForm)) {
              _tmpPgForm = null;
            } else {
              _tmpPgForm = _cursor.getString(_cursorIndexOfPgForm);
            }
            final Boolean _tmpHasPdf;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfHasPdf)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfHasPdf);
            }
            // has_pdf decodes to null, TRUE or FALSE, as in every full-entity read.
            _tmpHasPdf = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpHasWeather;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHasWeather)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasWeather);
            }
            _tmpHasWeather = _tmp_2 == null ? null : _tmp_2 != 0;
            final long _tmpLastFetchedAt;
            _tmpLastFetchedAt = _cursor.getLong(_cursorIndexOfLastFetchedAt);
            final String _tmpAssigneeUid;
            if (_cursor.isNull(_cursorIndexOfAssigneeUid)) {
              _tmpAssigneeUid = null;
            } else {
              _tmpAssigneeUid = _cursor.getString(_cursorIndexOfAssigneeUid);
            }
            final Integer _tmpReportNum;
            if (_cursor.isNull(_cursorIndexOfReportNum)) {
              _tmpReportNum = null;
            } else {
              _tmpReportNum = _cursor.getInt(_cursorIndexOfReportNum);
            }
            final String _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            }
            final String _tmpAssigneeType;
            if (_cursor.isNull(_cursorIndexOfAssigneeType)) {
              _tmpAssigneeType = null;
            } else {
              _tmpAssigneeType = _cursor.getString(_cursorIndexOfAssigneeType);
            }
            final String _tmpLastReopenedBy;
            if (_cursor.isNull(_cursorIndexOfLastReopenedBy)) {
              _tmpLastReopenedBy = null;
            } else {
              _tmpLastReopenedBy = _cursor.getString(_cursorIndexOfLastReopenedBy);
            }
            final String _tmpLastSubmittedBy;
            if (_cursor.isNull(_cursorIndexOfLastSubmittedBy)) {
              _tmpLastSubmittedBy = null;
            } else {
              _tmpLastSubmittedBy = _cursor.getString(_cursorIndexOfLastSubmittedBy);
            }
            final Long _tmpLastSubmittedAt;
            if (_cursor.isNull(_cursorIndexOfLastSubmittedAt)) {
              _tmpLastSubmittedAt = null;
            } else {
              _tmpLastSubmittedAt = _cursor.getLong(_cursorIndexOfLastSubmittedAt);
            }
            final String _tmpLastSubmitterSignature;
            if (_cursor.isNull(_cursorIndexOfLastSubmitterSignature)) {
              _tmpLastSubmitterSignature = null;
            } else {
              _tmpLastSubmitterSignature = _cursor.getString(_cursorIndexOfLastSubmitterSignature);
            }
            final Long _tmpDueDate;
            if (_cursor.isNull(_cursorIndexOfDueDate)) {
              _tmpDueDate = null;
            } else {
              _tmpDueDate = _cursor.getLong(_cursorIndexOfDueDate);
            }
            final String _tmpFormUid;
            if (_cursor.isNull(_cursorIndexOfFormUid)) {
              _tmpFormUid = null;
            } else {
              _tmpFormUid = _cursor.getString(_cursorIndexOfFormUid);
            }
            final String _tmpFormName;
            if (_cursor.isNull(_cursorIndexOfFormName)) {
              _tmpFormName = null;
            } else {
              _tmpFormName = _cursor.getString(_cursorIndexOfFormName);
            }
            // Same constructor order as the other entity mappings, so the insert and read layouts
            // stay aligned.
            _item_2 = new FieldReportInstanceEntity(_tmpUid,_tmpCreatedBy,_tmpUpdatedBy,_tmpUpdatedAt,_tmpCreatedAt,_tmpUserCreatedAt,_tmpProjectUid,_tmpReportDate,_tmpContainerUid,_tmpStatus,_tmpDescription,_tmpTemplateTypeName,_tmpTemplateTypeUid,_tmpTitle,_tmpPgForm,_tmpHasPdf,_tmpHasWeather,_tmpLastFetchedAt,_tmpAssigneeUid,_tmpReportNum,_tmpLocationId,_tmpAssigneeType,_tmpLastReopenedBy,_tmpLastSubmittedBy,_tmpLastSubmittedAt,_tmpLastSubmitterSignature,_tmpDueDate,_tmpFormUid,_tmpFormName);
            _result.add(_item_2);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query with its variable argument count is released on finalization, like the
      // fixed-size ones.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the number of draft rows for one template type uid, counted across all projects, and
  // re-emits on each table change.
  @Override
  public Flowable<Long> getDraftCount(String templateTypeUid) {
    // count(*) over a WHERE clause always returns one row, zero when nothing matches.
    final String _sql = "SELECT count(*) FROM field_report_instances WHERE template_type_uid = ? AND status = 'draft'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (templateTypeUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, templateTypeUid);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"field_report_instances"}, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // The first column of the single result row holds the count.
          if(_cursor.moveToFirst()) {
            _result = _cursor.getLong(0);
          } else {
            // Reached only when the cursor has no row at all, in which case the emitted count is
            // 0.
            _result = 0L;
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

  // Emits the full draft entities for one template type uid across all projects. This is the list
  // whose size getDraftCount reports.
  @Override
  public Flowable<List<FieldReportInstanceEntity>> getDrafts(String templateTypeUid) {
    // The filter is an exact match on 'draft', so rows whose status has different spelling or is
    // NULL are never counted as drafts.
    final String _sql = "SELECT * FROM field_report_instances WHERE template_type_uid = ? AND status = 'draft'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (templateTypeUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, templateTypeUid);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"field_report_instances"}, new Callable<List<FieldReportInstanceEntity>>() {
      @Override
      public List<FieldReportInstanceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
          final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_on");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUserCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "user_created_at");
          final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
          final int _cursorIndexOfReportDate = CursorUtil.getColumnIndexOrThrow(_cursor, "report_date");
          final int _cursorIndexOfContainerUid = CursorUtil.getColumnIndexOrThrow(_cursor, "container_uid");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfTemplateTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "template_type_name");
          final int _cursorIndexOfTemplateTypeUid = CursorUtil.getColumnIndexOrThrow(_cursor, "template_type_uid");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPgForm = CursorUtil.getColumnIndexOrThrow(_cursor, "pg_form_file_json");
          final int _cursorIndexOfHasPdf = CursorUtil.getColumnIndexOrThrow(_cursor, "has_pdf");
          final int _cursorIndexOfHasWeather = CursorUtil.getColumnIndexOrThrow(_cursor, "has_weather");
          final int _cursorIndexOfLastFetchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_fetched_at");
          final int _cursorIndexOfAssigneeUid = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee_uid");
          final int _cursorIndexOfReportNum = CursorUtil.getColumnIndexOrThrow(_cursor, "report_num");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOfAssigneeType = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee_type");
          final int _cursorIndexOfLastReopenedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "last_reopened_by");
          final int _cursorIndexOfLastSubmittedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "last_submitted_by");
          final int _cursorIndexOfLastSubmittedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_submitted_at");
          final int _cursorIndexOfLastSubmitterSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "last_submitter_signature");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date");
          final int _cursorIndexOfFormUid = CursorUtil.getColumnIndexOrThrow(_cursor, "form_uid");
          final int _cursorIndexOfFormName = CursorUtil.getColumnIndexOrThrow(_cursor, "form_name");
          final List<FieldReportInstanceEntity> _result = new ArrayList<FieldReportInstanceEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FieldReportInstanceEntity _item;
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final String _tmpCreatedBy;
            if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
              _tmpCreatedBy = null;
            } else {
              _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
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
            final long _tmpUserCreatedAt;
            _tmpUserCreatedAt = _cursor.getLong(_cursorIndexOfUserCreatedAt);
            final String _tmpProjectUid;
            if (_cursor.isNull(_cursorIndexOfProjectUid)) {
              _tmpProjectUid = null;
            } else {
              _tmpProjectUid = _cursor.getString(_cursorIndexOfProjectUid);
            }
            final Long _tmpReportDate;
            if (_cursor.isNull(_cursorIndexOfReportDate)) {
              _tmpReportDate = null;
            } else {
              _tmpReportDate = _cursor.getLong(_cursorIndexOfReportDate);
            }
            final String _tmpContainerUid;
            if (_cursor.isNull(_cursorIndexOfContainerUid)) {
              _tmpContainerUid = null;
            } else {
              _tmpContainerUid = _cursor.getString(_cursorIndexOfContainerUid);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpTemplateTypeName;
            if (_cursor.isNull(_cursorIndexOfTemplateTypeName)) {
              _tmpTemplateTypeName = null;
            } else {
              _tmpTemplateTypeName = _cursor.getString(_cursorIndexOfTemplateTypeName);
            }
            final String _tmpTemplateTypeUid;
            if (_cursor.isNull(_cursorIndexOfTemplateTypeUid)) {
              _tmpTemplateTypeUid = null;
            } else {
              _tmpTemplateTypeUid = _cursor.getString(_cursorIndexOfTemplateTypeUid);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpPgForm;
            if (_cursor.isNull(_cursorIndexOfPgForm)) {
              _tmpPgForm = null;
            } else {
              _tmpPgForm = _cursor.getString(_cursorIndexOfPgForm);
            }
            final Boolean _tmpHasPdf;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfHasPdf)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfHasPdf);
            }
            _tmpHasPdf = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpHasWeather;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHasWeather)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasWeather);
            }
            _tmpHasWeather = _tmp_2 == null ? null : _tmp_2 != 0;
            final long _tmpLastFetchedAt;
            _tmpLastFetchedAt = _cursor.getLong(_cursorIndexOfLastFetchedAt);
            final String _tmpAssigneeUid;
            if (_cursor.isNull(_cursorIndexOfAssigneeUid)) {
              _tmpAssigneeUid = null;
            } else {
              _tmpAssigneeUid = _cursor.getString(_cursorIndexOfAssigneeUid);
            }
            final Integer _tmpReportNum;
            if (_cursor.isNull(_cursorIndexOfReportNum)) {
              _tmpReportNum = null;
            } else {
              _tmpReportNum = _cursor.getInt(_cursorIndexOfReportNum);
            }
            final String _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            }
            final String _tmpAssigneeType;
            if (_cursor.isNull(_cursorIndexOfAssigneeType)) {
              _tmpAssigneeType = null;
            } else {
              _tmpAssigneeType = _cursor.getString(_cursorIndexOfAssigneeType);
            }
            final String _tmpLastReopenedBy;
            if (_cursor.isNull(_cursorIndexOfLastReopenedBy)) {
              _tmpLastReopenedBy = null;
            } else {
              _tmpLastReopenedBy = _cursor.getString(_cursorIndexOfLastReopenedBy);
            }
            final String _tmpLastSubmittedBy;
            if (_cursor.isNull(_cursorIndexOfLastSubmittedBy)) {
              _tmpLastSubmittedBy = null;
            } else {
              _tmpLastSubmittedBy = _cursor.getString(_cursorIndexOfLastSubmittedBy);
            }
            final Long _tmpLastSubmittedAt;
            if (_cursor.isNull(_cursorIndexOfLastSubmittedAt)) {
              _tmpLastSubmittedAt = null;
            } else {
              _tmpLastSubmittedAt = _cursor.getLong(_cursorIndexOfLastSubmittedAt);
            }
            final String _tmpLastSubmitterSignature;
            if (_cursor.isNull(_cursorIndexOfLastSubmitterSignature)) {
              _tmpLastSubmitterSignature = null;
            } else {
              _tmpLastSubmitterSignature = _cursor.getString(_cursorIndexOfLastSubmitterSignature);
            }
            final Long _tmpDueDate;
            if (_cursor.isNull(_cursorIndexOfDueDate)) {
              _tmpDueDate = null;
            } else {
              _tmpDueDate = _cursor.getLong(_cursorIndexOfDueDate);
            }
            final String _tmpFormUid;
            if (_cursor.isNull(_cursorIndexOfFormUid)) {
              _tmpFormUid = null;
            } else {
              _tmpFormUid = _cursor.getString(_cursorIndexOfFormUid);
            }
            final String _tmpFormName;
            if (_cursor.isNull(_cursorIndexOfFormName)) {
              _tmpFormName = null;
            } else {
              _tmpFormName = _cursor.getString(_cursorIndexOfFormName);
            }
            // Same 29-field constructor call as the other full-row reads.
            _item = new FieldReportInstanceEntity(_tmpUid,_tmpCreatedBy,_tmpUpdatedBy,_tmpUpdatedAt,_tmpCreatedAt,_tmpUserCreatedAt,_tmpProjectUid,_tmpReportDate,_tmpContainerUid,_tmpStatus,_tmpDescription,_tmpTemplateTypeName,_tmpTemplateTypeUid,_tmpTitle,_tmpPgForm,_tmpHasPdf,_tmpHasWeather,_tmpLastFetchedAt,_tmpAssigneeUid,_tmpReportNum,_tmpLocationId,_tmpAssigneeType,_tmpLastReopenedBy,_tmpLastSubmittedBy,_tmpLastSubmittedAt,_tmpLastSubmitterSignature,_tmpDueDate,_tmpFormUid,_tmpFormName);
            _result.add(_item);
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

  // Emits a light four-field projection of drafts for one project and assignee, suited to lists
  // that need no form body.
  @Override
  public Flowable<List<FieldReportInstanceRecentlyUsed>> getDraftsAssignedToMe(String projectUid,
      String userUid) {
    // Only the four columns the projection needs are selected, so the large pg_form_file_json text
    // is never read into memory for these rows.
    final String _sql = "SELECT  \n"
            + "            field_report_instances.uid,\n"
            + "            field_report_instances.title,\n"
            + "            field_report_instances.template_type_name,\n"
            + "            field_report_instances.template_type_uid\n"
            + "         FROM field_report_instances WHERE project_uid = ? AND assignee_uid = ? AND status = 'draft'";
    // Two arguments: index 1 is the project uid and index 2 is the assignee uid.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    _argIndex = 2;
    // A null userUid binds NULL, and assignee_uid = NULL matches no row, including unassigned
    // ones, so unassigned drafts never appear here.
    if (userUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userUid);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"field_report_instances"}, new Callable<List<FieldReportInstanceRecentlyUsed>>() {
      @Override
      public List<FieldReportInstanceRecentlyUsed> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FieldReportInstanceRecentlyUsed> _result = new ArrayList<FieldReportInstanceRecentlyUsed>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FieldReportInstanceRecentlyUsed _item;
            final String _tmpUid;
            // Columns are read by position 0 to 3, so the SELECT list must keep the order uid,
            // title, template_type_name, template_type_uid to match the constructor.
            if (_cursor.isNull(0)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(0);
            }
            final String _tmpTitle;
            if (_cursor.isNull(1)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(1);
            }
            final String _tmpTemplateTypeName;
            if (_cursor.isNull(2)) {
              _tmpTemplateTypeName = null;
            } else {
              _tmpTemplateTypeName = _cursor.getString(2);
            }
            final String _tmpTemplateTypeUid;
            if (_cursor.isNull(3)) {
              _tmpTemplateTypeUid = null;
            } else {
              _tmpTemplateTypeUid = _cursor.getString(3);
            }
            // The projection takes its four values in exactly the selected column order.
            _item = new FieldReportInstanceRecentlyUsed(_tmpUid,_tmpTitle,_tmpTemplateTypeName,_tmpTemplateTypeUid);
            _result.add(_item);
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

  // Same filter as getDraftsAssignedToMe but returns whole entities, including the form body text.
  @Override
  public Flowable<List<FieldReportInstanceEntity>> getDraftInstancesAssignedToMe(String projectUid,
      String userUid) {
    // Project and assignee are matched exactly, and status must be exactly 'draft'.
    final String _sql = "SELECT * FROM field_report_instances WHERE project_uid = ? AND assignee_uid = ? AND status = 'draft'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    _argIndex = 2;
    if (userUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userUid);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"field_report_instances"}, new Callable<List<FieldReportInstanceEntity>>() {
      @Override
      public List<FieldReportInstanceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
          final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_on");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUserCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "user_created_at");
          final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
          final int _cursorIndexOfReportDate = CursorUtil.getColumnIndexOrThrow(_cursor, "report_date");
          final int _cursorIndexOfContainerUid = CursorUtil.getColumnIndexOrThrow(_cursor, "container_uid");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfTemplateTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "template_type_name");
          final int _cursorIndexOfTemplateTypeUid = CursorUtil.getColumnIndexOrThrow(_cursor, "template_type_uid");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPgForm = CursorUtil.getColumnIndexOrThrow(_cursor, "pg_form_file_json");
          final int _cursorIndexOfHasPdf = CursorUtil.getColumnIndexOrThrow(_cursor, "has_pdf");
          final int _cursorIndexOfHasWeather = CursorUtil.getColumnIndexOrThrow(_cursor, "has_weather");
          final int _cursorIndexOfLastFetchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_fetched_at");
          final int _cursorIndexOfAssigneeUid = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee_uid");
          final int _cursorIndexOfReportNum = CursorUtil.getColumnIndexOrThrow(_cursor, "report_num");
          final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
          final int _cursorIndexOfAssigneeType = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee_type");
          final int _cursorIndexOfLastReopenedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "last_reopened_by");
          final int _cursorIndexOfLastSubmittedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "last_submitted_by");
          final int _cursorIndexOfLastSubmittedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_submitted_at");
          final int _cursorIndexOfLastSubmitterSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "last_submitter_signature");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "due_date");
          final int _cursorIndexOfFormUid = CursorUtil.getColumnIndexOrThrow(_cursor, "form_uid");
          final int _cursorIndexOfFormName = CursorUtil.getColumnIndexOrThrow(_cursor, "form_name");
          final List<FieldReportInstanceEntity> _result = new ArrayList<FieldReportInstanceEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FieldReportInstanceEntity _item;
            final String _tmpUid;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(_cursorIndexOfUid);
            }
            final String _tmpCreatedBy;
            if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
              _tmpCreatedBy = null;
            } else {
              _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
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
            final long _tmpUserCreatedAt;
            _tmpUserCreatedAt = _cursor.getLong(_cursorIndexOfUserCreatedAt);
            final String _tmpProjectUid;
            if (_cursor.isNull(_cursorIndexOfProjectUid)) {
              _tmpProjectUid = null;
            } else {
              _tmpProjectUid = _cursor.getString(_cursorIndexOfProjectUid);
            }
            final Long _tmpReportDate;
            if (_cursor.isNull(_cursorIndexOfReportDate)) {
              _tmpReportDate = null;
            } else {
              _tmpReportDate = _cursor.getLong(_cursorIndexOfReportDate);
            }
            final String _tmpContainerUid;
            if (_cursor.isNull(_cursorIndexOfContainerUid)) {
              _tmpContainerUid = null;
            } else {
              _tmpContainerUid = _cursor.getString(_cursorIndexOfContainerUid);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpTemplateTypeName;
            if (_cursor.isNull(_cursorIndexOfTemplateTypeName)) {
              _tmpTemplateTypeName = null;
            } else {
              _tmpTemplateTypeName = _cursor.getString(_cursorIndexOfTemplateTypeName);
            }
            final String _tmpTemplateTypeUid;
            if (_cursor.isNull(_cursorIndexOfTemplateTypeUid)) {
              _tmpTemplateTypeUid = null;
            } else {
              _tmpTemplateTypeUid = _cursor.getString(_cursorIndexOfTemplateTypeUid);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpPgForm;
            if (_cursor.isNull(_cursorIndexOfPgForm)) {
              _tmpPgForm = null;
            } else {
              _tmpPgForm = _cursor.getString(_cursorIndexOfPgForm);
            }
            final Boolean _tmpHasPdf;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfHasPdf)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfHasPdf);
            }
            // Nullable has_pdf decoding: NULL stays null, 0 is FALSE and any other number is TRUE.
            _tmpHasPdf = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpHasWeather;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHasWeather)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasWeather);
            }
            _tmpHasWeather = _tmp_2 == null ? null : _tmp_2 != 0;
            final long _tmpLastFetchedAt;
            _tmpLastFetchedAt = _cursor.getLong(_cursorIndexOfLastFetchedAt);
            final String _tmpAssigneeUid;
            if (_cursor.isNull(_cursorIndexOfAssigneeUid)) {
              _tmpAssigneeUid = null;
            } else {
              _tmpAssigneeUid = _cursor.getString(_cursorIndexOfAssigneeUid);
            }
            final Integer _tmpReportNum;
            if (_cursor.isNull(_cursorIndexOfReportNum)) {
              _tmpReportNum = null;
            } else {
              _tmpReportNum = _cursor.getInt(_cursorIndexOfReportNum);
            }
            final String _tmpLocationId;
            if (_cursor.isNull(_cursorIndexOfLocationId)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            }
            final String _tmpAssigneeType;
            if (_cursor.isNull(_cursorIndexOfAssigneeType)) {
              _tmpAssigneeType = null;
            } else {
              _tmpAssigneeType = _cursor.getString(_cursorIndexOfAssigneeType);
            }
            final String _tmpLastReopenedBy;
            if (_cursor.isNull(_cursorIndexOfLastReopenedBy)) {
              _tmpLastReopenedBy = null;
            } else {
              _tmpLastReopenedBy = _cursor.getString(_cursorIndexOfLastReopenedBy);
            }
            final String _tmpLastSubmittedBy;
            if (_cursor.isNull(_cursorIndexOfLastSubmittedBy)) {
              _tmpLastSubmittedBy = null;
            } else {
              _tmpLastSubmittedBy = _cursor.getString(_cursorIndexOfLastSubmittedBy);
            }
            final Long _tmpLastSubmittedAt;
            if (_cursor.isNull(_cursorIndexOfLastSubmittedAt)) {
              _tmpLastSubmittedAt = null;
            } else {
              _tmpLastSubmittedAt = _cursor.getLong(_cursorIndexOfLastSubmittedAt);
            }
            final String _tmpLastSubmitterSignature;
            if (_cursor.isNull(_cursorIndexOfLastSubmitterSignature)) {
              _tmpLastSubmitterSignature = null;
            } else {
              _tmpLastSubmitterSignature = _cursor.getString(_cursorIndexOfLastSubmitterSignature);
            }
            final Long _tmpDueDate;
            if (_cursor.isNull(_cursorIndexOfDueDate)) {
              _tmpDueDate = null;
            } else {
              _tmpDueDate = _cursor.getLong(_cursorIndexOfDueDate);
            }
            final String _tmpFormUid;
            if (_cursor.isNull(_cursorIndexOfFormUid)) {
              _tmpFormUid = null;
            } else {
              _tmpFormUid = _cursor.getString(_cursorIndexOfFormUid);
            }
            final String _tmpFormName;
            if (_cursor.isNull(_cursorIndexOfFormName)) {
              _tmpFormName = null;
            } else {
              _tmpFormName = _cursor.getString(_cursorIndexOfFormName);
            }
            // Full-row mapping in the insert column order, as in the other entity reads.
            _item = new FieldReportInstanceEntity(_tmpUid,_tmpCreatedBy,_tmpUpdatedBy,_tmpUpdatedAt,_tmpCreatedAt,_tmpUserCreatedAt,_tmpProjectUid,_tmpReportDate,_tmpContainerUid,_tmpStatus,_tmpDescription,_tmpTemplateTypeName,_tmpTemplateTypeUid,_tmpTitle,_tmpPgForm,_tmpHasPdf,_tmpHasWeather,_tmpLastFetchedAt,_tmpAssigneeUid,_tmpReportNum,_tmpLocationId,_tmpAssigneeType,_tmpLastReopenedBy,_tmpLastSubmittedBy,_tmpLastSubmittedAt,_tmpLastSubmitterSignature,_tmpDueDate,_tmpFormUid,_tmpFormName);
            _result.add(_item);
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

  // Emits at most limit submitted rows of a project, one per template type uid, ordered by
  // updated_on with the newest first.
  @Override
  public Flowable<List<FieldReportInstanceRecentlyUsed>> getRecentlyTemplates(String projectUid,
      int limit) {
    // With GROUP BY template_type_uid and no aggregate, SQLite takes uid, title,
    // template_type_name and updated_on from one row of each group as it chooses. ORDER BY then
    // sorts the groups by that row's updated_on. The == operator is SQLite's alternate spelling of
    // =.
    final String _sql = "SELECT  \n"
            + "            field_report_instances.uid,\n"
            + "            field_report_instances.title,\n"
            + "            field_report_instances.template_type_name,\n"
            + "            field_report_instances.template_type_uid\n"
            + "         FROM field_report_instances WHERE project_uid = ? AND status == 'submitted' GROUP BY template_type_uid ORDER BY updated_on DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    _argIndex = 2;
    // limit is bound as a number into LIMIT ?. A negative value means no upper bound in SQLite,
    // and 0 returns an empty list.
    _statement.bindLong(_argIndex, limit);
    return RxRoom.createFlowable(__db, false, new String[]{"field_report_instances"}, new Callable<List<FieldReportInstanceRecentlyUsed>>() {
      @Override
      public List<FieldReportInstanceRecentlyUsed> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each row maps by position into FieldReportInstanceRecentlyUsed, using the same column
          // order as getDraftsAssignedToMe.
          final List<FieldReportInstanceRecentlyUsed> _result = new ArrayList<FieldReportInstanceRecentlyUsed>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FieldReportInstanceRecentlyUsed _item;
            final String _tmpUid;
            if (_cursor.isNull(0)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(0);
            }
            final String _tmpTitle;
            if (_cursor.isNull(1)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(1);
            }
            final String _tmpTemplateTypeName;
            if (_cursor.isNull(2)) {
              _tmpTemplateTypeName = null;
            } else {
              _tmpTemplateTypeName = _cursor.getString(2);
            }
            final String _tmpTemplateTypeUid;
            if (_cursor.isNull(3)) {
              _tmpTemplateTypeUid = null;
            } else {
              _tmpTemplateTypeUid = _cursor.getString(3);
            }
            // All four projection fields may be null when the chosen row has NULL in those
            // columns.
            _item = new FieldReportInstanceRecentlyUsed(_tmpUid,_tmpTitle,_tmpTemplateTypeName,_tmpTemplateTypeUid);
            _result.add(_item);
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

  // Emits the count of drafts for one project and assignee. It always equals the size of the lists
  // from the two assigned-to-me draft queries given the same arguments.
  @Override
  public Flowable<Long> getCountDraftsAssignedToMe(String projectUid, String userUid) {
    final String _sql = "SELECT count(*) FROM field_report_instances WHERE project_uid = ? AND assignee_uid = ? AND status = 'draft'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    _argIndex = 2;
    if (userUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userUid);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"field_report_instances"}, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // count(*) returns one row, and its first column is the count. The else branch gives 0
          // if the cursor were empty.
          if(_cursor.moveToFirst()) {
            _result = _cursor.getLong(0);
          } else {
            _result = 0L;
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

  // Emits a thirteen-field summary of every non-discarded row for one template type uid, across
  // projects. Rows with NULL status are excluded, because != with NULL is not true.
  @Override
  public Flowable<List<FieldReportInstanceAll>> getAllForms(String templateTypeUid) {
    // The thirteen selected columns are read by position below, so their order here must match the
    // FieldReportInstanceAll constructor.
    final String _sql = "SELECT  \n"
            + "        field_report_instances.uid,\n"
            + "        field_report_instances.due_date,\n"
            + "        field_report_instances.updated_by,\n"
            + "        field_report_instances.created_by,\n"
            + "        field_report_instances.report_num,\n"
            + "        field_report_instances.template_type_name,\n"
            + "        field_report_instances.report_date,\n"
            + "        field_report_instances.status,\n"
            + "        field_report_instances.title,\n"
            + "        field_report_instances.updated_on,\n"
            + "        field_report_instances.assignee_uid,\n"
            + "        field_report_instances.location_id,\n"
            + "        field_report_instances.form_name\n"
            + "     FROM field_report_instances WHERE template_type_uid = ? AND status != 'discarded'";
    // One argument: the template type uid. A null value matches no row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (templateTypeUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, templateTypeUid);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"field_report_instances"}, new Callable<List<FieldReportInstanceAll>>() {
      @Override
      public List<FieldReportInstanceAll> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FieldReportInstanceAll> _result = new ArrayList<FieldReportInstanceAll>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FieldReportInstanceAll _item;
            final String _tmpUid;
            // Index 0 is uid, index 1 due_date, index 4 report_num, index 9 updated_on and index
            // 12 form_name, exactly as in the SELECT list.
            if (_cursor.isNull(0)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(0);
            }
            final Long _tmpDueDate;
            if (_cursor.isNull(1)) {
              _tmpDueDate = null;
            } else {
              _tmpDueDate = _cursor.getLong(1);
            }
            final String _tmpUpdatedBy;
            if (_cursor.isNull(2)) {
              _tmpUpdatedBy = null;
            } else {
              _tmpUpdatedBy = _cursor.getString(2);
            }
            final String _tmpCreatedBy;
            if (_cursor.isNull(3)) {
              _tmpCreatedBy = null;
            } else {
              _tmpCreatedBy = _cursor.getString(3);
            }
            // report_num stays null when the column is NULL. Otherwise it is read as int, matching
            // how the insert adapter writes it.
            final Integer _tmpReportNum;
            if (_cursor.isNull(4)) {
              _tmpReportNum = null;
            } else {
              _tmpReportNum = _cursor.getInt(4);
            }
            final String _tmpTemplateTypeName;
            if (_cursor.isNull(5)) {
              _tmpTemplateTypeName = null;
            } else {
              _tmpTemplateTypeName = _cursor.getString(5);
            }
            final Long _tmpReportDate;
            if (_cursor.isNull(6)) {
              _tmpReportDate = null;
            } else {
              _tmpReportDate = _cursor.getLong(6);
            }
            final String _tmpStatus;
            if (_cursor.isNull(7)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(7);
            }
            final String _tmpTitle;
            if (_cursor.isNull(8)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(8);
            }
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(9)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(9);
            }
            final String _tmpAssigneeUid;
            if (_cursor.isNull(10)) {
              _tmpAssigneeUid = null;
            } else {
              _tmpAssigneeUid = _cursor.getString(10);
            }
            final String _tmpLocationId;
            if (_cursor.isNull(11)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(11);
            }
            final String _tmpFormName;
            if (_cursor.isNull(12)) {
              _tmpFormName = null;
            } else {
              _tmpFormName = _cursor.getString(12);
            }
            // The thirteen values go into the projection in the selected column order.
            _item = new FieldReportInstanceAll(_tmpUid,_tmpDueDate,_tmpUpdatedBy,_tmpCreatedBy,_tmpReportNum,_tmpTemplateTypeName,_tmpReportDate,_tmpStatus,_tmpTitle,_tmpUpdatedAt,_tmpAssigneeUid,_tmpLocationId,_tmpFormName);
            _result.add(_item);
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

  // Emits one report_date per non-discarded row of the template type, duplicates included. Rows
  // without a date give null entries in the list.
  @Override
  public Flowable<List<Long>> getReportDateByTypeUid(String templateTypeUid) {
    final String _sql = "SELECT report_date FROM field_report_instances WHERE template_type_uid = ? AND status != 'discarded'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (templateTypeUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, templateTypeUid);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"field_report_instances"}, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Long _item;
            // Null dates are kept as null list elements rather than skipped, so the list size
            // equals the matching row count.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getLong(0);
            }
            _result.add(_item);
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

  // Emits the template type uid for an instance uid while the row is not discarded. Discarding the
  // row makes the next emission an empty list.
  @Override
  public Flowable<List<String>> observeTypeUidForFormInstanceUid(String fieldReportInstanceUid) {
    // Differs from getTypeUidByUid only in the status filter, which also excludes rows with NULL
    // status.
    final String _sql = "SELECT template_type_uid FROM field_report_instances WHERE uid = ? AND status != 'discarded'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (fieldReportInstanceUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fieldReportInstanceUid);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"field_report_instances"}, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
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

  // Counts rows whose location_id is set, on the caller's thread, with no observation of later
  // changes.
  @Override
  public long countFormsWithLocation() {
    // COUNT(uid) skips rows whose uid is NULL, unlike count(*).
    final String _sql = "SELECT COUNT(field_report_instances.uid) FROM field_report_instances WHERE field_report_instances.location_id IS NOT NULL";
    // No arguments, so the pooled query is acquired with size 0 and released in the finally block
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // The aggregate always yields one row, so this reads its first column. The fallback of 0
      // covers an empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts rows whose location_id is one of the given ids, on the caller's thread. An empty list
  // yields IN (), which matches nothing, so the result is 0.
  @Override
  public long countFormsForLocationIds(List<String> locationIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(field_report_instances.uid) FROM field_report_instances WHERE field_report_instances.location_id IN (");
    final int _inputSize = locationIds.size();
    // One placeholder per id. Three ids produce (?,?,?) with arguments 1 to 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null id binds NULL, which never matches under IN, so it adds nothing to the count.
    for (String _item : locationIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released right away because the count is already fully read.
      _statement.release();
    }
  }

  // Emits the list of forms of one template type that the caller may see, deciding visibility in
  // SQL from creator and assignee lists plus four role flags. It re-runs when either the instances
  // table or the types table changes.
  @Override
  public Flowable<List<FieldReportInstanceAll>> getAllVisibleForms(String templateTypeUid,
      List<String> createdByUids, List<String> assigneeUids, boolean isManager, boolean isEditor,
      boolean isReviewer, boolean isViewer) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The newlines appended between fragments end each -- SQL comment below. Dropping one would
    // turn the following clause into part of a comment and change the query.
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT  ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        field_report_instances.uid,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        field_report_instances.due_date,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        field_report_instances.updated_by,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        field_report_instances.created_by,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        field_report_instances.report_num,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        field_report_instances.template_type_name,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        field_report_instances.report_date,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        field_report_instances.status,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        field_report_instances.title,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        field_report_instances.updated_on,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        field_report_instances.assignee_uid,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        field_report_instances.location_id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        field_report_instances.form_name");
    _stringBuilder.append("\n");
    _stringBuilder.append("    , ");
    _stringBuilder.append("\n");
    // Three type columns are selected after the thirteen instance columns. The mapping below reads
    // only positions 0 to 12, so these trailing columns do not affect the result.
    _stringBuilder.append("               field_report_types.visible_to_reviewer, ");
    _stringBuilder.append("\n");
    _stringBuilder.append("               field_report_types.coediting_enabled,");
    _stringBuilder.append("\n");
    _stringBuilder.append("               field_report_types.allow_form_in_review_status");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM field_report_instances");
    _stringBuilder.append("\n");
    // An inner join drops any instance whose template_type_uid has no matching field_report_types
    // row, whatever the caller's roles.
    _stringBuilder.append("        JOIN field_report_types");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ON field_report_types.uid =");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_instances.template_type_uid");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE field_report_instances.template_type_uid = ");
    // This placeholder is argument 1, the template type uid, and is bound before either list.
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    // Every visible row must pass this status test and then at least one of the OR branches below.
    _stringBuilder.append("        AND field_report_instances.status != 'discarded'");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND (");
    _stringBuilder.append("\n");
    _stringBuilder.append("             field_report_instances.created_by IN (");
    final int _inputSize = createdByUids.size();
    // One placeholder per creator uid. An empty list gives IN (), so this branch never matches and
    // visibility rests on the other branches.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") --If it was created by the user or company / role you belong to then you can see the form");
    _stringBuilder.append("\n");
    _stringBuilder.append("            OR field_report_instances.assignee_uid IN (");
    final int _inputSize_1 = assigneeUids.size();
    // Assignee placeholders follow the creator placeholders, using the same empty-list behavior.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") --If it was assigned to the user or company / role you belong to then you can see the form");
    _stringBuilder.append("\n");
    _stringBuilder.append("            OR (");
    _stringBuilder.append("?");
    // The manager flag is bound as 1 or 0, and 0 makes the whole branch false. With the flag at 1,
    // only draft rows are hidden, and only when the template type's own has_pdf, coediting_enabled
    // and visible_to_reviewer are all 0. The type's has_pdf here is a different column from the
    // instance's has_pdf.
    _stringBuilder.append(" AND NOT (field_report_types.has_pdf = 0 AND field_report_types.coediting_enabled = 0 AND field_report_types.visible_to_reviewer = 0 AND field_report_instances.status = 'draft')) --Managers can see everything except for non-pdf In Progress forms for Single collaberation");
    _stringBuilder.append("\n");
    _stringBuilder.append("            OR (");
    _stringBuilder.append("?");
    // The editor flag unlocks draft, in_review and submitted rows, but only for template types
    // with coediting_enabled = 1.
    _stringBuilder.append(" AND field_report_types.coediting_enabled = 1 AND field_report_instances.status IN ('draft', 'in_review', 'submitted')) --Editors can see in progress, in review, and submitted if coediting is enabled");
    _stringBuilder.append("\n");
    _stringBuilder.append("            OR (");
    _stringBuilder.append("?");
    // The first viewer flag unlocks submitted rows of any template type.
    _stringBuilder.append(" AND field_report_instances.status = 'submitted') -- Viewers can see Closed forms");
    _stringBuilder.append("\n");
    _stringBuilder.append("            OR (");
    _stringBuilder.append("?");
    // The second viewer flag, bound to the same value as the first, unlocks draft and in_review
    // rows of types with visible_to_reviewer = 1.
    _stringBuilder.append(" AND field_report_types.visible_to_reviewer = 1 AND field_report_instances.status IN ('draft','in_review')) --Viewers can see In Progress or In Review forms if draft visibility enabled for the template)");
    _stringBuilder.append("\n");
    _stringBuilder.append("            OR (");
    _stringBuilder.append("?");
    // The first reviewer flag unlocks every in_review row.
    _stringBuilder.append(" AND field_report_instances.status = 'in_review') --Reviewers can see forms in review status");
    _stringBuilder.append("\n");
    _stringBuilder.append("            OR (");
    _stringBuilder.append("?");
    // The second reviewer flag unlocks submitted rows except those of types with coediting_enabled
    // = 1 and allow_form_in_review_status = 0. For example, a reviewer-only caller sees an
    // in_review form of such a type but not the same form once it is submitted, unless the caller
    // created it or is its assignee.
    _stringBuilder.append(" AND field_report_instances.status = 'submitted' AND NOT (field_report_types.coediting_enabled = 1 AND field_report_types.allow_form_in_review_status = 0)) --Reviewers can see closed forms except collaborative 2-step forms");
    _stringBuilder.append("\n");
    _stringBuilder.append("            )");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // one template uid, both uid lists, then six role flags
    final int _argCount = 1 + _inputSize + _inputSize_1 + 6;
    // With 2 creator uids and 1 assignee uid the count is 1 + 2 + 1 + 6 = 10. The template takes
    // index 1, creators 2 and 3, the assignee 4, and the flags 5 to 10.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (templateTypeUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, templateTypeUid);
    }
    // Creator uids begin at index 2, right after the template uid.
    _argIndex = 2;
    for (String _item : createdByUids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Assignee uids start after the last creator. With 2 creators the first assignee goes to index
    // 4.
    _argIndex = 2 + _inputSize;
    for (String _item_1 : assigneeUids) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    // The role flags follow both lists in the order their placeholders appear in the SQL: manager,
    // editor, viewer, viewer, reviewer, reviewer. isViewer and isReviewer are each bound twice
    // because each role appears in two branches.
    _argIndex = 2 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, isManager ? 1L : 0L);
    _argIndex = 3 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, isEditor ? 1L : 0L);
    _argIndex = 4 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, isViewer ? 1L : 0L);
    _argIndex = 5 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, isViewer ? 1L : 0L);
    _argIndex = 6 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, isReviewer ? 1L : 0L);
    _argIndex = 7 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, isReviewer ? 1L : 0L);
    // Both tables are watched, so changing a template type's visibility settings re-runs the query
    // and can add or remove forms.
    return RxRoom.createFlowable(__db, false, new String[]{"field_report_instances","field_report_types"}, new Callable<List<FieldReportInstanceAll>>() {
      @Override
      public List<FieldReportInstanceAll> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FieldReportInstanceAll> _result = new ArrayList<FieldReportInstanceAll>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FieldReportInstanceAll _item_2;
            final String _tmpUid;
            // Positions 0 to 12 map to the thirteen instance columns in SELECT order. The three
            // trailing type columns are not read into the projection.
            if (_cursor.isNull(0)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(0);
            }
            final Long _tmpDueDate;
            if (_cursor.isNull(1)) {
              _tmpDueDate = null;
            } else {
              _tmpDueDate = _cursor.getLong(1);
            }
            final String _tmpUpdatedBy;
            if (_cursor.isNull(2)) {
              _tmpUpdatedBy = null;
            } else {
              _tmpUpdatedBy = _cursor.getString(2);
            }
            final String _tmpCreatedBy;
            if (_cursor.isNull(3)) {
              _tmpCreatedBy = null;
            } else {
              _tmpCreatedBy = _cursor.getString(3);
            }
            final Integer _tmpReportNum;
            if (_cursor.isNull(4)) {
              _tmpReportNum = null;
            } else {
              _tmpReportNum = _cursor.getInt(4);
            }
            final String _tmpTemplateTypeName;
            if (_cursor.isNull(5)) {
              _tmpTemplateTypeName = null;
            } else {
              _tmpTemplateTypeName = _cursor.getString(5);
            }
            final Long _tmpReportDate;
            if (_cursor.isNull(6)) {
              _tmpReportDate = null;
            } else {
              _tmpReportDate = _cursor.getLong(6);
            }
            final String _tmpStatus;
            if (_cursor.isNull(7)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(7);
            }
            final String _tmpTitle;
            if (_cursor.isNull(8)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(8);
            }
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(9)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(9);
            }
            final String _tmpAssigneeUid;
            if (_cursor.isNull(10)) {
              _tmpAssigneeUid = null;
            } else {
              _tmpAssigneeUid = _cursor.getString(10);
            }
            final String _tmpLocationId;
            if (_cursor.isNull(11)) {
              _tmpLocationId = null;
            } else {
              _tmpLocationId = _cursor.getString(11);
            }
            final String _tmpFormName;
            if (_cursor.isNull(12)) {
              _tmpFormName = null;
            } else {
              _tmpFormName = _cursor.getString(12);
            }
            // Same thirteen-field projection as getAllForms, so a caller can use both lists
            // interchangeably.
            _item_2 = new FieldReportInstanceAll(_tmpUid,_tmpDueDate,_tmpUpdatedBy,_tmpCreatedBy,_tmpReportNum,_tmpTemplateTypeName,_tmpReportDate,_tmpStatus,_tmpTitle,_tmpUpdatedAt,_tmpAssigneeUid,_tmpLocationId,_tmpFormName);
            _result.add(_item_2);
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

  // Emits the status of one uid as a list, which is empty when no row matches. Discarded rows are
  // included and report 'discarded'.
  @Override
  public Flowable<List<String>> getStatusByUid(String uid) {
    final String _sql = "\n"
            + "        SELECT field_report_instances.status\n"
            + "        FROM field_report_instances\n"
            + "        WHERE field_report_instances.uid = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"field_report_instances"}, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // A NULL status becomes a null element, so a row's presence and an unset status can be
          // told apart.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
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

  // Blocking read of every status in a project, one entry per row with duplicates kept, for
  // callers that need a single answer without subscribing.
  @Override
  public List<String> getStatusByProjectUid(String projectUid) {
    final String _sql = "\n"
            + "        SELECT field_report_instances.status\n"
            + "        FROM field_report_instances\n"
            + "        WHERE field_report_instances.project_uid = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released as soon as the list is built.
      _statement.release();
    }
  }

  // Like observeTypeUidForFormInstanceUid but without the discarded filter, so a discarded row
  // still yields its template type uid.
  @Override
  public Flowable<List<String>> getTypeUidByUid(String uid) {
    final String _sql = "\n"
            + "        SELECT field_report_instances.template_type_uid\n"
            + "        FROM field_report_instances\n"
            + "        WHERE field_report_instances.uid = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"field_report_instances"}, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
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

  // Deletes every listed uid in one statement inside a transaction. An empty list yields IN (),
  // which deletes nothing, and null elements match no row.
  @Override
  public void deleteByUids(List<String> fieldReportInstanceUids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM field_report_instances WHERE uid IN (");
    final int _inputSize = fieldReportInstanceUids.size();
    // One placeholder per uid, so the SQL text changes with the list size. That is why this
    // statement cannot come from a pooled SharedSQLiteStatement.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled fresh on every call.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : fieldReportInstanceUids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Binding finished before the transaction opens. Only the delete itself runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs a query built by the caller and maps each row to an entity. Columns the query does not
  // return fall back as the converter below describes, so a partial SELECT still yields entities.
  @Override
  public Flowable<List<FieldReportInstanceEntity>> fetchInstancesWithFilters(
      SupportSQLiteQuery query) {
    // Only field_report_instances is watched. If the caller's query reads other tables too,
    // changes to those tables do not trigger a new emission.
    return RxRoom.createFlowable(__db, false, new String[]{"field_report_instances"}, new Callable<List<FieldReportInstanceEntity>>() {
      @Override
      public List<FieldReportInstanceEntity> call() throws Exception {
        // The caller owns the query object, so unlike the other Flowables this Callable has no
        // finalize step that releases it.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final List<FieldReportInstanceEntity> _result = new ArrayList<FieldReportInstanceEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            FieldReportInstanceEntity _item;
            // The converter looks up column indexes on every row, because it cannot rely on a
            // fixed column layout.
            _item = __entityCursorConverter_comIxlebexAndroidRoomEntitiesFieldReportInstanceEntity(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Reports that this DAO uses no type converters. Every column is stored as a plain SQLite text
  // or integer value.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Columns missing from the cursor fall back to null, or 0 for primitive fields.
  private FieldReportInstanceEntity __entityCursorConverter_comIxlebexAndroidRoomEntitiesFieldReportInstanceEntity(
      final Cursor cursor) {
    // Uses getColumnIndex, which returns -1 for a column absent from the cursor, instead of the
    // throwing lookup used elsewhere. Any subset of columns therefore maps without error.
    final FieldReportInstanceEntity _entity;
    final int _cursorIndexOfUid = CursorUtil.getColumnIndex(cursor, "uid");
    final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndex(cursor, "created_by");
    final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndex(cursor, "updated_by");
    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(cursor, "updated_on");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(cursor, "created_at");
    final int _cursorIndexOfUserCreatedAt = CursorUtil.getColumnIndex(cursor, "user_created_at");
    final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndex(cursor, "project_uid");
    final int _cursorIndexOfReportDate = CursorUtil.getColumnIndex(cursor, "report_date");
    final int _cursorIndexOfContainerUid = CursorUtil.getColumnIndex(cursor, "container_uid");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndex(cursor, "status");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(cursor, "description");
    final int _cursorIndexOfTemplateTypeName = CursorUtil.getColumnIndex(cursor, "template_type_name");
    final int _cursorIndexOfTemplateTypeUid = CursorUtil.getColumnIndex(cursor, "template_type_uid");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(cursor, "title");
    final int _cursorIndexOfPgForm = CursorUtil.getColumnIndex(cursor, "pg_form_file_json");
    final int _cursorIndexOfHasPdf = CursorUtil.getColumnIndex(cursor, "has_pdf");
    final int _cursorIndexOfHasWeather = CursorUtil.getColumnIndex(cursor, "has_weather");
    final int _cursorIndexOfLastFetchedAt = CursorUtil.getColumnIndex(cursor, "last_fetched_at");
    final int _cursorIndexOfAssigneeUid = CursorUtil.getColumnIndex(cursor, "assignee_uid");
    final int _cursorIndexOfReportNum = CursorUtil.getColumnIndex(cursor, "report_num");
    final int _cursorIndexOfLocationId = CursorUtil.getColumnIndex(cursor, "location_id");
    final int _cursorIndexOfAssigneeType = CursorUtil.getColumnIndex(cursor, "assignee_type");
    final int _cursorIndexOfLastReopenedBy = CursorUtil.getColumnIndex(cursor, "last_reopened_by");
    final int _cursorIndexOfLastSubmittedBy = CursorUtil.getColumnIndex(cursor, "last_submitted_by");
    final int _cursorIndexOfLastSubmittedAt = CursorUtil.getColumnIndex(cursor, "last_submitted_at");
    final int _cursorIndexOfLastSubmitterSignature = CursorUtil.getColumnIndex(cursor, "last_submitter_signature");
    final int _cursorIndexOfDueDate = CursorUtil.getColumnIndex(cursor, "due_date");
    final int _cursorIndexOfFormUid = CursorUtil.getColumnIndex(cursor, "form_uid");
    final int _cursorIndexOfFormName = CursorUtil.getColumnIndex(cursor, "form_name");
    final String _tmpUid;
    // A -1 index means the cursor lacks this column. Checking it first keeps isNull from being
    // called with an invalid index.
    if (_cursorIndexOfUid == -1) {
      _tmpUid = null;
    } else {
      if (cursor.isNull(_cursorIndexOfUid)) {
        _tmpUid = null;
      } else {
        _tmpUid = cursor.getString(_cursorIndexOfUid);
      }
    }
    final String _tmpCreatedBy;
    if (_cursorIndexOfCreatedBy == -1) {
      _tmpCreatedBy = null;
    } else {
      if (cursor.isNull(_cursorIndexOfCreatedBy)) {
        _tmpCreatedBy = null;
      } else {
        _tmpCreatedBy = cursor.getString(_cursorIndexOfCreatedBy);
      }
    }
    final String _tmpUpdatedBy;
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
    if (_cursorIndexOfCreatedAt == -1) {
      _tmpCreatedAt = null;
    } else {
      if (cursor.isNull(_cursorIndexOfCreatedAt)) {
        _tmpCreatedAt = null;
      } else {
        _tmpCreatedAt = cursor.getLong(_cursorIndexOfCreatedAt);
      }
    }
    final long _tmpUserCreatedAt;
    // A missing user_created_at falls back to 0 because the entity field is a primitive long. A
    // present column is read with getLong and no isNull check.
    if (_cursorIndexOfUserCreatedAt == -1) {
      _tmpUserCreatedAt = 0;
    } else {
      _tmpUserCreatedAt = cursor.getLong(_cursorIndexOfUserCreatedAt);
    }
    final String _tmpProjectUid;
    if (_cursorIndexOfProjectUid == -1) {
      _tmpProjectUid = null;
    } else {
      if (cursor.isNull(_cursorIndexOfProjectUid)) {
        _tmpProjectUid = null;
      } else {
        _tmpProjectUid = cursor.getString(_cursorIndexOfProjectUid);
      }
    }
    final Long _tmpReportDate;
    if (_cursorIndexOfReportDate == -1) {
      _tmpReportDate = null;
    } else {
      if (cursor.isNull(_cursorIndexOfReportDate)) {
        _tmpReportDate = null;
      } else {
        _tmpReportDate = cursor.getLong(_cursorIndexOfReportDate);
      }
    }
    final String _tmpContainerUid;
    if (_cursorIndexOfContainerUid == -1) {
      _tmpContainerUid = null;
    } else {
      if (cursor.isNull(_cursorIndexOfContainerUid)) {
        _tmpContainerUid = null;
      } else {
        _tmpContainerUid = cursor.getString(_cursorIndexOfContainerUid);
      }
    }
    final String _tmpStatus;
    if (_cursorIndexOfStatus == -1) {
      _tmpStatus = null;
    } else {
      if (cursor.isNull(_cursorIndexOfStatus)) {
        _tmpStatus = null;
      } else {
        _tmpStatus = cursor.getString(_cursorIndexOfStatus);
      }
    }
    final String _tmpDescription;
    if (_cursorIndexOfDescription == -1) {
      _tmpDescription = null;
    } else {
      if (cursor.isNull(_cursorIndexOfDescription)) {
        _tmpDescription = null;
      } else {
        _tmpDescription = cursor.getString(_cursorIndexOfDescription);
      }
    }
    final String _tmpTemplateTypeName;
    if (_cursorIndexOfTemplateTypeName == -1) {
      _tmpTemplateTypeName = null;
    } else {
      if (cursor.isNull(_cursorIndexOfTemplateTypeName)) {
        _tmpTemplateTypeName = null;
      } else {
        _tmpTemplateTypeName = cursor.getString(_cursorIndexOfTemplateTypeName);
      }
    }
    final String _tmpTemplateTypeUid;
    if (_cursorIndexOfTemplateTypeUid == -1) {
      _tmpTemplateTypeUid = null;
    } else {
      if (cursor.isNull(_cursorIndexOfTemplateTypeUid)) {
        _tmpTemplateTypeUid = null;
      } else {
        _tmpTemplateTypeUid = cursor.getString(_cursorIndexOfTemplateTypeUid);
      }
    }
    final String _tmpTitle;
    if (_cursorIndexOfTitle == -1) {
      _tmpTitle = null;
    } else {
      if (cursor.isNull(_cursorIndexOfTitle)) {
        _tmpTitle = null;
      } else {
        _tmpTitle = cursor.getString(_cursorIndexOfTitle);
      }
    }
    final String _tmpPgForm;
    if (_cursorIndexOfPgForm == -1) {
      _tmpPgForm = null;
    } else {
      if (cursor.isNull(_cursorIndexOfPgForm)) {
        _tmpPgForm = null;
      } else {
        _tmpPgForm = cursor.getString(_cursorIndexOfPgForm);
      }
    }
    // A missing has_pdf column and a NULL has_pdf value both give null. Only a present non-null
    // value becomes TRUE or FALSE.
    final Boolean _tmpHasPdf;
    if (_cursorIndexOfHasPdf == -1) {
      _tmpHasPdf = null;
    } else {
      final Integer _tmp_1;
      if (cursor.isNull(_cursorIndexOfHasPdf)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getInt(_cursorIndexOfHasPdf);
      }
      _tmpHasPdf = _tmp_1 == null ? null : _tmp_1 != 0;
    }
    final Boolean _tmpHasWeather;
    if (_cursorIndexOfHasWeather == -1) {
      _tmpHasWeather = null;
    } else {
      final Integer _tmp_2;
      if (cursor.isNull(_cursorIndexOfHasWeather)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getInt(_cursorIndexOfHasWeather);
      }
      _tmpHasWeather = _tmp_2 == null ? null : _tmp_2 != 0;
    }
    final long _tmpLastFetchedAt;
    // A missing last_fetched_at falls back to 0, just as user_created_at does.
    if (_cursorIndexOfLastFetchedAt == -1) {
      _tmpLastFetchedAt = 0;
    } else {
      _tmpLastFetchedAt = cursor.getLong(_cursorIndexOfLastFetchedAt);
    }
    final String _tmpAssigneeUid;
    if (_cursorIndexOfAssigneeUid == -1) {
      _tmpAssigneeUid = null;
    } else {
      if (cursor.isNull(_cursorIndexOfAssigneeUid)) {
        _tmpAssigneeUid = null;
      } else {
        _tmpAssigneeUid = cursor.getString(_cursorIndexOfAssigneeUid);
      }
    }
    // report_num is nullable here, so both a missing column and a NULL value give null rather than
    // 0.
    final Integer _tmpReportNum;
    if (_cursorIndexOfReportNum == -1) {
      _tmpReportNum = null;
    } else {
      if (cursor.isNull(_cursorIndexOfReportNum)) {
        _tmpReportNum = null;
      } else {
        _tmpReportNum = cursor.getInt(_cursorIndexOfReportNum);
      }
    }
    final String _tmpLocationId;
    if (_cursorIndexOfLocationId == -1) {
      _tmpLocationId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfLocationId)) {
        _tmpLocationId = null;
      } else {
        _tmpLocationId = cursor.getString(_cursorIndexOfLocationId);
      }
    }
    final String _tmpAssigneeType;
    if (_cursorIndexOfAssigneeType == -1) {
      _tmpAssigneeType = null;
    } else {
      if (cursor.isNull(_cursorIndexOfAssigneeType)) {
        _tmpAssigneeType = null;
      } else {
        _tmpAssigneeType = cursor.getString(_cursorIndexOfAssigneeType);
      }
    }
    final String _tmpLastReopenedBy;
    if (_cursorIndexOfLastReopenedBy == -1) {
      _tmpLastReopenedBy = null;
    } else {
      if (cursor.isNull(_cursorIndexOfLastReopenedBy)) {
        _tmpLastReopenedBy = null;
      } else {
        _tmpLastReopenedBy = cursor.getString(_cursorIndexOfLastReopenedBy);
      }
    }
    final String _tmpLastSubmittedBy;
    if (_cursorIndexOfLastSubmittedBy == -1) {
      _tmpLastSubmittedBy = null;
    } else {
      if (cursor.isNull(_cursorIndexOfLastSubmittedBy)) {
        _tmpLastSubmittedBy = null;
      } else {
        _tmpLastSubmittedBy = cursor.getString(_cursorIndexOfLastSubmittedBy);
      }
    }
    final Long _tmpLastSubmittedAt;
    if (_cursorIndexOfLastSubmittedAt == -1) {
      _tmpLastSubmittedAt = null;
    } else {
      if (cursor.isNull(_cursorIndexOfLastSubmittedAt)) {
        _tmpLastSubmittedAt = null;
      } else {
        _tmpLastSubmittedAt = cursor.getLong(_cursorIndexOfLastSubmittedAt);
      }
    }
    final String _tmpLastSubmitterSignature;
    if (_cursorIndexOfLastSubmitterSignature == -1) {
      _tmpLastSubmitterSignature = null;
    } else {
      if (cursor.isNull(_cursorIndexOfLastSubmitterSignature)) {
        _tmpLastSubmitterSignature = null;
      } else {
        _tmpLastSubmitterSignature = cursor.getString(_cursorIndexOfLastSubmitterSignature);
      }
    }
    final Long _tmpDueDate;
    if (_cursorIndexOfDueDate == -1) {
      _tmpDueDate = null;
    } else {
      if (cursor.isNull(_cursorIndexOfDueDate)) {
        _tmpDueDate = null;
      } else {
        _tmpDueDate = cursor.getLong(_cursorIndexOfDueDate);
      }
    }
    final String _tmpFormUid;
    if (_cursorIndexOfFormUid == -1) {
      _tmpFormUid = null;
    } else {
      if (cursor.isNull(_cursorIndexOfFormUid)) {
        _tmpFormUid = null;
      } else {
        _tmpFormUid = cursor.getString(_cursorIndexOfFormUid);
      }
    }
    final String _tmpFormName;
    if (_cursorIndexOfFormName == -1) {
      _tmpFormName = null;
    } else {
      if (cursor.isNull(_cursorIndexOfFormName)) {
        _tmpFormName = null;
      } else {
        _tmpFormName = cursor.getString(_cursorIndexOfFormName);
      }
    }
    // The entity is built with the same 29-field constructor and argument order as every strict
    // read in this class.
    _entity = new FieldReportInstanceEntity(_tmpUid,_tmpCreatedBy,_tmpUpdatedBy,_tmpUpdatedAt,_tmpCreatedAt,_tmpUserCreatedAt,_tmpProjectUid,_tmpReportDate,_tmpContainerUid,_tmpStatus,_tmpDescription,_tmpTemplateTypeName,_tmpTemplateTypeUid,_tmpTitle,_tmpPgForm,_tmpHasPdf,_tmpHasWeather,_tmpLastFetchedAt,_tmpAssigneeUid,_tmpReportNum,_tmpLocationId,_tmpAssigneeType,_tmpLastReopenedBy,_tmpLastSubmittedBy,_tmpLastSubmittedAt,_tmpLastSubmitterSignature,_tmpDueDate,_tmpFormUid,_tmpFormName);
    return _entity;
  }
}

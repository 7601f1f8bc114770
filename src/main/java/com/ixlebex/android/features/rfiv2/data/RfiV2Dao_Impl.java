/*
 * Maps RfiV2Entity objects to and from rows of the rfi_v2 SQLite table through Room's
 * RoomDatabase. Writes go through prepared adapters built once in the constructor: an
 * insert-or-replace adapter binding 27 columns, a delete-by-uid adapter, and a shared
 * delete-by-project statement. Each write method runs inside its own database transaction, so a
 * multi-entity call either commits every row or none. Reads are lazy: findMaybe binds its argument
 * at once but only queries when the returned Maybe is subscribed. Dates, instants and UUIDs are
 * stored as text through the three converter singletons, and the read path rebuilds them the same
 * way.
 */
package com.ixlebex.android.features.rfiv2.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixlebex.android.room.typeconverters.InstantTypeConverter;
import com.ixlebex.android.room.typeconverters.LocalDateTypeConverter;
import com.ixlebex.android.room.typeconverters.UUIDTypeConverter;

import io.reactivex.Maybe;

import java.time.Instant;
import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Implements RfiV2Dao; the only mutable state it touches is the database behind __db, so instances
 * may share one RoomDatabase with other DAOs.
 */
public final class RfiV2Dao_Impl implements RfiV2Dao {
  /**
   * Every statement, transaction and query in this class runs against this database; it is set
   * once in the constructor and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Reused for both insertOrUpdate overloads; it owns the 27-column insert SQL and the mapping
   * from entity getters to parameter positions.
   */
  private final EntityInsertionAdapter __insertionAdapterOfRfiV2Entity;

  /**
   * Deletes rows by primary key uid only; other fields of the passed entity are ignored when
   * deleting.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRfiV2Entity;

  /**
   * Room's SharedSQLiteStatement hands out one compiled statement at a time, so deleteByProjectUid
   * must acquire it and release it after use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByProjectUid;

  /**
   * All adapters are created here rather than per call, so their SQL is compiled at most once and
   * reused across calls.
   */
  public RfiV2Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRfiV2Entity = new EntityInsertionAdapter<RfiV2Entity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row with an already stored key overwrite the old row instead of
        // failing, which is why the methods using it are named insertOrUpdate. The column list
        // order defines the parameter indices 1 to 27 used in bind below; adding or reordering a
        // column means updating both together.
        return "INSERT OR REPLACE INTO `rfi_v2` (`answer_due_date`,`answered_at`,`answered_directly_at`,`answered_directly_by`,`created_at`,`created_by`,`deleted_at`,`directions`,`distributed_at`,`distributed_by`,`number`,`project_uid`,`question`,`revision`,`sent_for_review_at`,`sent_for_review_by`,`status_uid`,`sub_number`,`submitted_at`,`submitter`,`title`,`uid`,`updated_at`,`updated_by`,`user_created_at`,`voided_at`,`voided_by`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RfiV2Entity value) {
        // A null answer due date, or a converter returning null, binds SQL NULL; otherwise the
        // date is stored as the converter's text form, and findMaybe reverses it with toLocalDate.
        final String _tmp = LocalDateTypeConverter.INSTANCE.toString(value.getAnswerDueDate());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1 = InstantTypeConverter.INSTANCE.toString(value.getAnsweredAt());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        final String _tmp_2 = InstantTypeConverter.INSTANCE.toString(value.getAnsweredDirectlyAt());
        if (_tmp_2 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_2);
        }
        // Plain string fields are bound as-is, with a null check first because bindString cannot
        // take null.
        if (value.getAnsweredDirectlyBy() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAnsweredDirectlyBy());
        }
        final String _tmp_3 = InstantTypeConverter.INSTANCE.toString(value.getCreatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_3);
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedBy());
        }
        final String _tmp_4 = InstantTypeConverter.INSTANCE.toString(value.getDeletedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_4);
        }
        if (value.getDirections() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDirections());
        }
        final String _tmp_5 = InstantTypeConverter.INSTANCE.toString(value.getDistributedAt());
        if (_tmp_5 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_5);
        }
        if (value.getDistributedBy() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDistributedBy());
        }
        // number is a nullable Integer; a value is widened to long for bindLong, and null keeps
        // the column NULL rather than 0.
        if (value.getNumber() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getNumber());
        }
        // UUIDs are stored as text from UUIDTypeConverter; deleteByProjectUid and findMaybe
        // compare raw strings against this stored form.
        final String _tmp_6 = UUIDTypeConverter.INSTANCE.toString(value.getProjectUid());
        if (_tmp_6 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_6);
        }
        if (value.getQuestion() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getQuestion());
        }
        // revision is the only primitive field, so it is bound without a null check and always
        // gets a number.
        stmt.bindLong(14, value.getRevision());
        final String _tmp_7 = InstantTypeConverter.INSTANCE.toString(value.getSentForReviewAt());
        if (_tmp_7 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_7);
        }
        if (value.getSentForReviewBy() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSentForReviewBy());
        }
        final String _tmp_8 = UUIDTypeConverter.INSTANCE.toString(value.getStatusUid());
        if (_tmp_8 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_8);
        }
        if (value.getSubNumber() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSubNumber());
        }
        final String _tmp_9 = InstantTypeConverter.INSTANCE.toString(value.getSubmittedAt());
        if (_tmp_9 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_9);
        }
        if (value.getSubmitter() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getSubmitter());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getTitle());
        }
        // The uid bound here at position 22 is the same text form the delete adapter binds to find
        // this row again.
        final String _tmp_10 = UUIDTypeConverter.INSTANCE.toString(value.getUid());
        if (_tmp_10 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_10);
        }
        final String _tmp_11 = InstantTypeConverter.INSTANCE.toString(value.getUpdatedAt());
        if (_tmp_11 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_11);
        }
        if (value.getUpdatedBy() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getUpdatedBy());
        }
        final String _tmp_12 = InstantTypeConverter.INSTANCE.toString(value.getUserCreatedAt());
        if (_tmp_12 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_12);
        }
        final String _tmp_13 = InstantTypeConverter.INSTANCE.toString(value.getVoidedAt());
        if (_tmp_13 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_13);
        }
        if (value.getVoidedBy() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getVoidedBy());
        }
      }
    };
    this.__deletionAdapterOfRfiV2Entity = new EntityDeletionOrUpdateAdapter<RfiV2Entity>(__db) {
      @Override
      public String createQuery() {
        // Only the uid column is used to match, so deleting an entity with fields that differ from
        // the stored row still removes that row.
        return "DELETE FROM `rfi_v2` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RfiV2Entity value) {
        // If the entity's uid converts to null, NULL is bound and `uid = NULL` is never true in
        // SQL, so nothing is deleted.
        final String _tmp = UUIDTypeConverter.INSTANCE.toString(value.getUid());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteByProjectUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the adapter queries, this matches on project_uid, so one call may remove many
        // rows.
        final String _query = "DELETE FROM rfi_v2 WHERE project_uid = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertOrUpdate(final RfiV2Entity... entity) {
    // Room rejects blocking calls made from inside a suspending transaction; the check runs before
    // any work so the failure leaves the database untouched.
    __db.assertNotSuspendingTransaction();
    // Wrapping the batch in one transaction makes all inserts commit together, and speeds up
    // SQLite for many rows.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRfiV2Entity.insert(entity);
      // Only marked successful after every entity is written; an exception from insert skips this
      // line, so endTransaction rolls the batch back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction always ends, committing or rolling back, even when
      // insert throws.
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final List<? extends RfiV2Entity> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as the varargs overload, but takes any list of entities or subclasses; an empty list
      // opens and commits an empty transaction.
      __insertionAdapterOfRfiV2Entity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RfiV2Entity... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per entity inside this single transaction; entities
      // without a matching row simply affect nothing.
      __deletionAdapterOfRfiV2Entity.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<? extends RfiV2Entity> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same per-entity deletion as the varargs overload, applied to each list element in
      // iteration order.
      __deletionAdapterOfRfiV2Entity.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Takes the project id as a plain string, so it only matches rows whose stored project_uid text
   * equals it exactly.
   */
  @Override
  public void deleteByProjectUid(final String projectUid) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding and released in the finally block below, so
    // it can be handed to the next caller even if execution fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProjectUid.acquire();
    int _argIndex = 1;
    // A null argument binds NULL, and `project_uid = NULL` matches no row, so the call then
    // deletes nothing.
    if (projectUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, projectUid);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the count of removed rows, but the count is discarded here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is not reused while this transaction
      // is still open.
      __preparedStmtOfDeleteByProjectUid.release(_stmt);
    }
  }

  /**
   * The uid is bound now, but the SELECT only runs when the returned Maybe is subscribed, on the
   * subscriber's thread, and it runs again for each subscription.
   */
  @Override
  public Maybe<RfiV2Entity> findMaybe(final String uid) {
    final String _sql = "SELECT * FROM rfi_v2 WHERE uid = ?";
    // RoomSQLiteQuery.acquire takes a pooled query object sized for one argument; it is released
    // in finalize below, not after the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // Maybe.fromCallable completes empty when call returns null, so a missing uid becomes an empty
    // Maybe rather than an error.
    return Maybe.fromCallable(new Callable<RfiV2Entity>() {
      @Override
      public RfiV2Entity call() throws Exception {
        // Each run opens a fresh cursor and closes it in the finally block, so repeated
        // subscriptions do not leak cursors.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by column name, so they stay right whatever order SELECT *
          // returns; a missing column throws and the Maybe signals an error.
          final int _cursorIndexOfAnswerDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_due_date");
          final int _cursorIndexOfAnsweredAt = CursorUtil.getColumnIndexOrThrow(_cursor, "answered_at");
          final int _cursorIndexOfAnsweredDirectlyAt = CursorUtil.getColumnIndexOrThrow(_cursor, "answered_directly_at");
          final int _cursorIndexOfAnsweredDirectlyBy = CursorUtil.getColumnIndexOrThrow(_cursor, "answered_directly_by");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
          final int _cursorIndexOfDirections = CursorUtil.getColumnIndexOrThrow(_cursor, "directions");
          final int _cursorIndexOfDistributedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "distributed_at");
          final int _cursorIndexOfDistributedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "distributed_by");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
          final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
          final int _cursorIndexOfRevision = CursorUtil.getColumnIndexOrThrow(_cursor, "revision");
          final int _cursorIndexOfSentForReviewAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_for_review_at");
          final int _cursorIndexOfSentForReviewBy = CursorUtil.getColumnIndexOrThrow(_cursor, "sent_for_review_by");
          final int _cursorIndexOfStatusUid = CursorUtil.getColumnIndexOrThrow(_cursor, "status_uid");
          final int _cursorIndexOfSubNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_number");
          final int _cursorIndexOfSubmittedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "submitted_at");
          final int _cursorIndexOfSubmitter = CursorUtil.getColumnIndexOrThrow(_cursor, "submitter");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfUpdatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_by");
          final int _cursorIndexOfUserCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "user_created_at");
          final int _cursorIndexOfVoidedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "voided_at");
          final int _cursorIndexOfVoidedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "voided_by");
          final RfiV2Entity _result;
          // Only the first row is read; since the lookup is by uid, at most one row is expected.
          if(_cursor.moveToFirst()) {
            final LocalDate _tmpAnswerDueDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAnswerDueDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAnswerDueDate);
            }
            // Each nullable column is read as text or null, then passed to the converter, which
            // turns the text back into the field's type.
            _tmpAnswerDueDate = LocalDateTypeConverter.INSTANCE.toLocalDate(_tmp);
            final Instant _tmpAnsweredAt;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAnsweredAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAnsweredAt);
            }
            _tmpAnsweredAt = InstantTypeConverter.INSTANCE.toInstant(_tmp_1);
            final Instant _tmpAnsweredDirectlyAt;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAnsweredDirectlyAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAnsweredDirectlyAt);
            }
            _tmpAnsweredDirectlyAt = InstantTypeConverter.INSTANCE.toInstant(_tmp_2);
            final String _tmpAnsweredDirectlyBy;
            if (_cursor.isNull(_cursorIndexOfAnsweredDirectlyBy)) {
              _tmpAnsweredDirectlyBy = null;
            } else {
              _tmpAnsweredDirectlyBy = _cursor.getString(_cursorIndexOfAnsweredDirectlyBy);
            }
            final Instant _tmpCreatedAt;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            // created_at must convert to a non-null Instant; a NULL column or a null from the
            // converter throws IllegalStateException, which the Maybe delivers as an error instead
            // of a value.
            final Instant _tmp_4 = InstantTypeConverter.INSTANCE.toInstant(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected non-null java.time.Instant, but it was null.");
            } else {
              _tmpCreatedAt = _tmp_4;
            }
            final String _tmpCreatedBy;
            if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
              _tmpCreatedBy = null;
            } else {
              _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
            }
            final Instant _tmpDeletedAt;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDeletedAt);
            }
            _tmpDeletedAt = InstantTypeConverter.INSTANCE.toInstant(_tmp_5);
            final String _tmpDirections;
            if (_cursor.isNull(_cursorIndexOfDirections)) {
              _tmpDirections = null;
            } else {
              _tmpDirections = _cursor.getString(_cursorIndexOfDirections);
            }
            final Instant _tmpDistributedAt;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfDistributedAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfDistributedAt);
            }
            _tmpDistributedAt = InstantTypeConverter.INSTANCE.toInstant(_tmp_6);
            final String _tmpDistributedBy;
            if (_cursor.isNull(_cursorIndexOfDistributedBy)) {
              _tmpDistributedBy = null;
            } else {
              _tmpDistributedBy = _cursor.getString(_cursorIndexOfDistributedBy);
            }
            final Integer _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              // number is read back as a nullable Integer, so a stored NULL stays null rather than
              // becoming 0.
              _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
            }
            final UUID _tmpProjectUid;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfProjectUid)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfProjectUid);
            }
            // project_uid is required, with the same null-to-exception rule as created_at.
            final UUID _tmp_8 = UUIDTypeConverter.INSTANCE.toUUID(_tmp_7);
            if (_tmp_8 == null) {
              throw new IllegalStateException("Expected non-null java.util.UUID, but it was null.");
            } else {
              _tmpProjectUid = _tmp_8;
            }
            final String _tmpQuestion;
            if (_cursor.isNull(_cursorIndexOfQuestion)) {
              _tmpQuestion = null;
            } else {
              _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
            }
            final int _tmpRevision;
            // revision is read with getInt and no null check, matching the primitive int bound on
            // insert.
            _tmpRevision = _cursor.getInt(_cursorIndexOfRevision);
            final Instant _tmpSentForReviewAt;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfSentForReviewAt)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfSentForReviewAt);
            }
            _tmpSentForReviewAt = InstantTypeConverter.INSTANCE.toInstant(_tmp_9);
            final String _tmpSentForReviewBy;
            if (_cursor.isNull(_cursorIndexOfSentForReviewBy)) {
              _tmpSentForReviewBy = null;
            } else {
              _tmpSentForReviewBy = _cursor.getString(_cursorIndexOfSentForReviewBy);
            }
            final UUID _tmpStatusUid;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfStatusUid)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfStatusUid);
            }
            // status_uid is also required: a null UUID here fails the whole lookup with
            // IllegalStateException.
            final UUID _tmp_11 = UUIDTypeConverter.INSTANCE.toUUID(_tmp_10);
            if (_tmp_11 == null) {
              throw new IllegalStateException("Expected non-null java.util.UUID, but it was null.");
            } else {
              _tmpStatusUid = _tmp_11;
            }
            final String _tmpSubNumber;
            if (_cursor.isNull(_cursorIndexOfSubNumber)) {
              _tmpSubNumber = null;
            } else {
              _tmpSubNumber = _cursor.getString(_cursorIndexOfSubNumber);
            }
            final Instant _tmpSubmittedAt;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfSubmittedAt)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfSubmittedAt);
            }
            _tmpSubmittedAt = InstantTypeConverter.INSTANCE.toInstant(_tmp_12);
            final String _tmpSubmitter;
            if (_cursor.isNull(_cursorIndexOfSubmitter)) {
              _tmpSubmitter = null;
            } else {
              _tmpSubmitter = _cursor.getString(_cursorIndexOfSubmitter);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final UUID _tmpUid;
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfUid);
            }
            // uid itself is required; a row found by uid but holding an unconvertible value fails
            // the lookup with an error.
            final UUID _tmp_14 = UUIDTypeConverter.INSTANCE.toUUID(_tmp_13);
            if (_tmp_14 == null) {
              throw new IllegalStateException("Expected non-null java.util.UUID, but it was null.");
            } else {
              _tmpUid = _tmp_14;
            }
            final Instant _tmpUpdatedAt;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            // updated_at and user_created_at below are required Instants, while the other instants
            // in the row, such as deleted_at and voided_at, may be null.
            final Instant _tmp_16 = InstantTypeConverter.INSTANCE.toInstant(_tmp_15);
            if (_tmp_16 == null) {
              throw new IllegalStateException("Expected non-null java.time.Instant, but it was null.");
            } else {
              _tmpUpdatedAt = _tmp_16;
            }
            final String _tmpUpdatedBy;
            if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
              _tmpUpdatedBy = null;
            } else {
              _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
            }
            final Instant _tmpUserCreatedAt;
            final String _tmp_17;
            if (_cursor.isNull(_cursorIndexOfUserCreatedAt)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getString(_cursorIndexOfUserCreatedAt);
            }
            final Instant _tmp_18 = InstantTypeConverter.INSTANCE.toInstant(_tmp_17);
            if (_tmp_18 == null) {
              throw new IllegalStateException("Expected non-null java.time.Instant, but it was null.");
            } else {
              _tmpUserCreatedAt = _tmp_18;
            }
            final Instant _tmpVoidedAt;
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfVoidedAt)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfVoidedAt);
            }
            _tmpVoidedAt = InstantTypeConverter.INSTANCE.toInstant(_tmp_19);
            final String _tmpVoidedBy;
            if (_cursor.isNull(_cursorIndexOfVoidedBy)) {
              _tmpVoidedBy = null;
            } else {
              _tmpVoidedBy = _cursor.getString(_cursorIndexOfVoidedBy);
            }
            // Arguments follow the entity constructor's parameter order, which matches the
            // alphabetical column order used on insert.
            _result = new RfiV2Entity(_tmpAnswerDueDate,_tmpAnsweredAt,_tmpAnsweredDirectlyAt,_tmpAnsweredDirectlyBy,_tmpCreatedAt,_tmpCreatedBy,_tmpDeletedAt,_tmpDirections,_tmpDistributedAt,_tmpDistributedBy,_tmpNumber,_tmpProjectUid,_tmpQuestion,_tmpRevision,_tmpSentForReviewAt,_tmpSentForReviewBy,_tmpStatusUid,_tmpSubNumber,_tmpSubmittedAt,_tmpSubmitter,_tmpTitle,_tmpUid,_tmpUpdatedAt,_tmpUpdatedBy,_tmpUserCreatedAt,_tmpVoidedAt,_tmpVoidedBy);
          } else {
            // No row yields null, which Maybe.fromCallable turns into an empty completion.
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even when a required column throws above.
          _cursor.close();
        }
      }

      // The pooled query is released only when this Callable is garbage collected, which keeps the
      // bound statement usable for every subscription until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Builds the IN list at call time, because the number of placeholders depends on the list size.
   */
  @Override
  public void deleteByUid(final List<String> uids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM rfi_v2 WHERE uid IN (");
    final int _inputSize = uids.size();
    // One placeholder is appended per uid, for example three uids give `IN (?,?,?)`.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call rather than shared, since its SQL text changes with the list
    // length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Placeholders are filled in the list's iteration order starting at index 1; a null element
    // binds NULL, which matches no row.
    for (String _item : uids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      // All listed uids are removed in one statement inside the transaction, so the deletion is
      // all or nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an empty list: the converters in this class are used directly through their INSTANCE
   * singletons rather than being supplied to the DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

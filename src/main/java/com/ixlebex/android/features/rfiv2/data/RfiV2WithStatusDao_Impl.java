/*
 * Loads RFI records together with their status records from the Room database and turns each
 * cursor row into an RfiV2Entity paired with an RfiV2StatusEntity. There are three read paths. get
 * runs an inner join for one uid and reads columns by fixed position. getAllOnSheet runs
 * synchronously inside a transaction: it collects the distinct status keys in a first pass,
 * batch-loads those statuses through the private relationship helper, then builds the results in a
 * second pass. getQuery runs a caller-built query and finds columns by alias. Date, instant, UUID
 * and bucket text is mapped through static type converters, and a required field that maps to null
 * throws IllegalStateException.
 */
package com.ixlebex.android.features.rfiv2.data;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.ixlebex.android.features.rfiv2.json.RfiV2StatusBucket;
import com.ixlebex.android.room.typeconverters.InstantTypeConverter;
import com.ixlebex.android.room.typeconverters.LocalDateTypeConverter;
import com.ixlebex.android.room.typeconverters.UUIDTypeConverter;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RfiV2WithStatusDao_Impl implements RfiV2WithStatusDao {
  // The single database handle shared by every method. get and getQuery use it only when their Rx
  // source is subscribed. getAllOnSheet and the relationship helper use it right away, on the
  // calling thread.
  private final RoomDatabase __db;

  // Only stores the handle; no query runs until a method is called.
  public RfiV2WithStatusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Returns a Maybe for one RFI and its status. Nothing runs until subscription, and each
  // subscription reruns the same bound statement. Because the join is an inner join, an RFI whose
  // status_uid matches no row in rfi_v2_statuses produces no row, so the Maybe completes empty
  // rather than emitting a partial result. A conversion failure on a required column surfaces as a
  // Maybe error, because the IllegalStateException is thrown inside the callable.
  @Override
  public Maybe<RfiV2WithStatus> get(final String rfiUid) {
    // Every column carries an alias, and the mapping below reads them by position 0 to 30 in
    // exactly this order. Inserting, removing or reordering a column here shifts every later
    // index, so the position reads must change with it. The rfi_statuses_ aliases match the names
    // that getQuery looks up, so the same projection can also be passed to getQuery.
    final String _sql = "\n"
            + "        SELECT\n"
            + "\t\t\trfi_v2.answer_due_date AS rfi_v2_answer_due_date,\n"
            + "            rfi_v2.answered_at AS rfi_v2_answered_at,\n"
            + "            rfi_v2.answered_directly_at AS rfi_v2_answered_directly_at,\n"
            + "            rfi_v2.answered_directly_by AS rfi_v2_answered_directly_by,\n"
            + "\t\t\trfi_v2.created_at AS rfi_v2_created_at,\n"
            + "\t\t\trfi_v2.created_by AS rfi_v2_created_by,\n"
            + "            rfi_v2.deleted_at AS rfi_v2_deleted_at,\n"
            + "\t\t\trfi_v2.directions AS rfi_v2_directions,\n"
            + "\t\t\trfi_v2.distributed_at AS rfi_v2_distributed_at,\n"
            + "            rfi_v2.distributed_by AS rfi_v2_distributed_by,\n"
            + "            rfi_v2.number AS rfi_v2_number,\n"
            + "\t\t\trfi_v2.project_uid AS rfi_v2_project_uid,\n"
            + "\t\t\trfi_v2.question AS rfi_v2_question,\n"
            + "\t\t\trfi_v2.revision AS rfi_v2_revision,\n"
            + "\t\t\trfi_v2.sent_for_review_at AS rfi_v2_sent_for_review_at,\n"
            + "\t\t\trfi_v2.sent_for_review_by AS rfi_v2_sent_for_review_by,\n"
            + "\t\t\trfi_v2.status_uid AS rfi_v2_status_uid,\n"
            + "\t\t\trfi_v2.sub_number AS rfi_v2_sub_number,\n"
            + "\t\t\trfi_v2.submitted_at AS rfi_v2_submitted_at,\n"
            + "\t\t\trfi_v2.submitter AS rfi_v2_submitter,\n"
            + "\t\t\trfi_v2.title AS rfi_v2_title,\n"
            + "\t\t\trfi_v2.uid AS rfi_v2_uid,\n"
            + "\t\t\trfi_v2.updated_at AS rfi_v2_updated_at,\n"
            + "\t\t\trfi_v2.updated_by AS rfi_v2_updated_by,\n"
            + "\t\t\trfi_v2.user_created_at AS rfi_v2_user_created_at,\n"
            + "\t\t\trfi_v2.voided_at AS rfi_v2_voided_at,\n"
            + "\t\t\trfi_v2.voided_by AS rfi_v2_voided_by,\n"
            + "\n"
            + "\t\t\trfi_v2_statuses.uid AS rfi_statuses_uid,\n"
            + "\t\t\trfi_v2_statuses.project_uid AS rfi_statuses_project_uid,\n"
            + "\t\t\trfi_v2_statuses.label AS rfi_statuses_label,\n"
            + "\t\t\trfi_v2_statuses.bucket AS rfi_statuses_bucket\n"
            + "         \n"
            + "        FROM rfi_v2 INNER JOIN rfi_v2_statuses ON rfi_v2.status_uid = rfi_v2_statuses.uid"
            + "\n" + "         WHERE rfi_v2.uid = ?";
    // The statement is created with room for exactly one argument, matching the single placeholder
    // in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uid is bound as SQL NULL. In SQL, rfi_v2.uid = NULL is never true, so a null argument
    // gives an empty Maybe rather than an error.
    if (rfiUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rfiUid);
    }
    // fromCallable defers the query to subscription time. In RxJava, a callable that returns null
    // makes the Maybe complete without a value, which is how the no-row case below is reported.
    return Maybe.fromCallable(new Callable<RfiV2WithStatus>() {
      @Override
      public RfiV2WithStatus call() throws Exception {
        final RfiV2WithStatus _result;
        Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only the first row is mapped; any further rows the join might return are ignored.
          if (_cursor.moveToFirst()) {
            final RfiV2Entity _tmpRfiV21;
            final LocalDate _tmpAnswer_due_date;
            final String _tmp;
            // Index 0 is rfi_v2_answer_due_date. A NULL column is passed to the LocalDate
            // converter as a null string, and no non-null check follows, so the due date may stay
            // null.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _tmpAnswer_due_date = LocalDateTypeConverter.toLocalDate(_tmp);
            final Instant _tmpAnswered_at;
            final String _tmp_1;
            if (_cursor.isNull(1)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(1);
            }
            // Optional timestamps such as answered_at are converted from their stored text with no
            // null check after conversion.
            _tmpAnswered_at = InstantTypeConverter.toInstant(_tmp_1);
            final Instant _tmpAnswered_directly_at;
            final String _tmp_2;
            if (_cursor.isNull(2)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(2);
            }
            _tmpAnswered_directly_at = InstantTypeConverter.toInstant(_tmp_2);
            final String _tmpAnswered_directly_by;
            if (_cursor.isNull(3)) {
              _tmpAnswered_directly_by = null;
            } else {
              _tmpAnswered_directly_by = _cursor.getString(3);
            }
            // created_at is one of the required instants. Either a NULL column or text the
            // converter maps to null ends in the exception below.
            final Instant _tmpCreated_at;
            final String _tmp_3;
            if (_cursor.isNull(4)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(4);
            }
            _tmpCreated_at = InstantTypeConverter.toInstant(_tmp_3);
            // Thrown inside the callable, so the Maybe errors instead of emitting an entity whose
            // creation time is missing.
            if (_tmpCreated_at == null) {
              throw new IllegalStateException("Expected non-null java.time.Instant, but it was null.");
            }
            final String _tmpCreated_by;
            if (_cursor.isNull(5)) {
              _tmpCreated_by = null;
            } else {
              _tmpCreated_by = _cursor.getString(5);
            }
            final Instant _tmpDeleted_at;
            final String _tmp_4;
            if (_cursor.isNull(6)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(6);
            }
            _tmpDeleted_at = InstantTypeConverter.toInstant(_tmp_4);
            final String _tmpDirections;
            if (_cursor.isNull(7)) {
              _tmpDirections = null;
            } else {
              _tmpDirections = _cursor.getString(7);
            }
            final Instant _tmpDistributed_at;
            final String _tmp_5;
            if (_cursor.isNull(8)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(8);
            }
            _tmpDistributed_at = InstantTypeConverter.toInstant(_tmp_5);
            final String _tmpDistributed_by;
            if (_cursor.isNull(9)) {
              _tmpDistributed_by = null;
            } else {
              _tmpDistributed_by = _cursor.getString(9);
            }
            // number is read into a boxed Integer so that a NULL column stays distinct from 0.
            // getAllOnSheet relies on that distinction when it sorts numberless RFIs first.
            final Integer _tmpNumber;
            if (_cursor.isNull(10)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getInt(10);
            }
            // project_uid, status_uid and uid are required UUIDs. Each is converted from text, and
            // a null result throws.
            final UUID _tmpProject_uid;
            final String _tmp_6;
            if (_cursor.isNull(11)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(11);
            }
            _tmpProject_uid = UUIDTypeConverter.toUUID(_tmp_6);
            if (_tmpProject_uid == null) {
              throw new IllegalStateException("Expected non-null java.util.UUID, but it was null.");
            }
            final String _tmpQuestion;
            if (_cursor.isNull(12)) {
              _tmpQuestion = null;
            } else {
              _tmpQuestion = _cursor.getString(12);
            }
            // revision is a primitive int and is read with getInt, with no NULL check, unlike the
            // nullable columns around it.
            final int _tmpRevision;
            _tmpRevision = _cursor.getInt(13);
            final Instant _tmpSent_for_review_at;
            final String _tmp_7;
            if (_cursor.isNull(14)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(14);
            }
            _tmpSent_for_review_at = InstantTypeConverter.toInstant(_tmp_7);
            final String _tmpSent_for_review_by;
            if (_cursor.isNull(15)) {
              _tmpSent_for_review_by = null;
            } else {
              _tmpSent_for_review_by = _cursor.getString(15);
            }
            // status_uid is the join key. It was already matched against rfi_v2_statuses.uid in
            // SQL, but it is still converted and checked here like any other required UUID.
            final UUID _tmpStatus_uid;
            final String _tmp_8;
            if (_cursor.isNull(16)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(16);
            }
            _tmpStatus_uid = UUIDTypeConverter.toUUID(_tmp_8);
            if (_tmpStatus_uid == null) {
              throw new IllegalStateException("Expected non-null java.util.UUID, but it was null.");
            }
            final String _tmpSub_number;
            if (_cursor.isNull(17)) {
              _tmpSub_number = null;
            } else {
              _tmpSub_number = _cursor.getString(17);
            }
            final Instant _tmpSubmitted_at;
            final String _tmp_9;
            if (_cursor.isNull(18)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(18);
            }
            _tmpSubmitted_at = InstantTypeConverter.toInstant(_tmp_9);
            final String _tmpSubmitter;
            if (_cursor.isNull(19)) {
              _tmpSubmitter = null;
            } else {
              _tmpSubmitter = _cursor.getString(19);
            }
            final String _tmpTitle;
            if (_cursor.isNull(20)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(20);
            }
            final UUID _tmpUid;
            final String _tmp_10;
            if (_cursor.isNull(21)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(21);
            }
            _tmpUid = UUIDTypeConverter.toUUID(_tmp_10);
            if (_tmpUid == null) {
              throw new IllegalStateException("Expected non-null java.util.UUID, but it was null.");
            }
            // updated_at and, below it, user_created_at are required instants with the same
            // throw-on-null rule as created_at.
            final Instant _tmpUpdated_at;
            final String _tmp_11;
            if (_cursor.isNull(22)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(22);
            }
            _tmpUpdated_at = InstantTypeConverter.toInstant(_tmp_11);
            if (_tmpUpdated_at == null) {
              throw new IllegalStateException("Expected non-null java.time.Instant, but it was null.");
            }
            final String _tmpUpdated_by;
            if (_cursor.isNull(23)) {
              _tmpUpdated_by = null;
            } else {
              _tmpUpdated_by = _cursor.getString(23);
            }
            final Instant _tmpUser_created_at;
            final String _tmp_12;
            if (_cursor.isNull(24)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(24);
            }
            _tmpUser_created_at = InstantTypeConverter.toInstant(_tmp_12);
            if (_tmpUser_created_at == null) {
              throw new IllegalStateException("Expected non-null java.time.Instant, but it was null.");
            }
            final Instant _tmpVoided_at;
            final String _tmp_13;
            if (_cursor.isNull(25)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(25);
            }
            _tmpVoided_at = InstantTypeConverter.toInstant(_tmp_13);
            final String _tmpVoided_by;
            if (_cursor.isNull(26)) {
              _tmpVoided_by = null;
            } else {
              _tmpVoided_by = _cursor.getString(26);
            }
            // The 27 values are passed positionally and must follow RfiV2Entity's constructor
            // parameter order. Swapping two same-typed arguments, such as two Instants, would
            // compile and silently mix up the fields.
            _tmpRfiV21 = new RfiV2Entity(_tmpAnswer_due_date,_tmpAnswered_at,_tmpAnswered_directly_at,_tmpAnswered_directly_by,_tmpCreated_at,_tmpCreated_by,_tmpDeleted_at,_tmpDirections,_tmpDistributed_at,_tmpDistributed_by,_tmpNumber,_tmpProject_uid,_tmpQuestion,_tmpRevision,_tmpSent_for_review_at,_tmpSent_for_review_by,_tmpStatus_uid,_tmpSub_number,_tmpSubmitted_at,_tmpSubmitter,_tmpTitle,_tmpUid,_tmpUpdated_at,_tmpUpdated_by,_tmpUser_created_at,_tmpVoided_at,_tmpVoided_by);
            // Columns 27 to 30 come from the joined rfi_v2_statuses row and build the status half
            // of the pair.
            final RfiV2StatusEntity _tmpRfiV2StatusEntity;
            final UUID _tmpUid_1;
            final String _tmp_14;
            if (_cursor.isNull(27)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(27);
            }
            // The status uid and project uid are both required, so a joined status row with either
            // one missing or unparseable fails the whole result.
            _tmpUid_1 = UUIDTypeConverter.toUUID(_tmp_14);
            if (_tmpUid_1 == null) {
              throw new IllegalStateException("Expected non-null java.util.UUID, but it was null.");
            }
            final UUID _tmpProject_uid_1;
            final String _tmp_15;
            if (_cursor.isNull(28)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(28);
            }
            _tmpProject_uid_1 = UUIDTypeConverter.toUUID(_tmp_15);
            if (_tmpProject_uid_1 == null) {
              throw new IllegalStateException("Expected non-null java.util.UUID, but it was null.");
            }
            // label is the only optional status field; it may be null.
            final String _tmpLabel;
            if (_cursor.isNull(29)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(29);
            }
            final RfiV2StatusBucket _tmpBucket;
            final String _tmp_16;
            if (_cursor.isNull(30)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(30);
            }
            // The bucket text goes through the bucket converter, and a null result throws, so
            // every RfiV2StatusEntity built here has a bucket.
            _tmpBucket = RfiV2StatusBucketTypeConverter.toRfiV2StatusBucket(_tmp_16);
            if (_tmpBucket == null) {
              throw new IllegalStateException("Expected non-null com.ixlebex.android.features.rfiv2.json.RfiV2StatusBucket, but it was null.");
            }
            _tmpRfiV2StatusEntity = new RfiV2StatusEntity(_tmpUid_1,_tmpProject_uid_1,_tmpLabel,_tmpBucket);
            // The pair is built only after both halves converted without error, so a result never
            // holds a null entity or a null status.
            _result = new RfiV2WithStatus(_tmpRfiV21,_tmpRfiV2StatusEntity);
          } else {
            // No matching row gives null, which the Maybe reports as empty completion.
            _result = null;
          }
        } finally {
          // Closing in finally frees the cursor on every path, including the exceptions thrown by
          // the required-field checks.
          _cursor.close();
        }
        return _result;
      }

      // The statement is released when the callable is garbage collected, not after each run. This
      // keeps it bound for repeated subscriptions to the same Maybe.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs synchronously on the calling thread and returns every RFI linked from a 'link' annotation
  // on the given sheet, each carrying its status list. Sorting puts RFIs without a number first,
  // then the numbered ones in descending order. For example, numbers 3, NULL and 7 come back as
  // NULL, 7, 3. Statuses are loaded by a second query rather than a join, so an RFI whose status
  // is missing still appears, with an empty status list.
  @Override
  public List<RfiV2WithStatusRelation> getAllOnSheet(final String sheetId) {
    // The IN subquery filters rfi_v2 rather than joining annotations, so an RFI linked by several
    // annotations on the sheet still appears once. SELECT * means columns are found by name below,
    // not by position.
    final String _sql = "\n"
            + "\t\tSELECT *\n"
            + "\t\tFROM rfi_v2\n"
            + "\t\tWHERE rfi_v2.uid IN (\n"
            + "\t\t\tSELECT linked_to\n"
            + "\t\t\tFROM annotations\n"
            + "\t\t\tWHERE type = 'link' AND sheet_uid = ?\n"
            + "\t\t)\n"
            + "\t\tORDER BY\n"
            + "\t\t\tCASE WHEN number IS NULL THEN 1 ELSE 0 END DESC,\n"
            + "\t\t\tnumber DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null sheetId binds NULL. Since sheet_uid = NULL never matches, the result is an empty
    // list.
    if (sheetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sheetId);
    }
    // Checked before a blocking transaction is opened on this thread.
    __db.assertNotSuspendingTransaction();
    // The main query and the status query run in one transaction, so both read the same state of
    // the database even if another writer commits in between.
    __db.beginTransaction();
    try {
      // The true flag differs from get and getQuery, which pass false. This cursor is walked
      // twice, once for keys and once for entities.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Indexes are resolved once by name before the loops. getColumnIndexOrThrow throws if the
        // SELECT * result lacks any expected column, so a schema without one of these columns
        // fails here before any row is read.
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
        // The map goes from status_uid text to the list of statuses that will be attached. Keys
        // are compared as strings, so the lookup after the fetch must use exactly the text stored
        // in the column.
        final ArrayMap<String, ArrayList<RfiV2StatusEntity>> _collectionRfiV2Statuses = new ArrayMap<String, ArrayList<RfiV2StatusEntity>>();
        // The first pass only collects distinct status keys. For example, three RFIs with statuses
        // A, A and B give two entries, A and B, and later one batch query with two placeholders.
        // RFIs with the same status get the same list instance.
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfStatusUid);
          ArrayList<RfiV2StatusEntity> _tmpRelation = _collectionRfiV2Statuses.get(_tmpKey);
          if (_tmpRelation == null) {
            _tmpRelation = new ArrayList<RfiV2StatusEntity>();
            _collectionRfiV2Statuses.put(_tmpKey, _tmpRelation);
          }
        }
        // This rewinds the cursor to before the first row. Without it, the second while loop would
        // start past the end and return an empty list.
        _cursor.moveToPosition(-1);
        // The helper fills the lists already in the map in place, so the map entries hold the
        // loaded statuses before the second pass reads them.
        __fetchRelationshiprfiV2StatusesAscomPlangridAndroidFeaturesRfiv2DataRfiV2StatusEntity(_collectionRfiV2Statuses);
        // The list is sized from the row count to avoid regrowing while rows are added.
        final List<RfiV2WithStatusRelation> _result = new ArrayList<RfiV2WithStatusRelation>(_cursor.getCount());
        // In the second pass each row is converted under the same required and optional rules as
        // get, but with the name-based indexes resolved above.
        while(_cursor.moveToNext()) {
          final RfiV2Entity _item;
          final LocalDate _tmpAnswer_due_date;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfAnswerDueDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfAnswerDueDate);
          }
          _tmpAnswer_due_date = LocalDateTypeConverter.toLocalDate(_tmp);
          final Instant _tmpAnswered_at;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfAnsweredAt)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfAnsweredAt);
          }
          _tmpAnswered_at = InstantTypeConverter.toInstant(_tmp_1);
          final Instant _tmpAnswered_directly_at;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfAnsweredDirectlyAt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfAnsweredDirectlyAt);
          }
          _tmpAnswered_directly_at = InstantTypeConverter.toInstant(_tmp_2);
          final String _tmpAnswered_directly_by;
          if (_cursor.isNull(_cursorIndexOfAnsweredDirectlyBy)) {
            _tmpAnswered_directly_by = null;
          } else {
            _tmpAnswered_directly_by = _cursor.getString(_cursorIndexOfAnsweredDirectlyBy);
          }
          final Instant _tmpCreated_at;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfCreatedAt);
          }
          _tmpCreated_at = InstantTypeConverter.toInstant(_tmp_3);
          // A NULL or unconvertible created_at throws out of the method. The outer finally then
          // ends the transaction without marking it successful.
          if (_tmpCreated_at == null) {
            throw new IllegalStateException("Expected non-null java.time.Instant, but it was null.");
          }
          final String _tmpCreated_by;
          if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
            _tmpCreated_by = null;
          } else {
            _tmpCreated_by = _cursor.getString(_cursorIndexOfCreatedBy);
          }
          final Instant _tmpDeleted_at;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfDeletedAt);
          }
          _tmpDeleted_at = InstantTypeConverter.toInstant(_tmp_4);
          final String _tmpDirections;
          if (_cursor.isNull(_cursorIndexOfDirections)) {
            _tmpDirections = null;
          } else {
            _tmpDirections = _cursor.getString(_cursorIndexOfDirections);
          }
          final Instant _tmpDistributed_at;
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfDistributedAt)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfDistributedAt);
          }
          _tmpDistributed_at = InstantTypeConverter.toInstant(_tmp_5);
          final String _tmpDistributed_by;
          if (_cursor.isNull(_cursorIndexOfDistributedBy)) {
            _tmpDistributed_by = null;
          } else {
            _tmpDistributed_by = _cursor.getString(_cursorIndexOfDistributedBy);
          }
          // number stays a boxed Integer, matching the NULL-first ordering in the SQL.
          final Integer _tmpNumber;
          if (_cursor.isNull(_cursorIndexOfNumber)) {
            _tmpNumber = null;
          } else {
            _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
          }
          final UUID _tmpProject_uid;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfProjectUid)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfProjectUid);
          }
          _tmpProject_uid = UUIDTypeConverter.toUUID(_tmp_6);
          if (_tmpProject_uid == null) {
            throw new IllegalStateException("Expected non-null java.util.UUID, but it was null.");
          }
          final String _tmpQuestion;
          if (_cursor.isNull(_cursorIndexOfQuestion)) {
            _tmpQuestion = null;
          } else {
            _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
          }
          final int _tmpRevision;
          // revision is read as a primitive int with no NULL check, as in get.
          _tmpRevision = _cursor.getInt(_cursorIndexOfRevision);
          final Instant _tmpSent_for_review_at;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfSentForReviewAt)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfSentForReviewAt);
          }
          _tmpSent_for_review_at = InstantTypeConverter.toInstant(_tmp_7);
          final String _tmpSent_for_review_by;
          if (_cursor.isNull(_cursorIndexOfSentForReviewBy)) {
            _tmpSent_for_review_by = null;
          } else {
            _tmpSent_for_review_by = _cursor.getString(_cursorIndexOfSentForReviewBy);
          }
          // The status_uid value is converted for the entity here, separately from the raw string
          // that is used again below as the map key.
          final UUID _tmpStatus_uid;
          final String _tmp_8;
          if (_cursor.isNull(_cursorIndexOfStatusUid)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(_cursorIndexOfStatusUid);
          }
          _tmpStatus_uid = UUIDTypeConverter.toUUID(_tmp_8);
          if (_tmpStatus_uid == null) {
            throw new IllegalStateException("Expected non-null java.util.UUID, but it was null.");
          }
          final String _tmpSub_number;
          if (_cursor.isNull(_cursorIndexOfSubNumber)) {
            _tmpSub_number = null;
          } else {
            _tmpSub_number = _cursor.getString(_cursorIndexOfSubNumber);
          }
          final Instant _tmpSubmitted_at;
          final String _tmp_9;
          if (_cursor.isNull(_cursorIndexOfSubmittedAt)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getString(_cursorIndexOfSubmittedAt);
          }
          _tmpSubmitted_at = InstantTypeConverter.toInstant(_tmp_9);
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
          final String _tmp_10;
          if (_cursor.isNull(_cursorIndexOfUid)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _cursor.getString(_cursorIndexOfUid);
          }
          _tmpUid = UUIDTypeConverter.toUUID(_tmp_10);
          if (_tmpUid == null) {
            throw new IllegalStateException("Expected non-null java.util.UUID, but it was null.");
          }
          final Instant _tmpUpdated_at;
          final String _tmp_11;
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _cursor.getString(_cursorIndexOfUpdatedAt);
          }
          _tmpUpdated_at = InstantTypeConverter.toInstant(_tmp_11);
          if (_tmpUpdated_at == null) {
            throw new IllegalStateException("Expected non-null java.time.Instant, but it was null.");
          }
          final String _tmpUpdated_by;
          if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
            _tmpUpdated_by = null;
          } else {
            _tmpUpdated_by = _cursor.getString(_cursorIndexOfUpdatedBy);
          }
          final Instant _tmpUser_created_at;
          final String _tmp_12;
          if (_cursor.isNull(_cursorIndexOfUserCreatedAt)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _cursor.getString(_cursorIndexOfUserCreatedAt);
          }
          _tmpUser_created_at = InstantTypeConverter.toInstant(_tmp_12);
          if (_tmpUser_created_at == null) {
            throw new IllegalStateException("Expected non-null java.time.Instant, but it was null.");
          }
          final Instant _tmpVoided_at;
          final String _tmp_13;
          if (_cursor.isNull(_cursorIndexOfVoidedAt)) {
            _tmp_13 = null;
          } else {
            _tmp_13 = _cursor.getString(_cursorIndexOfVoidedAt);
          }
          _tmpVoided_at = InstantTypeConverter.toInstant(_tmp_13);
          final String _tmpVoided_by;
          if (_cursor.isNull(_cursorIndexOfVoidedBy)) {
            _tmpVoided_by = null;
          } else {
            _tmpVoided_by = _cursor.getString(_cursorIndexOfVoidedBy);
          }
          // The constructor arguments are passed in the same positional order as in get; changing
          // one call site requires changing the other.
          _item = new RfiV2Entity(_tmpAnswer_due_date,_tmpAnswered_at,_tmpAnswered_directly_at,_tmpAnswered_directly_by,_tmpCreated_at,_tmpCreated_by,_tmpDeleted_at,_tmpDirections,_tmpDistributed_at,_tmpDistributed_by,_tmpNumber,_tmpProject_uid,_tmpQuestion,_tmpRevision,_tmpSent_for_review_at,_tmpSent_for_review_by,_tmpStatus_uid,_tmpSub_number,_tmpSubmitted_at,_tmpSubmitter,_tmpTitle,_tmpUid,_tmpUpdated_at,_tmpUpdated_by,_tmpUser_created_at,_tmpVoided_at,_tmpVoided_by);
          ArrayList<RfiV2StatusEntity> _tmpRfiV2StatusesCollection;
          final String _tmpKey_1;
          // The raw status_uid text is read again to find the list filled by the helper, since the
          // map keys are strings, not UUIDs.
          _tmpKey_1 = _cursor.getString(_cursorIndexOfStatusUid);
          _tmpRfiV2StatusesCollection = _collectionRfiV2Statuses.get(_tmpKey_1);
          // If the key is missing from the map, a fresh empty list is used and not stored back in
          // the map. An RFI then carries an empty status list rather than null.
          if (_tmpRfiV2StatusesCollection == null) {
            _tmpRfiV2StatusesCollection = new ArrayList<RfiV2StatusEntity>();
          }
          // The status list is set after construction through the setter. RFIs that share a status
          // hold the same list object, so changing one RFI's list changes what the others see.
          final RfiV2WithStatusRelation _item_1 = new RfiV2WithStatusRelation(_item);
          _item_1.setRfiV2StatusEntity(_tmpRfiV2StatusesCollection);
          _result.add(_item_1);
        }
        // The transaction is marked successful only after every row converted, so endTransaction
        // commits. If an exception skips this line, endTransaction rolls back instead.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The statement is released right after its single use here, unlike in get, where release
        // waits for finalize because the Maybe can rerun it.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // endTransaction runs in its own outer finally, so the transaction closes even if closing
      // the cursor or releasing the statement throws.
      __db.endTransaction();
    }
  }

  // Returns a Flowable that runs the caller's query and emits the full mapped list. RxRoom
  // re-queries and emits again whenever rfi_v2 or rfi_v2_statuses is invalidated; a query that
  // also reads other tables is not refreshed when only those tables change. Columns are found by
  // the rfi_v2_ and rfi_statuses_ aliases, so the query must alias its columns that way for the
  // fields to be filled.
  @Override
  public Flowable<List<RfiV2WithStatus>> getQuery(final SupportSQLiteQuery query) {
    // The false argument means the callable does not run inside a transaction. The table array
    // sets which tables' changes trigger a new emission.
    return RxRoom.createFlowable(__db, false, new String[]{"rfi_v2","rfi_v2_statuses"}, new Callable<List<RfiV2WithStatus>>() {
      @Override
      public List<RfiV2WithStatus> call() throws Exception {
        // The query object belongs to the caller and is never released here; the same instance is
        // reused on every re-emission.
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          // getColumnIndex returns -1 for a missing alias instead of throwing, so a query may
          // project only some columns. Each missing column gets the default shown in its branch
          // below.
          final int _cursorIndexOfRfiV2AnswerDueDate = CursorUtil.getColumnIndex(_cursor, "rfi_v2_answer_due_date");
          final int _cursorIndexOfRfiV2AnsweredAt = CursorUtil.getColumnIndex(_cursor, "rfi_v2_answered_at");
          final int _cursorIndexOfRfiV2AnsweredDirectlyAt = CursorUtil.getColumnIndex(_cursor, "rfi_v2_answered_directly_at");
          final int _cursorIndexOfRfiV2AnsweredDirectlyBy = CursorUtil.getColumnIndex(_cursor, "rfi_v2_answered_directly_by");
          final int _cursorIndexOfRfiV2CreatedAt = CursorUtil.getColumnIndex(_cursor, "rfi_v2_created_at");
          final int _cursorIndexOfRfiV2CreatedBy = CursorUtil.getColumnIndex(_cursor, "rfi_v2_created_by");
          final int _cursorIndexOfRfiV2DeletedAt = CursorUtil.getColumnIndex(_cursor, "rfi_v2_deleted_at");
          final int _cursorIndexOfRfiV2Directions = CursorUtil.getColumnIndex(_cursor, "rfi_v2_directions");
          final int _cursorIndexOfRfiV2DistributedAt = CursorUtil.getColumnIndex(_cursor, "rfi_v2_distributed_at");
          final int _cursorIndexOfRfiV2DistributedBy = CursorUtil.getColumnIndex(_cursor, "rfi_v2_distributed_by");
          final int _cursorIndexOfRfiV2Number = CursorUtil.getColumnIndex(_cursor, "rfi_v2_number");
          final int _cursorIndexOfRfiV2ProjectUid = CursorUtil.getColumnIndex(_cursor, "rfi_v2_project_uid");
          final int _cursorIndexOfRfiV2Question = CursorUtil.getColumnIndex(_cursor, "rfi_v2_question");
          final int _cursorIndexOfRfiV2Revision = CursorUtil.getColumnIndex(_cursor, "rfi_v2_revision");
          final int _cursorIndexOfRfiV2SentForReviewAt = CursorUtil.getColumnIndex(_cursor, "rfi_v2_sent_for_review_at");
          final int _cursorIndexOfRfiV2SentForReviewBy = CursorUtil.getColumnIndex(_cursor, "rfi_v2_sent_for_review_by");
          final int _cursorIndexOfRfiV2StatusUid = CursorUtil.getColumnIndex(_cursor, "rfi_v2_status_uid");
          final int _cursorIndexOfRfiV2SubNumber = CursorUtil.getColumnIndex(_cursor, "rfi_v2_sub_number");
          final int _cursorIndexOfRfiV2SubmittedAt = CursorUtil.getColumnIndex(_cursor, "rfi_v2_submitted_at");
          final int _cursorIndexOfRfiV2Submitter = CursorUtil.getColumnIndex(_cursor, "rfi_v2_submitter");
          final int _cursorIndexOfRfiV2Title = CursorUtil.getColumnIndex(_cursor, "rfi_v2_title");
          final int _cursorIndexOfRfiV2Uid = CursorUtil.getColumnIndex(_cursor, "rfi_v2_uid");
          final int _cursorIndexOfRfiV2UpdatedAt = CursorUtil.getColumnIndex(_cursor, "rfi_v2_updated_at");
          final int _cursorIndexOfRfiV2UpdatedBy = CursorUtil.getColumnIndex(_cursor, "rfi_v2_updated_by");
          final int _cursorIndexOfRfiV2UserCreatedAt = CursorUtil.getColumnIndex(_cursor, "rfi_v2_user_created_at");
          final int _cursorIndexOfRfiV2VoidedAt = CursorUtil.getColumnIndex(_cursor, "rfi_v2_voided_at");
          final int _cursorIndexOfRfiV2VoidedBy = CursorUtil.getColumnIndex(_cursor, "rfi_v2_voided_by");
          final int _cursorIndexOfRfiStatusesUid = CursorUtil.getColumnIndex(_cursor, "rfi_statuses_uid");
          final int _cursorIndexOfRfiStatusesProjectUid = CursorUtil.getColumnIndex(_cursor, "rfi_statuses_project_uid");
          final int _cursorIndexOfRfiStatusesLabel = CursorUtil.getColumnIndex(_cursor, "rfi_statuses_label");
          final int _cursorIndexOfRfiStatusesBucket = CursorUtil.getColumnIndex(_cursor, "rfi_statuses_bucket");
          // Each emission builds a new list, so earlier emissions are not changed by later ones.
          final List<RfiV2WithStatus> _result = new ArrayList<RfiV2WithStatus>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RfiV2WithStatus _item;
            final RfiV2Entity _tmpRfiV21;
            final LocalDate _tmpAnswer_due_date;
            // The -1 branch sets a missing column to null without calling the converter. Only a
            // column that is present has its NULL value passed through the converter.
            if (_cursorIndexOfRfiV2AnswerDueDate == -1) {
              _tmpAnswer_due_date = null;
            } else {
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfRfiV2AnswerDueDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfRfiV2AnswerDueDate);
              }
              _tmpAnswer_due_date = LocalDateTypeConverter.toLocalDate(_tmp);
            }
            final Instant _tmpAnswered_at;
            if (_cursorIndexOfRfiV2AnsweredAt == -1) {
              _tmpAnswered_at = null;
            } else {
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfRfiV2AnsweredAt)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfRfiV2AnsweredAt);
              }
              _tmpAnswered_at = InstantTypeConverter.toInstant(_tmp_1);
            }
            final Instant _tmpAnswered_directly_at;
            if (_cursorIndexOfRfiV2AnsweredDirectlyAt == -1) {
              _tmpAnswered_directly_at = null;
            } else {
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfRfiV2AnsweredDirectlyAt)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfRfiV2AnsweredDirectlyAt);
              }
              _tmpAnswered_directly_at = InstantTypeConverter.toInstant(_tmp_2);
            }
            final String _tmpAnswered_directly_by;
            if (_cursorIndexOfRfiV2AnsweredDirectlyBy == -1) {
              _tmpAnswered_directly_by = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfRfiV2AnsweredDirectlyBy)) {
                _tmpAnswered_directly_by = null;
              } else {
                _tmpAnswered_directly_by = _cursor.getString(_cursorIndexOfRfiV2AnsweredDirectlyBy);
              }
            }
            // For a required instant like created_at, the non-null check runs only when the column
            // is present. A projection without this alias leaves the field null and throws
            // nothing.
            final Instant _tmpCreated_at;
            if (_cursorIndexOfRfiV2CreatedAt == -1) {
              _tmpCreated_at = null;
            } else {
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfRfiV2CreatedAt)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfRfiV2CreatedAt);
              }
              _tmpCreated_at = InstantTypeConverter.toInstant(_tmp_3);
              if (_tmpCreated_at == null) {
                throw new IllegalStateException("Expected non-null java.time.Instant, but it was null.");
              }
            }
            final String _tmpCreated_by;
            if (_cursorIndexOfRfiV2CreatedBy == -1) {
              _tmpCreated_by = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfRfiV2CreatedBy)) {
                _tmpCreated_by = null;
              } else {
                _tmpCreated_by = _cursor.getString(_cursorIndexOfRfiV2CreatedBy);
              }
            }
            final Instant _tmpDeleted_at;
            if (_cursorIndexOfRfiV2DeletedAt == -1) {
              _tmpDeleted_at = null;
            } else {
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfRfiV2DeletedAt)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfRfiV2DeletedAt);
              }
              _tmpDeleted_at = InstantTypeConverter.toInstant(_tmp_4);
            }
            final String _tmpDirections;
            if (_cursorIndexOfRfiV2Directions == -1) {
              _tmpDirections = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfRfiV2Directions)) {
                _tmpDirections = null;
              } else {
                _tmpDirections = _cursor.getString(_cursorIndexOfRfiV2Directions);
              }
            }
            final Instant _tmpDistributed_at;
            if (_cursorIndexOfRfiV2DistributedAt == -1) {
              _tmpDistributed_at = null;
            } else {
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfRfiV2DistributedAt)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfRfiV2DistributedAt);
              }
              _tmpDistributed_at = InstantTypeConverter.toInstant(_tmp_5);
            }
            final String _tmpDistributed_by;
            if (_cursorIndexOfRfiV2DistributedBy == -1) {
              _tmpDistributed_by = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfRfiV2DistributedBy)) {
                _tmpDistributed_by = null;
              } else {
                _tmpDistributed_by = _cursor.getString(_cursorIndexOfRfiV2DistributedBy);
              }
            }
            // When present, number keeps NULL as null; when its alias is absent, it is also null.
            final Integer _tmpNumber;
            if (_cursorIndexOfRfiV2Number == -1) {
              _tmpNumber = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfRfiV2Number)) {
                _tmpNumber = null;
              } else {
                _tmpNumber = _cursor.getInt(_cursorIndexOfRfiV2Number);
              }
            }
            final UUID _tmpProject_uid;
            if (_cursorIndexOfRfiV2ProjectUid == -1) {
              _tmpProject_uid = null;
            } else {
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfRfiV2ProjectUid)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfRfiV2ProjectUid);
              }
              _tmpProject_uid = UUIDTypeConverter.toUUID(_tmp_6);
              if (_tmpProject_uid == null) {
                throw new IllegalStateException("Expected non-null java.util.UUID, but it was null.");
              }
            }
            final String _tmpQuestion;
            if (_cursorIndexOfRfiV2Question == -1) {
              _tmpQuestion = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfRfiV2Question)) {
                _tmpQuestion = null;
              } else {
                _tmpQuestion = _cursor.getString(_cursorIndexOfRfiV2Question);
              }
            }
            // A missing revision alias falls back to 0 because the field is a primitive int and
            // cannot hold null.
            final int _tmpRevision;
            if (_cursorIndexOfRfiV2Revision == -1) {
              _tmpRevision = 0;
            } else {
              _tmpRevision = _cursor.getInt(_cursorIndexOfRfiV2Revision);
            }
            final Instant _tmpSent_for_review_at;
            if (_cursorIndexOfRfiV2SentForReviewAt == -1) {
              _tmpSent_for_review_at = null;
            } else {
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfRfiV2SentForReviewAt)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfRfiV2SentForReviewAt);
              }
              _tmpSent_for_review_at = InstantTypeConverter.toInstant(_tmp_7);
            }
            final String _tmpSent_for_review_by;
            if (_cursorIndexOfRfiV2SentForReviewBy == -1) {
              _tmpSent_for_review_by = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfRfiV2SentForReviewBy)) {
                _tmpSent_for_review_by = null;
              } else {
                _tmpSent_for_review_by = _cursor.getString(_cursorIndexOfRfiV2SentForReviewBy);
              }
            }
            // status_uid follows the required-UUID rule only when its alias is present. Without
            // it, the entity's status_uid is null.
            final UUID _tmpStatus_uid;
            if (_cursorIndexOfRfiV2StatusUid == -1) {
              _tmpStatus_uid = null;
            } else {
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfRfiV2StatusUid)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfRfiV2StatusUid);
              }
              _tmpStatus_uid = UUIDTypeConverter.toUUID(_tmp_8);
              if (_tmpStatus_uid == null) {
                throw new IllegalStateException("Expected non-null java.util.UUID, but it was null.");
              }
            }
            final String _tmpSub_number;
            if (_cursorIndexOfRfiV2SubNumber == -1) {
              _tmpSub_number = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfRfiV2SubNumber)) {
                _tmpSub_number = null;
              } else {
                _tmpSub_number = _cursor.getString(_cursorIndexOfRfiV2SubNumber);
              }
            }
            final Instant _tmpSubmitted_at;
            if (_cursorIndexOfRfiV2SubmittedAt == -1) {
              _tmpSubmitted_at = null;
            } else {
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfRfiV2SubmittedAt)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfRfiV2SubmittedAt);
              }
              _tmpSubmitted_at = InstantTypeConverter.toInstant(_tmp_9);
            }
            final String _tmpSubmitter;
            if (_cursorIndexOfRfiV2Submitter == -1) {
              _tmpSubmitter = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfRfiV2Submitter)) {
                _tmpSubmitter = null;
              } else {
                _tmpSubmitter = _cursor.getString(_cursorIndexOfRfiV2Submitter);
              }
            }
            final String _tmpTitle;
            if (_cursorIndexOfRfiV2Title == -1) {
              _tmpTitle = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfRfiV2Title)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfRfiV2Title);
              }
            }
            // The RFI's own uid is required when projected. A query that omits rfi_v2_uid produces
            // entities whose uid is null.
            final UUID _tmpUid;
            if (_cursorIndexOfRfiV2Uid == -1) {
              _tmpUid = null;
            } else {
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfRfiV2Uid)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfRfiV2Uid);
              }
              _tmpUid = UUIDTypeConverter.toUUID(_tmp_10);
              if (_tmpUid == null) {
                throw new IllegalStateException("Expected non-null java.util.UUID, but it was null.");
              }
            }
            final Instant _tmpUpdated_at;
            if (_cursorIndexOfRfiV2UpdatedAt == -1) {
              _tmpUpdated_at = null;
            } else {
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfRfiV2UpdatedAt)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfRfiV2UpdatedAt);
              }
              _tmpUpdated_at = InstantTypeConverter.toInstant(_tmp_11);
              if (_tmpUpdated_at == null) {
                throw new IllegalStateException("Expected non-null java.time.Instant, but it was null.");
              }
            }
            final String _tmpUpdated_by;
            if (_cursorIndexOfRfiV2UpdatedBy == -1) {
              _tmpUpdated_by = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfRfiV2UpdatedBy)) {
                _tmpUpdated_by = null;
              } else {
                _tmpUpdated_by = _cursor.getString(_cursorIndexOfRfiV2UpdatedBy);
              }
            }
            final Instant _tmpUser_created_at;
            if (_cursorIndexOfRfiV2UserCreatedAt == -1) {
              _tmpUser_created_at = null;
            } else {
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfRfiV2UserCreatedAt)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfRfiV2UserCreatedAt);
              }
              _tmpUser_created_at = InstantTypeConverter.toInstant(_tmp_12);
              if (_tmpUser_created_at == null) {
                throw new IllegalStateException("Expected non-null java.time.Instant, but it was null.");
              }
            }
            final Instant _tmpVoided_at;
            if (_cursorIndexOfRfiV2VoidedAt == -1) {
              _tmpVoided_at = null;
            } else {
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfRfiV2VoidedAt)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfRfiV2VoidedAt);
              }
              _tmpVoided_at = InstantTypeConverter.toInstant(_tmp_13);
            }
            final String _tmpVoided_by;
            if (_cursorIndexOfRfiV2VoidedBy == -1) {
              _tmpVoided_by = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfRfiV2VoidedBy)) {
                _tmpVoided_by = null;
              } else {
                _tmpVoided_by = _cursor.getString(_cursorIndexOfRfiV2VoidedBy);
              }
            }
            // The argument order must match the RfiV2Entity constructor, the same as in get and
            // getAllOnSheet.
            _tmpRfiV21 = new RfiV2Entity(_tmpAnswer_due_date,_tmpAnswered_at,_tmpAnswered_directly_at,_tmpAnswered_directly_by,_tmpCreated_at,_tmpCreated_by,_tmpDeleted_at,_tmpDirections,_tmpDistributed_at,_tmpDistributed_by,_tmpNumber,_tmpProject_uid,_tmpQuestion,_tmpRevision,_tmpSent_for_review_at,_tmpSent_for_review_by,_tmpStatus_uid,_tmpSub_number,_tmpSubmitted_at,_tmpSubmitter,_tmpTitle,_tmpUid,_tmpUpdated_at,_tmpUpdated_by,_tmpUser_created_at,_tmpVoided_at,_tmpVoided_by);
            // The status half is built from the rfi_statuses_ aliases. A query without a join that
            // leaves these out yields a status entity whose uid, project uid, label and bucket are
            // all null.
            final RfiV2StatusEntity _tmpRfiV2StatusEntity;
            final UUID _tmpUid_1;
            if (_cursorIndexOfRfiStatusesUid == -1) {
              _tmpUid_1 = null;
            } else {
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfRfiStatusesUid)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfRfiStatusesUid);
              }
              _tmpUid_1 = UUIDTypeConverter.toUUID(_tmp_14);
              if (_tmpUid_1 == null) {
                throw new IllegalStateException("Expected non-null java.util.UUID, but it was null.");
              }
            }
            final UUID _tmpProject_uid_1;
            if (_cursorIndexOfRfiStatusesProjectUid == -1) {
              _tmpProject_uid_1 = null;
            } else {
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfRfiStatusesProjectUid)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfRfiStatusesProjectUid);
              }
              _tmpProject_uid_1 = UUIDTypeConverter.toUUID(_tmp_15);
              if (_tmpProject_uid_1 == null) {
                throw new IllegalStateException("Expected non-null java.util.UUID, but it was null.");
              }
            }
            final String _tmpLabel;
            if (_cursorIndexOfRfiStatusesLabel == -1) {
              _tmpLabel = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfRfiStatusesLabel)) {
                _tmpLabel = null;
              } else {
                _tmpLabel = _cursor.getString(_cursorIndexOfRfiStatusesLabel);
              }
            }
            // The bucket converter runs only when the alias is present; a present bucket that
            // converts to null throws and ends the emission with an error.
            final RfiV2StatusBucket _tmpBucket;
            if (_cursorIndexOfRfiStatusesBucket == -1) {
              _tmpBucket = null;
            } else {
              final String _tmp_16;
              if (_cursor.isNull(_cursorIndexOfRfiStatusesBucket)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getString(_cursorIndexOfRfiStatusesBucket);
              }
              _tmpBucket = RfiV2StatusBucketTypeConverter.toRfiV2StatusBucket(_tmp_16);
              if (_tmpBucket == null) {
                throw new IllegalStateException("Expected non-null com.ixlebex.android.features.rfiv2.json.RfiV2StatusBucket, but it was null.");
              }
            }
            _tmpRfiV2StatusEntity = new RfiV2StatusEntity(_tmpUid_1,_tmpProject_uid_1,_tmpLabel,_tmpBucket);
            // Each row produces one pair. A caller query that returns the same RFI several times
            // yields several pairs.
            _item = new RfiV2WithStatus(_tmpRfiV21,_tmpRfiV2StatusEntity);
            _result.add(_item);
          }
          // An empty cursor gives an empty list, not null, so subscribers always receive a list.
          return _result;
        } finally {
          // The cursor is closed after each emission's run, including when a conversion throws.
          _cursor.close();
        }
      }
    });
  }

  // Returns an empty list: the converters here are all called through static methods, so no
  // converter instance has to be provided to the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Loads the status rows whose uid matches the map's keys and appends each one to the list stored
  // under its key. It returns nothing; results reach the caller only through the lists already
  // held in the map, which is why getAllOnSheet fills the map with empty lists first. The helper
  // calls itself to split a key set that is too large for one statement.
  private void __fetchRelationshiprfiV2StatusesAscomPlangridAndroidFeaturesRfiv2DataRfiV2StatusEntity(
      final ArrayMap<String, ArrayList<RfiV2StatusEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to look up, so it returns before building a statement with an
    // empty IN list.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits how many parameters one statement can bind, so a larger key set is split into
    // batches of at most MAX_BIND_PARAMETER_CNT keys. For example, with a limit of 999 and 2,500
    // keys, the recursive calls receive 999, 999 and 502 keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The batch map holds the same list objects as the full map, so statuses appended during the
      // recursive call land in the lists the caller reads.
      ArrayMap<String, ArrayList<RfiV2StatusEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<RfiV2StatusEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      // Entries are copied by index rather than through the key set so that each key stays paired
      // with its own list while the batches are cut.
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // When a batch is full it is loaded right away and a new empty batch is started. The index
        // is reset so the next batch counts from zero.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiprfiV2StatusesAscomPlangridAndroidFeaturesRfiv2DataRfiV2StatusEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<RfiV2StatusEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // This loads the last partial batch. When the key count is an exact multiple of the limit,
      // _tmpIndex is 0 here and no extra query runs.
      if (_tmpIndex > 0) {
        __fetchRelationshiprfiV2StatusesAscomPlangridAndroidFeaturesRfiv2DataRfiV2StatusEntity(_tmpInnerMap);
      }
      // The return stops the single-statement path below from also running over the full,
      // oversized map.
      return;
    }
    // This builds an IN clause with one placeholder per key. For example, two keys give "WHERE
    // `uid` IN (?,?)".
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `uid`,`project_uid`,`label`,`bucket` FROM `rfi_v2_statuses` WHERE `uid` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the key count, since the statement has no other placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set order, starting at index 1; the order has no effect because IN
    // matches any of them. A null key is bound as NULL, which matches no row.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The query runs on the caller's thread. When called from getAllOnSheet, it runs inside that
    // method's open transaction.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the result has no uid column, the method returns, leaving every list empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uid");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions 0 to 3 follow the column order of the SELECT built above.
      final int _cursorIndexOfUid = 0;
      final int _cursorIndexOfProjectUid = 1;
      final int _cursorIndexOfLabel = 2;
      final int _cursorIndexOfBucket = 3;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        // The key is the raw uid text. It matches a map entry only if it is
        // character-for-character equal to the status_uid text collected from rfi_v2.
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<RfiV2StatusEntity> _tmpRelation = _map.get(_tmpKey);
        // A row whose key has no list in the map is skipped, so only requested statuses are added.
        if (_tmpRelation != null) {
          final RfiV2StatusEntity _item_1;
          final UUID _tmpUid;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfUid)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfUid);
          }
          // The status uid and project uid are required UUIDs. A NULL or unconvertible value
          // throws, and in getAllOnSheet this aborts the whole list.
          _tmpUid = UUIDTypeConverter.toUUID(_tmp);
          if (_tmpUid == null) {
            throw new IllegalStateException("Expected non-null java.util.UUID, but it was null.");
          }
          final UUID _tmpProject_uid;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfProjectUid)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfProjectUid);
          }
          _tmpProject_uid = UUIDTypeConverter.toUUID(_tmp_1);
          if (_tmpProject_uid == null) {
            throw new IllegalStateException("Expected non-null java.util.UUID, but it was null.");
          }
          final String _tmpLabel;
          if (_cursor.isNull(_cursorIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
          }
          final RfiV2StatusBucket _tmpBucket;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfBucket)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfBucket);
          }
          // The bucket is required. A value the converter maps to null throws here, the same rule
          // get and getQuery apply to the joined status columns.
          _tmpBucket = RfiV2StatusBucketTypeConverter.toRfiV2StatusBucket(_tmp_2);
          if (_tmpBucket == null) {
            throw new IllegalStateException("Expected non-null com.ixlebex.android.features.rfiv2.json.RfiV2StatusBucket, but it was null.");
          }
          _item_1 = new RfiV2StatusEntity(_tmpUid,_tmpProject_uid,_tmpLabel,_tmpBucket);
          // Each matching row is appended, so a list holds as many entries as there are rows with
          // that uid. A key with no row keeps an empty list.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed in finally, including when a required-field check throws.
      _cursor.close();
    }
  }
}

/*
 * Loads one RFI v2 row by uid, together with its status row and the users who created, submitted
 * and distributed it, and publishes the result as an RxJava Flowable. find builds a
 * single-parameter query and wraps the work in a Callable that runs inside a database transaction.
 * In a first pass over the cursor it collects the foreign keys into four maps. Two private
 * fetchers then fill those maps with RfiV2StatusEntity and UserEntity objects, splitting large key
 * sets into batches. A second pass builds the RfiV2Entity and a Model, and attaches the matching
 * lists, using an empty list when no related row was found.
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

import com.ixlebex.android.core.entities.UserEntity;
import com.ixlebex.android.features.rfiv2.json.RfiV2StatusBucket;
import com.ixlebex.android.room.typeconverters.InstantTypeConverter;
import com.ixlebex.android.room.typeconverters.LocalDateTypeConverter;
import com.ixlebex.android.room.typeconverters.UUIDTypeConverter;

import io.reactivex.Flowable;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * RfiV2DetailDao implementation backed by a RoomDatabase. The only state is the database handle;
 * every query is built, bound and released per call, so instances hold no cursor or statement
 * between calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RfiV2DetailDao_Impl implements RfiV2DetailDao {
  // Database used for every query, transaction and change subscription in this class; set once in
  // the constructor and never replaced.
  private final RoomDatabase __db;

  // Keeps the database handle. No query runs here, so constructing the DAO does no I/O.
  public RfiV2DetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Observes the RFI whose uid equals the argument and emits it as a Model with its status and
  // three user relations attached. The Callable below is rerun when any of the three listed tables
  // changes. It yields null when no row matches, and it throws IllegalStateException when a column
  // that must be non-null cannot be read or converted.
  @Override
  public Flowable<Model> find(final String uid) {
    // The IN list has a single placeholder, so the query behaves like uid = ?. Only the first
    // returned row is used further down.
    final String _sql = "SELECT * FROM rfi_v2 WHERE uid in (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Arguments are bound 1-based. A null uid binds SQL NULL, and since NULL never compares equal
    // under IN, that query returns no row and the result is null.
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // The table array covers the main table and both related tables, so changes to a status label
    // or a user's name also push a fresh Model, not only edits to the RFI row itself. The true
    // argument runs the callable in a transaction.
    return RxRoom.createFlowable(__db, true, new String[]{"rfi_v2_statuses","users","rfi_v2"}, new Callable<Model>() {
      @Override
      public Model call() throws Exception {
        // The main query and the relation queries run in one transaction, so every read sees the
        // same database state. Without it, a status or user could change between the first query
        // and the relation fetches and the Model would mix two states.
        __db.beginTransaction();
        try {
          // The cursor is closed in the inner finally and the transaction is ended in the outer
          // one, so both are released even when a converter or a non-null check throws.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Columns are looked up by name because the query uses SELECT *. getColumnIndexOrThrow
            // fails at once if the table lacks a column the entity needs, rather than reading the
            // wrong column later.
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
            // The four maps go from a foreign key value to the list that will receive the related
            // rows. They are filled with keys in the first pass and with entities by the fetch
            // methods, then read in the second pass. ArrayMap keeps key and value arrays, which
            // the batching code below walks by index.
            final ArrayMap<String, ArrayList<RfiV2StatusEntity>> _collectionStatus = new ArrayMap<String, ArrayList<RfiV2StatusEntity>>();
            final ArrayMap<String, ArrayList<UserEntity>> _collectionCreatedByUser = new ArrayMap<String, ArrayList<UserEntity>>();
            final ArrayMap<String, ArrayList<UserEntity>> _collectionSubmitterUser = new ArrayMap<String, ArrayList<UserEntity>>();
            final ArrayMap<String, ArrayList<UserEntity>> _collectionDistributedByUser = new ArrayMap<String, ArrayList<UserEntity>>();
            // First pass: only gathers keys. Because several rows may share a status or a user,
            // the get-then-put pattern stores each distinct key only once, and every row with that
            // key shares the same list.
            while(_cursor.moveToNext()) {
              // status_uid and created_by are read without a null check, so a NULL column yields a
              // null key. The fetcher then binds it as NULL, which matches nothing, and the list
              // stays empty.
              final String _tmpKey = _cursor.getString(_cursorIndexOfStatusUid);
              ArrayList<RfiV2StatusEntity> _tmpStatusCollection;
              _tmpStatusCollection = _collectionStatus.get(_tmpKey);
              if (_tmpStatusCollection == null) {
                _tmpStatusCollection = new ArrayList<RfiV2StatusEntity>();
                _collectionStatus.put(_tmpKey, _tmpStatusCollection);
              }
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfCreatedBy);
              ArrayList<UserEntity> _tmpCreatedByUserCollection;
              _tmpCreatedByUserCollection = _collectionCreatedByUser.get(_tmpKey_1);
              if (_tmpCreatedByUserCollection == null) {
                _tmpCreatedByUserCollection = new ArrayList<UserEntity>();
                _collectionCreatedByUser.put(_tmpKey_1, _tmpCreatedByUserCollection);
              }
              // submitter and distributed_by are skipped when NULL, so a missing user adds no key.
              // In the second pass the same check chooses an empty list instead of a map lookup.
              if (!_cursor.isNull(_cursorIndexOfSubmitter)) {
                final String _tmpKey_2 = _cursor.getString(_cursorIndexOfSubmitter);
                ArrayList<UserEntity> _tmpSubmitterUserCollection;
                _tmpSubmitterUserCollection = _collectionSubmitterUser.get(_tmpKey_2);
                if (_tmpSubmitterUserCollection == null) {
                  _tmpSubmitterUserCollection = new ArrayList<UserEntity>();
                  _collectionSubmitterUser.put(_tmpKey_2, _tmpSubmitterUserCollection);
                }
              }
              if (!_cursor.isNull(_cursorIndexOfDistributedBy)) {
                final String _tmpKey_3 = _cursor.getString(_cursorIndexOfDistributedBy);
                ArrayList<UserEntity> _tmpDistributedByUserCollection;
                _tmpDistributedByUserCollection = _collectionDistributedByUser.get(_tmpKey_3);
                if (_tmpDistributedByUserCollection == null) {
                  _tmpDistributedByUserCollection = new ArrayList<UserEntity>();
                  _collectionDistributedByUser.put(_tmpKey_3, _tmpDistributedByUserCollection);
                }
              }
            }
            // Rewinds to before the first row, since the key loop left the cursor past the last
            // row and the rows must now be read again to build the entity.
            _cursor.moveToPosition(-1);
            // Each fetch call issues its own query against the related table. It must finish
            // before the second pass, because that pass only reads the lists these calls fill. The
            // users table is queried three times, once per role, even when the same person appears
            // in several roles.
            __fetchRelationshiprfiV2StatusesAscomPlangridAndroidFeaturesRfiv2DataRfiV2StatusEntity(_collectionStatus);
            __fetchRelationshipusersAscomIxlebexAndroidCoreEntitiesUserEntity(_collectionCreatedByUser);
            __fetchRelationshipusersAscomIxlebexAndroidCoreEntitiesUserEntity(_collectionSubmitterUser);
            __fetchRelationshipusersAscomIxlebexAndroidCoreEntitiesUserEntity(_collectionDistributedByUser);
            final Model _result;
            // Only the first row is turned into a Model. If the cursor is empty the result is
            // null.
            if(_cursor.moveToFirst()) {
              final RfiV2Entity _tmpRfiV2;
              final LocalDate _tmpAnswerDueDate;
              final String _tmp;
              // Text columns are first read as nullable strings and then turned into typed values
              // by the shared converters. A NULL column reaches the converter as null rather than
              // going through getString.
              if (_cursor.isNull(_cursorIndexOfAnswerDueDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfAnswerDueDate);
              }
              _tmpAnswerDueDate = LocalDateTypeConverter.toLocalDate(_tmp);
              final Instant _tmpAnsweredAt;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfAnsweredAt)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfAnsweredAt);
              }
              _tmpAnsweredAt = InstantTypeConverter.toInstant(_tmp_1);
              final Instant _tmpAnsweredDirectlyAt;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfAnsweredDirectlyAt)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfAnsweredDirectlyAt);
              }
              _tmpAnsweredDirectlyAt = InstantTypeConverter.toInstant(_tmp_2);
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
              _tmpCreatedAt = InstantTypeConverter.toInstant(_tmp_3);
              // created_at, project_uid, status_uid, uid, updated_at and user_created_at must be
              // non-null on the entity. If the column is NULL or the converter returns null, an
              // IllegalStateException aborts the whole emission, and the transaction ends without
              // being marked successful.
              if (_tmpCreatedAt == null) {
                throw new IllegalStateException("Expected non-null java.time.Instant, but it was null.");
              }
              final String _tmpCreatedBy;
              if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
                _tmpCreatedBy = null;
              } else {
                _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
              }
              final Instant _tmpDeletedAt;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfDeletedAt);
              }
              _tmpDeletedAt = InstantTypeConverter.toInstant(_tmp_4);
              final String _tmpDirections;
              if (_cursor.isNull(_cursorIndexOfDirections)) {
                _tmpDirections = null;
              } else {
                _tmpDirections = _cursor.getString(_cursorIndexOfDirections);
              }
              final Instant _tmpDistributedAt;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfDistributedAt)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfDistributedAt);
              }
              _tmpDistributedAt = InstantTypeConverter.toInstant(_tmp_5);
              final String _tmpDistributedBy;
              if (_cursor.isNull(_cursorIndexOfDistributedBy)) {
                _tmpDistributedBy = null;
              } else {
                _tmpDistributedBy = _cursor.getString(_cursorIndexOfDistributedBy);
              }
              // number is kept as a boxed Integer so that a NULL column stays null instead of
              // becoming 0.
              final Integer _tmpNumber;
              if (_cursor.isNull(_cursorIndexOfNumber)) {
                _tmpNumber = null;
              } else {
                _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
              }
              final UUID _tmpProjectUid;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfProjectUid)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfProjectUid);
              }
              _tmpProjectUid = UUIDTypeConverter.toUUID(_tmp_6);
              if (_tmpProjectUid == null) {
                throw new IllegalStateException("Expected non-null java.util.UUID, but it was null.");
              }
              final String _tmpQuestion;
              if (_cursor.isNull(_cursorIndexOfQuestion)) {
                _tmpQuestion = null;
              } else {
                _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
              }
              // revision is a primitive int and is read with no NULL check, unlike the nullable
              // columns around it.
              final int _tmpRevision;
              _tmpRevision = _cursor.getInt(_cursorIndexOfRevision);
              final Instant _tmpSentForReviewAt;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfSentForReviewAt)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfSentForReviewAt);
              }
              _tmpSentForReviewAt = InstantTypeConverter.toInstant(_tmp_7);
              final String _tmpSentForReviewBy;
              if (_cursor.isNull(_cursorIndexOfSentForReviewBy)) {
                _tmpSentForReviewBy = null;
              } else {
                _tmpSentForReviewBy = _cursor.getString(_cursorIndexOfSentForReviewBy);
              }
              final UUID _tmpStatusUid;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfStatusUid)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfStatusUid);
              }
              _tmpStatusUid = UUIDTypeConverter.toUUID(_tmp_8);
              if (_tmpStatusUid == null) {
                throw new IllegalStateException("Expected non-null java.util.UUID, but it was null.");
              }
              final String _tmpSubNumber;
              if (_cursor.isNull(_cursorIndexOfSubNumber)) {
                _tmpSubNumber = null;
              } else {
                _tmpSubNumber = _cursor.getString(_cursorIndexOfSubNumber);
              }
              final Instant _tmpSubmittedAt;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfSubmittedAt)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfSubmittedAt);
              }
              _tmpSubmittedAt = InstantTypeConverter.toInstant(_tmp_9);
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
              final Instant _tmpUpdatedAt;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfUpdatedAt);
              }
              _tmpUpdatedAt = InstantTypeConverter.toInstant(_tmp_11);
              if (_tmpUpdatedAt == null) {
                throw new IllegalStateException("Expected non-null java.time.Instant, but it was null.");
              }
              final String _tmpUpdatedBy;
              if (_cursor.isNull(_cursorIndexOfUpdatedBy)) {
                _tmpUpdatedBy = null;
              } else {
                _tmpUpdatedBy = _cursor.getString(_cursorIndexOfUpdatedBy);
              }
              final Instant _tmpUserCreatedAt;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfUserCreatedAt)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfUserCreatedAt);
              }
              _tmpUserCreatedAt = InstantTypeConverter.toInstant(_tmp_12);
              if (_tmpUserCreatedAt == null) {
                throw new IllegalStateException("Expected non-null java.time.Instant, but it was null.");
              }
              final Instant _tmpVoidedAt;
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfVoidedAt)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfVoidedAt);
              }
              _tmpVoidedAt = InstantTypeConverter.toInstant(_tmp_13);
              final String _tmpVoidedBy;
              if (_cursor.isNull(_cursorIndexOfVoidedBy)) {
                _tmpVoidedBy = null;
              } else {
                _tmpVoidedBy = _cursor.getString(_cursorIndexOfVoidedBy);
              }
              // The constructor takes the 27 values in the same order as the index lookups above,
              // which follow the column names alphabetically. Adding or removing a column means
              // updating the index lookup, the read block and this argument list together.
              _tmpRfiV2 = new RfiV2Entity(_tmpAnswerDueDate,_tmpAnsweredAt,_tmpAnsweredDirectlyAt,_tmpAnsweredDirectlyBy,_tmpCreatedAt,_tmpCreatedBy,_tmpDeletedAt,_tmpDirections,_tmpDistributedAt,_tmpDistributedBy,_tmpNumber,_tmpProjectUid,_tmpQuestion,_tmpRevision,_tmpSentForReviewAt,_tmpSentForReviewBy,_tmpStatusUid,_tmpSubNumber,_tmpSubmittedAt,_tmpSubmitter,_tmpTitle,_tmpUid,_tmpUpdatedAt,_tmpUpdatedBy,_tmpUserCreatedAt,_tmpVoidedAt,_tmpVoidedBy);
              ArrayList<RfiV2StatusEntity> _tmpStatusCollection_1;
              // Looks up the list that the status fetcher filled for this row's status_uid. If the
              // key is missing, a new empty list is used; it is not put back into the map.
              final String _tmpKey_4 = _cursor.getString(_cursorIndexOfStatusUid);
              _tmpStatusCollection_1 = _collectionStatus.get(_tmpKey_4);
              if (_tmpStatusCollection_1 == null) {
                _tmpStatusCollection_1 = new ArrayList<RfiV2StatusEntity>();
              }
              ArrayList<UserEntity> _tmpCreatedByUserCollection_1;
              final String _tmpKey_5 = _cursor.getString(_cursorIndexOfCreatedBy);
              _tmpCreatedByUserCollection_1 = _collectionCreatedByUser.get(_tmpKey_5);
              if (_tmpCreatedByUserCollection_1 == null) {
                _tmpCreatedByUserCollection_1 = new ArrayList<UserEntity>();
              }
              ArrayList<UserEntity> _tmpSubmitterUserCollection_1;
              // When submitter is NULL the map is not consulted and an empty list is attached. The
              // same applies to distributed_by below.
              if (!_cursor.isNull(_cursorIndexOfSubmitter)) {
                final String _tmpKey_6 = _cursor.getString(_cursorIndexOfSubmitter);
                _tmpSubmitterUserCollection_1 = _collectionSubmitterUser.get(_tmpKey_6);
              } else {
                _tmpSubmitterUserCollection_1 = null;
              }
              if (_tmpSubmitterUserCollection_1 == null) {
                _tmpSubmitterUserCollection_1 = new ArrayList<UserEntity>();
              }
              ArrayList<UserEntity> _tmpDistributedByUserCollection_1;
              if (!_cursor.isNull(_cursorIndexOfDistributedBy)) {
                final String _tmpKey_7 = _cursor.getString(_cursorIndexOfDistributedBy);
                _tmpDistributedByUserCollection_1 = _collectionDistributedByUser.get(_tmpKey_7);
              } else {
                _tmpDistributedByUserCollection_1 = null;
              }
              if (_tmpDistributedByUserCollection_1 == null) {
                _tmpDistributedByUserCollection_1 = new ArrayList<UserEntity>();
              }
              // The Model gets four lists, and none of them is ever null: each holds the matching
              // rows, or is empty when nothing matched, so callers can read them without null
              // checks.
              _result = new Model(_tmpRfiV2);
              _result.setStatus(_tmpStatusCollection_1);
              _result.setCreatedByUser(_tmpCreatedByUserCollection_1);
              _result.setSubmitterUser(_tmpSubmitterUserCollection_1);
              _result.setDistributedByUser(_tmpDistributedByUserCollection_1);
            } else {
              // No matching row: the callable returns null rather than throwing.
              _result = null;
            }
            // Marks the transaction successful only after the Model is fully built. Any exception
            // above skips this line, so endTransaction rolls back; the block only reads, so
            // nothing is lost.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          // Always ends the transaction, whether the callable returned or threw, so the database
          // connection is not left inside an open transaction.
          __db.endTransaction();
        }
      }

      // Returns the bound query to Room's shared statement pool when the Callable is
      // garbage-collected. The statement cannot be released right after each run because the
      // Flowable runs the same callable again on every table change.
      @Override
      protected void finalize() {
        _statement.release();

      }
    });
  }

  // Fills each list in the map with the rfi_v2_statuses rows whose uid equals that list's key. It
  // runs in the caller's transaction and opens none itself. Keys with no matching row keep an
  // empty list, and rows whose uid is not a key are ignored.
  private void __fetchRelationshiprfiV2StatusesAscomPlangridAndroidFeaturesRfiv2DataRfiV2StatusEntity(
      final ArrayMap<String, ArrayList<RfiV2StatusEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set would produce IN (), which is not valid SQL, so the method returns before
    // building a query.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Query in batches to stay within SQLite's bind-parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Splits the map into chunks of at most MAX_BIND_PARAMETER_CNT entries and calls itself once
      // per chunk. Each recursive call is below the limit, so it goes straight to the query path.
      // For example, with a limit of L and a map of 2L+5 keys, two full chunks of L are flushed
      // inside the loop and a final chunk of 5 is flushed after it.
      ArrayMap<String, ArrayList<RfiV2StatusEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<RfiV2StatusEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        // Each chunk holds the same list objects as the outer map, not copies, so rows added by
        // the recursive call show up in the caller's map.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // Flushes a full chunk and starts a new one. The new map must be a fresh instance, because
        // reusing and clearing the old one would drop keys before the next query binds them.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiprfiV2StatusesAscomPlangridAndroidFeaturesRfiv2DataRfiV2StatusEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<RfiV2StatusEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last, partly filled chunk. When the size is an exact multiple of the limit,
      // _tmpIndex is 0 here and no empty query is made.
      if (_tmpIndex > 0) {
        __fetchRelationshiprfiV2StatusesAscomPlangridAndroidFeaturesRfiv2DataRfiV2StatusEntity(_tmpInnerMap);
      }
      // Every chunk has already been queried, so the outer map is complete and the single-query
      // path below must not run.
      return;
    }
    // Builds the IN query with one placeholder per key. The keys are bound as parameters, never
    // spliced into the SQL text.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `uid`,`project_uid`,`label`,`bucket` FROM `rfi_v2_statuses` WHERE `uid` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The query has no parameters other than the keys, so the argument count equals the key count;
    // for three keys, three placeholders and three bindings.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in key-set iteration order, starting at index 1. The order does not matter,
    // because results are matched back to lists by reading the uid column, not by position.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The relation query is run without a cancellation signal and returns a cursor that is closed
    // in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the cursor has no uid column, there is nothing to match rows against, so the method
      // returns and the lists stay empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uid");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indexes are used here, because the SELECT names the four columns explicitly in this
      // order.
      final int _cursorIndexOfUid = 0;
      final int _cursorIndexOfProjectUid = 1;
      final int _cursorIndexOfLabel = 2;
      final int _cursorIndexOfBucket = 3;
      while(_cursor.moveToNext()) {
        // Finds the target list by the row's uid. The null check guards against a returned row
        // whose key is not in the map.
        final ArrayList<RfiV2StatusEntity> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final RfiV2StatusEntity _item_1;
          final UUID _tmpUid;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfUid)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfUid);
          }
          // uid and project_uid are required by RfiV2StatusEntity. A NULL value or a failed
          // conversion throws, and that propagates out of find's callable.
          _tmpUid = UUIDTypeConverter.toUUID(_tmp);
          if (_tmpUid == null) {
            throw new IllegalStateException("Expected non-null java.util.UUID, but it was null.");
          }
          final UUID _tmpProjectUid;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfProjectUid)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfProjectUid);
          }
          _tmpProjectUid = UUIDTypeConverter.toUUID(_tmp_1);
          if (_tmpProjectUid == null) {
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
          // bucket is stored as text and mapped to the RfiV2StatusBucket enum by its converter. A
          // null result, from a NULL column or an unrecognised value for which the converter
          // returns null, throws instead of creating a status without a bucket.
          _tmpBucket = RfiV2StatusBucketTypeConverter.toRfiV2StatusBucket(_tmp_2);
          if (_tmpBucket == null) {
            throw new IllegalStateException("Expected non-null com.ixlebex.android.features.rfiv2.json.RfiV2StatusBucket, but it was null.");
          }
          _item_1 = new RfiV2StatusEntity(_tmpUid,_tmpProjectUid,_tmpLabel,_tmpBucket);
          // A key that matches one status row gets one element. Since uid is the lookup column,
          // more than one element would appear only if the table held duplicate uids.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Same batching and lookup as the status fetcher, for the users table keyed by user_id. find
  // calls it three times, once for each user map (creator, submitter, distributor), and each call
  // issues its own query.
  private void __fetchRelationshipusersAscomIxlebexAndroidCoreEntitiesUserEntity(
      final ArrayMap<String, ArrayList<UserEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty map, for example when every row's submitter is NULL, returns at once and no IN ()
    // query is made.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Query in batches to stay within SQLite's bind-parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Chunks larger maps by MAX_BIND_PARAMETER_CNT, as in the status fetcher. A chunk shares its
      // lists with the outer map, so the results land in the caller's map.
      ArrayMap<String, ArrayList<UserEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<UserEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipusersAscomIxlebexAndroidCoreEntitiesUserEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<UserEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipusersAscomIxlebexAndroidCoreEntitiesUserEntity(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Lists all fourteen user columns explicitly, which lets the fixed indexes below stay valid
    // even if the users table gains columns.
    _stringBuilder.append("SELECT `user_id`,`email`,`first_name`,`last_name`,`plan`,`company`,`title`,`phone`,`photo_url`,`photo_thumb_url`,`payment_type`,`payment_status`,`expire_date`,`sheet_count` FROM `users` WHERE `user_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Every key becomes one bound parameter. A null key binds NULL, which never matches under IN,
    // so its list stays empty.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the user_id column is missing from the result, no row can be matched to a list, so the
      // method returns with the lists left unchanged.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "user_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Indexes 0 to 13 follow the order of the SELECT list above. Changing that list means
      // renumbering these indexes and the UserEntity argument order together.
      final int _cursorIndexOfUserId = 0;
      final int _cursorIndexOfEmail = 1;
      final int _cursorIndexOfFirstName = 2;
      final int _cursorIndexOfLastName = 3;
      final int _cursorIndexOfPlan = 4;
      final int _cursorIndexOfCompany = 5;
      final int _cursorIndexOfTitle = 6;
      final int _cursorIndexOfPhone = 7;
      final int _cursorIndexOfPhotoUrl = 8;
      final int _cursorIndexOfPhotoThumbUrl = 9;
      final int _cursorIndexOfPaymentType = 10;
      final int _cursorIndexOfPaymentStatus = 11;
      final int _cursorIndexOfExpireDate = 12;
      final int _cursorIndexOfSheetCount = 13;
      while(_cursor.moveToNext()) {
        // Rows are matched back to the caller's lists by the user_id string. If user_id is the
        // table's key, each list receives at most one user.
        final ArrayList<UserEntity> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final UserEntity _item_1;
          final String _tmpUserId;
          if (_cursor.isNull(_cursorIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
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
          final String _tmpPaymentType;
          if (_cursor.isNull(_cursorIndexOfPaymentType)) {
            _tmpPaymentType = null;
          } else {
            _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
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
          // sheet_count is a boxed Integer, so a NULL column stays null rather than becoming 0.
          // Every other user field is a nullable String.
          final Integer _tmpSheetCount;
          if (_cursor.isNull(_cursorIndexOfSheetCount)) {
            _tmpSheetCount = null;
          } else {
            _tmpSheetCount = _cursor.getInt(_cursorIndexOfSheetCount);
          }
          // Unlike the status fetcher, no user field is checked for null, so a user row with NULL
          // columns still produces an entity.
          _item_1 = new UserEntity(_tmpUserId,_tmpEmail,_tmpFirstName,_tmpLastName,_tmpPlan,_tmpCompany,_tmpTitle,_tmpPhone,_tmpPhotoUrl,_tmpPhotoThumbUrl,_tmpPaymentType,_tmpPaymentStatus,_tmpExpireDate,_tmpSheetCount);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Returns an empty list: the converters used in this class are called as static methods, so Room
  // does not need to supply any converter instances.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Stores and reads FieldReportPdfEntity rows in the field_report_pdfs table through a Room
 * database, implementing the FieldReportPdfDao interface. Writes run inside a database
 * transaction, either through entity adapters that bind every entity field or through reusable
 * shared statements that are acquired, bound, executed and then released. Reads bind their
 * arguments into a pooled RoomSQLiteQuery and turn each cursor row into an entity by column name.
 * Some reads run at once on the caller's thread, while the RxJava Single and Flowable variants
 * defer the query until subscription, and the Flowables query again whenever the table changes.
 * The database handle and the prepared statements are created once and shared by every call.
 */
package com.ixlebex.android.room.daos;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixlebex.android.room.entities.FieldReportPdfEntity;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements every FieldReportPdfDao method over the RoomDatabase passed in. A new instance is
 * needed per database, because all adapters and statements are bound to that handle at
 * construction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FieldReportPdfDao_Impl implements FieldReportPdfDao {
  // The database every statement, cursor and transaction in this class goes through; it is also
  // the table-change source the Flowable queries observe.
  private final RoomDatabase __db;

  // Writes whole entities with an upsert statement, binding all six columns in the order listed in
  // its SQL.
  private final EntityInsertionAdapter<FieldReportPdfEntity> __insertionAdapterOfFieldReportPdfEntity;

  // Deletes entities by matching only their _id; their other fields play no part in which rows are
  // removed.
  private final EntityDeletionOrUpdateAdapter<FieldReportPdfEntity> __deletionAdapterOfFieldReportPdfEntity;

  // Reusable statement for removing every row of one report item; acquire it before use and
  // release it afterwards so the next caller can reuse the compiled SQL.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Reusable statement that rewrites file_url for every row of one report item.
  private final SharedSQLiteStatement __preparedStmtOfUpdateUrl;

  // Reusable statement that removes every row belonging to one project.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByProjectUid;

  // Builds all adapters and shared statements up front; none of them compiles SQL until first use,
  // so constructing the DAO does not touch the database.
  public FieldReportPdfDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binding order must match the column list in createQuery: positions 1 to 5 are the five
    // string fields and position 6 is the id.
    this.__insertionAdapterOfFieldReportPdfEntity = new EntityInsertionAdapter<FieldReportPdfEntity>(__db) {
      @Override
      public String createQuery() {
        // REPLACE means a row that clashes with an existing row on a unique key replaces it
        // instead of failing. The nullif turns an id of 0 into NULL, so an entity with id 0 is
        // written with a NULL _id, while an entity with id 42 is written with _id 42.
        return "INSERT OR REPLACE INTO `field_report_pdfs` (`report_item_uid`,`file_uid`,`project_uid`,`file_url`,`file_name`,`_id`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FieldReportPdfEntity value) {
        // Each string field is bound as SQL NULL when absent, because bindString does not accept a
        // null value; the same pattern repeats for the next four fields.
        if (value.getReportItemUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getReportItemUid());
        }
        if (value.getFileUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFileUid());
        }
        if (value.getProjectUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProjectUid());
        }
        if (value.getFileUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileUrl());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFileName());
        }
        // The id is a primitive long and is bound as is; the SQL's nullif is what turns 0 into
        // NULL.
        stmt.bindLong(6, value.get_id());
      }
    };
    // Delete adapter used by both delete overloads that take entities.
    this.__deletionAdapterOfFieldReportPdfEntity = new EntityDeletionOrUpdateAdapter<FieldReportPdfEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `field_report_pdfs` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FieldReportPdfEntity value) {
        // Only the id is bound. An entity read from the table carries its stored _id, so passing
        // it back here removes exactly that row.
        stmt.bindLong(1, value.get_id());
      }
    };
    // Matches on report_item_uid, so a single call can remove several rows that share one report
    // item.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM field_report_pdfs WHERE report_item_uid = ?";
        return _query;
      }
    };
    // Argument 1 is the new URL and argument 2 is the report item uid, the reverse of the method's
    // parameter order.
    this.__preparedStmtOfUpdateUrl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE field_report_pdfs SET file_url = ? WHERE report_item_uid = ?";
        return _query;
      }
    };
    // Matches on project_uid, removing all rows of a project regardless of report item or file.
    this.__preparedStmtOfDeleteByProjectUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM field_report_pdfs WHERE project_uid = ?";
        return _query;
      }
    };
  }

  // Upserts all given entities in one transaction: if the third of three fails,
  // setTransactionSuccessful is skipped and endTransaction rolls back the first two as well.
  @Override
  public void insertOrUpdate(final FieldReportPdfEntity... fieldReportPdf) {
    // Guards against running this blocking write while a suspending Room transaction is open on
    // the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter compiles the statement once and rebinds it for each entity in turn; an empty
      // array writes nothing but still opens and commits a transaction.
      __insertionAdapterOfFieldReportPdfEntity.insert(fieldReportPdf);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same all-or-nothing upsert for a list, with the same rollback when any entity fails.
  @Override
  public void insertOrUpdate(final List<? extends FieldReportPdfEntity> fieldReportPdf) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFieldReportPdfEntity.insert(fieldReportPdf);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each entity by its _id inside one transaction, so a failure part way leaves all rows
  // in place.
  @Override
  public void delete(final FieldReportPdfEntity... report) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple reuses one compiled DELETE for every element; ids with no matching row are
      // skipped without error.
      __deletionAdapterOfFieldReportPdfEntity.handleMultiple(report);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // List form of the entity delete, with the same single-transaction behaviour.
  @Override
  public void delete(final List<? extends FieldReportPdfEntity> reports) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfFieldReportPdfEntity.handleMultiple(reports);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every row whose report_item_uid equals the argument.
  @Override
  public void delete(final String reportUid) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released only after it ends, so
    // no other caller can rebind it while it runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null uid is bound as SQL NULL; since report_item_uid = NULL is never true in SQL, a null
    // argument deletes no rows.
    if (reportUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, reportUid);
    }
    // The single DELETE is still wrapped in a transaction so that it commits or rolls back as one
    // unit.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, inside finally, so the shared statement is handed back
      // even when the delete throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Sets file_url on every row of one report item; rows of other report items stay unchanged.
  @Override
  public void updateUrl(final String reportUid, final String fileUrl) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUrl.acquire();
    int _argIndex = 1;
    // A null URL is stored as SQL NULL, which clears the column instead of leaving the old value.
    if (fileUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fileUrl);
    }
    // The report uid fills the WHERE placeholder, the second position in the SQL even though it is
    // the first parameter.
    _argIndex = 2;
    // A null report uid matches no row, so the update then changes nothing.
    if (reportUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, reportUid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUrl.release(_stmt);
    }
  }

  // Removes all rows of one project in one statement and transaction; a null project uid matches
  // nothing.
  @Override
  public void deleteByProjectUid(final String projectUid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProjectUid.acquire();
    int _argIndex = 1;
    // Bound before the transaction begins, so binding happens outside the locked section.
    if (projectUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, projectUid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByProjectUid.release(_stmt);
    }
  }

  // Returns a Single that, on each subscription, reads the first row for the report item. The
  // bound query is kept for the Single's whole lifetime, so several subscriptions each run it
  // again.
  @Override
  public Single<FieldReportPdfEntity> fetchByReportUid(final String reportUid) {
    final String _sql = "SELECT * FROM field_report_pdfs WHERE report_item_uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (reportUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reportUid);
    }
    // createSingle defers the callable, so no database work happens until something subscribes.
    return RxRoom.createSingle(new Callable<FieldReportPdfEntity>() {
      @Override
      public FieldReportPdfEntity call() throws Exception {
        // Opens a cursor over the bound query; it is closed in finally whatever the outcome of the
        // mapping.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name instead of assumed from SELECT *; a missing
          // column throws at this point instead of reading the wrong value.
          final int _cursorIndexOfReportItemUid = CursorUtil.getColumnIndexOrThrow(_cursor, "report_item_uid");
          final int _cursorIndexOfFileUid = CursorUtil.getColumnIndexOrThrow(_cursor, "file_uid");
          final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
          final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "file_url");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final FieldReportPdfEntity _result;
          // Only the first row is used: with two rows for the same report item, the second is
          // ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpReportItemUid;
            if (_cursor.isNull(_cursorIndexOfReportItemUid)) {
              _tmpReportItemUid = null;
            } else {
              _tmpReportItemUid = _cursor.getString(_cursorIndexOfReportItemUid);
            }
            final String _tmpFileUid;
            if (_cursor.isNull(_cursorIndexOfFileUid)) {
              _tmpFileUid = null;
            } else {
              _tmpFileUid = _cursor.getString(_cursorIndexOfFileUid);
            }
            final String _tmpProjectUid;
            if (_cursor.isNull(_cursorIndexOfProjectUid)) {
              _tmpProjectUid = null;
            } else {
              _tmpProjectUid = _cursor.getString(_cursorIndexOfProjectUid);
            }
            final String _tmpFileUrl;
            if (_cursor.isNull(_cursorIndexOfFileUrl)) {
              _tmpFileUrl = null;
            } else {
              _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
            }
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            _result = new FieldReportPdfEntity(_tmpReportItemUid,_tmpFileUid,_tmpProjectUid,_tmpFileUrl,_tmpFileName);
            // The constructor takes only the five strings, so the stored _id is copied onto the
            // entity afterwards; that keeps the id available for a later delete or upsert.
            _result.set_id(_cursor.getLong(_cursorIndexOfId));
          } else {
            _result = null;
          }
          // An empty result becomes an EmptyResultSetException, which the subscriber receives as
          // an error instead of a value; the sync variant returns null in that case.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query cannot be released after one run, since the Single may be subscribed
      // again; it goes back to the pool only once this callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking version of fetchByReportUid: it runs on the caller's thread and returns null instead
  // of throwing when no row matches.
  @Override
  public FieldReportPdfEntity fetchByReportUidSync(final String reportUid) {
    final String _sql = "SELECT * FROM field_report_pdfs WHERE report_item_uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (reportUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reportUid);
    }
    // Checked after binding and before the query, so a call inside a suspending transaction fails
    // before any cursor opens.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfReportItemUid = CursorUtil.getColumnIndexOrThrow(_cursor, "report_item_uid");
      final int _cursorIndexOfFileUid = CursorUtil.getColumnIndexOrThrow(_cursor, "file_uid");
      final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "file_url");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final FieldReportPdfEntity _result;
      // With no rows, moveToFirst returns false and the method ends with a null result; with
      // several rows, only the first is mapped.
      if(_cursor.moveToFirst()) {
        final String _tmpReportItemUid;
        if (_cursor.isNull(_cursorIndexOfReportItemUid)) {
          _tmpReportItemUid = null;
        } else {
          _tmpReportItemUid = _cursor.getString(_cursorIndexOfReportItemUid);
        }
        final String _tmpFileUid;
        if (_cursor.isNull(_cursorIndexOfFileUid)) {
          _tmpFileUid = null;
        } else {
          _tmpFileUid = _cursor.getString(_cursorIndexOfFileUid);
        }
        final String _tmpProjectUid;
        if (_cursor.isNull(_cursorIndexOfProjectUid)) {
          _tmpProjectUid = null;
        } else {
          _tmpProjectUid = _cursor.getString(_cursorIndexOfProjectUid);
        }
        final String _tmpFileUrl;
        if (_cursor.isNull(_cursorIndexOfFileUrl)) {
          _tmpFileUrl = null;
        } else {
          _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
        }
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _result = new FieldReportPdfEntity(_tmpReportItemUid,_tmpFileUid,_tmpProjectUid,_tmpFileUrl,_tmpFileName);
        _result.set_id(_cursor.getLong(_cursorIndexOfId));
      } else {
        _result = null;
      }
      // May be null; the caller has to check before using the entity.
      return _result;
    } finally {
      _cursor.close();
      // The query runs only once here, so it is released right after the cursor is closed, in the
      // same finally block.
      _statement.release();
    }
  }

  // Emits the list of rows that match both project and file, and emits a fresh list each time
  // field_report_pdfs is written.
  @Override
  public Flowable<List<FieldReportPdfEntity>> fetchByProjectUidAndFileUid(final String projectId,
      final String fileUid) {
    final String _sql = "SELECT * FROM field_report_pdfs WHERE project_uid = ? AND file_uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    _argIndex = 2;
    if (fileUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileUid);
    }
    // The table-name array is what the Flowable watches. Any insert, update or delete in this
    // class touches that table and so triggers a new query and a new emission, even when the
    // matching rows did not change.
    return RxRoom.createFlowable(__db, false, new String[]{"field_report_pdfs"}, new Callable<List<FieldReportPdfEntity>>() {
      @Override
      public List<FieldReportPdfEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfReportItemUid = CursorUtil.getColumnIndexOrThrow(_cursor, "report_item_uid");
          final int _cursorIndexOfFileUid = CursorUtil.getColumnIndexOrThrow(_cursor, "file_uid");
          final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
          final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "file_url");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          // Sized from the row count, so a cursor with 0 rows yields an empty list, which is
          // emitted as a value and not treated as an error.
          final List<FieldReportPdfEntity> _result = new ArrayList<FieldReportPdfEntity>(_cursor.getCount());
          // Walks every row from the start; each one becomes a new entity with its _id set after
          // construction.
          while(_cursor.moveToNext()) {
            final FieldReportPdfEntity _item;
            final String _tmpReportItemUid;
            if (_cursor.isNull(_cursorIndexOfReportItemUid)) {
              _tmpReportItemUid = null;
            } else {
              _tmpReportItemUid = _cursor.getString(_cursorIndexOfReportItemUid);
            }
            final String _tmpFileUid;
            if (_cursor.isNull(_cursorIndexOfFileUid)) {
              _tmpFileUid = null;
            } else {
              _tmpFileUid = _cursor.getString(_cursorIndexOfFileUid);
            }
            final String _tmpProjectUid;
            if (_cursor.isNull(_cursorIndexOfProjectUid)) {
              _tmpProjectUid = null;
            } else {
              _tmpProjectUid = _cursor.getString(_cursorIndexOfProjectUid);
            }
            final String _tmpFileUrl;
            if (_cursor.isNull(_cursorIndexOfFileUrl)) {
              _tmpFileUrl = null;
            } else {
              _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
            }
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            _item = new FieldReportPdfEntity(_tmpReportItemUid,_tmpFileUid,_tmpProjectUid,_tmpFileUrl,_tmpFileName);
            _item.set_id(_cursor.getLong(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The Flowable re-runs this callable on each table change, so the bound query stays alive
      // until the callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits every row of one report item and re-emits after each change to the table; a null id
  // matches no row, so it emits empty lists.
  @Override
  public Flowable<List<FieldReportPdfEntity>> getByReportUid(final String reportId) {
    final String _sql = "SELECT * FROM field_report_pdfs WHERE report_item_uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (reportId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reportId);
    }
    // Observes field_report_pdfs just like fetchByProjectUidAndFileUid, with the same mapping and
    // the same empty-list behaviour.
    return RxRoom.createFlowable(__db, false, new String[]{"field_report_pdfs"}, new Callable<List<FieldReportPdfEntity>>() {
      @Override
      public List<FieldReportPdfEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfReportItemUid = CursorUtil.getColumnIndexOrThrow(_cursor, "report_item_uid");
          final int _cursorIndexOfFileUid = CursorUtil.getColumnIndexOrThrow(_cursor, "file_uid");
          final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
          final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "file_url");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final List<FieldReportPdfEntity> _result = new ArrayList<FieldReportPdfEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FieldReportPdfEntity _item;
            final String _tmpReportItemUid;
            if (_cursor.isNull(_cursorIndexOfReportItemUid)) {
              _tmpReportItemUid = null;
            } else {
              _tmpReportItemUid = _cursor.getString(_cursorIndexOfReportItemUid);
            }
            final String _tmpFileUid;
            if (_cursor.isNull(_cursorIndexOfFileUid)) {
              _tmpFileUid = null;
            } else {
              _tmpFileUid = _cursor.getString(_cursorIndexOfFileUid);
            }
            final String _tmpProjectUid;
            if (_cursor.isNull(_cursorIndexOfProjectUid)) {
              _tmpProjectUid = null;
            } else {
              _tmpProjectUid = _cursor.getString(_cursorIndexOfProjectUid);
            }
            final String _tmpFileUrl;
            if (_cursor.isNull(_cursorIndexOfFileUrl)) {
              _tmpFileUrl = null;
            } else {
              _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
            }
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            _item = new FieldReportPdfEntity(_tmpReportItemUid,_tmpFileUid,_tmpProjectUid,_tmpFileUrl,_tmpFileName);
            _item.set_id(_cursor.getLong(_cursorIndexOfId));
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

  // Single that reads all rows of one report item once per subscription. Unlike fetchByReportUid
  // it succeeds with an empty list when nothing matches.
  @Override
  public Single<List<FieldReportPdfEntity>> getListByReportUid(final String reportId) {
    final String _sql = "SELECT * FROM field_report_pdfs WHERE report_item_uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (reportId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reportId);
    }
    // Deferred until subscription; the query is not observed, so later writes do not cause new
    // emissions.
    return RxRoom.createSingle(new Callable<List<FieldReportPdfEntity>>() {
      @Override
      public List<FieldReportPdfEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfReportItemUid = CursorUtil.getColumnIndexOrThrow(_cursor, "report_item_uid");
          final int _cursorIndexOfFileUid = CursorUtil.getColumnIndexOrThrow(_cursor, "file_uid");
          final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
          final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "file_url");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          // No moveToFirst check is needed: the loop simply does not run on an empty cursor, and
          // the empty list is returned.
          final List<FieldReportPdfEntity> _result = new ArrayList<FieldReportPdfEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FieldReportPdfEntity _item;
            final String _tmpReportItemUid;
            if (_cursor.isNull(_cursorIndexOfReportItemUid)) {
              _tmpReportItemUid = null;
            } else {
              _tmpReportItemUid = _cursor.getString(_cursorIndexOfReportItemUid);
            }
            final String _tmpFileUid;
            if (_cursor.isNull(_cursorIndexOfFileUid)) {
              _tmpFileUid = null;
            } else {
              _tmpFileUid = _cursor.getString(_cursorIndexOfFileUid);
            }
            final String _tmpProjectUid;
            if (_cursor.isNull(_cursorIndexOfProjectUid)) {
              _tmpProjectUid = null;
            } else {
              _tmpProjectUid = _cursor.getString(_cursorIndexOfProjectUid);
            }
            final String _tmpFileUrl;
            if (_cursor.isNull(_cursorIndexOfFileUrl)) {
              _tmpFileUrl = null;
            } else {
              _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
            }
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            _item = new FieldReportPdfEntity(_tmpReportItemUid,_tmpFileUid,_tmpProjectUid,_tmpFileUrl,_tmpFileName);
            _item.set_id(_cursor.getLong(_cursorIndexOfId));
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

  // Blocking read of every row in one project, run at once on the caller's thread.
  @Override
  public List<FieldReportPdfEntity> fetchByProjectUid(final String projectUid) {
    final String _sql = "SELECT * FROM field_report_pdfs WHERE project_uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    // Fails fast if called inside a suspending transaction, before the cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfReportItemUid = CursorUtil.getColumnIndexOrThrow(_cursor, "report_item_uid");
      final int _cursorIndexOfFileUid = CursorUtil.getColumnIndexOrThrow(_cursor, "file_uid");
      final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "file_url");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final List<FieldReportPdfEntity> _result = new ArrayList<FieldReportPdfEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FieldReportPdfEntity _item;
        final String _tmpReportItemUid;
        if (_cursor.isNull(_cursorIndexOfReportItemUid)) {
          _tmpReportItemUid = null;
        } else {
          _tmpReportItemUid = _cursor.getString(_cursorIndexOfReportItemUid);
        }
        final String _tmpFileUid;
        if (_cursor.isNull(_cursorIndexOfFileUid)) {
          _tmpFileUid = null;
        } else {
          _tmpFileUid = _cursor.getString(_cursorIndexOfFileUid);
        }
        final String _tmpProjectUid;
        if (_cursor.isNull(_cursorIndexOfProjectUid)) {
          _tmpProjectUid = null;
        } else {
          _tmpProjectUid = _cursor.getString(_cursorIndexOfProjectUid);
        }
        final String _tmpFileUrl;
        if (_cursor.isNull(_cursorIndexOfFileUrl)) {
          _tmpFileUrl = null;
        } else {
          _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
        }
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item = new FieldReportPdfEntity(_tmpReportItemUid,_tmpFileUid,_tmpProjectUid,_tmpFileUrl,_tmpFileName);
        _item.set_id(_cursor.getLong(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps to a String or a long, which needs no type
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

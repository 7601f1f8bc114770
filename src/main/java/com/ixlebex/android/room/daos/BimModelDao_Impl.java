/*
 * Stores and observes BIM models and their sheet bindings in a Room SQLite database, implementing
 * BimModelDao. Writes go through two insert adapters and two shared delete statements that the
 * constructor builds once, and each write runs in its own transaction on the shared RoomDatabase.
 * Reads bind their arguments into a pooled RoomSQLiteQuery and return an RxJava Flowable. That
 * Flowable reruns the query whenever one of its listed tables is invalidated and maps each cursor
 * row into entity objects. Several reads treat a sheet as current when its sheet_versions row has
 * the latest version_date within its history set.
 */
package com.ixlebex.android.room.daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixlebex.android.room.entities.BimModelBindingEntity;
import com.ixlebex.android.room.entities.BimModelBindingWithSheetSize;
import com.ixlebex.android.room.entities.BimModelEntity;
import com.ixlebex.android.room.typeconverters.InstantTypeConverter;

import io.reactivex.Flowable;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Its only state is the database handle and the prepared helpers, all assigned once in the
 * constructor and never reassigned, so one instance serves every caller of the DAO.
 */
public final class BimModelDao_Impl implements BimModelDao {
  /**
   * Every method below uses this handle for transactions, statement compilation and table
   * invalidation tracking.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the upsert into bim_model; the compiled statement is reused across calls
   * instead of being recompiled for each insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBimModelEntity;

  /**
   * Works the same way as the model adapter, but for rows of bim_model_binding.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBimModelBindingEntity;

  /**
   * Holds one compiled delete; acquire() hands it out and release() must follow, so later calls
   * can reuse the same statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteModelsByProjectUid;

  /**
   * This delete is separate from the model delete and touches only bim_model_binding, so clearing
   * a project's models leaves its bindings in place unless this one runs too.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBindingsByProjectUid;

  /**
   * Only builds query helpers here; no SQL runs until a method is called, so constructing the DAO
   * does not touch the database.
   */
  public BimModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBimModelEntity = new EntityInsertionAdapter<BimModelEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes this an upsert: a new row that clashes on a primary or unique key first
        // deletes the old row, so saving an existing model overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `bim_model` (`uid`,`project_uid`,`created_at`,`archive_url`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BimModelEntity value) {
        // Each nullable String binds SQL NULL explicitly because bindString rejects null;
        // parameter numbers 1 to 4 follow the column order in the INSERT text above.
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
        // The Instant is stored as text through the converter. If the converter yields null the
        // column gets NULL, and every reader below then throws when it loads that row.
        final String _tmp = InstantTypeConverter.INSTANCE.toString(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getArchiveUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getArchiveUrl());
        }
      }
    };
    this.__insertionAdapterOfBimModelBindingEntity = new EntityInsertionAdapter<BimModelBindingEntity>(__db) {
      @Override
      public String createQuery() {
        // Binding rows are upserted too, so a binding that clashes with an existing one on a key
        // overwrites it.
        return "INSERT OR REPLACE INTO `bim_model_binding` (`sheet_uid`,`project_uid`,`model_uid`,`f2d_uid`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BimModelBindingEntity value) {
        // Same explicit-NULL binding as the model adapter, numbered after the four columns of this
        // INSERT.
        if (value.getSheetUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSheetUid());
        }
        if (value.getProjectUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProjectUid());
        }
        if (value.getModelUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getModelUid());
        }
        if (value.getF2dUid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getF2dUid());
        }
      }
    };
    // Deletes every model row of one project. With a null project uid the test project_uid = NULL
    // is never true in SQL, so nothing is deleted.
    this.__preparedStmtOfDeleteModelsByProjectUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bim_model WHERE project_uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBindingsByProjectUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bim_model_binding WHERE project_uid = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertOrUpdateModels(BimModelEntity model) {
    // Room guard that fails fast if this blocking call is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The single insert still runs in a transaction. If insert throws, setTransactionSuccessful is
    // skipped and endTransaction in finally rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBimModelEntity.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertBinding(BimModelBindingEntity binding) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBimModelBindingEntity.insert(binding);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteModelsByProjectUid(String projectUid) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding. While it is held, another acquire gets a
    // freshly compiled statement rather than this one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteModelsByProjectUid.acquire();
    if (projectUid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, projectUid);
    }
    // Binding happens before the transaction opens. Only the execute step needs the transaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction and on failure as well, returning it to the
      // helper for the next caller.
      __preparedStmtOfDeleteModelsByProjectUid.release(_stmt);
    }
  }

  @Override
  public void deleteBindingsByProjectUid(String projectUid) {
    __db.assertNotSuspendingTransaction();
    // Same acquire, bind, execute and release sequence as the model delete, applied to binding
    // rows.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBindingsByProjectUid.acquire();
    if (projectUid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, projectUid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBindingsByProjectUid.release(_stmt);
    }
  }

  @Override
  public Flowable<List<BimModelEntity>> getAllModelsForProject(String projectUid) {
    // The newlines and indentation inside the SQL text do not affect the query.
    final String _sql = "\n"
            + "        select *\n"
            + "        from bim_model\n"
            + "        where project_uid = ?\n"
            + "    ";
    // A pooled query with one argument slot. It goes back to the pool only from finalize below,
    // because the Flowable may rerun the same bound query many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    // false means the read is not wrapped in a transaction. Any invalidation of bim_model,
    // including this DAO's own inserts and deletes, makes subscribers receive a fresh list.
    return RxRoom.createFlowable(__db, false, new String[]{"bim_model"}, new Callable<List<BimModelEntity>>() {
      @Override
      @SuppressWarnings("unchecked")
      public List<BimModelEntity> call() throws Exception {
        // Runs each time the Flowable re-queries; the cursor is closed in finally even when row
        // mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because select * gives no fixed order; a missing column
          // throws here instead of reading a wrong index.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfArchiveUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "archive_url");
          // Presized to the row count. A project with no models, or a null uid, yields an empty
          // list rather than null.
          final List<BimModelEntity> _result = new ArrayList<BimModelEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BimModelEntity _item;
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
            final Instant _tmpCreatedAt;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            // created_at is required: a NULL cell, or any value the converter maps to null, aborts
            // the whole emission with IllegalStateException instead of skipping that row.
            _tmpCreatedAt = InstantTypeConverter.INSTANCE.toInstant(_tmp);
            if (_tmpCreatedAt == null) {
              throw new IllegalStateException("Expected non-null java.time.Instant, but it was null.");
            }
            final String _tmpArchiveUrl;
            if (_cursor.isNull(_cursorIndexOfArchiveUrl)) {
              _tmpArchiveUrl = null;
            } else {
              _tmpArchiveUrl = _cursor.getString(_cursorIndexOfArchiveUrl);
            }
            // Constructor order is uid, projectUid, createdAt, archiveUrl, which differs from the
            // order the columns were read in.
            _item = new BimModelEntity(_tmpUid,_tmpProjectUid,_tmpCreatedAt,_tmpArchiveUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query to Room's pool only when this callable is garbage collected, since
        // every rerun reuses the same bound statement.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<BimModelEntity>> getCurrentModelsForProject(String projectUid) {
    // Joins each binding to its model and sheet, then to the sheet's version and history set. It
    // keeps the given project's sheets and groups rows by history set, keeping those whose
    // version_date equals the group's maximum; distinct removes models reached through more than
    // one history set. Example: a history set has sheets at version_date 10 and 20, and both are
    // bound, the 20 one to model M. The row for 20 equals the maximum, so M is returned.
    final String _sql = "\n"
            + "        select distinct bm.*\n"
            + "          from bim_model_binding bmb\n"
            + "          join bim_model bm\n"
            + "            on bmb.model_uid = bm.uid\n"
            + "          join sheets s\n"
            + "            on bmb.sheet_uid = s.uid\n"
            + "          join sheet_versions sv\n"
            + "            on s.version_set_uid = sv.uid\n"
            + "          join sheet_history_sets sh\n"
            + "            on s.history_set_uid = sh.uid\n"
            + "         where s.project_uid = ?\n"
            + "         group by sh.uid\n"
            + "        having sv.version_date = max(sv.version_date)\n"
            + "    ";
    // One slot, because the project uid appears once, in the where clause on sheets.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    // All five joined tables are observed, so a new sheet version or binding reruns the query even
    // when no model row changed.
    return RxRoom.createFlowable(__db, false, new String[]{"bim_model_binding","bim_model","sheets","sheet_versions","sheet_history_sets"}, new Callable<List<BimModelEntity>>() {
      @Override
      @SuppressWarnings("unchecked")
      public List<BimModelEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Lookup by name works because bm.* keeps bim_model's own column names.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfArchiveUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "archive_url");
          final List<BimModelEntity> _result = new ArrayList<BimModelEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BimModelEntity _item;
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
            final Instant _tmpCreatedAt;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            // The same required-Instant rule as the all-models query applies, so one bad
            // created_at fails the whole list.
            _tmpCreatedAt = InstantTypeConverter.INSTANCE.toInstant(_tmp);
            if (_tmpCreatedAt == null) {
              throw new IllegalStateException("Expected non-null java.time.Instant, but it was null.");
            }
            final String _tmpArchiveUrl;
            if (_cursor.isNull(_cursorIndexOfArchiveUrl)) {
              _tmpArchiveUrl = null;
            } else {
              _tmpArchiveUrl = _cursor.getString(_cursorIndexOfArchiveUrl);
            }
            _item = new BimModelEntity(_tmpUid,_tmpProjectUid,_tmpCreatedAt,_tmpArchiveUrl);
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

  @Override
  public Flowable<List<BimModelEntity>> getStaleModelsForProject(String projectUid) {
    // Returns the project's models that no current binding references. It uses the current-models
    // grouping as a NOT IN subquery, so the result is that query's complement within the project.
    // Example: a project has models A and B, and only A is bound to the newest sheet of its
    // history set. The result is just B. A model with no bindings at all is also returned.
    final String _sql = "\n"
            + "        select *\n"
            + "        from bim_model bm\n"
            + "        where project_uid = ?\n"
            + "        and uid not in (\n"
            + "            select bmb.model_uid\n"
            + "              from bim_model_binding bmb\n"
            + "              join sheets s\n"
            + "                on bmb.sheet_uid = s.uid\n"
            + "              join sheet_versions sv\n"
            + "                on s.version_set_uid = sv.uid\n"
            + "              join sheet_history_sets sh\n"
            + "                on s.history_set_uid = sh.uid\n"
            + "             where s.project_uid = ?\n"
            + "             group by sh.uid\n"
            + "            having sv.version_date = max(sv.version_date)\n"
            + "        )\n"
            + "    ";
    // Two slots because the project uid placeholder appears twice: once on bim_model and once
    // inside the subquery.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    // The second slot receives the same project uid. Both slots must stay in step with the
    // placeholder order in the SQL.
    _argIndex = 2;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    // Watches the same five tables as the current-models query, since any change there can move a
    // model between current and stale.
    return RxRoom.createFlowable(__db, false, new String[]{"bim_model","bim_model_binding","sheets","sheet_versions","sheet_history_sets"}, new Callable<List<BimModelEntity>>() {
      @Override
      @SuppressWarnings("unchecked")
      public List<BimModelEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfArchiveUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "archive_url");
          final List<BimModelEntity> _result = new ArrayList<BimModelEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BimModelEntity _item;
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
            final Instant _tmpCreatedAt;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            // A bad created_at aborts the whole emission, just as in the other list queries.
            _tmpCreatedAt = InstantTypeConverter.INSTANCE.toInstant(_tmp);
            if (_tmpCreatedAt == null) {
              throw new IllegalStateException("Expected non-null java.time.Instant, but it was null.");
            }
            final String _tmpArchiveUrl;
            if (_cursor.isNull(_cursorIndexOfArchiveUrl)) {
              _tmpArchiveUrl = null;
            } else {
              _tmpArchiveUrl = _cursor.getString(_cursorIndexOfArchiveUrl);
            }
            _item = new BimModelEntity(_tmpUid,_tmpProjectUid,_tmpCreatedAt,_tmpArchiveUrl);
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

  @Override
  public Flowable<BimModelEntity> getModelForSheet(String projectUid, String sheetUid) {
    // The columns are listed explicitly, so the mapping reads by position: 0 created_at, 1 uid, 2
    // archive_url, 3 project_uid. The correlated subquery keeps a row only when the joined sheet
    // is the newest by version_date in its history set. Example: with versions dated 10 and 20,
    // the version-20 sheet uid matches but the version-10 uid yields no row.
    final String _sql = "\n"
            + "        select\n"
            + "            bm.created_at,\n"
            + "            bm.uid,\n"
            + "            bm.archive_url,\n"
            + "            bm.project_uid\n"
            + "        from bim_model bm\n"
            + "        join bim_model_binding bmb\n"
            + "          on bm.uid = bmb.model_uid\n"
            + "        join sheets s\n"
            + "          on bmb.sheet_uid = s.uid\n"
            + "        where bm.project_uid = ?\n"
            + "          and sheet_uid = ?\n"
            + "          and s.uid = (select s2.uid\n"
            + "                          from sheets s2\n"
            + "                          join sheet_versions sv\n"
            + "                            on sv.uid = s2.version_set_uid\n"
            + "                         where s2.history_set_uid = s.history_set_uid\n"
            + "                         order by version_date desc\n"
            + "                         limit 1)\n"
            + "    ";
    // Slot 1 is the project uid, matched against bim_model, and slot 2 is the sheet uid, matched
    // against the binding's sheet_uid.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    _argIndex = 2;
    if (sheetUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sheetUid);
    }
    // sheet_history_sets is not observed here because this SQL compares history_set_uid on sheets
    // directly.
    return RxRoom.createFlowable(__db, false, new String[]{"bim_model","bim_model_binding","sheets","sheet_versions"}, new Callable<BimModelEntity>() {
      @Override
      @SuppressWarnings("unchecked")
      public BimModelEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final BimModelEntity _result;
          // Only the first row is mapped, and without an ORDER BY the row chosen among several
          // bindings is not fixed. When nothing matches, null is returned, and RxRoom reads the
          // callable as a Maybe, so no item is emitted.
          if(_cursor.moveToFirst()) {
            final Instant _tmpCreatedAt;
            final String _tmp;
            // Index 0 is created_at only because it comes first in the select list above; changing
            // that list requires changing these indexes.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _tmpCreatedAt = InstantTypeConverter.INSTANCE.toInstant(_tmp);
            if (_tmpCreatedAt == null) {
              throw new IllegalStateException("Expected non-null java.time.Instant, but it was null.");
            }
            final String _tmpUid;
            if (_cursor.isNull(1)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(1);
            }
            final String _tmpArchiveUrl;
            if (_cursor.isNull(2)) {
              _tmpArchiveUrl = null;
            } else {
              _tmpArchiveUrl = _cursor.getString(2);
            }
            final String _tmpProjectUid;
            if (_cursor.isNull(3)) {
              _tmpProjectUid = null;
            } else {
              _tmpProjectUid = _cursor.getString(3);
            }
            _result = new BimModelEntity(_tmpUid,_tmpProjectUid,_tmpCreatedAt,_tmpArchiveUrl);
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
  public Flowable<List<BimModelBindingWithSheetSize>> getModelBindingForCurrentSheet(
      String projectUid, String sheetUid) {
    // The aliases do not drive the mapping, which reads positions 0 to 3 as the binding fields, 4
    // as width and 5 as height. The subquery keeps bindings only when sheetUid is the newest sheet
    // of its history set, so an older version's uid gives an empty list.
    final String _sql = "\n"
            + "        select bmb.sheet_uid as binding_sheet_uid,\n"
            + "              bmb.project_uid as binding_project_uid,\n"
            + "              bmb.model_uid as binding_model_uid,\n"
            + "              bmb.f2d_uid as binding_f2d_uid,\n"
            + "              s.width as sheetWidth,\n"
            + "              s.height as sheetHeight\n"
            + "         from bim_model_binding bmb\n"
            + "         join sheets s\n"
            + "           on bmb.sheet_uid = s.uid\n"
            + "        where bmb.project_uid = ?\n"
            + "            and bmb.sheet_uid = ?\n"
            + "            and s.uid = (select s2.uid\n"
            + "                            from sheets s2\n"
            + "                            join sheet_versions sv\n"
            + "                              on sv.uid = s2.version_set_uid\n"
            + "                           where s2.history_set_uid = s.history_set_uid\n"
            + "                           order by sv.version_date desc\n"
            + "                           limit 1)\n"
            + "    ";
    // The two slots bind the project uid and the sheet uid, in the order their placeholders appear
    // in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    _argIndex = 2;
    if (sheetUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sheetUid);
    }
    // Observes the three tables the SQL reads, so adding a newer sheet version can empty a
    // previously non-empty result.
    return RxRoom.createFlowable(__db, false, new String[]{"bim_model_binding","sheets","sheet_versions"}, new Callable<List<BimModelBindingWithSheetSize>>() {
      @Override
      @SuppressWarnings("unchecked")
      public List<BimModelBindingWithSheetSize> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<BimModelBindingWithSheetSize> _result = new ArrayList<BimModelBindingWithSheetSize>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BimModelBindingWithSheetSize _item;
            final BimModelBindingEntity _tmpBindingEntity;
            final int _tmpWidth;
            // Width and height are read as ints without a null check, and before the string
            // columns; reading by index within the current row allows any order.
            _tmpWidth = _cursor.getInt(4);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(5);
            final String _tmpSheetUid;
            if (_cursor.isNull(0)) {
              _tmpSheetUid = null;
            } else {
              _tmpSheetUid = _cursor.getString(0);
            }
            final String _tmpProjectUid;
            if (_cursor.isNull(1)) {
              _tmpProjectUid = null;
            } else {
              _tmpProjectUid = _cursor.getString(1);
            }
            final String _tmpModelUid;
            if (_cursor.isNull(2)) {
              _tmpModelUid = null;
            } else {
              _tmpModelUid = _cursor.getString(2);
            }
            final String _tmpF2dUid;
            if (_cursor.isNull(3)) {
              _tmpF2dUid = null;
            } else {
              _tmpF2dUid = _cursor.getString(3);
            }
            // Each row becomes a binding entity wrapped with its sheet's size, so a sheet with
            // several bindings gives several items.
            _tmpBindingEntity = new BimModelBindingEntity(_tmpSheetUid,_tmpProjectUid,_tmpModelUid,_tmpF2dUid);
            _item = new BimModelBindingWithSheetSize(_tmpBindingEntity,_tmpWidth,_tmpHeight);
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

  @Override
  public Flowable<List<BimModelBindingWithSheetSize>> getModelBindingForAnySheet(
      String projectUid, String sheetUid) {
    // Uses the same columns and positions as the current-sheet query but drops the newest-version
    // subquery, so a sheet uid from any version returns its bindings.
    final String _sql = "\n"
            + "        select bmb.sheet_uid as binding_sheet_uid,\n"
            + "              bmb.project_uid as binding_project_uid,\n"
            + "              bmb.model_uid as binding_model_uid,\n"
            + "              bmb.f2d_uid as binding_f2d_uid,\n"
            + "              s.width as sheetWidth,\n"
            + "              s.height as sheetHeight\n"
            + "         from bim_model_binding bmb\n"
            + "         join sheets s\n"
            + "           on bmb.sheet_uid = s.uid\n"
            + "        where bmb.project_uid = ?\n"
            + "            and bmb.sheet_uid = ?\n"
            + "    ";
    // Slot 1 is the project uid and slot 2 is the sheet uid, both compared on the binding row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    _argIndex = 2;
    if (sheetUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sheetUid);
    }
    // Only bim_model_binding and sheets are observed, matching the tables this SQL reads; version
    // changes do not rerun it.
    return RxRoom.createFlowable(__db, false, new String[]{"bim_model_binding","sheets"}, new Callable<List<BimModelBindingWithSheetSize>>() {
      @Override
      @SuppressWarnings("unchecked")
      public List<BimModelBindingWithSheetSize> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<BimModelBindingWithSheetSize> _result = new ArrayList<BimModelBindingWithSheetSize>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BimModelBindingWithSheetSize _item;
            final BimModelBindingEntity _tmpBindingEntity;
            final int _tmpWidth;
            // Positions 4 and 5 are width and height, so this mapping must change whenever the
            // select list is reordered.
            _tmpWidth = _cursor.getInt(4);
            final int _tmpHeight;
            _tmpHeight = _cursor.getInt(5);
            final String _tmpSheetUid;
            if (_cursor.isNull(0)) {
              _tmpSheetUid = null;
            } else {
              _tmpSheetUid = _cursor.getString(0);
            }
            final String _tmpProjectUid;
            if (_cursor.isNull(1)) {
              _tmpProjectUid = null;
            } else {
              _tmpProjectUid = _cursor.getString(1);
            }
            final String _tmpModelUid;
            if (_cursor.isNull(2)) {
              _tmpModelUid = null;
            } else {
              _tmpModelUid = _cursor.getString(2);
            }
            final String _tmpF2dUid;
            if (_cursor.isNull(3)) {
              _tmpF2dUid = null;
            } else {
              _tmpF2dUid = _cursor.getString(3);
            }
            _tmpBindingEntity = new BimModelBindingEntity(_tmpSheetUid,_tmpProjectUid,_tmpModelUid,_tmpF2dUid);
            _item = new BimModelBindingWithSheetSize(_tmpBindingEntity,_tmpWidth,_tmpHeight);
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

  /**
   * Returns an empty list; the Instant converter is reached through its static INSTANCE, so the
   * database supplies no converter to this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

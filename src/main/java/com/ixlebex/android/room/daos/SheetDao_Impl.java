/*
 * Reads and deletes rows of the sheets table through a RoomDatabase and maps each result row,
 * column by column, into SheetEntity objects. The delete reuses one prepared statement inside its
 * own transaction. Each of the three queries binds its arguments once into a pooled
 * RoomSQLiteQuery and hands a Callable to RxRoom.createFlowable, which reruns the query and emits
 * a fresh list or count whenever one of its listed tables is invalidated. Each Callable opens a
 * cursor, resolves column indexes by name, builds the result and closes the cursor. The bound
 * statement goes back to the pool only when that Callable is finalized.
 */
package com.ixlebex.android.room.daos;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixlebex.android.room.entities.SheetEntity;
import com.ixlebex.android.room.entities.SheetWithFavorite;
import com.ixlebex.android.room.typeconverters.InstantTypeConverter;

import io.reactivex.Flowable;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements SheetDao; its only state is the database handle and one shared delete statement, both
 * set in the constructor and never reassigned.
 */
@SuppressWarnings("unchecked")
public final class SheetDao_Impl implements SheetDao {
  /**
   * Database that every query, transaction and invalidation observer in this class runs against;
   * supplied by the caller.
   */
  private final RoomDatabase __db;

  /**
   * Lets repeated deleteByProjectUid calls reuse one compiled DELETE through acquire and release
   * instead of preparing the SQL on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByProjectUid;

  public SheetDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // createQuery only supplies the SQL text; the single placeholder is bound per call in
    // deleteByProjectUid.
    this.__preparedStmtOfDeleteByProjectUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sheets WHERE project_uid = ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteByProjectUid(String uid) {
    // Checked before the shared statement is acquired, so a call rejected here leaves that
    // statement untouched.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProjectUid.acquire();
    int _argIndex = 1;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    // The delete runs in its own transaction: if executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the delete back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release sits in finally so the shared statement is handed back even when the delete
      // throws.
      __preparedStmtOfDeleteByProjectUid.release(_stmt);
    }
  }

  @Override
  public Flowable<List<SheetWithFavorite>> getSheet(String sheetId, String sheetGroupId) {
    // The CASE picks the filter. A non-empty sheetId wins. Otherwise a non-empty sheetGroupId
    // selects the whole history set. Two empty strings hit 0 = 1 and return no rows. A null
    // argument makes its comparison NULL, so that branch is skipped, and with both null no branch
    // matches and nothing is returned. Example: sheetId "" and sheetGroupId "g7" make the first
    // WHEN false and the second true, so every sheet with history_set_uid g7 comes back sorted by
    // version_date descending.
    final String _sql = "\n"
            + "            select\n"
            + "                s.*,\n"
            + "                sh.favorite\n"
            + "            from sheets s\n"
            + "            join sheet_versions sv\n"
            + "                on s.version_set_uid = sv.uid\n"
            + "            join sheet_history_sets sh\n"
            + "                on s.history_set_uid = sh.uid\n"
            + "            where\n"
            + "                case\n"
            + "                    when ? != '' then s.uid = ?\n"
            + "                    when ? != '' then s.history_set_uid = ?\n"
            + "                    when ? == '' and ? == '' then 0 = 1\n"
            + "                end\n"
            + "            order by sv.version_date desc\n"
            + "        ";
    // There are six placeholders because the CASE repeats each id. The bindings below must follow
    // the order sheetId, sheetId, sheetGroupId, sheetGroupId, sheetId, sheetGroupId to match
    // positions 1 to 6 in the SQL.
    final int _argCount = 6;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (sheetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sheetId);
    }
    _argIndex = 2;
    if (sheetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sheetId);
    }
    _argIndex = 3;
    if (sheetGroupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sheetGroupId);
    }
    _argIndex = 4;
    if (sheetGroupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sheetGroupId);
    }
    _argIndex = 5;
    if (sheetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sheetId);
    }
    _argIndex = 6;
    if (sheetGroupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sheetGroupId);
    }
    // The three table names are the ones watched for invalidation, so a write to sheets,
    // sheet_versions or sheet_history_sets makes the Flowable run call again and emit a new list.
    // The false argument means the query is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"sheets","sheet_versions","sheet_history_sets"}, new Callable<List<SheetWithFavorite>>() {
      @Override
      public List<SheetWithFavorite> call() throws Exception {
        // Each emission opens a new cursor on the same bound statement, and finally closes it even
        // if mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name once per run, so the column order of s.* does not
          // matter, but a missing column throws before any row is read.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
          final int _cursorIndexOfHistorySetUid = CursorUtil.getColumnIndexOrThrow(_cursor, "history_set_uid");
          final int _cursorIndexOfVersionSetUid = CursorUtil.getColumnIndexOrThrow(_cursor, "version_set_uid");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfPugUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pug_url");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_on");
          final int _cursorIndexOfCountMasterAnns = CursorUtil.getColumnIndexOrThrow(_cursor, "count_master_anns");
          final int _cursorIndexOfCountPersonalAnns = CursorUtil.getColumnIndexOrThrow(_cursor, "count_personal_anns");
          final int _cursorIndexOfCountPunches = CursorUtil.getColumnIndexOrThrow(_cursor, "count_punches");
          final int _cursorIndexOfCountVersions = CursorUtil.getColumnIndexOrThrow(_cursor, "count_versions");
          final int _cursorIndexOfHasDocuments = CursorUtil.getColumnIndexOrThrow(_cursor, "has_documents");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          // Presized to the row count; an empty result still yields an empty list, never null.
          final List<SheetWithFavorite> _result = new ArrayList<SheetWithFavorite>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SheetEntity _tmpSheet;
            final boolean _tmpFavorite;
            final int _tmp;
            // favorite is read as an int and any nonzero value counts as true, so each pair
            // carries a primitive flag.
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp != 0;
            final String _tmpUid;
            // Each nullable column is checked with isNull first so that SQL NULL reaches the
            // entity as Java null instead of a value read from an empty column.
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
            final String _tmpHistorySetUid;
            if (_cursor.isNull(_cursorIndexOfHistorySetUid)) {
              _tmpHistorySetUid = null;
            } else {
              _tmpHistorySetUid = _cursor.getString(_cursorIndexOfHistorySetUid);
            }
            final String _tmpVersionSetUid;
            if (_cursor.isNull(_cursorIndexOfVersionSetUid)) {
              _tmpVersionSetUid = null;
            } else {
              _tmpVersionSetUid = _cursor.getString(_cursorIndexOfVersionSetUid);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            final Integer _tmpWidth;
            // Width, height and the count columns use boxed Integer so that a NULL column stays
            // distinguishable from a stored 0.
            if (_cursor.isNull(_cursorIndexOfWidth)) {
              _tmpWidth = null;
            } else {
              _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            }
            final Integer _tmpHeight;
            if (_cursor.isNull(_cursorIndexOfHeight)) {
              _tmpHeight = null;
            } else {
              _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            }
            final String _tmpPugUrl;
            if (_cursor.isNull(_cursorIndexOfPugUrl)) {
              _tmpPugUrl = null;
            } else {
              _tmpPugUrl = _cursor.getString(_cursorIndexOfPugUrl);
            }
            final Instant _tmpCreatedAt;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            // Timestamps are read as text and converted by InstantTypeConverter.toInstant, so the
            // stored format must be one that converter accepts; a NULL column hands it null.
            _tmpCreatedAt = InstantTypeConverter.toInstant(_tmp_1);
            final Instant _tmpUpdatedOn;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdatedOn)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedOn);
            }
            _tmpUpdatedOn = InstantTypeConverter.toInstant(_tmp_2);
            final Integer _tmpCountMasterAnns;
            if (_cursor.isNull(_cursorIndexOfCountMasterAnns)) {
              _tmpCountMasterAnns = null;
            } else {
              _tmpCountMasterAnns = _cursor.getInt(_cursorIndexOfCountMasterAnns);
            }
            final Integer _tmpCountPersonalAnns;
            if (_cursor.isNull(_cursorIndexOfCountPersonalAnns)) {
              _tmpCountPersonalAnns = null;
            } else {
              _tmpCountPersonalAnns = _cursor.getInt(_cursorIndexOfCountPersonalAnns);
            }
            final Integer _tmpCountPunches;
            if (_cursor.isNull(_cursorIndexOfCountPunches)) {
              _tmpCountPunches = null;
            } else {
              _tmpCountPunches = _cursor.getInt(_cursorIndexOfCountPunches);
            }
            final Integer _tmpCountVersions;
            if (_cursor.isNull(_cursorIndexOfCountVersions)) {
              _tmpCountVersions = null;
            } else {
              _tmpCountVersions = _cursor.getInt(_cursorIndexOfCountVersions);
            }
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfHasDocuments)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfHasDocuments);
            }
            final Boolean _tmpHasDocuments;
            // has_documents stays three-state: NULL maps to null, 0 to false and any other integer
            // to true, so a stored 2 becomes true.
            if(_tmp_3 == null) {
              _tmpHasDocuments = null;
            } else {
              _tmpHasDocuments = _tmp_3 != 0;
            }
            // Arguments are positional, so their order must match the SheetEntity constructor
            // exactly; swapping two adjacent String or Integer columns would still type-check but
            // put the wrong values in the entity.
            _tmpSheet = new SheetEntity(_tmpUid,_tmpProjectUid,_tmpHistorySetUid,_tmpVersionSetUid,_tmpTitle,_tmpDescription,_tmpVersion,_tmpWidth,_tmpHeight,_tmpPugUrl,_tmpCreatedAt,_tmpUpdatedOn,_tmpCountMasterAnns,_tmpCountPersonalAnns,_tmpCountPunches,_tmpCountVersions,_tmpHasDocuments);
            _result.add(new SheetWithFavorite(_tmpSheet,_tmpFavorite));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is returned only when this Callable is garbage-collected, because
        // the Flowable may run call any number of times and needs the bindings until then.
        _statement.release();
      }
    });
  }

  /**
   * Reports no converter classes; the mapping code calls InstantTypeConverter statically.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Flowable<List<SheetEntity>> mostRecentSheetsRelatedToRfiV2(String rfiId) {
    final String _sql = "\n"
            + "\t\t\tSELECT *\n"
            + "\t\t\tFROM sheets\n"
            + "\t\t\tWHERE uid IN(\n"
            + "\t\t\t\tSELECT DISTINCT sheet_uid\n"
            + "\t\t\t\tFROM annotations\n"
            + "\t\t\t\tWHERE linked_to = ?\n"
            + "\t\t\t)\n"
            + "\t\t\tGROUP BY history_set_uid\n"
            + "\t\t\tHAVING MAX(created_at)\n"
            + "        ";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (rfiId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rfiId);
    }
    // Watches annotations as well as sheets, so adding or removing an annotation link also
    // re-emits the list.
    return RxRoom.createFlowable(__db, false, new String[]{"sheets","annotations"}, new Callable<List<SheetEntity>>() {
      @Override
      public List<SheetEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Same column set as getSheet but without favorite, so each row becomes a bare
          // SheetEntity.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
          final int _cursorIndexOfHistorySetUid = CursorUtil.getColumnIndexOrThrow(_cursor, "history_set_uid");
          final int _cursorIndexOfVersionSetUid = CursorUtil.getColumnIndexOrThrow(_cursor, "version_set_uid");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfPugUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pug_url");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_on");
          final int _cursorIndexOfCountMasterAnns = CursorUtil.getColumnIndexOrThrow(_cursor, "count_master_anns");
          final int _cursorIndexOfCountPersonalAnns = CursorUtil.getColumnIndexOrThrow(_cursor, "count_personal_anns");
          final int _cursorIndexOfCountPunches = CursorUtil.getColumnIndexOrThrow(_cursor, "count_punches");
          final int _cursorIndexOfCountVersions = CursorUtil.getColumnIndexOrThrow(_cursor, "count_versions");
          final int _cursorIndexOfHasDocuments = CursorUtil.getColumnIndexOrThrow(_cursor, "has_documents");
          // Presized to the cursor's row count; no matching rows give an empty list.
          final List<SheetEntity> _result = new ArrayList<SheetEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SheetEntity _item;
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
            final String _tmpHistorySetUid;
            if (_cursor.isNull(_cursorIndexOfHistorySetUid)) {
              _tmpHistorySetUid = null;
            } else {
              _tmpHistorySetUid = _cursor.getString(_cursorIndexOfHistorySetUid);
            }
            final String _tmpVersionSetUid;
            if (_cursor.isNull(_cursorIndexOfVersionSetUid)) {
              _tmpVersionSetUid = null;
            } else {
              _tmpVersionSetUid = _cursor.getString(_cursorIndexOfVersionSetUid);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            final Integer _tmpWidth;
            if (_cursor.isNull(_cursorIndexOfWidth)) {
              _tmpWidth = null;
            } else {
              _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            }
            final Integer _tmpHeight;
            if (_cursor.isNull(_cursorIndexOfHeight)) {
              _tmpHeight = null;
            } else {
              _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            }
            final String _tmpPugUrl;
            if (_cursor.isNull(_cursorIndexOfPugUrl)) {
              _tmpPugUrl = null;
            } else {
              _tmpPugUrl = _cursor.getString(_cursorIndexOfPugUrl);
            }
            final Instant _tmpCreatedAt;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            // Same text-to-Instant conversion as in getSheet, so both queries read timestamps
            // identically.
            _tmpCreatedAt = InstantTypeConverter.toInstant(_tmp);
            final Instant _tmpUpdatedOn;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedOn)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedOn);
            }
            _tmpUpdatedOn = InstantTypeConverter.toInstant(_tmp_1);
            final Integer _tmpCountMasterAnns;
            if (_cursor.isNull(_cursorIndexOfCountMasterAnns)) {
              _tmpCountMasterAnns = null;
            } else {
              _tmpCountMasterAnns = _cursor.getInt(_cursorIndexOfCountMasterAnns);
            }
            final Integer _tmpCountPersonalAnns;
            if (_cursor.isNull(_cursorIndexOfCountPersonalAnns)) {
              _tmpCountPersonalAnns = null;
            } else {
              _tmpCountPersonalAnns = _cursor.getInt(_cursorIndexOfCountPersonalAnns);
            }
            final Integer _tmpCountPunches;
            if (_cursor.isNull(_cursorIndexOfCountPunches)) {
              _tmpCountPunches = null;
            } else {
              _tmpCountPunches = _cursor.getInt(_cursorIndexOfCountPunches);
            }
            final Integer _tmpCountVersions;
            if (_cursor.isNull(_cursorIndexOfCountVersions)) {
              _tmpCountVersions = null;
            } else {
              _tmpCountVersions = _cursor.getInt(_cursorIndexOfCountVersions);
            }
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHasDocuments)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasDocuments);
            }
            final Boolean _tmpHasDocuments;
            // Same three-state mapping as in getSheet: NULL stays null, 0 becomes false and any
            // other value becomes true.
            if(_tmp_2 == null) {
              _tmpHasDocuments = null;
            } else {
              _tmpHasDocuments = _tmp_2 != 0;
            }
            _item = new SheetEntity(_tmpUid,_tmpProjectUid,_tmpHistorySetUid,_tmpVersionSetUid,_tmpTitle,_tmpDescription,_tmpVersion,_tmpWidth,_tmpHeight,_tmpPugUrl,_tmpCreatedAt,_tmpUpdatedOn,_tmpCountMasterAnns,_tmpCountPersonalAnns,_tmpCountPunches,_tmpCountVersions,_tmpHasDocuments);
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
  public Flowable<Integer> getDisplayableCount(String id) {
    final String _sql = "SELECT count(*) from sheets WHERE project_uid=?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"sheets"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // count(*) yields exactly one row, so the else branch only guards an empty cursor and
          // reports 0; three sheets in the project give 3 through getInt(0).
          if(_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in the other queries, the statement stays bound for reruns until this Callable is
        // collected.
        _statement.release();
      }
    });
  }
}

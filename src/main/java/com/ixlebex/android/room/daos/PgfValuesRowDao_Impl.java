/*
 * Stores and reads rows of form values in the pg_form_values table through Room. Writes of whole
 * entities go through two adapters built in the constructor, one that inserts or replaces rows and
 * one that deletes rows by uid, each inside a transaction; the bulk deletes and the updated_at
 * change run compiled SQL the same way. The three reads return Flowables that run their query
 * again whenever the table changes, and all three turn each cursor row into a PgfValuesRowEntity
 * with the same column-by-column mapping, so a change to the table must be made in the insert SQL,
 * its binds and all three readers together.
 */
package com.ixlebex.android.room.daos;

import android.database.Cursor;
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
import com.ixlebex.android.room.entities.PgfValuesRowEntity;
import io.reactivex.Flowable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes pg_form_values, one row of form values keyed by uid. The array value is stored
 * as a JSON array; booleans as 1 or 0, a null one as NULL.
 */
public final class PgfValuesRowDao_Impl implements PgfValuesRowDao {
  /**
   * The database every statement and transaction here runs against; the change tracking that
   * drives the Flowables also comes from this one instance.
   */
  private final RoomDatabase __db;

  /**
   * Holds the insert-or-replace statement and the way one entity is bound to it; both
   * insertOrUpdate overloads share it.
   */
  private final EntityInsertionAdapter<PgfValuesRowEntity> __insertionAdapterOfPgfValuesRowEntity;

  /**
   * Holds the delete-by-uid statement; both delete overloads share it.
   */
  private final EntityDeletionOrUpdateAdapter<PgfValuesRowEntity> __deletionAdapterOfPgfValuesRowEntity;

  /**
   * Only builds the two adapters; no SQL runs until a write method uses them.
   */
  public PgfValuesRowDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPgfValuesRowEntity = new EntityInsertionAdapter<PgfValuesRowEntity>(__db) {
      @Override
      public String createQuery() {
        // Thirty columns and thirty placeholders: the Nth column takes the value bound at index N
        // in bind below. A row that clashes with an existing row's key or unique column replaces
        // that row instead of failing, which is why one method serves for both insert and update.
        return "INSERT OR REPLACE INTO `pg_form_values` (`uid`,`project_uid`,`form_uid`,`schema_uid`,`schema_alias`,`deleted`,`rank`,`partially_saved_pg_form_row`,`trade`,`company_id`,`role_id`,`timespan`,`ot_timespan`,`checked`,`description`,`headcount`,`item`,`name`,`notes`,`quantity`,`unit`,`number_val`,`text_val`,`array_val`,`choice_val`,`toggle_val`,`modifier`,`date_val`,`svg_val`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one entity to the insert statement, index by index in the column order of
      // createQuery. Each nullable value is checked first and written as NULL when absent, because
      // the typed bind methods take unboxed values and unboxing a null would throw.
      @Override
      public void bind(SupportSQLiteStatement stmt, PgfValuesRowEntity value) {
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
        if (value.getFormUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFormUid());
        }
        if (value.getSchemaUid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSchemaUid());
        }
        if (value.getSchemaAlias() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSchemaAlias());
        }
        // The Boolean is unboxed only after the null check; example: a deleted value of TRUE is
        // bound as 1 in column 6.
        final Integer _tmpDeleted;
        if (value.getDeleted() == null) {
          _tmpDeleted = null;
        } else {
          _tmpDeleted = value.getDeleted() ? 1 : 0;
        }
        if (_tmpDeleted == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmpDeleted);
        }
        // rank is an Integer bound with bindLong, which widens it without loss.
        if (value.getRank() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getRank());
        }
        // The partially saved row is kept as plain text, with no conversion on either side.
        if (value.getPartiallySavedRow() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPartiallySavedRow());
        }
        if (value.getTrade() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTrade());
        }
        if (value.getCompany_id() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCompany_id());
        }
        if (value.getRole_id() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRole_id());
        }
        // timespan and ot_timespan are Longs and keep their full range in the integer column.
        if (value.getTimespan() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getTimespan());
        }
        if (value.getOt_timespan() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getOt_timespan());
        }
        // checked is a String here, so it is stored as text, not as the 1 or 0 used for deleted.
        if (value.getChecked() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getChecked());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDescription());
        }
        if (value.getHeadcount() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getHeadcount());
        }
        if (value.getItem() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getItem());
        }
        if (value.getName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getName());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getNotes());
        }
        // quantity and number_val are Doubles bound with bindDouble, so fractional values survive
        // the round trip.
        if (value.getQuantity() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindDouble(20, value.getQuantity());
        }
        if (value.getUnit() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getUnit());
        }
        if (value.getNumericValue() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindDouble(22, value.getNumericValue());
        }
        if (value.getTextValue() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getTextValue());
        }
        // The list is converted to its stored string before the null check, so the check is on the
        // converter's output; whatever saveList returns null for is written as NULL.
        final String _tmpArrayValue = ListOfStringTypeConverter.saveList(value.getArrayValue());
        if (_tmpArrayValue == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmpArrayValue);
        }
        if (value.getChoiceValue() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getChoiceValue());
        }
        // toggle_val is an Integer, not a Boolean, so its number is stored as it is, with no 1 or
        // 0 mapping.
        if (value.getToggleValue() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getToggleValue());
        }
        if (value.getModifier() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getModifier());
        }
        if (value.getDateValue() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getDateValue());
        }
        if (value.getSvgValue() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getSvgValue());
        }
        // updated_at may be NULL here, while updateUpdatedAt always writes a value.
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getUpdatedAt());
        }
      }
    };
    // Deletion binds only the uid, so every other field of the entity passed in is ignored when
    // finding the row.
    this.__deletionAdapterOfPgfValuesRowEntity = new EntityDeletionOrUpdateAdapter<PgfValuesRowEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `pg_form_values` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PgfValuesRowEntity value) {
        // A null uid binds NULL, and uid = NULL is never true in SQL, so such an entity deletes
        // nothing.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
      }
    };
  }

  /**
   * Inserts or replaces all given entities in one transaction: if any bind or insert throws,
   * setTransactionSuccessful is skipped and endTransaction rolls back the whole call, so a batch
   * is written entirely or not at all. An empty array opens and commits a transaction with no
   * changes.
   */
  @Override
  public void insertOrUpdate(PgfValuesRowEntity... items) {
    // Room's guard against running this blocking write inside a suspending transaction; it throws
    // there instead of letting the call block.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and executes the one shared statement once per entity, in array order; a later
      // entity with the same key replaces an earlier one from the same call.
      __insertionAdapterOfPgfValuesRowEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same as the array overload, for a List, with the same all-or-nothing transaction.
   */
  @Override
  public void insertOrUpdate(List<? extends PgfValuesRowEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPgfValuesRowEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each entity by uid in one transaction, with the same all-or-nothing rollback as
   * insertOrUpdate; an entity with no matching row is simply passed over.
   */
  @Override
  public void delete(PgfValuesRowEntity... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPgfValuesRowEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of the delete above.
   */
  @Override
  public void delete(List<? extends PgfValuesRowEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPgfValuesRowEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Emits nothing while no row has this uid.
   */
  @Override
  public Flowable<PgfValuesRowEntity> fetchValue(final String rowUid) {
    // The query reads every column, so the column indexes below are looked up by name rather than
    // assumed from position.
    final String _sql = "SELECT * FROM pg_form_values WHERE uid = ?";
    final int _argCount = 1;
    // Takes a pooled query object sized for one argument; it stays bound to rowUid for the whole
    // life of the returned Flowable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null rowUid binds NULL, and uid = NULL matches no row in SQL, so there is then never a row
    // to map.
    if (rowUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rowUid);
    }
    _argIndex++;
    // Runs the Callable once on subscription and again each time Room reports a change to
    // pg_form_values, so a later write to any row of the table makes this row be read again; the
    // false argument runs the read outside a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"pg_form_values"}, new Callable<PgfValuesRowEntity>() {
      @Override
      public PgfValuesRowEntity call() throws Exception {
        // Opens a cursor on the pooled statement; the finally below closes it whatever happens
        // while mapping.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column's position is resolved by name on every run, and a missing column throws
          // instead of reading the wrong index.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
          final int _cursorIndexOfFormUid = CursorUtil.getColumnIndexOrThrow(_cursor, "form_uid");
          final int _cursorIndexOfSchemaUid = CursorUtil.getColumnIndexOrThrow(_cursor, "schema_uid");
          final int _cursorIndexOfSchemaAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "schema_alias");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          final int _cursorIndexOfPartiallySavedRow = CursorUtil.getColumnIndexOrThrow(_cursor, "partially_saved_pg_form_row");
          final int _cursorIndexOfTrade = CursorUtil.getColumnIndexOrThrow(_cursor, "trade");
          final int _cursorIndexOfCompany_id = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfRole_id = CursorUtil.getColumnIndexOrThrow(_cursor, "role_id");
          final int _cursorIndexOfTimespan = CursorUtil.getColumnIndexOrThrow(_cursor, "timespan");
          final int _cursorIndexOfOt_timespan = CursorUtil.getColumnIndexOrThrow(_cursor, "ot_timespan");
          final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHeadcount = CursorUtil.getColumnIndexOrThrow(_cursor, "headcount");
          final int _cursorIndexOfItem = CursorUtil.getColumnIndexOrThrow(_cursor, "item");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfNumericValue = CursorUtil.getColumnIndexOrThrow(_cursor, "number_val");
          final int _cursorIndexOfTextValue = CursorUtil.getColumnIndexOrThrow(_cursor, "text_val");
          final int _cursorIndexOfArrayValue = CursorUtil.getColumnIndexOrThrow(_cursor, "array_val");
          final int _cursorIndexOfChoiceValue = CursorUtil.getColumnIndexOrThrow(_cursor, "choice_val");
          final int _cursorIndexOfToggleValue = CursorUtil.getColumnIndexOrThrow(_cursor, "toggle_val");
          final int _cursorIndexOfModifier = CursorUtil.getColumnIndexOrThrow(_cursor, "modifier");
          final int _cursorIndexOfDateValue = CursorUtil.getColumnIndexOrThrow(_cursor, "date_val");
          final int _cursorIndexOfSvgValue = CursorUtil.getColumnIndexOrThrow(_cursor, "svg_val");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final PgfValuesRowEntity _result;
          // Only the first row is read; if more than one row had this uid, the others would be
          // ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpUid;
            // Each column is tested with isNull before reading, because the numeric getters return
            // 0 for NULL; without the test a missing headcount or quantity would read back as 0
            // instead of null.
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
            final String _tmpFormUid;
            if (_cursor.isNull(_cursorIndexOfFormUid)) {
              _tmpFormUid = null;
            } else {
              _tmpFormUid = _cursor.getString(_cursorIndexOfFormUid);
            }
            final String _tmpSchemaUid;
            if (_cursor.isNull(_cursorIndexOfSchemaUid)) {
              _tmpSchemaUid = null;
            } else {
              _tmpSchemaUid = _cursor.getString(_cursorIndexOfSchemaUid);
            }
            final String _tmpSchemaAlias;
            if (_cursor.isNull(_cursorIndexOfSchemaAlias)) {
              _tmpSchemaAlias = null;
            } else {
              _tmpSchemaAlias = _cursor.getString(_cursorIndexOfSchemaAlias);
            }
            final Boolean _tmpDeleted;
            final Integer _tmpDeletedInt;
            if (_cursor.isNull(_cursorIndexOfDeleted)) {
              _tmpDeletedInt = null;
            } else {
              _tmpDeletedInt = _cursor.getInt(_cursorIndexOfDeleted);
            }
            // Any nonzero integer reads back as true: 1 gives TRUE, 0 gives FALSE, a stored 2
            // would also give TRUE, and NULL stays null.
            _tmpDeleted = _tmpDeletedInt == null ? null : _tmpDeletedInt != 0;
            final Integer _tmpRank;
            if (_cursor.isNull(_cursorIndexOfRank)) {
              _tmpRank = null;
            } else {
              _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            }
            final String _tmpPartiallySavedRow;
            if (_cursor.isNull(_cursorIndexOfPartiallySavedRow)) {
              _tmpPartiallySavedRow = null;
            } else {
              _tmpPartiallySavedRow = _cursor.getString(_cursorIndexOfPartiallySavedRow);
            }
            final String _tmpTrade;
            if (_cursor.isNull(_cursorIndexOfTrade)) {
              _tmpTrade = null;
            } else {
              _tmpTrade = _cursor.getString(_cursorIndexOfTrade);
            }
            final String _tmpCompany_id;
            if (_cursor.isNull(_cursorIndexOfCompany_id)) {
              _tmpCompany_id = null;
            } else {
              _tmpCompany_id = _cursor.getString(_cursorIndexOfCompany_id);
            }
            final String _tmpRole_id;
            if (_cursor.isNull(_cursorIndexOfRole_id)) {
              _tmpRole_id = null;
            } else {
              _tmpRole_id = _cursor.getString(_cursorIndexOfRole_id);
            }
            // Read with getLong so the full 64-bit value written by bindLong comes back.
            final Long _tmpTimespan;
            if (_cursor.isNull(_cursorIndexOfTimespan)) {
              _tmpTimespan = null;
            } else {
              _tmpTimespan = _cursor.getLong(_cursorIndexOfTimespan);
            }
            final Long _tmpOt_timespan;
            if (_cursor.isNull(_cursorIndexOfOt_timespan)) {
              _tmpOt_timespan = null;
            } else {
              _tmpOt_timespan = _cursor.getLong(_cursorIndexOfOt_timespan);
            }
            final String _tmpChecked;
            if (_cursor.isNull(_cursorIndexOfChecked)) {
              _tmpChecked = null;
            } else {
              _tmpChecked = _cursor.getString(_cursorIndexOfChecked);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Integer _tmpHeadcount;
            if (_cursor.isNull(_cursorIndexOfHeadcount)) {
              _tmpHeadcount = null;
            } else {
              _tmpHeadcount = _cursor.getInt(_cursorIndexOfHeadcount);
            }
            final String _tmpItem;
            if (_cursor.isNull(_cursorIndexOfItem)) {
              _tmpItem = null;
            } else {
              _tmpItem = _cursor.getString(_cursorIndexOfItem);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            // Example: a stored 2.5 comes back as 2.5, and NULL as null rather than 0.0.
            final Double _tmpQuantity;
            if (_cursor.isNull(_cursorIndexOfQuantity)) {
              _tmpQuantity = null;
            } else {
              _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
            }
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            final Double _tmpNumericValue;
            if (_cursor.isNull(_cursorIndexOfNumericValue)) {
              _tmpNumericValue = null;
            } else {
              _tmpNumericValue = _cursor.getDouble(_cursorIndexOfNumericValue);
            }
            final String _tmpTextValue;
            if (_cursor.isNull(_cursorIndexOfTextValue)) {
              _tmpTextValue = null;
            } else {
              _tmpTextValue = _cursor.getString(_cursorIndexOfTextValue);
            }
            final String _tmpArrayValueDb;
            if (_cursor.isNull(_cursorIndexOfArrayValue)) {
              _tmpArrayValueDb = null;
            } else {
              _tmpArrayValueDb = _cursor.getString(_cursorIndexOfArrayValue);
            }
            // The stored string, or null, goes back through the same converter used on write,
            // giving the list the entity holds.
            final List<String> _tmpArrayValue = ListOfStringTypeConverter.restoreList(_tmpArrayValueDb);
            final String _tmpChoiceValue;
            if (_cursor.isNull(_cursorIndexOfChoiceValue)) {
              _tmpChoiceValue = null;
            } else {
              _tmpChoiceValue = _cursor.getString(_cursorIndexOfChoiceValue);
            }
            final Integer _tmpToggleValue;
            if (_cursor.isNull(_cursorIndexOfToggleValue)) {
              _tmpToggleValue = null;
            } else {
              // toggle_val comes back with getInt, matching the Integer written on insert.
              _tmpToggleValue = _cursor.getInt(_cursorIndexOfToggleValue);
            }
            final String _tmpModifier;
            if (_cursor.isNull(_cursorIndexOfModifier)) {
              _tmpModifier = null;
            } else {
              _tmpModifier = _cursor.getString(_cursorIndexOfModifier);
            }
            final String _tmpDateValue;
            if (_cursor.isNull(_cursorIndexOfDateValue)) {
              _tmpDateValue = null;
            } else {
              _tmpDateValue = _cursor.getString(_cursorIndexOfDateValue);
            }
            final String _tmpSvgValue;
            if (_cursor.isNull(_cursorIndexOfSvgValue)) {
              _tmpSvgValue = null;
            } else {
              _tmpSvgValue = _cursor.getString(_cursorIndexOfSvgValue);
            }
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            // The thirty values are passed in the column order of the insert, which has to match
            // the entity constructor's parameter order; two arguments of the same type swapped
            // here would still compile and would put each value in the other's field.
            _result = new PgfValuesRowEntity(_tmpUid,_tmpProjectUid,_tmpFormUid,_tmpSchemaUid,_tmpSchemaAlias,_tmpDeleted,_tmpRank,_tmpPartiallySavedRow,_tmpTrade,_tmpCompany_id,_tmpRole_id,_tmpTimespan,_tmpOt_timespan,_tmpChecked,_tmpDescription,_tmpHeadcount,_tmpItem,_tmpName,_tmpNotes,_tmpQuantity,_tmpUnit,_tmpNumericValue,_tmpTextValue,_tmpArrayValue,_tmpChoiceValue,_tmpToggleValue,_tmpModifier,_tmpDateValue,_tmpSvgValue,_tmpUpdatedAt);
          } else {
            // _result is null only when the cursor had no row; a row whose columns are all NULL
            // still yields an entity.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed even if a column lookup throws, but the pooled statement is not
          // released here.
          _cursor.close();
        }
      }

      // The pooled statement is reused by every run of call(), so it cannot be released at the end
      // of a run; it goes back to Room's pool only when the Callable is garbage collected, after
      // the Flowable is done with it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Rows matching both the row uid and the form uid, as a list read again whenever the table
   * changes. Unlike fetchValue, no match gives an empty list, and that empty list is still
   * emitted.
   */
  @Override
  public Flowable<List<PgfValuesRowEntity>> fetchValueList(final String rowUid, final String formUid) {
    // Both values must match; a null for either binds NULL and so matches no row.
    final String _sql = "SELECT * FROM pg_form_values WHERE uid = ? AND form_uid = ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (rowUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rowUid);
    }
    _argIndex++;
    if (formUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, formUid);
    }
    _argIndex++;
    return RxRoom.createFlowable(__db, false, new String[]{"pg_form_values"}, new Callable<List<PgfValuesRowEntity>>() {
      @Override
      public List<PgfValuesRowEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
          final int _cursorIndexOfFormUid = CursorUtil.getColumnIndexOrThrow(_cursor, "form_uid");
          final int _cursorIndexOfSchemaUid = CursorUtil.getColumnIndexOrThrow(_cursor, "schema_uid");
          final int _cursorIndexOfSchemaAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "schema_alias");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          final int _cursorIndexOfPartiallySavedRow = CursorUtil.getColumnIndexOrThrow(_cursor, "partially_saved_pg_form_row");
          final int _cursorIndexOfTrade = CursorUtil.getColumnIndexOrThrow(_cursor, "trade");
          final int _cursorIndexOfCompany_id = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfRole_id = CursorUtil.getColumnIndexOrThrow(_cursor, "role_id");
          final int _cursorIndexOfTimespan = CursorUtil.getColumnIndexOrThrow(_cursor, "timespan");
          final int _cursorIndexOfOt_timespan = CursorUtil.getColumnIndexOrThrow(_cursor, "ot_timespan");
          final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHeadcount = CursorUtil.getColumnIndexOrThrow(_cursor, "headcount");
          final int _cursorIndexOfItem = CursorUtil.getColumnIndexOrThrow(_cursor, "item");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfNumericValue = CursorUtil.getColumnIndexOrThrow(_cursor, "number_val");
          final int _cursorIndexOfTextValue = CursorUtil.getColumnIndexOrThrow(_cursor, "text_val");
          final int _cursorIndexOfArrayValue = CursorUtil.getColumnIndexOrThrow(_cursor, "array_val");
          final int _cursorIndexOfChoiceValue = CursorUtil.getColumnIndexOrThrow(_cursor, "choice_val");
          final int _cursorIndexOfToggleValue = CursorUtil.getColumnIndexOrThrow(_cursor, "toggle_val");
          final int _cursorIndexOfModifier = CursorUtil.getColumnIndexOrThrow(_cursor, "modifier");
          final int _cursorIndexOfDateValue = CursorUtil.getColumnIndexOrThrow(_cursor, "date_val");
          final int _cursorIndexOfSvgValue = CursorUtil.getColumnIndexOrThrow(_cursor, "svg_val");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // Presized to the cursor's row count so adding the rows never has to grow the list.
          final List<PgfValuesRowEntity> _result = new ArrayList<PgfValuesRowEntity>(_cursor.getCount());
          // Each row is mapped in cursor order, with the same per-column null tests and
          // conversions as fetchValue.
          while(_cursor.moveToNext()) {
            final PgfValuesRowEntity _item;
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
            final String _tmpFormUid;
            if (_cursor.isNull(_cursorIndexOfFormUid)) {
              _tmpFormUid = null;
            } else {
              _tmpFormUid = _cursor.getString(_cursorIndexOfFormUid);
            }
            final String _tmpSchemaUid;
            if (_cursor.isNull(_cursorIndexOfSchemaUid)) {
              _tmpSchemaUid = null;
            } else {
              _tmpSchemaUid = _cursor.getString(_cursorIndexOfSchemaUid);
            }
            final String _tmpSchemaAlias;
            if (_cursor.isNull(_cursorIndexOfSchemaAlias)) {
              _tmpSchemaAlias = null;
            } else {
              _tmpSchemaAlias = _cursor.getString(_cursorIndexOfSchemaAlias);
            }
            final Boolean _tmpDeleted;
            final Integer _tmpDeletedInt;
            if (_cursor.isNull(_cursorIndexOfDeleted)) {
              _tmpDeletedInt = null;
            } else {
              _tmpDeletedInt = _cursor.getInt(_cursorIndexOfDeleted);
            }
            _tmpDeleted = _tmpDeletedInt == null ? null : _tmpDeletedInt != 0;
            final Integer _tmpRank;
            if (_cursor.isNull(_cursorIndexOfRank)) {
              _tmpRank = null;
            } else {
              _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            }
            final String _tmpPartiallySavedRow;
            if (_cursor.isNull(_cursorIndexOfPartiallySavedRow)) {
              _tmpPartiallySavedRow = null;
            } else {
              _tmpPartiallySavedRow = _cursor.getString(_cursorIndexOfPartiallySavedRow);
            }
            final String _tmpTrade;
            if (_cursor.isNull(_cursorIndexOfTrade)) {
              _tmpTrade = null;
            } else {
              _tmpTrade = _cursor.getString(_cursorIndexOfTrade);
            }
            final String _tmpCompany_id;
            if (_cursor.isNull(_cursorIndexOfCompany_id)) {
              _tmpCompany_id = null;
            } else {
              _tmpCompany_id = _cursor.getString(_cursorIndexOfCompany_id);
            }
            final String _tmpRole_id;
            if (_cursor.isNull(_cursorIndexOfRole_id)) {
              _tmpRole_id = null;
            } else {
              _tmpRole_id = _cursor.getString(_cursorIndexOfRole_id);
            }
            final Long _tmpTimespan;
            if (_cursor.isNull(_cursorIndexOfTimespan)) {
              _tmpTimespan = null;
            } else {
              _tmpTimespan = _cursor.getLong(_cursorIndexOfTimespan);
            }
            final Long _tmpOt_timespan;
            if (_cursor.isNull(_cursorIndexOfOt_timespan)) {
              _tmpOt_timespan = null;
            } else {
              _tmpOt_timespan = _cursor.getLong(_cursorIndexOfOt_timespan);
            }
            final String _tmpChecked;
            if (_cursor.isNull(_cursorIndexOfChecked)) {
              _tmpChecked = null;
            } else {
              _tmpChecked = _cursor.getString(_cursorIndexOfChecked);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Integer _tmpHeadcount;
            if (_cursor.isNull(_cursorIndexOfHeadcount)) {
              _tmpHeadcount = null;
            } else {
              _tmpHeadcount = _cursor.getInt(_cursorIndexOfHeadcount);
            }
            final String _tmpItem;
            if (_cursor.isNull(_cursorIndexOfItem)) {
              _tmpItem = null;
            } else {
              _tmpItem = _cursor.getString(_cursorIndexOfItem);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final Double _tmpQuantity;
            if (_cursor.isNull(_cursorIndexOfQuantity)) {
              _tmpQuantity = null;
            } else {
              _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
            }
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            final Double _tmpNumericValue;
            if (_cursor.isNull(_cursorIndexOfNumericValue)) {
              _tmpNumericValue = null;
            } else {
              _tmpNumericValue = _cursor.getDouble(_cursorIndexOfNumericValue);
            }
            final String _tmpTextValue;
            if (_cursor.isNull(_cursorIndexOfTextValue)) {
              _tmpTextValue = null;
            } else {
              _tmpTextValue = _cursor.getString(_cursorIndexOfTextValue);
            }
            final String _tmpArrayValueDb;
            if (_cursor.isNull(_cursorIndexOfArrayValue)) {
              _tmpArrayValueDb = null;
            } else {
              _tmpArrayValueDb = _cursor.getString(_cursorIndexOfArrayValue);
            }
            // The array column goes through the same converter here as in fetchValue, so all three
            // readers give equal lists for equal stored text.
            final List<String> _tmpArrayValue = ListOfStringTypeConverter.restoreList(_tmpArrayValueDb);
            final String _tmpChoiceValue;
            if (_cursor.isNull(_cursorIndexOfChoiceValue)) {
              _tmpChoiceValue = null;
            } else {
              _tmpChoiceValue = _cursor.getString(_cursorIndexOfChoiceValue);
            }
            final Integer _tmpToggleValue;
            if (_cursor.isNull(_cursorIndexOfToggleValue)) {
              _tmpToggleValue = null;
            } else {
              _tmpToggleValue = _cursor.getInt(_cursorIndexOfToggleValue);
            }
            final String _tmpModifier;
            if (_cursor.isNull(_cursorIndexOfModifier)) {
              _tmpModifier = null;
            } else {
              _tmpModifier = _cursor.getString(_cursorIndexOfModifier);
            }
            final String _tmpDateValue;
            if (_cursor.isNull(_cursorIndexOfDateValue)) {
              _tmpDateValue = null;
            } else {
              _tmpDateValue = _cursor.getString(_cursorIndexOfDateValue);
            }
            final String _tmpSvgValue;
            if (_cursor.isNull(_cursorIndexOfSvgValue)) {
              _tmpSvgValue = null;
            } else {
              _tmpSvgValue = _cursor.getString(_cursorIndexOfSvgValue);
            }
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            // Same argument order as in fetchValue; both must follow the entity constructor.
            _item = new PgfValuesRowEntity(_tmpUid,_tmpProjectUid,_tmpFormUid,_tmpSchemaUid,_tmpSchemaAlias,_tmpDeleted,_tmpRank,_tmpPartiallySavedRow,_tmpTrade,_tmpCompany_id,_tmpRole_id,_tmpTimespan,_tmpOt_timespan,_tmpChecked,_tmpDescription,_tmpHeadcount,_tmpItem,_tmpName,_tmpNotes,_tmpQuantity,_tmpUnit,_tmpNumericValue,_tmpTextValue,_tmpArrayValue,_tmpChoiceValue,_tmpToggleValue,_tmpModifier,_tmpDateValue,_tmpSvgValue,_tmpUpdatedAt);
            _result.add(_item);
          }
          // A new list is built on each run, so each emission is a separate list.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only when the Callable is collected, for the same reason as in fetchValue.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Every row of one form, read again and emitted whenever pg_form_values changes; a form with no
   * rows gives an empty list.
   */
  @Override
  public Flowable<List<PgfValuesRowEntity>> fetchValuesByForm(final String formUid) {
    // There is no ORDER BY, so the row order is whatever SQLite returns and need not follow rank.
    final String _sql = "SELECT * FROM pg_form_values WHERE form_uid = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (formUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, formUid);
    }
    _argIndex++;
    return RxRoom.createFlowable(__db, false, new String[]{"pg_form_values"}, new Callable<List<PgfValuesRowEntity>>() {
      @Override
      public List<PgfValuesRowEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfProjectUid = CursorUtil.getColumnIndexOrThrow(_cursor, "project_uid");
          final int _cursorIndexOfFormUid = CursorUtil.getColumnIndexOrThrow(_cursor, "form_uid");
          final int _cursorIndexOfSchemaUid = CursorUtil.getColumnIndexOrThrow(_cursor, "schema_uid");
          final int _cursorIndexOfSchemaAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "schema_alias");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          final int _cursorIndexOfPartiallySavedRow = CursorUtil.getColumnIndexOrThrow(_cursor, "partially_saved_pg_form_row");
          final int _cursorIndexOfTrade = CursorUtil.getColumnIndexOrThrow(_cursor, "trade");
          final int _cursorIndexOfCompany_id = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
          final int _cursorIndexOfRole_id = CursorUtil.getColumnIndexOrThrow(_cursor, "role_id");
          final int _cursorIndexOfTimespan = CursorUtil.getColumnIndexOrThrow(_cursor, "timespan");
          final int _cursorIndexOfOt_timespan = CursorUtil.getColumnIndexOrThrow(_cursor, "ot_timespan");
          final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHeadcount = CursorUtil.getColumnIndexOrThrow(_cursor, "headcount");
          final int _cursorIndexOfItem = CursorUtil.getColumnIndexOrThrow(_cursor, "item");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfNumericValue = CursorUtil.getColumnIndexOrThrow(_cursor, "number_val");
          final int _cursorIndexOfTextValue = CursorUtil.getColumnIndexOrThrow(_cursor, "text_val");
          final int _cursorIndexOfArrayValue = CursorUtil.getColumnIndexOrThrow(_cursor, "array_val");
          final int _cursorIndexOfChoiceValue = CursorUtil.getColumnIndexOrThrow(_cursor, "choice_val");
          final int _cursorIndexOfToggleValue = CursorUtil.getColumnIndexOrThrow(_cursor, "toggle_val");
          final int _cursorIndexOfModifier = CursorUtil.getColumnIndexOrThrow(_cursor, "modifier");
          final int _cursorIndexOfDateValue = CursorUtil.getColumnIndexOrThrow(_cursor, "date_val");
          final int _cursorIndexOfSvgValue = CursorUtil.getColumnIndexOrThrow(_cursor, "svg_val");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // Presized from the row count, as in fetchValueList.
          final List<PgfValuesRowEntity> _result = new ArrayList<PgfValuesRowEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PgfValuesRowEntity _item;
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
            final String _tmpFormUid;
            if (_cursor.isNull(_cursorIndexOfFormUid)) {
              _tmpFormUid = null;
            } else {
              _tmpFormUid = _cursor.getString(_cursorIndexOfFormUid);
            }
            final String _tmpSchemaUid;
            if (_cursor.isNull(_cursorIndexOfSchemaUid)) {
              _tmpSchemaUid = null;
            } else {
              _tmpSchemaUid = _cursor.getString(_cursorIndexOfSchemaUid);
            }
            final String _tmpSchemaAlias;
            if (_cursor.isNull(_cursorIndexOfSchemaAlias)) {
              _tmpSchemaAlias = null;
            } else {
              _tmpSchemaAlias = _cursor.getString(_cursorIndexOfSchemaAlias);
            }
            final Boolean _tmpDeleted;
            final Integer _tmpDeletedInt;
            if (_cursor.isNull(_cursorIndexOfDeleted)) {
              _tmpDeletedInt = null;
            } else {
              _tmpDeletedInt = _cursor.getInt(_cursorIndexOfDeleted);
            }
            _tmpDeleted = _tmpDeletedInt == null ? null : _tmpDeletedInt != 0;
            final Integer _tmpRank;
            if (_cursor.isNull(_cursorIndexOfRank)) {
              _tmpRank = null;
            } else {
              _tmpRank = _cursor.getInt(_cursorIndexOfRank);
            }
            final String _tmpPartiallySavedRow;
            if (_cursor.isNull(_cursorIndexOfPartiallySavedRow)) {
              _tmpPartiallySavedRow = null;
            } else {
              _tmpPartiallySavedRow = _cursor.getString(_cursorIndexOfPartiallySavedRow);
            }
            final String _tmpTrade;
            if (_cursor.isNull(_cursorIndexOfTrade)) {
              _tmpTrade = null;
            } else {
              _tmpTrade = _cursor.getString(_cursorIndexOfTrade);
            }
            final String _tmpCompany_id;
            if (_cursor.isNull(_cursorIndexOfCompany_id)) {
              _tmpCompany_id = null;
            } else {
              _tmpCompany_id = _cursor.getString(_cursorIndexOfCompany_id);
            }
            final String _tmpRole_id;
            if (_cursor.isNull(_cursorIndexOfRole_id)) {
              _tmpRole_id = null;
            } else {
              _tmpRole_id = _cursor.getString(_cursorIndexOfRole_id);
            }
            final Long _tmpTimespan;
            if (_cursor.isNull(_cursorIndexOfTimespan)) {
              _tmpTimespan = null;
            } else {
              _tmpTimespan = _cursor.getLong(_cursorIndexOfTimespan);
            }
            final Long _tmpOt_timespan;
            if (_cursor.isNull(_cursorIndexOfOt_timespan)) {
              _tmpOt_timespan = null;
            } else {
              _tmpOt_timespan = _cursor.getLong(_cursorIndexOfOt_timespan);
            }
            final String _tmpChecked;
            if (_cursor.isNull(_cursorIndexOfChecked)) {
              _tmpChecked = null;
            } else {
              _tmpChecked = _cursor.getString(_cursorIndexOfChecked);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Integer _tmpHeadcount;
            if (_cursor.isNull(_cursorIndexOfHeadcount)) {
              _tmpHeadcount = null;
            } else {
              _tmpHeadcount = _cursor.getInt(_cursorIndexOfHeadcount);
            }
            final String _tmpItem;
            if (_cursor.isNull(_cursorIndexOfItem)) {
              _tmpItem = null;
            } else {
              _tmpItem = _cursor.getString(_cursorIndexOfItem);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final Double _tmpQuantity;
            if (_cursor.isNull(_cursorIndexOfQuantity)) {
              _tmpQuantity = null;
            } else {
              _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
            }
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            final Double _tmpNumericValue;
            if (_cursor.isNull(_cursorIndexOfNumericValue)) {
              _tmpNumericValue = null;
            } else {
              _tmpNumericValue = _cursor.getDouble(_cursorIndexOfNumericValue);
            }
            final String _tmpTextValue;
            if (_cursor.isNull(_cursorIndexOfTextValue)) {
              _tmpTextValue = null;
            } else {
              _tmpTextValue = _cursor.getString(_cursorIndexOfTextValue);
            }
            final String _tmpArrayValueDb;
            if (_cursor.isNull(_cursorIndexOfArrayValue)) {
              _tmpArrayValueDb = null;
            } else {
              _tmpArrayValueDb = _cursor.getString(_cursorIndexOfArrayValue);
            }
            final List<String> _tmpArrayValue = ListOfStringTypeConverter.restoreList(_tmpArrayValueDb);
            final String _tmpChoiceValue;
            if (_cursor.isNull(_cursorIndexOfChoiceValue)) {
              _tmpChoiceValue = null;
            } else {
              _tmpChoiceValue = _cursor.getString(_cursorIndexOfChoiceValue);
            }
            final Integer _tmpToggleValue;
            if (_cursor.isNull(_cursorIndexOfToggleValue)) {
              _tmpToggleValue = null;
            } else {
              _tmpToggleValue = _cursor.getInt(_cursorIndexOfToggleValue);
            }
            final String _tmpModifier;
            if (_cursor.isNull(_cursorIndexOfModifier)) {
              _tmpModifier = null;
            } else {
              _tmpModifier = _cursor.getString(_cursorIndexOfModifier);
            }
            final String _tmpDateValue;
            if (_cursor.isNull(_cursorIndexOfDateValue)) {
              _tmpDateValue = null;
            } else {
              _tmpDateValue = _cursor.getString(_cursorIndexOfDateValue);
            }
            final String _tmpSvgValue;
            if (_cursor.isNull(_cursorIndexOfSvgValue)) {
              _tmpSvgValue = null;
            } else {
              _tmpSvgValue = _cursor.getString(_cursorIndexOfSvgValue);
            }
            final Long _tmpUpdatedAt;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null;
            } else {
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            // Built from the same thirty arguments in the same order as in the other two readers.
            _item = new PgfValuesRowEntity(_tmpUid,_tmpProjectUid,_tmpFormUid,_tmpSchemaUid,_tmpSchemaAlias,_tmpDeleted,_tmpRank,_tmpPartiallySavedRow,_tmpTrade,_tmpCompany_id,_tmpRole_id,_tmpTimespan,_tmpOt_timespan,_tmpChecked,_tmpDescription,_tmpHeadcount,_tmpItem,_tmpName,_tmpNotes,_tmpQuantity,_tmpUnit,_tmpNumericValue,_tmpTextValue,_tmpArrayValue,_tmpChoiceValue,_tmpToggleValue,_tmpModifier,_tmpDateValue,_tmpSvgValue,_tmpUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released on collection, as in the other readers.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Deletes the rows of one form that belong to one schema, in a single statement and transaction.
   */
  @Override
  public void deleteValueByFormAndSchemaUid(String formUid, String schemaUid) {
    // The SQL names schema_uid first, so schemaUid is bound to the first placeholder and formUid
    // to the second, the reverse of the parameter order. Example:
    // deleteValueByFormAndSchemaUid("f1", "s1") deletes where schema_uid = 's1' and form_uid =
    // 'f1'.
    final String _sql = "DELETE FROM pg_form_values WHERE schema_uid = ? and form_uid = ?";
    __db.assertNotSuspendingTransaction();
    // A fresh statement is compiled on every call and closed in finally, so nothing is kept
    // between calls.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // A null value binds NULL, which matches no row, so a null deletes nothing rather than the
    // rows whose schema_uid is NULL.
    if (schemaUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, schemaUid);
    }
    _argIndex++;
    if (formUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, formUid);
    }
    _argIndex++;
    // The single delete commits on its own; if it throws, setTransactionSuccessful is skipped and
    // endTransaction rolls it back.
    __db.beginTransaction();
    try {
      // The count of removed rows that executeUpdateDelete returns is not passed back to the
      // caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Closing the statement can throw IOException, which is swallowed so that it cannot hide an
      // exception from the delete itself or fail a delete that has already committed.
      try {
        _stmt.close();
      } catch (IOException ignored) {
      }
    }
  }

  /**
   * Sets only updated_at on the row with this uid; all other columns keep their values, and no
   * matching row means no change.
   */
  @Override
  public void updateUpdatedAt(String rowUid, long updatedAt) {
    final String _sql = "UPDATE pg_form_values SET updated_at = ? WHERE uid = ?";
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // updatedAt is a primitive long, so unlike the string argument it needs no null branch; it
    // fills the first placeholder because SET comes before WHERE in the SQL.
    _stmt.bindLong(_argIndex, updatedAt);
    _argIndex++;
    // A null rowUid binds NULL and so updates no row.
    if (rowUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, rowUid);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      // The change to pg_form_values makes the live reads above run their queries again, so an
      // observer of the row sees the new updated_at.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      try {
        _stmt.close();
      } catch (IOException ignored) {
      }
    }
  }

  /**
   * Removes every row of one project in one statement and transaction, whatever form or schema the
   * rows belong to.
   */
  @Override
  public void deleteByProjectUid(String projectUid) {
    final String _sql = "DELETE FROM pg_form_values WHERE project_uid = ?";
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // A null projectUid matches no row, so it deletes nothing.
    if (projectUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, projectUid);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      try {
        _stmt.close();
      } catch (IOException ignored) {
      }
    }
  }

  /**
   * Removes every row of one form, of any schema, in one statement and transaction.
   */
  @Override
  public void deleteAllByFormUid(String formUid) {
    final String _sql = "DELETE FROM pg_form_values WHERE form_uid = ?";
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // A null formUid deletes nothing, since form_uid = NULL matches no row.
    if (formUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, formUid);
    }
    _argIndex++;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Ending the transaction comes before closing the statement, and both run even if the delete
      // throws.
      __db.endTransaction();
      try {
        _stmt.close();
      } catch (IOException ignored) {
      }
    }
  }

  /**
   * The list conversion calls ListOfStringTypeConverter statically, so no converter instances are
   * required.
   */
  public static List<Class<?>> getRequiredConverters() {
    // The returned list is empty and cannot be modified.
    return Collections.emptyList();
  }
}

/*
 * Builds and runs a reactive query that lists one project's form records whose status is in a
 * caller-given set, newest report number first. getAllForms assembles the SQL with one placeholder
 * per status and binds the project id and statuses into a pooled statement. It then hands a
 * Callable to RxRoom, which runs it each time the field_report_instances table changes and emits
 * the mapped list. The Callable reads columns by fixed position, so the SELECT column order and
 * the constructor argument order must stay in step.
 */
package com.ixlebex.android.room.daos;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.ixlebex.android.room.partials.FieldReportInstanceFormReferenceSelection;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FormsReferenceSelectionDao_Impl implements FormsReferenceSelectionDao {
  // The database every query of this DAO runs against; it is also what RxRoom watches for table
  // invalidations.
  private final RoomDatabase db;

  public FormsReferenceSelectionDao_Impl(RoomDatabase __db) {
    this.db = __db;
  }

  @Override
  public Flowable<List<FieldReportInstanceFormReferenceSelection>> getAllForms(String projectUid,
      List<String> statuses) {
    // The SQL is assembled per call rather than held as a constant because the IN list needs as
    // many placeholders as there are statuses.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT  ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        field_report_instances.uid,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        field_report_instances.template_type_uid,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        field_report_instances.status,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        field_report_instances.report_date,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        field_report_instances.report_num,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        field_report_instances.template_type_name,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        field_report_instances.updated_by,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        field_report_instances.updated_on,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        field_report_instances.created_by,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        field_report_instances.description,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        field_report_instances.title,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        field_report_instances.assignee_uid,");
    _stringBuilder.append("\n");
    _stringBuilder.append("        field_report_instances.form_name");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM field_report_instances");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE project_uid = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND status IN (");
    // statuses must not be null, since size() is called on it. An empty list appends no
    // placeholders, so the clause becomes IN (), which SQLite evaluates as false, and the query
    // yields an empty list.
    final int _inputSize = statuses.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ORDER BY field_report_instances.report_num DESC");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // One slot for projectUid plus one per status; for example three statuses give the
    // placeholders ?,?,? and four bind arguments in total.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Placeholders are 1-based and projectUid fills slot 1; a null project id binds NULL, and
    // project_uid = NULL matches no row.
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    // Statuses fill slots 2 onward in list order, matching the placeholders appended above; with
    // statuses [A, B, C], A goes to 2, B to 3 and C to 4, and duplicates are bound as given.
    _argIndex = 2;
    for (String _item : statuses) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The false flag runs the query outside a transaction, and the table array decides which
    // invalidations re-run call(), so each change to field_report_instances emits a freshly read
    // list.
    return RxRoom.createFlowable(db, false, new String[]{"field_report_instances"}, new Callable<List<FieldReportInstanceFormReferenceSelection>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<FieldReportInstanceFormReferenceSelection> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Presizing with the cursor's row count avoids growing the list while rows are copied.
          final List<FieldReportInstanceFormReferenceSelection> _result = new ArrayList<FieldReportInstanceFormReferenceSelection>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FieldReportInstanceFormReferenceSelection _item;
            final String _tmpUid;
            // Indices 0 to 12 follow the order of the SELECT list rather than a name lookup, so
            // adding or reordering a selected column shifts every later index.
            if (_cursor.isNull(0)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(0);
            }
            final String _tmpTemplateTypeUid;
            if (_cursor.isNull(1)) {
              _tmpTemplateTypeUid = null;
            } else {
              _tmpTemplateTypeUid = _cursor.getString(1);
            }
            final String _tmpStatus;
            if (_cursor.isNull(2)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(2);
            }
            final Long _tmpReportDate;
            // Numeric columns are read into boxed Long and Integer so that a SQL NULL stays null
            // instead of becoming 0.
            if (_cursor.isNull(3)) {
              _tmpReportDate = null;
            } else {
              _tmpReportDate = _cursor.getLong(3);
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
            final String _tmpUpdatedBy;
            if (_cursor.isNull(6)) {
              _tmpUpdatedBy = null;
            } else {
              _tmpUpdatedBy = _cursor.getString(6);
            }
            final Long _tmpUpdatedOn;
            if (_cursor.isNull(7)) {
              _tmpUpdatedOn = null;
            } else {
              _tmpUpdatedOn = _cursor.getLong(7);
            }
            final String _tmpCreatedBy;
            if (_cursor.isNull(8)) {
              _tmpCreatedBy = null;
            } else {
              _tmpCreatedBy = _cursor.getString(8);
            }
            final String _tmpDescription;
            if (_cursor.isNull(9)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(9);
            }
            final String _tmpTitle;
            if (_cursor.isNull(10)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(10);
            }
            final String _tmpAssigneeUid;
            if (_cursor.isNull(11)) {
              _tmpAssigneeUid = null;
            } else {
              _tmpAssigneeUid = _cursor.getString(11);
            }
            final String _tmpFormName;
            if (_cursor.isNull(12)) {
              _tmpFormName = null;
            } else {
              _tmpFormName = _cursor.getString(12);
            }
            _item = new FieldReportInstanceFormReferenceSelection(_tmpUid,_tmpTemplateTypeUid,_tmpStatus,_tmpReportDate,_tmpReportNum,_tmpTemplateTypeName,_tmpUpdatedBy,_tmpUpdatedOn,_tmpCreatedBy,_tmpDescription,_tmpTitle,_tmpAssigneeUid,_tmpFormName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // No type converters are needed, since every selected column maps directly to a String, Long or
  // Integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

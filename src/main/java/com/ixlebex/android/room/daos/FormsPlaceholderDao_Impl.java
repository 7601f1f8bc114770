/*
 * Runs read-only SQLite queries over the field_report_types and field_report_instances tables and
 * turns each result row into a small projection object. Each method follows the same path. It
 * builds the SQL text, adding one placeholder per element when a list is passed. It then acquires
 * a pooled RoomSQLiteQuery, binds the arguments in placeholder order, and maps cursor columns to
 * constructor arguments by position. The three methods that return a plain List query at once on
 * the caller's thread and release the statement in a finally block. The Flowable methods hand a
 * callable to RxRoom, which reruns it whenever a listed table changes, so their statement stays
 * bound until the callable is finalized. The single Maybe method queries once per subscription.
 * All methods share only the RoomDatabase given to the constructor.
 */
package com.ixlebex.android.room.daos;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.ixlebex.android.io.json.fieldreports.FieldReportCompaniesPermissionJson;
import com.ixlebex.android.io.json.fieldreports.FieldReportGroupPermissionsJson;
import com.ixlebex.android.io.json.fieldreports.FieldReportRolesPermissionJson;
import com.ixlebex.android.io.json.fieldreports.FieldReportUserPermissionsJson;
import com.ixlebex.android.room.entities.FieldReportTypeEntity;
import com.ixlebex.android.room.partials.FieldReportInstanceAtAGlance;
import com.ixlebex.android.room.partials.FieldReportInstanceFilterable;
import com.ixlebex.android.room.partials.FieldReportTypeAtAGlance;
import com.ixlebex.android.room.partials.FieldReportTypeFilterable;
import com.ixlebex.android.room.partials.FieldReportTypePermissionOnly;
import com.ixlebex.android.room.partials.FormIdentifierData;
import com.ixlebex.android.room.partials.FormItemData;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Keeps no per-call state in fields. Each method acquires, binds and releases its own statement,
 * so calls never share bound arguments.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FormsPlaceholderDao_Impl implements FormsPlaceholderDao {
  // Every query runs against this database. The Flowable methods also pass it to RxRoom so their
  // queries rerun when the listed tables are invalidated.
  private final RoomDatabase __db;

  // Only stores the database. Nothing is read until one of the query methods is called.
  public FormsPlaceholderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Returns the uid of at most one instance of the given type whose status is 'in_review', or
  // 'closed' when the type row has allow_form_in_review_status = 1. Because of LIMIT 1 the list is
  // either empty or holds one uid, so callers can treat emptiness as "none found". A null
  // templateTypeUid binds NULL, and template_type_uid = NULL is never true, so the result is then
  // empty.
  @Override
  public List<String> hasInReviewOrClosed(String templateTypeUid) {
    // The inner JOIN drops instances whose template_type_uid has no type row, so such an instance
    // never counts, even when in review. Example: a type with allow_form_in_review_status = 0 and
    // one closed instance gives an empty list. Setting the flag to 1 makes that closed instance's
    // uid come back.
    final String _sql = "\n"
            + "        SELECT field_report_instances.uid\n"
            + "        FROM field_report_instances\n"
            + "        JOIN field_report_types\n"
            + "        ON field_report_types.uid = field_report_instances.template_type_uid\n"
            + "        WHERE field_report_instances.template_type_uid = ?\n"
            + "        AND (\n"
            + "            field_report_instances.status = 'in_review'\n"
            + "            OR (\n"
            + "                field_report_instances.status = 'closed'\n"
            + "                AND field_report_types.allow_form_in_review_status = 1\n"
            + "            )\n"
            + "        )\n"
            + "        LIMIT 1\n"
            + "    ";
    // Takes a statement from Room's pool, sized for one placeholder. It must be released after the
    // cursor is read, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite needs bindNull for a null argument, so each string argument in this class goes
    // through the same null-or-string choice before binding.
    if (templateTypeUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, templateTypeUid);
    }
    // Room's check that this blocking read is not made inside a suspending transaction. The query
    // itself runs right here on the calling thread.
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor into memory and null passes no cancellation
    // signal, so the live cursor must be closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Presizes the list to the cursor's row count, which LIMIT 1 keeps at 0 or 1.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Column 0 is the only selected column. A NULL uid would be added to the list as a null
        // element rather than skipped.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement in finally returns both resources even
      // when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Loads the permission columns of one type, selected by project and uid and restricted to the
  // given statuses. The result is still a list, empty when nothing matches. The status list
  // becomes one placeholder per element, so its size shapes both the SQL text and the argument
  // count. A null status list throws NullPointerException at status.size().
  @Override
  public List<FieldReportTypePermissionOnly> getFieldReportTypePermissionOnly(String projectUid,
      String uid, List<String> status) {
    // The SQL is assembled piece by piece because the number of IN placeholders is only known at
    // call time.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT  ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            uid,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            name,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            roles,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            users,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            groups,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            companies");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM field_report_types ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE project_uid = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND uid = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND status IN (");
    // With an empty status list the clause becomes IN (). SQLite accepts that and treats it as
    // false, so no rows are returned.
    final int _inputSize = status.size();
    // Writes _inputSize comma-separated question marks. For example, three statuses give ?,?,?.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    // COLLATE NOCASE compares names ignoring ASCII case, so "alpha" sorts before "Beta" rather
    // than after it.
    _stringBuilder.append("        ORDER BY name COLLATE NOCASE ASC");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // Two fixed placeholders, project_uid and uid, precede the status list. Three statuses give 2
    // + 3 = 5 arguments.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    // Bind positions follow the placeholder order in the SQL text: 1 is project_uid, 2 is uid, and
    // the statuses start at 3.
    _argIndex = 2;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 3;
    // Statuses bind from index 3 in list order. A two-element list lands at 3 and 4. A null
    // element binds NULL, which IN never matches, so that slot matches nothing.
    for (String _item : status) {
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
      // Columns are read by position 0 to 5 in SELECT order. Any change to the SELECT list must be
      // mirrored in these indices.
      final List<FieldReportTypePermissionOnly> _result = new ArrayList<FieldReportTypePermissionOnly>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FieldReportTypePermissionOnly _item_1;
        final String _tmpUid;
        if (_cursor.isNull(0)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(0);
        }
        final String _tmpName;
        if (_cursor.isNull(1)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(1);
        }
        // roles, users, groups and companies are stored as text and parsed into lists by
        // FieldReportTypeEntity.Converters. A NULL column is handed on as null, and what that
        // yields is up to the converter.
        final List<FieldReportRolesPermissionJson> _tmpRoles;
        final String _tmp;
        if (_cursor.isNull(2)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(2);
        }
        _tmpRoles = FieldReportTypeEntity.Converters.fromRoles(_tmp);
        final List<FieldReportUserPermissionsJson> _tmpUsers;
        final String _tmp_1;
        if (_cursor.isNull(3)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(3);
        }
        _tmpUsers = FieldReportTypeEntity.Converters.fromUsers(_tmp_1);
        final List<FieldReportGroupPermissionsJson> _tmpGroups;
        final String _tmp_2;
        if (_cursor.isNull(4)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(4);
        }
        _tmpGroups = FieldReportTypeEntity.Converters.fromGroups(_tmp_2);
        final List<FieldReportCompaniesPermissionJson> _tmpCompanies;
        final String _tmp_3;
        if (_cursor.isNull(5)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(5);
        }
        _tmpCompanies = FieldReportTypeEntity.Converters.fromCompanies(_tmp_3);
        // The constructor takes companies before users and groups, unlike the SELECT order. Keep
        // that argument order in mind when editing either side.
        _item_1 = new FieldReportTypePermissionOnly(_tmpUid,_tmpName,_tmpRoles,_tmpCompanies,_tmpUsers,_tmpGroups);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same projection and row mapping as getFieldReportTypePermissionOnly, but covering every type
  // of the project whose status is in the list. There is no ORDER BY, so row order is whatever
  // SQLite produces and must not be relied on. An empty status list yields an empty result through
  // IN ().
  @Override
  public List<FieldReportTypePermissionOnly> getAllFieldReportTypePermissionOnly(String projectUid,
      List<String> status) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT  ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            uid,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            name,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            roles,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            users,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            groups,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            companies");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM field_report_types ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE project_uid = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    // Only project_uid comes before this list, so the statuses start one position earlier than in
    // the single-type lookup.
    _stringBuilder.append("        AND status IN (");
    final int _inputSize = status.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // One fixed argument plus the statuses. Four statuses give 1 + 4 = 5 arguments, bound at 1 and
    // 2 through 5.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    // Status binding starts at 2 because project_uid alone occupies position 1.
    _argIndex = 2;
    for (String _item : status) {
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
      final List<FieldReportTypePermissionOnly> _result = new ArrayList<FieldReportTypePermissionOnly>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FieldReportTypePermissionOnly _item_1;
        final String _tmpUid;
        if (_cursor.isNull(0)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getString(0);
        }
        final String _tmpName;
        if (_cursor.isNull(1)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(1);
        }
        // Each permission column is read as raw text first, then converted. The converter calls
        // run once per row, so long result sets parse four lists per type.
        final List<FieldReportRolesPermissionJson> _tmpRoles;
        final String _tmp;
        if (_cursor.isNull(2)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(2);
        }
        _tmpRoles = FieldReportTypeEntity.Converters.fromRoles(_tmp);
        final List<FieldReportUserPermissionsJson> _tmpUsers;
        final String _tmp_1;
        if (_cursor.isNull(3)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(3);
        }
        _tmpUsers = FieldReportTypeEntity.Converters.fromUsers(_tmp_1);
        final List<FieldReportGroupPermissionsJson> _tmpGroups;
        final String _tmp_2;
        if (_cursor.isNull(4)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(4);
        }
        _tmpGroups = FieldReportTypeEntity.Converters.fromGroups(_tmp_2);
        final List<FieldReportCompaniesPermissionJson> _tmpCompanies;
        final String _tmp_3;
        if (_cursor.isNull(5)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(5);
        }
        _tmpCompanies = FieldReportTypeEntity.Converters.fromCompanies(_tmp_3);
        // Same argument order as the single-type lookup: companies comes before users and groups.
        _item_1 = new FieldReportTypePermissionOnly(_tmpUid,_tmpName,_tmpRoles,_tmpCompanies,_tmpUsers,_tmpGroups);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Resources are returned here on both the normal and the exceptional path.
      _cursor.close();
      _statement.release();
    }
  }

  // Emits the active types of a project, sorted by name ignoring case. It emits again whenever
  // field_report_types changes. The status 'active' is written into the SQL text, unlike the
  // overload below that binds a status.
  @Override
  public Flowable<List<FieldReportTypeAtAGlance>> getAllFieldReportTypeAtAGlanceByProjectUid(
      String projectUid) {
    // Columns are qualified with the table name but only one table is read, so the qualification
    // does not change the result.
    final String _sql = "\n"
            + "        SELECT  \n"
            + "            field_report_types.uid,\n"
            + "            field_report_types.name,\n"
            + "            field_report_types.roles,\n"
            + "            field_report_types.users,\n"
            + "            field_report_types.groups,\n"
            + "            field_report_types.companies,\n"
            + "            field_report_types.template_type,\n"
            + "            field_report_types.status\n"
            + "        \n"
            + "        FROM field_report_types \n"
            + "        WHERE project_uid = ?\n"
            + "        AND status = 'active'\n"
            + "        ORDER BY name COLLATE NOCASE ASC\n"
            + "    ";
    // Binding happens once, before the Flowable exists, so every rerun of the query uses this same
    // projectUid.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    // RxRoom reruns the callable whenever the listed table is invalidated. Only field_report_types
    // is listed because no other table is read. The false argument means the query is not wrapped
    // in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"field_report_types"}, new Callable<List<FieldReportTypeAtAGlance>>() {
      @Override
      public List<FieldReportTypeAtAGlance> call() throws Exception {
        // Runs on every emission. The cursor is closed after each run, but the statement is kept
        // for the next rerun.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FieldReportTypeAtAGlance> _result = new ArrayList<FieldReportTypeAtAGlance>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FieldReportTypeAtAGlance _item;
            final String _tmpUid;
            if (_cursor.isNull(0)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(0);
            }
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            final List<FieldReportRolesPermissionJson> _tmpRoles;
            final String _tmp;
            if (_cursor.isNull(2)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(2);
            }
            _tmpRoles = FieldReportTypeEntity.Converters.fromRoles(_tmp);
            final List<FieldReportUserPermissionsJson> _tmpUsers;
            final String _tmp_1;
            if (_cursor.isNull(3)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(3);
            }
            _tmpUsers = FieldReportTypeEntity.Converters.fromUsers(_tmp_1);
            final List<FieldReportGroupPermissionsJson> _tmpGroups;
            final String _tmp_2;
            if (_cursor.isNull(4)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(4);
            }
            _tmpGroups = FieldReportTypeEntity.Converters.fromGroups(_tmp_2);
            final List<FieldReportCompaniesPermissionJson> _tmpCompanies;
            final String _tmp_3;
            if (_cursor.isNull(5)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(5);
            }
            _tmpCompanies = FieldReportTypeEntity.Converters.fromCompanies(_tmp_3);
            // template_type and status are plain strings read straight from columns 6 and 7, with
            // NULL kept as null.
            final String _tmpTemplate_type;
            if (_cursor.isNull(6)) {
              _tmpTemplate_type = null;
            } else {
              _tmpTemplate_type = _cursor.getString(6);
            }
            final String _tmpStatus;
            if (_cursor.isNull(7)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(7);
            }
            // Constructor order: uid, name, roles, companies, users, groups, template_type,
            // status. companies again precedes users and groups.
            _item = new FieldReportTypeAtAGlance(_tmpUid,_tmpName,_tmpRoles,_tmpCompanies,_tmpUsers,_tmpGroups,_tmpTemplate_type,_tmpStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when this callable is finalized, because each rerun of the
      // Flowable needs it still bound. Releasing it inside call() would break later emissions.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same query and mapping as the one-argument overload, with the status supplied by the caller. A
  // null status binds NULL, and status = NULL is never true, so the stream then emits empty lists.
  @Override
  public Flowable<List<FieldReportTypeAtAGlance>> getAllFieldReportTypeAtAGlanceByProjectUid(
      String projectUid, String status) {
    final String _sql = "\n"
            + "        SELECT  \n"
            + "            field_report_types.uid,\n"
            + "            field_report_types.name,\n"
            + "            field_report_types.roles,\n"
            + "            field_report_types.users,\n"
            + "            field_report_types.groups,\n"
            + "            field_report_types.companies,\n"
            + "            field_report_types.template_type,\n"
            + "            field_report_types.status\n"
            + "        \n"
            + "        FROM field_report_types \n"
            + "        WHERE project_uid = ?\n"
            + "        AND status = ?\n"
            + "        ORDER BY name COLLATE NOCASE ASC\n"
            + "    ";
    // Two placeholders: project_uid at 1 and status at 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    _argIndex = 2;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    // The same table drives invalidation as in the fixed-status variant, since the filter only
    // changes the WHERE clause.
    return RxRoom.createFlowable(__db, false, new String[]{"field_report_types"}, new Callable<List<FieldReportTypeAtAGlance>>() {
      @Override
      public List<FieldReportTypeAtAGlance> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FieldReportTypeAtAGlance> _result = new ArrayList<FieldReportTypeAtAGlance>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FieldReportTypeAtAGlance _item;
            final String _tmpUid;
            if (_cursor.isNull(0)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(0);
            }
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            final List<FieldReportRolesPermissionJson> _tmpRoles;
            final String _tmp;
            if (_cursor.isNull(2)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(2);
            }
            _tmpRoles = FieldReportTypeEntity.Converters.fromRoles(_tmp);
            final List<FieldReportUserPermissionsJson> _tmpUsers;
            final String _tmp_1;
            if (_cursor.isNull(3)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(3);
            }
            _tmpUsers = FieldReportTypeEntity.Converters.fromUsers(_tmp_1);
            final List<FieldReportGroupPermissionsJson> _tmpGroups;
            final String _tmp_2;
            if (_cursor.isNull(4)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(4);
            }
            _tmpGroups = FieldReportTypeEntity.Converters.fromGroups(_tmp_2);
            final List<FieldReportCompaniesPermissionJson> _tmpCompanies;
            final String _tmp_3;
            if (_cursor.isNull(5)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(5);
            }
            _tmpCompanies = FieldReportTypeEntity.Converters.fromCompanies(_tmp_3);
            final String _tmpTemplate_type;
            if (_cursor.isNull(6)) {
              _tmpTemplate_type = null;
            } else {
              _tmpTemplate_type = _cursor.getString(6);
            }
            final String _tmpStatus;
            if (_cursor.isNull(7)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(7);
            }
            _item = new FieldReportTypeAtAGlance(_tmpUid,_tmpName,_tmpRoles,_tmpCompanies,_tmpUsers,_tmpGroups,_tmpTemplate_type,_tmpStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Kept alive across emissions for the same reason as the other Flowable queries; released
      // when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Active types in one folder of a project, sorted by name ignoring case. folder_uid is compared
  // with =, so a null folderUid matches nothing, not even types without a folder. The
  // three-argument overload uses IS so that null can match.
  @Override
  public Flowable<List<FieldReportTypeAtAGlance>> getFieldReportTypeAtAGlanceByFolder(
      String projectUid, String folderUid) {
    final String _sql = "\n"
            + "        SELECT  \n"
            + "            field_report_types.uid,\n"
            + "            field_report_types.name,\n"
            + "            field_report_types.roles,\n"
            + "            field_report_types.users,\n"
            + "            field_report_types.groups,\n"
            + "            field_report_types.companies,\n"
            + "            field_report_types.template_type,\n"
            + "            field_report_types.status\n"
            + "        \n"
            + "        FROM field_report_types \n"
            + "        WHERE project_uid = ?\n"
            + "        AND folder_uid = ?\n"
            + "        AND status = 'active'\n"
            + "        ORDER BY name COLLATE NOCASE ASC\n"
            + "    ";
    // Two placeholders: project_uid at 1 and folder_uid at 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    _argIndex = 2;
    if (folderUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderUid);
    }
    // Reruns on changes to field_report_types only. Moving a type between folders is a change to
    // that table, so it refreshes the list.
    return RxRoom.createFlowable(__db, false, new String[]{"field_report_types"}, new Callable<List<FieldReportTypeAtAGlance>>() {
      @Override
      public List<FieldReportTypeAtAGlance> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FieldReportTypeAtAGlance> _result = new ArrayList<FieldReportTypeAtAGlance>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FieldReportTypeAtAGlance _item;
            final String _tmpUid;
            if (_cursor.isNull(0)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(0);
            }
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            final List<FieldReportRolesPermissionJson> _tmpRoles;
            final String _tmp;
            if (_cursor.isNull(2)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(2);
            }
            _tmpRoles = FieldReportTypeEntity.Converters.fromRoles(_tmp);
            final List<FieldReportUserPermissionsJson> _tmpUsers;
            final String _tmp_1;
            if (_cursor.isNull(3)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(3);
            }
            _tmpUsers = FieldReportTypeEntity.Converters.fromUsers(_tmp_1);
            final List<FieldReportGroupPermissionsJson> _tmpGroups;
            final String _tmp_2;
            if (_cursor.isNull(4)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(4);
            }
            _tmpGroups = FieldReportTypeEntity.Converters.fromGroups(_tmp_2);
            final List<FieldReportCompaniesPermissionJson> _tmpCompanies;
            final String _tmp_3;
            if (_cursor.isNull(5)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(5);
            }
            _tmpCompanies = FieldReportTypeEntity.Converters.fromCompanies(_tmp_3);
            final String _tmpTemplate_type;
            if (_cursor.isNull(6)) {
              _tmpTemplate_type = null;
            } else {
              _tmpTemplate_type = _cursor.getString(6);
            }
            final String _tmpStatus;
            if (_cursor.isNull(7)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(7);
            }
            // Same eight-argument constructor order as the project-wide variant.
            _item = new FieldReportTypeAtAGlance(_tmpUid,_tmpName,_tmpRoles,_tmpCompanies,_tmpUsers,_tmpGroups,_tmpTemplate_type,_tmpStatus);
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

  // Like the two-argument folder query, but with a bound status and a null-aware folder test.
  @Override
  public Flowable<List<FieldReportTypeAtAGlance>> getFieldReportTypeAtAGlanceByFolder(
      String projectUid, String folderUid, String status) {
    // folder_uid IS ? matches a NULL column when null is bound, so passing a null folderUid lists
    // types that have no folder. With a non-null value IS behaves like =.
    final String _sql = "\n"
            + "        SELECT  \n"
            + "            field_report_types.uid,\n"
            + "            field_report_types.name,\n"
            + "            field_report_types.roles,\n"
            + "            field_report_types.users,\n"
            + "            field_report_types.groups,\n"
            + "            field_report_types.companies,\n"
            + "            field_report_types.template_type,\n"
            + "            field_report_types.status\n"
            + "        \n"
            + "        FROM field_report_types \n"
            + "        WHERE project_uid = ?\n"
            + "        AND folder_uid IS ?\n"
            + "        AND status = ?\n"
            + "        ORDER BY name COLLATE NOCASE ASC\n"
            + "    ";
    // Three placeholders in SQL order: project_uid at 1, folder_uid at 2 and status at 3.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    _argIndex = 2;
    if (folderUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, folderUid);
    }
    _argIndex = 3;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    // Emits on every change to field_report_types, including changes to rows outside the folder.
    // In that case the emitted list may equal the previous one.
    return RxRoom.createFlowable(__db, false, new String[]{"field_report_types"}, new Callable<List<FieldReportTypeAtAGlance>>() {
      @Override
      public List<FieldReportTypeAtAGlance> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FieldReportTypeAtAGlance> _result = new ArrayList<FieldReportTypeAtAGlance>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FieldReportTypeAtAGlance _item;
            final String _tmpUid;
            if (_cursor.isNull(0)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(0);
            }
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            final List<FieldReportRolesPermissionJson> _tmpRoles;
            final String _tmp;
            if (_cursor.isNull(2)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(2);
            }
            _tmpRoles = FieldReportTypeEntity.Converters.fromRoles(_tmp);
            final List<FieldReportUserPermissionsJson> _tmpUsers;
            final String _tmp_1;
            if (_cursor.isNull(3)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(3);
            }
            _tmpUsers = FieldReportTypeEntity.Converters.fromUsers(_tmp_1);
            final List<FieldReportGroupPermissionsJson> _tmpGroups;
            final String _tmp_2;
            if (_cursor.isNull(4)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(4);
            }
            _tmpGroups = FieldReportTypeEntity.Converters.fromGroups(_tmp_2);
            final List<FieldReportCompaniesPermissionJson> _tmpCompanies;
            final String _tmp_3;
            if (_cursor.isNull(5)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(5);
            }
            _tmpCompanies = FieldReportTypeEntity.Converters.fromCompanies(_tmp_3);
            final String _tmpTemplate_type;
            if (_cursor.isNull(6)) {
              _tmpTemplate_type = null;
            } else {
              _tmpTemplate_type = _cursor.getString(6);
            }
            final String _tmpStatus;
            if (_cursor.isNull(7)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(7);
            }
            _item = new FieldReportTypeAtAGlance(_tmpUid,_tmpName,_tmpRoles,_tmpCompanies,_tmpUsers,_tmpGroups,_tmpTemplate_type,_tmpStatus);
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

  // Emits the active types of a project with created_at, created_by and template_type added for
  // filtering. It reruns on changes to field_report_types.
  @Override
  public Flowable<List<FieldReportTypeFilterable>> allFieldReportTypeFilterable(String projectUid) {
    final String _sql = "\n"
            + "        SELECT  \n"
            + "            uid,\n"
            + "            name,\n"
            + "            roles,\n"
            + "            users,\n"
            + "            groups,\n"
            + "            companies,\n"
            + "            created_at,\n"
            + "            created_by,\n"
            + "            template_type\n"
            + "        \n"
            + "        FROM field_report_types \n"
            + "        WHERE project_uid = ?\n"
            + "        AND status = 'active'\n"
            + "        ORDER BY name COLLATE NOCASE ASC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    // Bound once with projectUid. The callable below reruns on each table invalidation and
    // re-reads all nine columns.
    return RxRoom.createFlowable(__db, false, new String[]{"field_report_types"}, new Callable<List<FieldReportTypeFilterable>>() {
      @Override
      public List<FieldReportTypeFilterable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FieldReportTypeFilterable> _result = new ArrayList<FieldReportTypeFilterable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FieldReportTypeFilterable _item;
            final String _tmpUid;
            if (_cursor.isNull(0)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(0);
            }
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            final List<FieldReportRolesPermissionJson> _tmpRoles;
            final String _tmp;
            if (_cursor.isNull(2)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(2);
            }
            _tmpRoles = FieldReportTypeEntity.Converters.fromRoles(_tmp);
            final List<FieldReportUserPermissionsJson> _tmpUsers;
            final String _tmp_1;
            if (_cursor.isNull(3)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(3);
            }
            _tmpUsers = FieldReportTypeEntity.Converters.fromUsers(_tmp_1);
            final List<FieldReportGroupPermissionsJson> _tmpGroups;
            final String _tmp_2;
            if (_cursor.isNull(4)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(4);
            }
            _tmpGroups = FieldReportTypeEntity.Converters.fromGroups(_tmp_2);
            final List<FieldReportCompaniesPermissionJson> _tmpCompanies;
            final String _tmp_3;
            if (_cursor.isNull(5)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(5);
            }
            _tmpCompanies = FieldReportTypeEntity.Converters.fromCompanies(_tmp_3);
            // created_at is read as a boxed Long so a NULL column stays null instead of turning
            // into 0.
            final Long _tmpCreated_at;
            if (_cursor.isNull(6)) {
              _tmpCreated_at = null;
            } else {
              _tmpCreated_at = _cursor.getLong(6);
            }
            final String _tmpCreated_by;
            if (_cursor.isNull(7)) {
              _tmpCreated_by = null;
            } else {
              _tmpCreated_by = _cursor.getString(7);
            }
            final String _tmpTemplate_type;
            if (_cursor.isNull(8)) {
              _tmpTemplate_type = null;
            } else {
              _tmpTemplate_type = _cursor.getString(8);
            }
            // FieldReportTypeFilterable takes created_by before created_at, the reverse of the
            // SELECT order, and companies before users and groups.
            _item = new FieldReportTypeFilterable(_tmpUid,_tmpName,_tmpRoles,_tmpCompanies,_tmpUsers,_tmpGroups,_tmpCreated_by,_tmpCreated_at,_tmpTemplate_type);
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

  // Same rows as allFieldReportTypeFilterable, narrowed by name. '%' || ? || '%' matches names
  // that contain searchText anywhere, and SQLite's LIKE ignores ASCII case, so "rep" matches
  // "Report". An empty searchText gives '%%', which matches every non-null name. A null searchText
  // makes the pattern NULL, which matches nothing. Any % or _ typed into searchText still acts as
  // a LIKE wildcard.
  @Override
  public Flowable<List<FieldReportTypeFilterable>> searchFieldReportTypeFilterable(
      String projectUid, String searchText) {
    final String _sql = "\n"
            + "        SELECT  \n"
            + "            uid,\n"
            + "            name,\n"
            + "            roles,\n"
            + "            users,\n"
            + "            groups,\n"
            + "            companies,\n"
            + "            created_at,\n"
            + "            created_by,\n"
            + "            template_type\n"
            + "        \n"
            + "        FROM field_report_types \n"
            + "        WHERE project_uid = ?\n"
            + "        AND status = 'active'\n"
            + "        AND name LIKE '%' || ? || '%'\n"
            + "        ORDER BY name COLLATE NOCASE ASC\n"
            + "    ";
    // Two placeholders: project_uid at 1 and the search text at 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    _argIndex = 2;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    // Rebuilds the filtered list on every table change. The search text cannot change without
    // calling this method again for a new Flowable.
    return RxRoom.createFlowable(__db, false, new String[]{"field_report_types"}, new Callable<List<FieldReportTypeFilterable>>() {
      @Override
      public List<FieldReportTypeFilterable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FieldReportTypeFilterable> _result = new ArrayList<FieldReportTypeFilterable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FieldReportTypeFilterable _item;
            final String _tmpUid;
            if (_cursor.isNull(0)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(0);
            }
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            final List<FieldReportRolesPermissionJson> _tmpRoles;
            final String _tmp;
            if (_cursor.isNull(2)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(2);
            }
            _tmpRoles = FieldReportTypeEntity.Converters.fromRoles(_tmp);
            final List<FieldReportUserPermissionsJson> _tmpUsers;
            final String _tmp_1;
            if (_cursor.isNull(3)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(3);
            }
            _tmpUsers = FieldReportTypeEntity.Converters.fromUsers(_tmp_1);
            final List<FieldReportGroupPermissionsJson> _tmpGroups;
            final String _tmp_2;
            if (_cursor.isNull(4)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(4);
            }
            _tmpGroups = FieldReportTypeEntity.Converters.fromGroups(_tmp_2);
            final List<FieldReportCompaniesPermissionJson> _tmpCompanies;
            final String _tmp_3;
            if (_cursor.isNull(5)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(5);
            }
            _tmpCompanies = FieldReportTypeEntity.Converters.fromCompanies(_tmp_3);
            final Long _tmpCreated_at;
            if (_cursor.isNull(6)) {
              _tmpCreated_at = null;
            } else {
              _tmpCreated_at = _cursor.getLong(6);
            }
            final String _tmpCreated_by;
            if (_cursor.isNull(7)) {
              _tmpCreated_by = null;
            } else {
              _tmpCreated_by = _cursor.getString(7);
            }
            final String _tmpTemplate_type;
            if (_cursor.isNull(8)) {
              _tmpTemplate_type = null;
            } else {
              _tmpTemplate_type = _cursor.getString(8);
            }
            // Constructor order matches allFieldReportTypeFilterable, with created_by before
            // created_at.
            _item = new FieldReportTypeFilterable(_tmpUid,_tmpName,_tmpRoles,_tmpCompanies,_tmpUsers,_tmpGroups,_tmpCreated_by,_tmpCreated_at,_tmpTemplate_type);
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

  // Emits the uid and template_type_uid of every non-discarded instance in the project, in no set
  // order. It reruns on changes to field_report_instances.
  @Override
  public Flowable<List<FieldReportInstanceAtAGlance>> observeAllForms(String projectUid) {
    // NOT status = 'discarded' evaluates to NULL when status is NULL, so instances with no status
    // are left out along with discarded ones.
    final String _sql = "\n"
            + "        SELECT  \n"
            + "            field_report_instances.uid,\n"
            + "            field_report_instances.template_type_uid\n"
            + "        \n"
            + "        FROM field_report_instances\n"
            + "        WHERE project_uid = ?\n"
            + "        AND NOT status = 'discarded'\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    // Only field_report_instances is observed because the query reads no other table.
    return RxRoom.createFlowable(__db, false, new String[]{"field_report_instances"}, new Callable<List<FieldReportInstanceAtAGlance>>() {
      @Override
      public List<FieldReportInstanceAtAGlance> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FieldReportInstanceAtAGlance> _result = new ArrayList<FieldReportInstanceAtAGlance>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FieldReportInstanceAtAGlance _item;
            final String _tmpUid;
            if (_cursor.isNull(0)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(0);
            }
            final String _tmpTemplate_type_uid;
            if (_cursor.isNull(1)) {
              _tmpTemplate_type_uid = null;
            } else {
              _tmpTemplate_type_uid = _cursor.getString(1);
            }
            // Only two columns are mapped, making this the lightest instance projection in the
            // class.
            _item = new FieldReportInstanceAtAGlance(_tmpUid,_tmpTemplate_type_uid);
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

  // Emits non-discarded instances of a project for filtering. Each row is joined with its type to
  // add template_type as templateType, and instances with no matching type row drop out of the
  // join. Rows come newest first by the instance's updated_on.
  @Override
  public Flowable<List<FieldReportInstanceFilterable>> allFormsFilterable(String projectUid) {
    // updated_on is sorted with COLLATE NOCASE DESC. The collation only applies when the compared
    // values are text.
    final String _sql = "\n"
            + "        SELECT  \n"
            + "            field_report_instances.uid,\n"
            + "            field_report_instances.template_type_uid,\n"
            + "            field_report_instances.status,\n"
            + "            field_report_instances.assignee_uid,\n"
            + "            field_report_instances.created_by,\n"
            + "            field_report_instances.report_date,\n"
            + "            field_report_instances.location_id,\n"
            + "            field_report_types.template_type as templateType,\n"
            + "            field_report_instances.due_date\n"
            + "        \n"
            + "        FROM field_report_instances\n"
            + "        JOIN field_report_types\n"
            + "        ON field_report_types.uid =\n"
            + "                field_report_instances.template_type_uid\n"
            + "        WHERE field_report_instances.project_uid = ?\n"
            + "        AND NOT field_report_instances.status = 'discarded'\n"
            + "        ORDER BY field_report_instances.updated_on COLLATE NOCASE DESC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    // Both tables are observed because the join reads both. A change to a type's template_type
    // therefore refreshes this instance list.
    return RxRoom.createFlowable(__db, false, new String[]{"field_report_instances","field_report_types"}, new Callable<List<FieldReportInstanceFilterable>>() {
      @Override
      public List<FieldReportInstanceFilterable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FieldReportInstanceFilterable> _result = new ArrayList<FieldReportInstanceFilterable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FieldReportInstanceFilterable _item;
            final String _tmpUid;
            if (_cursor.isNull(0)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(0);
            }
            final String _tmpTemplate_type_uid;
            if (_cursor.isNull(1)) {
              _tmpTemplate_type_uid = null;
            } else {
              _tmpTemplate_type_uid = _cursor.getString(1);
            }
            final String _tmpStatus;
            if (_cursor.isNull(2)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(2);
            }
            final String _tmpAssignee_uid;
            if (_cursor.isNull(3)) {
              _tmpAssignee_uid = null;
            } else {
              _tmpAssignee_uid = _cursor.getString(3);
            }
            final String _tmpCreated_by;
            if (_cursor.isNull(4)) {
              _tmpCreated_by = null;
            } else {
              _tmpCreated_by = _cursor.getString(4);
            }
            // report_date and due_date are read as boxed Long values so NULL stays null rather
            // than becoming 0.
            final Long _tmpReport_date;
            if (_cursor.isNull(5)) {
              _tmpReport_date = null;
            } else {
              _tmpReport_date = _cursor.getLong(5);
            }
            final String _tmpLocation_id;
            if (_cursor.isNull(6)) {
              _tmpLocation_id = null;
            } else {
              _tmpLocation_id = _cursor.getString(6);
            }
            // Column 7 is the aliased templateType from the joined type row, not a column of the
            // instance table.
            final String _tmpTemplateType;
            if (_cursor.isNull(7)) {
              _tmpTemplateType = null;
            } else {
              _tmpTemplateType = _cursor.getString(7);
            }
            final Long _tmpDue_date;
            if (_cursor.isNull(8)) {
              _tmpDue_date = null;
            } else {
              _tmpDue_date = _cursor.getLong(8);
            }
            // Constructor order matches the SELECT order: uid, template_type_uid, status,
            // assignee_uid, created_by, report_date, location_id, templateType, due_date.
            _item = new FieldReportInstanceFilterable(_tmpUid,_tmpTemplate_type_uid,_tmpStatus,_tmpAssignee_uid,_tmpCreated_by,_tmpReport_date,_tmpLocation_id,_tmpTemplateType,_tmpDue_date);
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

  // Narrows allFormsFilterable to instances whose template_type_uid is in the list. An empty list
  // yields IN (), so the stream emits empty lists. A null list throws at templateTypeUid.size()
  // before any Flowable is returned.
  @Override
  public Flowable<List<FieldReportInstanceFilterable>> allFormsFilterable(String projectUid,
      List<String> templateTypeUid) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT  ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_instances.uid,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_instances.template_type_uid,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_instances.status,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_instances.assignee_uid,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_instances.created_by,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_instances.report_date,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_instances.location_id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_types.template_type as templateType,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_instances.due_date");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM field_report_instances");
    _stringBuilder.append("\n");
    _stringBuilder.append("        JOIN field_report_types");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ON field_report_types.uid =");
    _stringBuilder.append("\n");
    _stringBuilder.append("                field_report_instances.template_type_uid");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE field_report_instances.project_uid = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND field_report_instances.template_type_uid IN (");
    // The list size fixes the placeholder count once, when the SQL is built. Later changes to the
    // caller's list do not affect this Flowable.
    final int _inputSize = templateTypeUid.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND NOT field_report_instances.status = 'discarded'");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ORDER BY field_report_instances.updated_on COLLATE NOCASE DESC");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // project_uid takes position 1 and the type uids follow from 2. Three uids give 1 + 3 = 4
    // arguments.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    _argIndex = 2;
    for (String _item : templateTypeUid) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The type-uid list is bound into the statement once. Reruns reuse those bindings while
    // re-reading the tables.
    return RxRoom.createFlowable(__db, false, new String[]{"field_report_instances","field_report_types"}, new Callable<List<FieldReportInstanceFilterable>>() {
      @Override
      public List<FieldReportInstanceFilterable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FieldReportInstanceFilterable> _result = new ArrayList<FieldReportInstanceFilterable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FieldReportInstanceFilterable _item_1;
            final String _tmpUid;
            if (_cursor.isNull(0)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(0);
            }
            final String _tmpTemplate_type_uid;
            if (_cursor.isNull(1)) {
              _tmpTemplate_type_uid = null;
            } else {
              _tmpTemplate_type_uid = _cursor.getString(1);
            }
            final String _tmpStatus;
            if (_cursor.isNull(2)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(2);
            }
            final String _tmpAssignee_uid;
            if (_cursor.isNull(3)) {
              _tmpAssignee_uid = null;
            } else {
              _tmpAssignee_uid = _cursor.getString(3);
            }
            final String _tmpCreated_by;
            if (_cursor.isNull(4)) {
              _tmpCreated_by = null;
            } else {
              _tmpCreated_by = _cursor.getString(4);
            }
            final Long _tmpReport_date;
            if (_cursor.isNull(5)) {
              _tmpReport_date = null;
            } else {
              _tmpReport_date = _cursor.getLong(5);
            }
            final String _tmpLocation_id;
            if (_cursor.isNull(6)) {
              _tmpLocation_id = null;
            } else {
              _tmpLocation_id = _cursor.getString(6);
            }
            final String _tmpTemplateType;
            if (_cursor.isNull(7)) {
              _tmpTemplateType = null;
            } else {
              _tmpTemplateType = _cursor.getString(7);
            }
            final Long _tmpDue_date;
            if (_cursor.isNull(8)) {
              _tmpDue_date = null;
            } else {
              _tmpDue_date = _cursor.getLong(8);
            }
            _item_1 = new FieldReportInstanceFilterable(_tmpUid,_tmpTemplate_type_uid,_tmpStatus,_tmpAssignee_uid,_tmpCreated_by,_tmpReport_date,_tmpLocation_id,_tmpTemplateType,_tmpDue_date);
            _result.add(_item_1);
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

  // Matches non-discarded instances of the project whose report_num or template_type_name contains
  // searchText. Rows are ordered by field_report_types.updated_on descending. LIKE compares
  // report_num as text, so searching "12" also finds 112 and 1200. A null searchText makes both
  // LIKE tests NULL, so nothing matches.
  @Override
  public Flowable<List<FieldReportInstanceFilterable>> searchFormsFilterable(String projectUid,
      String searchText) {
    // Ordering uses the type row's updated_on. Instances that share a type get equal sort keys, so
    // their relative order is left to SQLite.
    final String _sql = "\n"
            + "        SELECT  \n"
            + "            field_report_instances.uid,\n"
            + "            field_report_instances.template_type_uid,\n"
            + "            field_report_instances.status,\n"
            + "            field_report_instances.assignee_uid,\n"
            + "            field_report_instances.created_by,\n"
            + "            field_report_instances.report_date,\n"
            + "            field_report_instances.location_id,\n"
            + "            field_report_types.template_type as templateType,\n"
            + "            field_report_instances.due_date\n"
            + "        \n"
            + "        FROM field_report_instances\n"
            + "        JOIN field_report_types\n"
            + "        ON field_report_types.uid =\n"
            + "                field_report_instances.template_type_uid\n"
            + "        WHERE field_report_instances.project_uid = ?\n"
            + "        AND (\n"
            + "            field_report_instances.report_num LIKE '%' || ? || '%'\n"
            + "            OR field_report_instances.template_type_name LIKE '%' || ? || '%'\n"
            + "        )\n"
            + "        AND NOT field_report_instances.status = 'discarded'\n"
            + "        ORDER BY field_report_types.updated_on COLLATE NOCASE DESC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    // searchText is bound twice because the SQL has a separate placeholder for each LIKE. Both
    // positions must receive the same value for the OR to mean "either field contains it".
    _argIndex = 2;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 3;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    // Observes both tables, since both the join and the ORDER BY read field_report_types.
    return RxRoom.createFlowable(__db, false, new String[]{"field_report_instances","field_report_types"}, new Callable<List<FieldReportInstanceFilterable>>() {
      @Override
      public List<FieldReportInstanceFilterable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FieldReportInstanceFilterable> _result = new ArrayList<FieldReportInstanceFilterable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FieldReportInstanceFilterable _item;
            final String _tmpUid;
            if (_cursor.isNull(0)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(0);
            }
            final String _tmpTemplate_type_uid;
            if (_cursor.isNull(1)) {
              _tmpTemplate_type_uid = null;
            } else {
              _tmpTemplate_type_uid = _cursor.getString(1);
            }
            final String _tmpStatus;
            if (_cursor.isNull(2)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(2);
            }
            final String _tmpAssignee_uid;
            if (_cursor.isNull(3)) {
              _tmpAssignee_uid = null;
            } else {
              _tmpAssignee_uid = _cursor.getString(3);
            }
            final String _tmpCreated_by;
            if (_cursor.isNull(4)) {
              _tmpCreated_by = null;
            } else {
              _tmpCreated_by = _cursor.getString(4);
            }
            final Long _tmpReport_date;
            if (_cursor.isNull(5)) {
              _tmpReport_date = null;
            } else {
              _tmpReport_date = _cursor.getLong(5);
            }
            final String _tmpLocation_id;
            if (_cursor.isNull(6)) {
              _tmpLocation_id = null;
            } else {
              _tmpLocation_id = _cursor.getString(6);
            }
            final String _tmpTemplateType;
            if (_cursor.isNull(7)) {
              _tmpTemplateType = null;
            } else {
              _tmpTemplateType = _cursor.getString(7);
            }
            final Long _tmpDue_date;
            if (_cursor.isNull(8)) {
              _tmpDue_date = null;
            } else {
              _tmpDue_date = _cursor.getLong(8);
            }
            _item = new FieldReportInstanceFilterable(_tmpUid,_tmpTemplate_type_uid,_tmpStatus,_tmpAssignee_uid,_tmpCreated_by,_tmpReport_date,_tmpLocation_id,_tmpTemplateType,_tmpDue_date);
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

  // Combines the template-type list filter with the text search. Placeholders run project_uid,
  // then the type uids, then the two search copies, so the search positions depend on the list
  // size.
  @Override
  public Flowable<List<FieldReportInstanceFilterable>> searchFormsFilterable(String projectUid,
      List<String> templateTypeUid, String searchText) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT  ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_instances.uid,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_instances.template_type_uid,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_instances.status,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_instances.assignee_uid,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_instances.created_by,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_instances.report_date,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_instances.location_id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_types.template_type as templateType,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_instances.due_date");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM field_report_instances");
    _stringBuilder.append("\n");
    _stringBuilder.append("        JOIN field_report_types");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ON field_report_types.uid =");
    _stringBuilder.append("\n");
    _stringBuilder.append("                field_report_instances.template_type_uid");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE field_report_instances.project_uid = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND field_report_instances.template_type_uid IN (");
    final int _inputSize = templateTypeUid.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    // The parenthesised OR group keeps the two LIKE tests from escaping the surrounding AND
    // conditions.
    _stringBuilder.append("        AND (");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_instances.report_num LIKE '%' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || '%'");
    _stringBuilder.append("\n");
    _stringBuilder.append("            OR field_report_instances.template_type_name LIKE '%' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || '%'");
    _stringBuilder.append("\n");
    _stringBuilder.append("        )");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND NOT field_report_instances.status = 'discarded'");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ORDER BY field_report_types.updated_on COLLATE NOCASE DESC");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // Three fixed arguments (project and two search copies) plus the type uids. With two uids: 1
    // project, 2 to 3 uids, 4 and 5 search text, so 3 + 2 = 5 arguments.
    final int _argCount = 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    _argIndex = 2;
    for (String _item : templateTypeUid) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The search-text index is computed from the list size instead of taken from the loop counter.
    // For two uids it is 2 + 2 = 4, then 3 + 2 = 5 for the second copy.
    _argIndex = 2 + _inputSize;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 3 + _inputSize;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    // Reruns on changes to either table with the same bound type list and search text.
    return RxRoom.createFlowable(__db, false, new String[]{"field_report_instances","field_report_types"}, new Callable<List<FieldReportInstanceFilterable>>() {
      @Override
      public List<FieldReportInstanceFilterable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FieldReportInstanceFilterable> _result = new ArrayList<FieldReportInstanceFilterable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FieldReportInstanceFilterable _item_1;
            final String _tmpUid;
            if (_cursor.isNull(0)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(0);
            }
            final String _tmpTemplate_type_uid;
            if (_cursor.isNull(1)) {
              _tmpTemplate_type_uid = null;
            } else {
              _tmpTemplate_type_uid = _cursor.getString(1);
            }
            final String _tmpStatus;
            if (_cursor.isNull(2)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(2);
            }
            final String _tmpAssignee_uid;
            if (_cursor.isNull(3)) {
              _tmpAssignee_uid = null;
            } else {
              _tmpAssignee_uid = _cursor.getString(3);
            }
            final String _tmpCreated_by;
            if (_cursor.isNull(4)) {
              _tmpCreated_by = null;
            } else {
              _tmpCreated_by = _cursor.getString(4);
            }
            final Long _tmpReport_date;
            if (_cursor.isNull(5)) {
              _tmpReport_date = null;
            } else {
              _tmpReport_date = _cursor.getLong(5);
            }
            final String _tmpLocation_id;
            if (_cursor.isNull(6)) {
              _tmpLocation_id = null;
            } else {
              _tmpLocation_id = _cursor.getString(6);
            }
            final String _tmpTemplateType;
            if (_cursor.isNull(7)) {
              _tmpTemplateType = null;
            } else {
              _tmpTemplateType = _cursor.getString(7);
            }
            final Long _tmpDue_date;
            if (_cursor.isNull(8)) {
              _tmpDue_date = null;
            } else {
              _tmpDue_date = _cursor.getLong(8);
            }
            _item_1 = new FieldReportInstanceFilterable(_tmpUid,_tmpTemplate_type_uid,_tmpStatus,_tmpAssignee_uid,_tmpCreated_by,_tmpReport_date,_tmpLocation_id,_tmpTemplateType,_tmpDue_date);
            _result.add(_item_1);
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

  // Widens the text search with an OR on location_id. An instance matches when its report_num or
  // template_type_name contains searchText, or when its location is in locationIds. An empty
  // locationIds makes that branch false, leaving a plain text search. A null searchText leaves
  // only the location branch able to match.
  @Override
  public Flowable<List<FieldReportInstanceFilterable>> searchAndAtLocationFormsFilterable(
      String projectUid, String searchText, List<String> locationIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT  ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_instances.uid,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_instances.template_type_uid,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_instances.status,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_instances.assignee_uid,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_instances.created_by,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_instances.report_date,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_instances.location_id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_types.template_type as templateType,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_instances.due_date");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM field_report_instances");
    _stringBuilder.append("\n");
    _stringBuilder.append("        JOIN field_report_types");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ON field_report_types.uid =");
    _stringBuilder.append("\n");
    _stringBuilder.append("                field_report_instances.template_type_uid");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE field_report_instances.project_uid = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND (");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_instances.report_num LIKE '%' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || '%'");
    _stringBuilder.append("\n");
    _stringBuilder.append("            OR field_report_instances.template_type_name LIKE '%' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || '%'");
    _stringBuilder.append("\n");
    // location_id is written without a table name, and this branch sits inside the same OR group
    // as the two LIKE tests.
    _stringBuilder.append("            OR location_id IN (");
    final int _inputSize = locationIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        )");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND NOT field_report_instances.status = 'discarded'");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ORDER BY field_report_types.updated_on COLLATE NOCASE DESC");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // Three fixed arguments plus one per location id. Three ids give 3 + 3 = 6.
    final int _argCount = 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    _argIndex = 2;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 3;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    // Location ids bind from 4, because positions 1 to 3 hold the project and the two search
    // copies. Three ids take 4, 5 and 6.
    _argIndex = 4;
    for (String _item : locationIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Observes both tables, so editing an instance's location refreshes the stream.
    return RxRoom.createFlowable(__db, false, new String[]{"field_report_instances","field_report_types"}, new Callable<List<FieldReportInstanceFilterable>>() {
      @Override
      public List<FieldReportInstanceFilterable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FieldReportInstanceFilterable> _result = new ArrayList<FieldReportInstanceFilterable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FieldReportInstanceFilterable _item_1;
            final String _tmpUid;
            if (_cursor.isNull(0)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(0);
            }
            final String _tmpTemplate_type_uid;
            if (_cursor.isNull(1)) {
              _tmpTemplate_type_uid = null;
            } else {
              _tmpTemplate_type_uid = _cursor.getString(1);
            }
            final String _tmpStatus;
            if (_cursor.isNull(2)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(2);
            }
            final String _tmpAssignee_uid;
            if (_cursor.isNull(3)) {
              _tmpAssignee_uid = null;
            } else {
              _tmpAssignee_uid = _cursor.getString(3);
            }
            final String _tmpCreated_by;
            if (_cursor.isNull(4)) {
              _tmpCreated_by = null;
            } else {
              _tmpCreated_by = _cursor.getString(4);
            }
            final Long _tmpReport_date;
            if (_cursor.isNull(5)) {
              _tmpReport_date = null;
            } else {
              _tmpReport_date = _cursor.getLong(5);
            }
            final String _tmpLocation_id;
            if (_cursor.isNull(6)) {
              _tmpLocation_id = null;
            } else {
              _tmpLocation_id = _cursor.getString(6);
            }
            final String _tmpTemplateType;
            if (_cursor.isNull(7)) {
              _tmpTemplateType = null;
            } else {
              _tmpTemplateType = _cursor.getString(7);
            }
            final Long _tmpDue_date;
            if (_cursor.isNull(8)) {
              _tmpDue_date = null;
            } else {
              _tmpDue_date = _cursor.getLong(8);
            }
            _item_1 = new FieldReportInstanceFilterable(_tmpUid,_tmpTemplate_type_uid,_tmpStatus,_tmpAssignee_uid,_tmpCreated_by,_tmpReport_date,_tmpLocation_id,_tmpTemplateType,_tmpDue_date);
            _result.add(_item_1);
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

  // Adds a template-type list to searchAndAtLocationFormsFilterable. The type list is ANDed with
  // everything else, while the location list stays inside the OR group with the two LIKE tests. An
  // empty type list therefore empties the result, but an empty location list does not.
  @Override
  public Flowable<List<FieldReportInstanceFilterable>> searchAndAtLocationFormsFilterable(
      String projectUid, List<String> templateTypeUid, String searchText,
      List<String> locationIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT  ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_instances.uid,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_instances.template_type_uid,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_instances.status,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_instances.assignee_uid,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_instances.created_by,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_instances.report_date,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_instances.location_id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_types.template_type as templateType,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_instances.due_date");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM field_report_instances");
    _stringBuilder.append("\n");
    _stringBuilder.append("        JOIN field_report_types");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ON field_report_types.uid =");
    _stringBuilder.append("\n");
    _stringBuilder.append("                field_report_instances.template_type_uid");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE field_report_instances.project_uid = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND field_report_instances.template_type_uid IN (");
    final int _inputSize = templateTypeUid.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND (");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_instances.report_num LIKE '%' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || '%'");
    _stringBuilder.append("\n");
    _stringBuilder.append("            OR field_report_instances.template_type_name LIKE '%' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || '%'");
    _stringBuilder.append("\n");
    _stringBuilder.append("            OR location_id IN (");
    // A second size is kept for the location list, because both lists shape the placeholder layout
    // independently.
    final int _inputSize_1 = locationIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        )");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND NOT field_report_instances.status = 'discarded'");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ORDER BY field_report_types.updated_on COLLATE NOCASE DESC");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // Two lists make the count 3 + types + locations. With 2 types and 3 locations that is 8: 1
    // project, 2 to 3 types, 4 to 5 search, 6 to 8 locations.
    final int _argCount = 3 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    _argIndex = 2;
    for (String _item : templateTypeUid) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The first search copy follows the type uids at 2 + _inputSize, and the second at 3 +
    // _inputSize.
    _argIndex = 2 + _inputSize;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 3 + _inputSize;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    // Location ids start right after the second search copy, at 4 + _inputSize. For two types that
    // is 6.
    _argIndex = 4 + _inputSize;
    for (String _item_1 : locationIds) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    // Every placeholder is bound by now. The callable only reads and maps rows, so reruns need no
    // rebinding.
    return RxRoom.createFlowable(__db, false, new String[]{"field_report_instances","field_report_types"}, new Callable<List<FieldReportInstanceFilterable>>() {
      @Override
      public List<FieldReportInstanceFilterable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FieldReportInstanceFilterable> _result = new ArrayList<FieldReportInstanceFilterable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FieldReportInstanceFilterable _item_2;
            final String _tmpUid;
            if (_cursor.isNull(0)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(0);
            }
            final String _tmpTemplate_type_uid;
            if (_cursor.isNull(1)) {
              _tmpTemplate_type_uid = null;
            } else {
              _tmpTemplate_type_uid = _cursor.getString(1);
            }
            final String _tmpStatus;
            if (_cursor.isNull(2)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(2);
            }
            final String _tmpAssignee_uid;
            if (_cursor.isNull(3)) {
              _tmpAssignee_uid = null;
            } else {
              _tmpAssignee_uid = _cursor.getString(3);
            }
            final String _tmpCreated_by;
            if (_cursor.isNull(4)) {
              _tmpCreated_by = null;
            } else {
              _tmpCreated_by = _cursor.getString(4);
            }
            final Long _tmpReport_date;
            if (_cursor.isNull(5)) {
              _tmpReport_date = null;
            } else {
              _tmpReport_date = _cursor.getLong(5);
            }
            final String _tmpLocation_id;
            if (_cursor.isNull(6)) {
              _tmpLocation_id = null;
            } else {
              _tmpLocation_id = _cursor.getString(6);
            }
            final String _tmpTemplateType;
            if (_cursor.isNull(7)) {
              _tmpTemplateType = null;
            } else {
              _tmpTemplateType = _cursor.getString(7);
            }
            final Long _tmpDue_date;
            if (_cursor.isNull(8)) {
              _tmpDue_date = null;
            } else {
              _tmpDue_date = _cursor.getLong(8);
            }
            _item_2 = new FieldReportInstanceFilterable(_tmpUid,_tmpTemplate_type_uid,_tmpStatus,_tmpAssignee_uid,_tmpCreated_by,_tmpReport_date,_tmpLocation_id,_tmpTemplateType,_tmpDue_date);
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

  // Emits up to limit instances of the project with the given status that relate to userUid,
  // newest first by updated_on. A row qualifies in any of these cases: it is assigned to the user;
  // it was created by the user and is unassigned or has allow_draft_assignee = 0; its form_uid is
  // in formsAssignedToMe; or its template_type_uid is in formsCreatedByMe.
  @Override
  public Flowable<List<FieldReportInstanceAtAGlance>> observeMyRecentDrafts(String projectUid,
      String userUid, int limit, String status, List<String> formsAssignedToMe,
      List<String> formsCreatedByMe) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT  ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_instances.uid,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_instances.template_type_uid");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM field_report_instances");
    _stringBuilder.append("\n");
    _stringBuilder.append("        JOIN field_report_types ON field_report_types.uid =");
    _stringBuilder.append("\n");
    _stringBuilder.append("                field_report_instances.template_type_uid");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE field_report_instances.project_uid = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND field_report_instances.status = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND (");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_instances.assignee_uid = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("            OR (");
    _stringBuilder.append("\n");
    _stringBuilder.append("                field_report_instances.created_by = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("                AND (field_report_instances.assignee_uid IS NULL");
    _stringBuilder.append("\n");
    // allow_draft_assignee is written without a table name. A creator keeps seeing a draft
    // assigned to someone else only when that column is 0.
    _stringBuilder.append("                    OR allow_draft_assignee = 0)");
    _stringBuilder.append("\n");
    _stringBuilder.append("            )");
    _stringBuilder.append("\n");
    // formsAssignedToMe is compared with form_uid, while formsCreatedByMe, two lines on, is
    // compared with template_type_uid. Callers must pass values of those respective columns.
    _stringBuilder.append("            OR field_report_instances.form_uid IN (");
    final int _inputSize = formsAssignedToMe.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("            OR field_report_instances.template_type_uid IN (");
    final int _inputSize_1 = formsCreatedByMe.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        )");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ORDER BY field_report_instances.updated_on COLLATE NOCASE DESC ");
    _stringBuilder.append("\n");
    // LIMIT takes a bound value. Its placeholder is last in the text, so it is bound after both
    // lists.
    _stringBuilder.append("        LIMIT ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // Five fixed arguments (project, status, userUid twice, limit) plus both lists. With 2
    // assigned and 3 created the total is 10: assigned at 5 to 6, created at 7 to 9, limit at 10.
    final int _argCount = 5 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    _argIndex = 2;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    // userUid fills both the assignee test at 3 and the creator test at 4. A null userUid binds
    // NULL to both, so only the two list branches can still match.
    _argIndex = 3;
    if (userUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userUid);
    }
    _argIndex = 4;
    if (userUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userUid);
    }
    _argIndex = 5;
    for (String _item : formsAssignedToMe) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The second list's start is computed from the first list's size, not from the loop's final
    // index, although both give the same value.
    _argIndex = 5 + _inputSize;
    for (String _item_1 : formsCreatedByMe) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    _argIndex = 5 + _inputSize + _inputSize_1;
    // limit is bound as a long. In SQLite a negative LIMIT means no upper bound, and 0 returns no
    // rows.
    _statement.bindLong(_argIndex, limit);
    // Reruns on changes to either table with the same user, lists and limit, so the emitted window
    // of recent drafts shifts as rows are updated.
    return RxRoom.createFlowable(__db, false, new String[]{"field_report_instances","field_report_types"}, new Callable<List<FieldReportInstanceAtAGlance>>() {
      @Override
      public List<FieldReportInstanceAtAGlance> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FieldReportInstanceAtAGlance> _result = new ArrayList<FieldReportInstanceAtAGlance>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FieldReportInstanceAtAGlance _item_2;
            final String _tmpUid;
            if (_cursor.isNull(0)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(0);
            }
            final String _tmpTemplate_type_uid;
            if (_cursor.isNull(1)) {
              _tmpTemplate_type_uid = null;
            } else {
              _tmpTemplate_type_uid = _cursor.getString(1);
            }
            _item_2 = new FieldReportInstanceAtAGlance(_tmpUid,_tmpTemplate_type_uid);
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

  // Variant of observeMyRecentDrafts. In place of the form_uid list, an instance also qualifies
  // when allow_draft_assignee = 1 and its assignee_uid is in hasFormsGroupPermissions.
  // formsCreatedByMe is compared with form_uid here. The parameter order differs from the SQL
  // order: limit is the fourth parameter but binds last.
  @Override
  public Flowable<List<FieldReportInstanceAtAGlance>> observeMyRecentDraftsGroupPermissions(
      String projectUid, String userUid, List<String> hasFormsGroupPermissions, int limit,
      String status, List<String> formsCreatedByMe) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT  ");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_instances.uid,");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_instances.template_type_uid");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM field_report_instances");
    _stringBuilder.append("\n");
    _stringBuilder.append("        JOIN field_report_types ON field_report_types.uid =");
    _stringBuilder.append("\n");
    _stringBuilder.append("                field_report_instances.template_type_uid");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE field_report_instances.project_uid = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND field_report_instances.status = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("        AND (");
    _stringBuilder.append("\n");
    _stringBuilder.append("            field_report_instances.assignee_uid = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("            OR (");
    _stringBuilder.append("\n");
    _stringBuilder.append("                field_report_instances.created_by = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("                AND (field_report_instances.assignee_uid IS NULL");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    OR allow_draft_assignee = 0)");
    _stringBuilder.append("\n");
    _stringBuilder.append("            )");
    _stringBuilder.append("\n");
    // This branch lets drafts assigned to any id in the group list through, but only where draft
    // assignees are allowed.
    _stringBuilder.append("            OR (");
    _stringBuilder.append("\n");
    _stringBuilder.append("                allow_draft_assignee = 1");
    _stringBuilder.append("\n");
    _stringBuilder.append("                AND field_report_instances.assignee_uid IN (");
    final int _inputSize = hasFormsGroupPermissions.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("            )");
    _stringBuilder.append("\n");
    _stringBuilder.append("            OR field_report_instances.form_uid IN (");
    final int _inputSize_1 = formsCreatedByMe.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("        )");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ORDER BY field_report_instances.updated_on COLLATE NOCASE DESC ");
    _stringBuilder.append("\n");
    _stringBuilder.append("        LIMIT ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // Same five fixed arguments as observeMyRecentDrafts, plus the group ids and the created list.
    final int _argCount = 5 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (projectUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectUid);
    }
    _argIndex = 2;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    _argIndex = 3;
    if (userUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userUid);
    }
    _argIndex = 4;
    if (userUid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userUid);
    }
    // Group-permission ids bind from 5, formsCreatedByMe follows at 5 + _inputSize, and limit
    // takes the last slot. For example, 2 group ids and 1 created id give positions 5 to 6, 7 and
    // 8.
    _argIndex = 5;
    for (String _item : hasFormsGroupPermissions) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    _argIndex = 5 + _inputSize;
    for (String _item_1 : formsCreatedByMe) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    // The limit index equals _argCount, so it always fills the final placeholder whatever the list
    // sizes are.
    _argIndex = 5 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, limit);
    // Observes both tables, since the allow_draft_assignee tests depend on the joined row.
    return RxRoom.createFlowable(__db, false, new String[]{"field_report_instances","field_report_types"}, new Callable<List<FieldReportInstanceAtAGlance>>() {
      @Override
      public List<FieldReportInstanceAtAGlance> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FieldReportInstanceAtAGlance> _result = new ArrayList<FieldReportInstanceAtAGlance>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FieldReportInstanceAtAGlance _item_2;
            final String _tmpUid;
            if (_cursor.isNull(0)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(0);
            }
            final String _tmpTemplate_type_uid;
            if (_cursor.isNull(1)) {
              _tmpTemplate_type_uid = null;
            } else {
              _tmpTemplate_type_uid = _cursor.getString(1);
            }
            _item_2 = new FieldReportInstanceAtAGlance(_tmpUid,_tmpTemplate_type_uid);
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

  // Emits the detail columns of the instance with this uid as a list, one entry per matching row
  // and empty when none match. It reruns when field_report_instances changes. A null uid binds
  // NULL and matches nothing.
  @Override
  public Flowable<List<FormItemData>> getFormItemDataByInstanceUid(String uid) {
    final String _sql = "\n"
            + "        SELECT  \n"
            + "            field_report_instances.uid,\n"
            + "            field_report_instances.template_type_uid,\n"
            + "            field_report_instances.report_num,\n"
            + "            field_report_instances.status,\n"
            + "            field_report_instances.template_type_name,\n"
            + "            field_report_instances.report_date,\n"
            + "            field_report_instances.location_id,\n"
            + "            field_report_instances.updated_by,\n"
            + "            field_report_instances.created_by,\n"
            + "            field_report_instances.title,\n"
            + "            field_report_instances.form_name\n"
            + "        \n"
            + "        FROM field_report_instances \n"
            + "        WHERE uid = ?\n"
            + "    ";
    // A single placeholder: the instance uid.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"field_report_instances"}, new Callable<List<FormItemData>>() {
      @Override
      public List<FormItemData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FormItemData> _result = new ArrayList<FormItemData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FormItemData _item;
            final String _tmpUid;
            if (_cursor.isNull(0)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(0);
            }
            final String _tmpForm_uid;
            if (_cursor.isNull(1)) {
              _tmpForm_uid = null;
            } else {
              _tmpForm_uid = _cursor.getString(1);
            }
            // report_num is read as a boxed Integer, so a NULL column stays null.
            final Integer _tmpForm_id;
            if (_cursor.isNull(2)) {
              _tmpForm_id = null;
            } else {
              _tmpForm_id = _cursor.getInt(2);
            }
            final String _tmpStatus;
            if (_cursor.isNull(3)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(3);
            }
            final String _tmpForm_type_name;
            if (_cursor.isNull(4)) {
              _tmpForm_type_name = null;
            } else {
              _tmpForm_type_name = _cursor.getString(4);
            }
            final Long _tmpReport_date;
            if (_cursor.isNull(5)) {
              _tmpReport_date = null;
            } else {
              _tmpReport_date = _cursor.getLong(5);
            }
            final String _tmpLocation_id;
            if (_cursor.isNull(6)) {
              _tmpLocation_id = null;
            } else {
              _tmpLocation_id = _cursor.getString(6);
            }
            final String _tmpUpdated_by;
            if (_cursor.isNull(7)) {
              _tmpUpdated_by = null;
            } else {
              _tmpUpdated_by = _cursor.getString(7);
            }
            final String _tmpCreated_by;
            if (_cursor.isNull(8)) {
              _tmpCreated_by = null;
            } else {
              _tmpCreated_by = _cursor.getString(8);
            }
            final String _tmpTitle;
            if (_cursor.isNull(9)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(9);
            }
            final String _tmpForm_name;
            if (_cursor.isNull(10)) {
              _tmpForm_name = null;
            } else {
              _tmpForm_name = _cursor.getString(10);
            }
            // Values are passed in SELECT order. Column 1 (template_type_uid) fills the form_uid
            // slot, column 2 (report_num) the form_id slot and column 4 (template_type_name) the
            // form_type_name slot.
            _item = new FormItemData(_tmpUid,_tmpForm_uid,_tmpForm_id,_tmpStatus,_tmpForm_type_name,_tmpReport_date,_tmpLocation_id,_tmpUpdated_by,_tmpCreated_by,_tmpTitle,_tmpForm_name);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released at finalization, because each rerun of the Flowable reuses this bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads the uid, report_num and template_type_name of one instance. Maybe.fromCallable runs the
  // query on each subscription and completes empty when call returns null, which happens when the
  // cursor has no first row. Unlike the Flowable methods, later table changes are not observed.
  @Override
  public Maybe<FormIdentifierData> getFormIdentifierDataByInstanceUid(String uid) {
    final String _sql = "\n"
            + "        SELECT  \n"
            + "            field_report_instances.uid,\n"
            + "            field_report_instances.report_num,\n"
            + "            field_report_instances.template_type_name\n"
            + "        \n"
            + "        FROM field_report_instances \n"
            + "        WHERE uid = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // No table list is given, so Room never reruns this query; each subscriber triggers exactly
    // one read.
    return Maybe.fromCallable(new Callable<FormIdentifierData>() {
      @Override
      public FormIdentifierData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final FormIdentifierData _result;
          // Only the first row is mapped. Any further rows with the same uid are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpUid;
            if (_cursor.isNull(0)) {
              _tmpUid = null;
            } else {
              _tmpUid = _cursor.getString(0);
            }
            final Integer _tmpForm_id;
            if (_cursor.isNull(1)) {
              _tmpForm_id = null;
            } else {
              _tmpForm_id = _cursor.getInt(1);
            }
            final String _tmpForm_type_name;
            if (_cursor.isNull(2)) {
              _tmpForm_type_name = null;
            } else {
              _tmpForm_type_name = _cursor.getString(2);
            }
            // The three columns map in SELECT order, with report_num taking the Integer slot.
            _result = new FormIdentifierData(_tmpUid,_tmpForm_id,_tmpForm_type_name);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only at finalization, because a second subscription calls call() again with the
      // same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reports that this DAO needs no converter instances supplied by the database. The converters
  // used above are reached as static methods of FieldReportTypeEntity.Converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

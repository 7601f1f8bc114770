/*
 * Turns one cursor row of the select-all-with-version query into a caller-chosen row type,
 * decoding uid, project scope and lastSync through the adapters held by ProjectQueries.
 */
package com.ixlebex.pgfoundation.sqldelight.global

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

internal class ProjectQueriesSelectAllWithVersionCursorMapper<out RowType : Any>(
    private val mapper:
    (`uid`: ProjectUid, `name`: kotlin.String, `project_scope`: List<kotlin.String>, `address`: kotlin.String?, `state`: kotlin.String?, `phone`: kotlin.String?, `updated_time`: kotlin.String?, `is_archived`: Boolean, `version`: Long, `lastSync`: AbsoluteDateTime?) -> RowType,
    private val queries: ProjectQueries
) : (SqlCursor) -> RowType {
  /**
   * Columns are read by position, so their order must match the select list; nulls in columns 0,
   * 1, 2, 7 or 8 throw NullPointerException, while a null column 9 gives a null lastSync without
   * calling its adapter.
   */
  override fun invoke(cursor: SqlCursor) = mapper(
    queries.ProjectAdapter.uidAdapter.decode(cursor.getString(0)!!),
    cursor.getString(1)!!,
    queries.ProjectAdapter.projectScopeAdapter.decode(cursor.getString(2)!!),
    cursor.getString(3),
    cursor.getString(4),
    cursor.getString(5),
    cursor.getString(6),
    cursor.getBoolean(7)!!,
    cursor.getLong(8)!!,
    cursor.getString(9)?.let { queries.ProjectSyncInfoAdapter.lastSyncAdapter.decode(it) }
  )
}

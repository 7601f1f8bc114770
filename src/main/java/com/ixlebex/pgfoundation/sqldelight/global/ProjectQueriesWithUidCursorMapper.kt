/*
 * Maps one cursor row of the with-uid query into a caller-chosen row type, decoding uid and
 * project scope through the adapters held by ProjectQueries.
 */
package com.ixlebex.pgfoundation.sqldelight.global

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.ProjectUid

internal class ProjectQueriesWithUidCursorMapper<out RowType : Any>(
    private val mapper:
    (`uid`: ProjectUid, `name`: kotlin.String, `project_scope`: List<kotlin.String>, `address`: kotlin.String?, `state`: kotlin.String?, `phone`: kotlin.String?, `updated_time`: kotlin.String?, `is_archived`: Boolean, `isLocalOnly`: Boolean) -> RowType,
    private val queries: ProjectQueries
) : (SqlCursor) -> RowType {
  /**
   * Columns 0 to 8 are read by position; nulls in 0, 1, 2, 7 or 8 throw NullPointerException,
   * while columns 3 to 6 may be null.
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
    cursor.getBoolean(8)!!
  )
}

/*
 * Reads one row of a section's assignee query as three columns. The uid and the assignee type are
 * decoded through the query's FormSectionAdapter, and the assignee id is taken as raw text.
 */
package com.ixlebex.pgfoundation.feature.forms.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType

internal class GetAllAssigneeCursorMapper<T : Any>(
  private val mapper: (FormSectionUid, String, DbEnum<FormAssigneeType>) -> T,
  private val queries: FormsSectionQueries,
) : Function1<SqlCursor, T> {
  /**
   * A null in any of the three columns throws at its !!, so mapper never sees it.
   */
  override fun invoke(cursor: SqlCursor): T = mapper(
    queries.FormSectionAdapter.uidAdapter.decode(cursor.getString(0)!!),
    cursor.getString(1)!!,
    queries.FormSectionAdapter.assignee_typeAdapter.decode(cursor.getString(2)!!),
  )
}

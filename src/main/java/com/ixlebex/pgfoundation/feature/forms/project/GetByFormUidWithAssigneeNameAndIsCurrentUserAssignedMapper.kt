/*
 * Turns one cursor row into a result of the caller's type R. It reads six columns by position,
 * decodes the typed ones through the adapters on the queries' FormSectionAdapter, and passes them
 * to the supplied mapper.
 */
package com.ixlebex.pgfoundation.feature.forms.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormAssigneeType
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus

internal class GetByFormUidWithAssigneeNameAndIsCurrentUserAssignedMapper<out R : Any>(
  private val mapper: (FormSectionUid, DbEnum<FormSectionStatus>, String, DbEnum<FormAssigneeType>, String?, Boolean) -> R,
  private val queries: FormsSectionQueries,
) : Function1<SqlCursor, R> {
  /**
   * The column order is fixed: 0 uid, 1 status, 2 assignee id, 3 assignee type, 4 assignee name, 5
   * current-user flag. Only column 4 may be null; a null in any other column throws from the !!
   * operator.
   */
  public override operator fun invoke(cursor: SqlCursor): R = mapper(
      queries.FormSectionAdapter.uidAdapter.decode(cursor.getString(0)!!),
      queries.FormSectionAdapter.statusAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      queries.FormSectionAdapter.assignee_typeAdapter.decode(cursor.getString(3)!!),
      cursor.getString(4),
      cursor.getBoolean(5)!!
  )
}

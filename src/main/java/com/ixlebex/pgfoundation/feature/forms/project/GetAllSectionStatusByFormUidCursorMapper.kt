/*
 * Maps each row of the section-status query to T. Column 0 is decoded as the section uid and
 * column 1 as its status, both through FormSectionAdapter adapters.
 */
package com.ixlebex.pgfoundation.feature.forms.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.FormSectionUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormSectionStatus

internal class GetAllSectionStatusByFormUidCursorMapper<T : Any>(
  private val mapper: (FormSectionUid, DbEnum<FormSectionStatus>) -> T,
  private val queries: FormsSectionQueries,
) : Function1<SqlCursor, T> {
  /**
   * A null in either column throws at !! before mapper runs.
   */
  override fun invoke(cursor: SqlCursor): T = mapper(
    queries.FormSectionAdapter.uidAdapter.decode(cursor.getString(0)!!),
    queries.FormSectionAdapter.statusAdapter.decode(cursor.getString(1)!!),
  )
}

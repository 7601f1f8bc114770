/*
 * Maps a two-column cursor row to T. Column 0 decodes to a FormTemplateUid and column 1 to a
 * DbEnum status, both through adapters on FormTemplateQueries.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlCursor

import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormTemplateStatus

internal class GetTemplateStatusByUidCursorMapper<T : Any>(
  private val mapper: Function2<FormTemplateUid, DbEnum<FormTemplateStatus>, T>,
    private val queries: FormTemplateQueries
) : Function1<SqlCursor, T> {
  /**
   * Both columns are forced with !!, so a NULL uid or status throws NullPointerException instead
   * of reaching mapper.
   */
  override fun invoke(cursor: SqlCursor): T = mapper(
    queries.FormTemplateAdapter.uidAdapter.decode(cursor.getString(0)!!),
    queries.FormTemplateAdapter.statusAdapter.decode(cursor.getString(1)!!)
  )
}

/*
 * Maps a row by decoding column 0 into a FormFieldUid with the FormLayoutSectionItem adapter, then
 * passing the position and optional parent position longs along.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.FormFieldUid

internal class RequiredUnansweredSectionFormFieldsCursorMapper<T : Any>(
  private val mapper: (formFieldUid: FormFieldUid, position: Long, parentPosition: Long?) -> T,
  private val queries: FormInstanceQueries
) : Function1<SqlCursor, T> {
  /**
   * Only column 2 may be null; the others throw.
   */
  override fun invoke(cursor: SqlCursor): T {
    return mapper(
      queries.FormLayoutSectionItemAdapter.formFieldUidAdapter.decode(cursor.getString(0)!!),
      cursor.getLong(1)!!,
      cursor.getLong(2)
    )
  }
}

package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlCursor

import com.ixlebex.pgfoundation.FormTemplateUid

/** Decodes a (uid, name) row with the query's adapters and hands it to [mapper]. */
internal class ReferenceSelectionCursorMapper<T : Any>(
  private val mapper: (uid: FormTemplateUid, name: String) -> T,
  private val queries: FormTemplateQueries
) : (SqlCursor) -> T {
  /**
   * Column 0 is the uid and column 1 the name. A NULL in either throws NullPointerException before
   * mapper runs.
   */
  override fun invoke(cursor: SqlCursor): T = mapper(
      queries.FormTemplateAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!
  )
}

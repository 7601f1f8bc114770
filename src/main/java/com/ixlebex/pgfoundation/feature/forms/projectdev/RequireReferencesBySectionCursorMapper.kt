/*
 * Reads a row of form field uid, effect reference type, optional extra value, ordinal and optional
 * parent ordinal. It decodes column 1 into a DbEnum through the FormLayoutAction adapter before
 * calling the mapper.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionEffectReferenceType

internal class RequireReferencesBySectionCursorMapper<T : Any>(
  private val mapper: (formFieldUid: String, effectReferenceType:
      DbEnum<FormLayoutActionEffectReferenceType>, extraValue: String?, ordinal: Long,
      parentOrdinal: Long?) -> T,
  private val queries: FormInstanceQueries
) : Function1<SqlCursor, T> {
  /**
   * Columns 0, 1 and 3 throw on null at their `!!`; columns 2 and 4 pass through as nullable.
   */
  override fun invoke(cursor: SqlCursor): T {
    return mapper(
      cursor.getString(0)!!,
      queries.FormLayoutActionAdapter.effectReferenceTypeAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2),
      cursor.getLong(3)!!,
      cursor.getLong(4)
    )
  }
}

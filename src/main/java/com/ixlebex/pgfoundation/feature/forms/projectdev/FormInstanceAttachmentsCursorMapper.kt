/*
 * Hands the first two text columns of a cursor row to the supplied mapper, in column order.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlCursor

internal class FormInstanceAttachmentsCursorMapper<T : Any>(
  private val mapper: (domainEntityId: String, questionFieldUid: String?) -> T
) : Function1<SqlCursor, T> {
  override fun invoke(cursor: SqlCursor): T {
    // A null in column 0 throws at the `!!`; column 1 may be null.
    return mapper(
      cursor.getString(0)!!,
      cursor.getString(1)
    )
  }
}

/*
 * Reads columns 0 and 1 of a row as nullable strings and passes them to the supplied mapper.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlCursor

internal class SelectAllSpecSectionsCursorMapper(
  private val mapper: Function2<String?, String?, Any?>,
) : Function1<SqlCursor, Any?> {
  public override fun invoke(cursor: SqlCursor): Any? = mapper.invoke(
      cursor.getString(0),
      cursor.getString(1),
  )
}

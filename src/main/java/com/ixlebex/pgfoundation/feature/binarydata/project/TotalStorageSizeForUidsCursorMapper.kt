/*
 * Reads column 0 of the current row as a nullable Double and hands it to the supplied mapper to
 * build T.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import app.cash.sqldelight.db.SqlCursor

internal class TotalStorageSizeForUidsCursorMapper<out T : Any>(
  private val mapper: (Double?) -> T
) : Function1<SqlCursor, T> {
  override fun invoke(cursor: SqlCursor): T = mapper(
    cursor.getDouble(0)
  )
}

/*
 * Reads two required long columns, at positions 0 and 1, and passes them to mapper. A null in
 * either column throws NullPointerException.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.db.SqlCursor

internal class CalibrationCountsBySurfaceUidCursorMapper<out T : Any>(
  private val mapper: (
    Long,
    Long,
  ) -> T
) : (SqlCursor) -> T {
  override fun invoke(cursor: SqlCursor): T =
    mapper(
        cursor.getLong(0)!!,
        cursor.getLong(1)!!,
    )
}

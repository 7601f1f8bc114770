/*
 * Maps one result row to a caller-chosen value by reading four columns in order and passing them
 * to mapper.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType

private class BinaryDataCompositeQueriesBinariesCount1<T : Any>(
  private val mapper: (
    uid: Long,
    type: BinaryType,
    status: BinaryDownloadStatus,
    isCurrent: Boolean?,
  ) -> T,
  private val queries: BinaryDataCompositeQueries,
) : Function1<SqlCursor, Any?> {
  public override fun invoke(cursor: SqlCursor): Any? {
    val function = mapper
    // Columns 0 to 2 use !!, so a null there throws; column 3 may be null and reaches mapper as a
    // null isCurrent.
    return function.invoke(
      cursor.getLong(0)!!,
      queries.BinaryDataAdapter.typeAdapter.decode(cursor.getString(1)!!),
      queries.BinaryDataStateAdapter.statusAdapter.decode(cursor.getString(2)!!),
      cursor.getBoolean(3)
    )
  }
}

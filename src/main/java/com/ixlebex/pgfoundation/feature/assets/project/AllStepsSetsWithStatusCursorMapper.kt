/*
 * Reads one eight-column cursor row and hands the values, in column order, to a caller-supplied
 * mapper, with column 0 decoded into a step-set uid by the adapter held in queries.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.AssetStatusStepSetUid

private class AllStepsSetsWithStatusCursorMapper<T : Any>(
    private val mapper: (
      uid: AssetStatusStepSetUid,
      name: String?,
      reference_id: String?,
      is_locked: Boolean?,
      is_default: Boolean,
      parent_status_set_reference_id: String?,
      statusesJson: String,
      order: Long
    ) -> T,
    private val queries: AssetStatusStepSetQueries
) : (SqlCursor) -> T {
  /**
   * A null in column 0, 4, 6 or 7 throws through the !! assertions.
   */
  override fun invoke(cursor: SqlCursor): T = mapper(
    queries.AssetStatusStepSetAdapter.uidAdapter.decode(cursor.getString(0)!!),
    cursor.getString(1),
    cursor.getString(2),
    cursor.getBoolean(3),
    cursor.getBoolean(4)!!,
    cursor.getString(5),
    cursor.getString(6)!!,
    cursor.getLong(7)!!
  )
}

/*
 * Reads one six-column cursor row and passes the values, in column order, to a caller-supplied
 * mapper, decoding column 0 into a step-set uid through the queries' adapter.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.AssetStatusStepSetUid

private class GetDefaultCursorMapper<T : Any>(
    private val mapper: (
      uid: AssetStatusStepSetUid,
      name: String?,
      reference_id: String?,
      is_locked: Boolean?,
      is_default: Boolean,
      parent_status_set_reference_id: String?
    ) -> T,
    private val queries: AssetStatusStepSetQueries
) : (SqlCursor) -> T {
  /**
   * A null in column 0 or 4 throws through !!.
   */
  override fun invoke(cursor: SqlCursor): T = mapper(
    queries.AssetStatusStepSetAdapter.uidAdapter.decode(cursor.getString(0)!!),
    cursor.getString(1),
    cursor.getString(2),
    cursor.getBoolean(3),
    cursor.getBoolean(4)!!,
    cursor.getString(5)
  )
}

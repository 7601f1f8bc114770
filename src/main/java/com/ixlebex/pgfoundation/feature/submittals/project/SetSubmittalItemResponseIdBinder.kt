/*
 * Binds the values for an update that sets an item's responseId, keyed by its uid.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.GGSubmittalItemUid

internal class SetSubmittalItemResponseIdBinder(
    private val responseId: String,
    private val queries: GGSubmittalItemQueries,
    private val uid: GGSubmittalItemUid
) : (SqlPreparedStatement) -> Unit {

  /**
   * Binds responseId at parameter 0 and the uid, encoded by uidAdapter, at parameter 1, matching
   * the placeholder order.
   */
  override fun invoke(
    statement: SqlPreparedStatement
  ) {
    statement.bindString(0, responseId)
    statement.bindString(1, queries.GGSubmittalItemAdapter.uidAdapter.encode(uid))
  }
}

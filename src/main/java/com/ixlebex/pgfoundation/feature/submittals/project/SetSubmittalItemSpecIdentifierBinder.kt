/*
 * Binds the values for an update that sets an item's specIdentifier, keyed by its uid.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.GGSubmittalItemUid

internal class SetSubmittalItemSpecIdentifierBinder(
    private val specIdentifier: String,
    private val queries: GGSubmittalItemQueries,
    private val uid: GGSubmittalItemUid
) : (SqlPreparedStatement) -> Unit {

  /**
   * Binds specIdentifier at parameter 0, then the uid encoded by uidAdapter at parameter 1, in
   * placeholder order.
   */
  override fun invoke(
    statement: SqlPreparedStatement
  ) {
    statement.bindString(0, specIdentifier)
    statement.bindString(1, queries.GGSubmittalItemAdapter.uidAdapter.encode(uid))
  }
}

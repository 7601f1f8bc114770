/*
 * Binds the values for an update that sets an item's assigned-to text, keyed by the item's uid.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.GGSubmittalItemUid

internal class SetSubmittalItemAssignedToBinder(
    private val assignedTo: String,
    private val queries: GGSubmittalItemQueries,
    private val uid: GGSubmittalItemUid
) : (SqlPreparedStatement) -> Unit {

  /**
   * Parameter 0 gets the new value and parameter 1 gets the uid. This order must match the
   * placeholders in the statement.
   */
  override fun invoke(
    statement: SqlPreparedStatement
  ) {
    statement.bindString(0, assignedTo)
    // The uid is encoded by the same uidAdapter that decodes it when rows are read, so stored and
    // searched keys agree.
    statement.bindString(1, queries.GGSubmittalItemAdapter.uidAdapter.encode(uid))
  }
}

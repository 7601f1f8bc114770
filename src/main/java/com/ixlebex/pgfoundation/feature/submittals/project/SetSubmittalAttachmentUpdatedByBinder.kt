/*
 * Fills two prepared statement parameters in order. The updatedBy string goes to index 0
 * unchanged, and index 1 gets the attachment uid, converted to a string by the table's uidAdapter.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid

private class SetSubmittalAttachmentUpdatedByBinder(
  private val updatedBy: String,
  private val queries: GGSubmittalAttachmentQueries,
  private val uid: GGSubmittalAttachmentUid,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(
    execute: SqlPreparedStatement
  ) {
    execute.bindString(0, updatedBy)
    execute.bindString(1, queries.GGSubmittalAttachmentAdapter.uidAdapter.encode(uid))
  }
}

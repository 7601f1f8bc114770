/*
 * Fills the two parameters of a prepared statement. Index 0 gets the update time, encoded by
 * updatedAtAdapter, and index 1 gets the attachment uid, encoded by uidAdapter.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

private class SetSubmittalAttachmentUpdatedAtBinder(
  private val updatedAt: AbsoluteDateTime?,
  private val queries: GGSubmittalAttachmentQueries,
  private val uid: GGSubmittalAttachmentUid,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(
    execute: SqlPreparedStatement
  ) {
    // When updatedAt is null, the adapter is never called and null is bound at index 0.
    execute.bindString(0, updatedAt?.let { queries.GGSubmittalAttachmentAdapter.updatedAtAdapter.encode(it) })
    execute.bindString(1, queries.GGSubmittalAttachmentAdapter.uidAdapter.encode(uid))
  }
}

/*
 * Fills two prepared statement parameters in order. The urnTypeId string goes to index 0
 * unchanged, and index 1 gets the attachment uid, converted to a string by the table's uidAdapter.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid

private class SetSubmittalAttachmentUrnTypeIdBinder(
  private val urnTypeId: String,
  private val queries: GGSubmittalAttachmentQueries,
  private val uid: GGSubmittalAttachmentUid,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(
    execute: SqlPreparedStatement
  ) {
    execute.bindString(0, urnTypeId)
    execute.bindString(1, queries.GGSubmittalAttachmentAdapter.uidAdapter.encode(uid))
  }
}

/*
 * Fills the two parameters of a prepared statement. Index 0 gets the new attachment type id as
 * given, and index 1 gets the attachment uid, encoded to text by the table adapter's uidAdapter.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.GGSubmittalAttachmentUid

private class SetSubmittalAttachmentTypeIdBinder(
  private val attachmentTypeId: String,
  private val queries: GGSubmittalAttachmentQueries,
  private val uid: GGSubmittalAttachmentUid,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(
    execute: SqlPreparedStatement
  ) {
    execute.bindString(0, attachmentTypeId)
    execute.bindString(1, queries.GGSubmittalAttachmentAdapter.uidAdapter.encode(uid))
  }
}

/*
 * Supplies the two parameters of a prepared statement: the preview text, which may be null, at
 * index 0 and the encoded message uid at index 1.
 */
package com.ixlebex.pgfoundation.feature.correspondence.project

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.CorrMessageUid

internal class UpdatePreviewBinder(
  private val preview: String?,
  private val CorrMessageQueries: CorrMessageQueries,
  private val messageUid: CorrMessageUid,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(execute: SqlPreparedStatement) {
    execute.bindString(0, preview)
    // The uid is encoded through the same adapter that decodes column 0 when rows are read back.
    execute.bindString(1, CorrMessageQueries.CorrMessageAdapter.uidAdapter.encode(messageUid))
  }
}

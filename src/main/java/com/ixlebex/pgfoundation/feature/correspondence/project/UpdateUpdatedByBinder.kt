/*
 * Supplies a prepared statement's two parameters: the updatedBy OxygenUid encoded as text at index
 * 0 and the encoded message uid at index 1.
 */
package com.ixlebex.pgfoundation.feature.correspondence.project

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.CorrMessageUid
import com.ixlebex.pgfoundation.OxygenUid

internal class UpdateUpdatedByBinder(
  private val updatedBy: OxygenUid?,
  private val CorrMessageQueries: CorrMessageQueries,
  private val messageUid: CorrMessageUid,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(execute: SqlPreparedStatement) {
    // Null skips the adapter and binds SQL NULL; the cursor mapper likewise decodes column 13 only
    // when it holds a value.
    execute.bindString(0, updatedBy?.let {
      CorrMessageQueries.CorrMessageAdapter.updatedByAdapter.encode(
        it
      )
    })
    execute.bindString(1, CorrMessageQueries.CorrMessageAdapter.uidAdapter.encode(messageUid))
  }
}

/*
 * Supplies a prepared statement's two parameters: the serial identifier as an integer at index 0
 * and the message uid as text at index 1.
 */
package com.ixlebex.pgfoundation.feature.correspondence.project

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.CorrMessageUid

internal class UpdateSerialIdentifierBinder(
  private val serialIdentifier: Int?,
  private val CorrMessageQueries: CorrMessageQueries,
  private val messageUid: CorrMessageUid,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(execute: SqlPreparedStatement) {
    // A null identifier skips the adapter and binds SQL NULL; otherwise the encoded value is
    // converted with toLong() because bindLong takes a Long.
    execute.bindLong(0, serialIdentifier?.let {
      CorrMessageQueries.CorrMessageAdapter.serialIdentifierAdapter.encode(
        it
      ).toLong()
    })
    execute.bindString(1, CorrMessageQueries.CorrMessageAdapter.uidAdapter.encode(messageUid))
  }
}

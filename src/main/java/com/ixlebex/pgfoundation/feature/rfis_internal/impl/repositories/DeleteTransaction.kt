/*
 * Deletes a list of RFIs, together with their selected custom attribute values, as the body of a
 * SQLDelight transaction that returns nothing.
 */
package com.ixlebex.pgfoundation.feature.rfis_internal.impl.repositories

import app.cash.sqldelight.TransactionWithoutReturn
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.sqldelight.SQLITE_MAX_VARIABLE_NUMBER
import kotlin.Unit

internal class DeleteTransaction(
  private val uids: List<RfiUid>,
  private val owner: RfiRepositoryImplV3
) : (TransactionWithoutReturn) -> Unit {
  /**
   * The transaction handle is not used here. An empty uid list makes no chunks and runs no query.
   */
  override fun invoke(transaction: TransactionWithoutReturn) {
    // Delete in chunks to stay below SQLite's bound variable limit
    uids.chunked(SQLITE_MAX_VARIABLE_NUMBER).forEach { chunk ->
      owner.itemQueries.delete(chunk)
      // Both deletes run for each chunk, so N chunks give N calls of each.
      owner.customAttributeRepository.deleteSelectedValues(chunk)
    }
  }
}

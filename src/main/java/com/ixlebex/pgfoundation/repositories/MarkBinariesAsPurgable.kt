/*
 * Inside a transaction, sets the given uids' download status to DISABLED and then marks them
 * purgable, chunk by chunk.
 */
package com.ixlebex.pgfoundation.repositories

import app.cash.sqldelight.TransactionWithoutReturn
import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.sqldelight.SQLITE_MAX_VARIABLE_NUMBER

internal class MarkBinariesAsPurgable(
    private val uids: Collection<BinaryUid>,
    private val repository: BinaryDataRepository
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        // Chunking keeps each query's bound uid list within SQLITE_MAX_VARIABLE_NUMBER, so n uids
        // give ceil(n / limit) chunks with the last holding the rest, and an empty collection runs
        // nothing.
        uids.chunked(SQLITE_MAX_VARIABLE_NUMBER).forEach { uids ->
            repository.binaryDataQueries
                .setBinariesDownloadStatus(BinaryDownloadStatus.DISABLED, uids)
            repository.binaryDataQueries.markAsPurgableForUids(uids)
        }
    }
}

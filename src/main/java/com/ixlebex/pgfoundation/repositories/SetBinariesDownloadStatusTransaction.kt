/*
 * Serves as a transaction body: it splits the models into chunks of at most
 * SQLITE_MAX_VARIABLE_NUMBER and applies SetBinariesDownloadStatusChunk to each.
 */
package com.ixlebex.pgfoundation.repositories

import app.cash.sqldelight.TransactionWithoutReturn

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.network.models.BinaryDataModel
import com.ixlebex.pgfoundation.sqldelight.SQLITE_MAX_VARIABLE_NUMBER

internal class SetBinariesDownloadStatusTransaction(
    private val models: Collection<BinaryDataModel>,
    private val repository: BinaryDataRepository,
    private val status: BinaryDownloadStatus
):
    (TransactionWithoutReturn) -> Unit
{
    override fun invoke(transaction: TransactionWithoutReturn)
    {
        // With a limit of 500, 1,200 models become chunks of 500, 500 and 200. An empty collection
        // gives no chunks, so no query runs.
        models.chunked(
            SQLITE_MAX_VARIABLE_NUMBER,
            SetBinariesDownloadStatusChunk(
                repository,
                status
            )
        )
    }
}

/*
 * Upserts a batch of binary data models inside a transaction, one download-status group at a time,
 * and syncs each group's previously new uids, with that status, into the binary state table.
 */
package com.ixlebex.pgfoundation.repositories

import app.cash.sqldelight.TransactionWithoutReturn
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.network.models.BinaryDataModel
import com.ixlebex.pgfoundation.util_internal.lazyMap

/**
 * Groups the binary data by download status, upserts each group and syncs the
 * uids that were new for that group into the binary state table.
 */
internal class CommitBinariesDataTransaction(
    private val binaryDataModels: List<BinaryDataModel>,
    private val repository: BinaryDataRepository
) : (TransactionWithoutReturn) -> Unit {
    override fun invoke(transaction: TransactionWithoutReturn) {
        val groupedUrls: Map<BinaryDownloadStatus, List<BinaryDataModel>> =
            binaryDataModels.groupBy { it.status }

        // The lambda's binaryDataModels shadows the field and holds only this status group, so an
        // empty batch runs no queries.
        groupedUrls.forEach { (downloadStatus: BinaryDownloadStatus, binaryDataModels: List<BinaryDataModel>) ->
            val binaryUids = binaryDataModels.map { it.uid }

            // This is taken before the upserts below, so it reflects the rows as they stood before
            // this group was written.
            val binaryDatasNewInBinaryServerState = repository.newObjectUids(binaryUids)

            binaryDataModels.lazyMap { binaryDataModelToBinaryData.transform(it) }
                .forEach { repository.binaryDataQueries.upsertBinary(it) }

            repository.binaryDataQueries.syncInsertsToBinaryStateTable(
                downloadStatus,
                binaryDatasNewInBinaryServerState
            )
        }
    }
}

/*
 * Reports a batch status change to the downloader's statistics and chooses how to describe each
 * item's previous state.
 */
package com.ixlebex.pgfoundation.brd

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.network.models.BinaryDataModel

internal class NotifyBatchStatusChanged(
    private val useSingleStatus: Boolean,
    private val oldStatus: BinaryDownloadStatus?,
    private val downloader: BinaryResourceDownloader,
    private val updatedModels: List<BinaryDataModel>,
    private val originalModels: List<BinaryDataModel>
) : () -> Unit {
    override fun invoke() {
        if (useSingleStatus && oldStatus != null) {
            // With one known old status, the previous batch is rebuilt as copies of the updated
            // models carrying it; two updated models give two copies.
            downloader.mutableBinaryDownloadStats.statBatchChanged(updatedModels, updatedModels.map { it.copy(status = oldStatus) })
        } else if (useSingleStatus) {
            // With a single status and no old one, the models count as newly added items.
            downloader.mutableBinaryDownloadStats.initialItemsAdded(updatedModels)
        } else {
            // Otherwise the original models supply each item's previous status.
            downloader.mutableBinaryDownloadStats.statBatchChanged(updatedModels, originalModels)
        }
    }
}

/*
 * Per-download progress callback that records stored size for HTTP downloads and bumps
 * caller-owned atomic counters of items and bytes, which concurrent callers may share.
 */
package com.ixlebex.pgfoundation.brd

import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDataTransportType
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

private class DownloadQueuedBinariesProgress (
    private val downloader: BinaryResourceDownloader,
    private val totalItemsDownloaded: AtomicInteger,
    private val totalItemsSize: AtomicLong
) :  (BinaryUid, BinaryDataTransportType, Long) -> Unit {
    override fun invoke(binaryUid: BinaryUid, transportType: BinaryDataTransportType, fileSize: Long) {
        // Other transport types skip the repository but are still counted.
        if (transportType == BinaryDataTransportType.HTTP_DOWNLOAD) {
            downloader.binaryDataRepository.setBinaryStorageSizeForUid(binaryUid, fileSize)
        }
        totalItemsDownloaded.addAndGet(1)
        // Adds every download's size, whatever its transport.
        totalItemsSize.addAndGet(fileSize)
    }
}

package com.ixlebex.pgfoundation.brd

import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDataTransportType
import com.ixlebex.pgfoundation.network.models.BinaryDataModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import java.util.concurrent.atomic.AtomicInteger

/**
 * Loops for a single transport type, while other workers share the channel, the workersProcessing
 * counters and pendingRequestCount.
 */
private class ProcessBinariesWorker(
    private val downloader: BinaryResourceDownloader,
    private val transportType: BinaryDataTransportType,
    private val workersProcessing: Map<BinaryDataTransportType, AtomicInteger>,
    private val channel: Channel<BinaryDataModel>,
    private val pendingRequestCount: AtomicInteger
) {
    suspend operator fun invoke() {
        do {
            // A null result means nothing is queued for this transport type right now.
            val model = downloader.dequeueBinaryAndNotifyDownloadStart(transportType)
            if (model != null) {
                // Counted as busy before the send, so idle peers see work in flight while send
                // suspends. getValue throws if this transport type has no counter.
                workersProcessing.getValue(transportType).incrementAndGet()
                try {
                    downloader.log(LogLevel.DEBUG, "Sending ${model.briefDescription} into the channel for $transportType")
                    channel.send(model)
                } finally {
                    // Runs even if send is cancelled or fails on a closed channel, keeping the
                    // count balanced.
                    workersProcessing.getValue(transportType).decrementAndGet()
                }
            } else {
                // Avoid a tight spin while nothing is queued.
                delay(100)
                // Do an additional check on other workers and active network requests.
                if (pendingRequestCount.get() <= 0 && sumWorkersProcessing(workersProcessing) <= 0 && !downloader.hasBinariesToDownloadViaNetwork()) {
                    // There are no binaries to process and none are in process on other workers, so we can exit.
                    channel.close()
                    break
                }
            }
        } while (true)
    }
}

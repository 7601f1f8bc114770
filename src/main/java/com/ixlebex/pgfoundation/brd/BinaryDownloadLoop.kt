/*
 * Drains a channel of binary models and downloads each one through the websocket or HTTP routine
 * of the BinaryResourceDownloader it extends. Models whose document owner is disabled are only
 * logged. A caller-supplied AtomicInteger counts downloads in flight: it is raised before each
 * download and lowered afterwards, even when the download throws. After each attempt the loop ends
 * early if the network is gone or disk space is low. Otherwise it flags post-processing as having
 * new work.
 */
package com.ixlebex.pgfoundation.brd

import co.touchlab.stately.concurrency.value
import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDataTransportType
import com.ixlebex.pgfoundation.domain.utility.Span
import com.ixlebex.pgfoundation.network.models.BinaryDataModel
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.Channel

internal suspend fun BinaryResourceDownloader.downloadFromChannel(
    downloadChannel: Channel<BinaryDataModel>,
    outstandingRequestCounter: AtomicInteger,
    downloadAccumulator: BinaryDownloadAccumulation,
    downloadLoopSpan: Span
) {
    // Suspends until a model arrives. The loop ends only when the channel is closed and drained,
    // or when one of the early returns below is taken.
    for (ownerAndRevision in downloadChannel) {
        // Recorded as in progress in analytics before the owner check, so skipped models are
        // counted too.
        brdAnalytics.addInProgress(ownerAndRevision)
        if (isBinaryOwnerDisabled(ownerAndRevision.type, ownerAndRevision.ownerId)) {
            log(logLevel = LogLevel.DEBUG, message = "Skip download ${ownerAndRevision.briefDescription} for ${ownerAndRevision.type.transportType}")
        } else {
            log(logLevel = LogLevel.DEBUG, message = "Got ${ownerAndRevision.briefDescription} from channel for ${ownerAndRevision.type.transportType}")
            try {
                // The matching decrement is in finally, so the shared count stays balanced when a
                // download throws.
                outstandingRequestCounter.incrementAndGet()
                when (ownerAndRevision.type.transportType) {
                    BinaryDataTransportType.WEBSOCKET_DOWNLOAD -> websocketDownloadImpl(
                        ownerAndRevision,
                        downloadAccumulator,
                        downloadLoopSpan
                    )

                    BinaryDataTransportType.HTTP_DOWNLOAD -> httpDownloadImpl(
                        ownerAndRevision,
                        downloadAccumulator,
                        downloadLoopSpan
                    )

                    else -> {
                        /* Nothing to do */
                    }
                }
            } finally {
                outstandingRequestCounter.decrementAndGet()
                log(logLevel = LogLevel.DEBUG, message = "Pending ${outstandingRequestCounter.value} requests for ${ownerAndRevision.type.transportType}")
            }
            // The network is checked after every attempt. When it is gone, the whole run's job is
            // cancelled and the shared counter is zeroed so no request still looks outstanding.
            if (!network.isAvailable()) {
                log(logLevel = LogLevel.INFO, message = "Network is not available. Canceling brd downloads.")
                downloadJob.value?.cancel()
                outstandingRequestCounter.set(0)
                return
            }
            if (isLowDiskSpace()) {
                log(logLevel = LogLevel.INFO, message = "Device disk space is low. Canceling brd downloads.")
                // Suspends until the priority stack is cleared, the run's job is cancelled and
                // joined, and DOWNLOADING rows are reset.
                stopDownloads()
                outstandingRequestCounter.set(0)
                return
            }

            // Wakes the polling loop in handlePostProcess, which consumes this flag with
            // compareAndSet.
            moreBinariesNeedPostprocessing.value = true
        }
    }
}

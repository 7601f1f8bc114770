/*
 * Defers the downloader's post-processing and passes on the shared flag that marks whether
 * downloads completed.
 */
package com.ixlebex.pgfoundation.brd

import co.touchlab.stately.concurrency.AtomicBoolean

private class PostProcessQueuedBinaries (
    private val downloader: BinaryResourceDownloader,
    private val downloadsComplete: AtomicBoolean
) {
    suspend operator fun invoke() {
        downloader.handlePostProcess(downloadsComplete)
    }
}

/*
 * Asks the downloader on each invocation whether binaries remain to download.
 */
package com.ixlebex.pgfoundation.brd

private class BrdAnalyticsHasBinariesToDownload(
    private val downloader: BinaryResourceDownloader
) : () -> Boolean {
    override fun invoke(): Boolean = downloader.hasBinariesToDownload()
}

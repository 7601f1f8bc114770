/*
 * Reads the downloader's isFirstSync value afresh on every invocation.
 */
package com.ixlebex.pgfoundation.brd

private class BrdAnalyticsFirstSync(
    private val downloader: BinaryResourceDownloader
) : () -> Boolean {
    override fun invoke(): Boolean = downloader.isFirstSync
}

package com.ixlebex.pgfoundation.brd

/**
 * Reports whether the owning [BinaryResourceDownloader.Impl] is in its first sync.
 */
private class BinaryDownloadOptionHelperFirstSync(
    private val impl: BinaryResourceDownloader.Impl
) : () -> Boolean {
    /**
     * Read on every call, so later changes to isFirstSync are seen.
     */
    override fun invoke(): Boolean = impl.isFirstSync
}

package com.ixlebex.pgfoundation.sync.project

interface BlobApplierManager {
    fun applyBlobs(callback: ((Any?) -> Unit)? = null)

    fun hasBlobsToApply(): Boolean
}

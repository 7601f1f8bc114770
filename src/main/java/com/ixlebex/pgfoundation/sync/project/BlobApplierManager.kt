/*
 * Contract for applying pending blobs, optionally reporting their results through a callback.
 */
package com.ixlebex.pgfoundation.sync.project

interface BlobApplierManager {
    fun applyBlobs(callback: ((List<BlobApplierResult>) -> Unit)? = null)

    fun hasBlobsToApply(): Boolean
}

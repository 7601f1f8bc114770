/*
 * Per-blob outcome of applying queued blobs, carrying the blob name and, for failures, the
 * exception.
 */
package com.ixlebex.pgfoundation.sync.project

sealed class BlobApplierResult {
    abstract val blobName: String
    data class Success(override val blobName: String) : BlobApplierResult()
    data class Error(override val blobName: String, val exception: Exception) : BlobApplierResult()
}

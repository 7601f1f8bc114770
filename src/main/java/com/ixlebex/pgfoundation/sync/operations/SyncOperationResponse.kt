/*
 * Reports the outcome of one sync operation, either a DownloadSyncError or the success counts
 * gathered across its pages.
 */
package com.ixlebex.pgfoundation.sync.operations

sealed class SyncOperationResponse {

    data class Error(val error: DownloadSyncError) : SyncOperationResponse()

    data class Success(
        val pages: Int = 0,
        val newOrUpdatedCount: Int = 0,
        val deletedCount: Int = 0,
        val overwrite: Boolean = false,
        val responseLengthTotal: Long = 0L
    ) : SyncOperationResponse() {
        /**
         * A pages value of -1 marks a result without details; the default of 0 still prints every
         * count.
         */
        override fun toString(): String =
            if (pages == -1) {
                "details not provided"
            } else {
                "pages=$pages, items=$newOrUpdatedCount, deleted=$deletedCount, overwrite=$overwrite, length=$responseLengthTotal"
            }
    }
}

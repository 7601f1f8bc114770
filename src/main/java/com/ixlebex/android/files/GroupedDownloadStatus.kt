/*
 * Counts tracked binaries by download status, skipping entries whose revision is 0, and returns
 * the sizes of the error, in-progress and success groups together.
 */
package com.ixlebex.android.files

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryStatusClass
import com.ixlebex.pgfoundation.network.models.BinaryOwnerAndRevision

data class GroupedDownloadStatus(val statuses : Map<BinaryOwnerAndRevision, BinaryStatusClass>) {
    fun getFileCountByStatus() : FileCountByStatus {
        // Example: one entry at revision 0 plus two ERROR entries yield errorCount 2.
        val grouped = statuses.entries.filter { it.key.revision != 0L }.groupBy({it.value}, {it.key})
        // A status with no entries has no group, so its count falls back to 0.
        val errorCount = grouped[BinaryStatusClass.ERROR]?.size ?: 0
        val loadingCount = grouped[BinaryStatusClass.IN_PROGRESS]?.size ?: 0
        val successCount = grouped[BinaryStatusClass.SUCCESS]?.size ?: 0
        return FileCountByStatus(errorCount = errorCount, loadingCount = loadingCount, successCount = successCount)
    }

    data class FileCountByStatus(val errorCount: Int, val loadingCount: Int, val successCount: Int)
}

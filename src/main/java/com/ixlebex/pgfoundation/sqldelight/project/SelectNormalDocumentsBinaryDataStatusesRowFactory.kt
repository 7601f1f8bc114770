/*
 * Builds a SelectNormalDocumentsBinaryDataStatuses value from four already decoded row values,
 * passing them to its constructor unchanged and in the same order.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus

/**
 * Row factory for [DocumentCompositeQueries.selectNormalDocumentsBinaryDataStatuses],
 * resulting in a [SelectNormalDocumentsBinaryDataStatuses] data class.
 */
internal object SelectNormalDocumentsBinaryDataStatusesRowFactory : Function4<
    String, Long, BinaryDownloadStatus, Long, SelectNormalDocumentsBinaryDataStatuses> {
    /**
     * Because it is a Function4, it can stand in for the cursor mapper's four-argument mapper.
     */
    override operator fun invoke(
        ownerUid_: String,
        count: Long,
        status: BinaryDownloadStatus,
        mostLocalRank: Long,
    ) = SelectNormalDocumentsBinaryDataStatuses(ownerUid_, count, status, mostLocalRank)
}

/*
 * Builds a SelectNormalDocumentsStatuses value from an owner uid, a count and a decoded status,
 * unchanged and in that order.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus

/**
 * Row factory for [DocumentCompositeQueries.selectNormalDocumentsStatuses],
 * resulting in a [SelectNormalDocumentsStatuses] data class.
 */
internal object SelectNormalDocumentsStatusesRowFactory : Function3<
    String, Long, BinaryDownloadStatus, SelectNormalDocumentsStatuses> {
    /**
     * Its three parameters match the signature of the cursor mapper's mapper.
     */
    override operator fun invoke(
        ownerUid: String,
        count: Long,
        status: BinaryDownloadStatus,
    ) = SelectNormalDocumentsStatuses(ownerUid, count, status)
}

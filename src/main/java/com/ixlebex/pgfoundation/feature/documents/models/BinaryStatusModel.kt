package com.ixlebex.pgfoundation.feature.documents.models

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryStatusClass

data class BinaryStatusModel(
    val ownerUid: String,
    val internalVersion: Long,
    val status: BinaryStatusClass
) {
    companion object {
        /**
         * Helper method to compute aggregated binary statuses with sortKey, used for normal documents.
         * When the statuses sorted by sortKey are exactly DISABLED followed by SUCCESS, the aggregated
         * BinaryStatusClass is PARTIAL_SUCCESS; otherwise it is the status class of the first one, or NONE.
         */
        fun normalDocumentAggregatedStatus(statusList: List<BinaryStatusWithSortKeyModel>): BinaryStatusClass {
            // sortedBy is stable, so entries with equal sort keys keep their input order; the
            // lowest key decides the result.
            val sortedStatusList = statusList.sortedBy { it.statusSortKey }
            // Any third entry rules out PARTIAL_SUCCESS, even when the first two are DISABLED then
            // SUCCESS.
            if(sortedStatusList.size == 2 &&
                sortedStatusList[0].status == BinaryDownloadStatus.DISABLED &&
                sortedStatusList[1].status == BinaryDownloadStatus.SUCCESS
            ) {
                return BinaryStatusClass.PARTIAL_SUCCESS
            }
            // An empty list yields NONE.
            return sortedStatusList.firstOrNull()?.status?.statusClass ?: BinaryStatusClass.NONE
        }
    }
}

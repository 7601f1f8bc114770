/*
 * Holds the aggregated counts, share and color for one asset status in statistics.
 */
package com.ixlebex.pgfoundation.sharedDomain.assetsStatistics

import com.ixlebex.pgfoundation.AssetStatusUid

data class AggregationStatusModel(
    val statusUid: AssetStatusUid,
    val statusName: String,
    val openIssues: Int,
    val percentage: Float,
    val statusColor: String,
    val assetsCount: Long,
    val totalAssetsCount: Long,
) {
    /**
     * Only the exact uid string "unspecified" matches, and the match is case-sensitive.
     */
    fun isUnspecified(): Boolean = statusUid.uidString == "unspecified"
}

/*
 * Pairs an overall total with per-type counts, broken down by download status.
 */
package com.ixlebex.pgfoundation.models.binaryData

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType

data class BinaryDownloadStats(
    val total: Int,
    val stats: Map<BinaryType, Map<BinaryDownloadStatus, Int>>,
)

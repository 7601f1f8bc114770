/*
 * Holds a file name, its binary type and a download status that defaults to PENDING.
 */
package com.ixlebex.pgfoundation.models.binaryData

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType

data class PostProcessedBinaryModel constructor(
    val filename: String,
    val type: BinaryType,
    val status: BinaryDownloadStatus = BinaryDownloadStatus.PENDING
)

/*
 * Pairs a Long count with a binary type, a download status and a nullable current flag in one
 * immutable value.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType

data class BinariesCount(
    val COUNT: Long,
    val type: BinaryType,
    val status: BinaryDownloadStatus,
    val isCurrent: Boolean?
)

/*
 * Pairs a binary type with a download status and a count, held in the uppercase COUNT property.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType

public data class CurrentStats(val type: BinaryType, val status: BinaryDownloadStatus, val COUNT: Long)

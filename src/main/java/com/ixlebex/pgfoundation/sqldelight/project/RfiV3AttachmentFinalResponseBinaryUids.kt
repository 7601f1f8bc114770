/*
 * Pairs a binary uid with its type and download status as one value.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType

/**
 * Equality compares all three fields.
 */
data class RfiV3AttachmentFinalResponseBinaryUids(
val uid: BinaryUid,
val type: BinaryType,
val status: BinaryDownloadStatus,

)

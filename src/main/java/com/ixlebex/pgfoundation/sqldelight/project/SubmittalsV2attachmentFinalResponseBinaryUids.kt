/*
 * Holds one binary's uid, its binary type and its download status as a plain row with data-class
 * equality and copy.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType

data class SubmittalsV2attachmentFinalResponseBinaryUids(
    val uid: BinaryUid,
    val type: BinaryType,
    val status: BinaryDownloadStatus
)

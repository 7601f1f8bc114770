/*
 * Holds a binary uid, type and download status: the same three fields as
 * SubmittalsV2attachmentFinalResponseBinaryUids, but as a distinct type.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType

data class UidsSheetsByStatusesWithCurrent(
    val uid: BinaryUid,
    val type: BinaryType,
    val status: BinaryDownloadStatus
)

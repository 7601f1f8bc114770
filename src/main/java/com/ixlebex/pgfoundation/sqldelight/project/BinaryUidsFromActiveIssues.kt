/*
 * Carries a binary's uid and type with a download status that may be null, so any consumer must
 * handle an absent status.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType

data class BinaryUidsFromActiveIssues(
    val uid: BinaryUid,
    val type: BinaryType,
    val status: BinaryDownloadStatus?
)

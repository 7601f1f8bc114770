/*
 * Carries the same three values (uid, type and download status) as a separate immutable type.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType

/**
 * Destructures in declaration order: uid, then type, then status.
 */
data class UidsByTypeAndStatuesCreatedBeforeDate(
    val uid: BinaryUid,
    val type: BinaryType,
    val status: BinaryDownloadStatus
)

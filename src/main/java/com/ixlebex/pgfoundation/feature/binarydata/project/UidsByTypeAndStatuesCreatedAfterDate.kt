/*
 * Bundles a binary's uid with its type and download status into one immutable value.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType

/**
 * Equality and hashing cover all three fields, so two instances with the same uid, type and status
 * compare equal.
 */
data class UidsByTypeAndStatuesCreatedAfterDate(
    val uid: BinaryUid,
    val type: BinaryType,
    val status: BinaryDownloadStatus
)

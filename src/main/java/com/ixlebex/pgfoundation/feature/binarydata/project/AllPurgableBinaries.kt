/*
 * Holds one flat, immutable record about a stored binary: where it is downloaded from, its file
 * path, owner, revision, and its download and purge state.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadPriority
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryResourceRemote
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.network.RequestHeaders

/**
 * As a data class, equality, hashing and copy use every constructor field; downloadURL, headers,
 * parentUid, storageSize and userCreatedAt may be null, and initialPriority and priority are kept
 * as two separate values.
 */
data class AllPurgableBinaries(
    val uid: BinaryUid,
    val downloadURL: String?,
    val headers: RequestHeaders.Headers?,
    val relativeFilePath: String,
    val ownerUid: String,
    val revision: Long,
    val type: BinaryType,
    val remoteHost: BinaryResourceRemote,
    val initialPriority: BinaryDownloadPriority,
    val parentUid: BinaryUid?,
    val overwritable: Boolean,
    val shouldPurge: Boolean,
    val storageSize: Long?,
    val userCreatedAt: AbsoluteDateTime?,
    val status: BinaryDownloadStatus,
    val priority: BinaryDownloadPriority,
    val overwrite: Boolean
)

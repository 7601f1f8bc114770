/*
 * Holds one binary resource's download record as an immutable value: its source URL and headers,
 * stored file path, owner, revision, type and remote host, plus its current status and priorities.
 * The class has no logic of its own beyond what a Kotlin data class provides.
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
 * Equality, hashing and copy cover all seventeen fields. initialPriority and priority are separate
 * values, as are overwritable and overwrite.
 */
data class NextDownloadableByStatusAndType(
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
    val overwrite: Boolean,
)

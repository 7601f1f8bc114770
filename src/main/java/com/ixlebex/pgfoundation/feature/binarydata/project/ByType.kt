/*
 * Holds one binary resource's download details, such as source URL, headers, file path, type,
 * host, priorities and status, as a single immutable value with no logic of its own.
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
 * None of the seventeen properties has a default, so every construction passes all of them.
 * Equality, hashing and copy() compare or copy every property, including the nullable URL,
 * headers, parent, size and creation time.
 */
data class ByType(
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

/*
 * Holds, in one immutable value, everything known about a single binary keyed by its uid: where it
 * is fetched from, where it is stored, who owns it, its revision and type, and its current
 * download state.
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
 * As a data class it compares by all seventeen fields and changes through copy(); initialPriority
 * and priority are separate fields, as are overwritable and overwrite, and only downloadURL,
 * headers, parentUid, storageSize and userCreatedAt may be null.
 */
data class BinaryForUid(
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

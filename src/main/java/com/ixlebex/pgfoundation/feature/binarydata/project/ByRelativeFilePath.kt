package com.ixlebex.pgfoundation.feature.binarydata.project

import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadPriority
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryResourceRemote
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.network.RequestHeaders

/**
 * Arguments to retrieve a binary's data
 * using the given relative file path.
 *
 * @property uid Binary identifier.
 * @property downloadURL URL used to download this binary, if any.
 * @property headers Headers sent with the [downloadURL] request, if any.
 * @property relativeFilePath relative path used to retrieve the data from persistent storage,
 * or pull down the data from a remote server.
 */
data class ByRelativeFilePath(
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

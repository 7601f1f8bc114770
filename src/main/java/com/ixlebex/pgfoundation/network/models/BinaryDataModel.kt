/*
 * Holds one binary resource record: where to fetch it and with which request headers, its path
 * relative to some base location, its owner and revision, and its download state. Omitted
 * arguments give a default-constructed uid, revision 0, PENDING status, the OSS remote, DEFAULT
 * priority, no overwrite and no parent.
 */
package com.ixlebex.pgfoundation.network.models

import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadPriority
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryResourceRemote
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.network.RequestHeaders

data class BinaryDataModel(
    val uid: BinaryUid = BinaryUid(),
    val downloadUrl: String?,
    val headers: RequestHeaders.Headers? = null,
    val relativeFilePath: String,
    val ownerId: String,
    val revision: Long = 0,
    val type: BinaryType,
    val userCreatedAt: AbsoluteDateTime?,
    val status: BinaryDownloadStatus = BinaryDownloadStatus.PENDING,
    val remoteHost: BinaryResourceRemote = BinaryResourceRemote.OSS,
    val priority: BinaryDownloadPriority = BinaryDownloadPriority.DEFAULT,
    val overwrite: Boolean = false,
    val parentUid: BinaryUid? = null
) {
    /**
     * Builds a new pair on every read; two results are equal whenever owner id and revision both
     * match.
     */
    val ownerAndRevision
        get() = BinaryOwnerAndRevision(ownerId, revision)

    /**
     * Leaves out downloadUrl, headers and the file path, so it is shorter than the generated
     * toString.
     */
    val briefDescription: String
        get() = "BinaryDataModel(uid=$uid, ownerId=$ownerId, type=$type, status=$status)"
}

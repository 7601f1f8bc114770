/*
 * Forwards seventeen positional arguments to the repository's binaryDataModelMapper as named
 * arguments and returns the resulting BinaryDataModel. Implementing the function type makes each
 * instance callable like a lambda. Its only state is the repository passed in at construction, and
 * each call depends on nothing but its arguments and that repository.
 */
package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadPriority
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryResourceRemote
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import com.ixlebex.pgfoundation.network.models.BinaryDataModel

/**
 * The repository reference is fixed at construction and is the only thing the mapper holds.
 */
internal class BinaryDataModelMapperForTypeAndStatus(private val repository: BinaryDataRepository):
    (BinaryUid, String?, RequestHeaders.Headers?, String, String, Long, BinaryType, BinaryResourceRemote,
        BinaryDownloadPriority, BinaryUid?, Boolean, Boolean, Long?, AbsoluteDateTime?,
        BinaryDownloadStatus, BinaryDownloadPriority, Boolean) -> BinaryDataModel  {
    /**
     * Example: calling with (a, null, null, "p", "r", 5L, t, res, p1, null, true, false, null,
     * null, s, p2, false) makes the repository receive uid = a, downloadURL = null,
     * relativeFilePath = "p", ownerUid = "r", revision = 5, parentUid = null, overwritable = true,
     * shouldPurge = false, storageSize = null, userCreatedAt = null, status = s, initialPriority =
     * p1, priority = p2 and willOverwrite = false.
     */
    override fun invoke(ownerUid: BinaryUid,
                        source: String?,
                        headers: RequestHeaders.Headers?,
                        localPath: String,
                        remotePath: String,
                        size: Long,
                        binaryType: BinaryType,
                        resource: BinaryResourceRemote,
                        downloadPriority: BinaryDownloadPriority,
                        uid: BinaryUid?,
                        isLocal: Boolean, isDeleted: Boolean,
                        modifiedTime: Long?,
                        dateTime: AbsoluteDateTime?,
                        downloadStatus: BinaryDownloadStatus,
                        secondaryPriority: BinaryDownloadPriority,
                        isPinned: Boolean): BinaryDataModel  = repository.binaryDataModelMapper(
            uid = ownerUid,
            downloadURL = source,
            headers = headers,
            relativeFilePath = localPath,
            ownerUid = remotePath,
            revision = size,
            type = binaryType,
            remoteHost = resource,
            initialPriority = downloadPriority,
            parentUid = uid,
            overwritable = isLocal,
            shouldPurge = isDeleted,
            storageSize = modifiedTime,
            userCreatedAt = dateTime,
            status = downloadStatus,
            priority = secondaryPriority,
            willOverwrite = isPinned
        )
}

/*
 * Turns one positional call of seventeen values into a single named-argument call to the
 * repository's binaryDataModelMapper and returns the BinaryDataModel it builds. The class
 * implements a Kotlin function type, so an instance can be passed anywhere a function with exactly
 * this parameter list is expected and called like a lambda. Each call goes straight through invoke
 * to the repository, and the only state held is the repository reference given at construction.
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
 * The repository is the only collaborator and is never checked or replaced. Each call reads it
 * again, so results depend on the repository's state at call time, not at construction.
 */
internal class BinaryDataModelMapperForOwnerUidsAndTypes(private val repository: BinaryDataRepository):
    (BinaryUid, String?, RequestHeaders.Headers?, String, String, Long, BinaryType, BinaryResourceRemote,
        BinaryDownloadPriority, BinaryUid?, Boolean, Boolean, Long?, AbsoluteDateTime?,
        BinaryDownloadStatus, BinaryDownloadPriority, Boolean) -> BinaryDataModel {
    /**
     * Callers bind arguments by position, and several positions share a type: two
     * BinaryDownloadPriority values and three Booleans. Swapping them still compiles. Several
     * names also change on the way through: this ownerUid becomes the repository's uid, remotePath
     * becomes its ownerUid, and size becomes revision.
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
                        isPinned: Boolean): BinaryDataModel = repository.binaryDataModelMapper(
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

/*
 * Lets code that expects a seventeen-argument function produce a BinaryDataModel by forwarding
 * every argument, unchanged, to the repository's binaryDataModelMapper. Because the class is
 * itself a function type, callers invoke an instance directly with positional arguments, and
 * Kotlin routes that call to invoke. Nothing is cached between calls, and no argument is validated
 * or defaulted here, so any rule about allowed values lies with the repository.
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
 * Holds only the repository reference. Two instances built on the same repository behave
 * identically.
 */
internal class BinaryDataModelMapperForStatuses(private val repository: BinaryDataRepository):
    (BinaryUid, String?, RequestHeaders.Headers?, String, String, Long, BinaryType, BinaryResourceRemote,
        BinaryDownloadPriority, BinaryUid?, Boolean, Boolean, Long?, AbsoluteDateTime?,
        BinaryDownloadStatus, BinaryDownloadPriority, Boolean) -> BinaryDataModel  {
    /**
     * The three Boolean flags are renamed on the way through: isLocal becomes overwritable,
     * isDeleted becomes shouldPurge, and isPinned becomes willOverwrite. Nullable values such as
     * source, headers, uid, modifiedTime and dateTime are passed through as null, with no
     * substitution. The result is whatever the repository returns, and any exception it throws
     * propagates unhandled.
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

/*
 * Adapts the seventeen-parameter function type to the repository's binaryDataModelMapper, renaming
 * each positional argument to the matching named parameter and returning the BinaryDataModel
 * produced there. An instance is used as a function value. The caller invokes it with arguments in
 * the declared order, and it keeps no state apart from the repository supplied at construction.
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
 * Since the mapper delegates every call, replacing the repository changes the outcome of every
 * call.
 */
internal class BinaryDataModelMapperForUids(private val repository: BinaryDataRepository):
    (BinaryUid, String?, RequestHeaders.Headers?, String, String, Long, BinaryType, BinaryResourceRemote,
        BinaryDownloadPriority, BinaryUid?, Boolean, Boolean, Long?, AbsoluteDateTime?,
        BinaryDownloadStatus, BinaryDownloadPriority, Boolean) -> BinaryDataModel {
    /**
     * No return type is written here, so it is inferred from binaryDataModelMapper. The override
     * compiles only while that result is a BinaryDataModel or a subtype of it. Every argument is
     * forwarded as given, including nulls, and remotePath lands in the repository's ownerUid while
     * this ownerUid lands in uid. Any exception the repository throws reaches the caller
     * unchanged.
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
                        isLocal: Boolean,
                        isDeleted: Boolean,
                        modifiedTime: Long?,
                        dateTime: AbsoluteDateTime?,
                        downloadStatus: BinaryDownloadStatus,
                        secondaryPriority: BinaryDownloadPriority,
                        isPinned: Boolean) = repository.binaryDataModelMapper(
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

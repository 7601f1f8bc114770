/*
 * Builds a BinaryDataModel from seventeen positional values by handing each one, under the
 * repository's parameter names, to binaryDataModelMapper on the injected repository. The class
 * implements a Kotlin function type, so an instance can serve directly as a function value
 * wherever that exact signature is required. The only state is the repository reference, and each
 * call is independent of the others.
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
 * Arguments reach invoke by position, so the order of the function type's parameters is the
 * contract callers rely on. Besides the pairs the invoke comment lists, more names change on the
 * way through: uid goes to parentUid, resource to remoteHost, downloadPriority to initialPriority,
 * downloadStatus to status, size to revision, and remotePath to the repository's ownerUid. Two
 * BinaryDownloadPriority positions, the ninth and sixteenth, and three Boolean positions can be
 * swapped by a caller without a compile error.
 */
internal class BinaryDataModelMapperForType(private val repository: BinaryDataRepository):
    (BinaryUid, String?, RequestHeaders.Headers?, String, String, Long, BinaryType, BinaryResourceRemote,
        BinaryDownloadPriority, BinaryUid?, Boolean, Boolean, Long?, AbsoluteDateTime?,
        BinaryDownloadStatus, BinaryDownloadPriority, Boolean) -> BinaryDataModel {
    /**
     * Pure delegation: no value is validated or defaulted here, so nulls for source, headers, uid,
     * modifiedTime and dateTime go straight to the repository. The renamed pairs are modifiedTime
     * to storageSize, dateTime to userCreatedAt, and secondaryPriority to priority.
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

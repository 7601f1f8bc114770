/*
 * Exposes the repository's binaryDataModelMapper as a function object that takes 17 arguments and
 * returns a BinaryDataModel, so callers expecting that function type can receive it. Each call
 * hands all arguments unchanged to the repository's mapper, called with the repository as
 * receiver, and returns its result as is.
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
 * Holds no state beyond the repository reference, which is needed only to reach its mapper.
 */
internal class OrphanedPdfManifestBinariesMapper(
    private val repository: BinaryDataRepository
):
    (BinaryUid, String?, RequestHeaders.Headers?, String, String, Long, BinaryType, BinaryResourceRemote, BinaryDownloadPriority, BinaryUid?, Boolean, Boolean, Long?, AbsoluteDateTime?, BinaryDownloadStatus, BinaryDownloadPriority, Boolean) -> BinaryDataModel
{
    // Forwarding is positional. name and mimeType are both Strings, isUploaded and isSourceFile
    // are both Booleans, and downloadPriority and priority share a type, so reordering any of
    // these would compile but silently mix up the values.
    override fun invoke(
        binaryUid: BinaryUid,
        localPath: String?,
        requestHeaders: RequestHeaders.Headers?,
        name: String,
        mimeType: String,
        fileSize: Long,
        fileType: BinaryType,
        remoteResource: BinaryResourceRemote,
        downloadPriority: BinaryDownloadPriority,
        parentUid: BinaryUid?,
        isUploaded: Boolean,
        isSourceFile: Boolean,
        metadataVersion: Long?,
        time: AbsoluteDateTime?,
        status: BinaryDownloadStatus,
        priority: BinaryDownloadPriority,
        isAlwaysAvailableDocument: Boolean
    ): BinaryDataModel = with(repository) {
        binaryDataModelMapper(
            binaryUid,
            localPath,
            requestHeaders,
            name,
            mimeType,
            fileSize,
            fileType,
            remoteResource,
            downloadPriority,
            parentUid,
            isUploaded,
            isSourceFile,
            metadataVersion,
            time,
            status,
            priority,
            isAlwaysAvailableDocument
        )
    }
}

/*
 * Wraps repository.binaryDataModelMapper as a seventeen-argument function object that builds a
 * BinaryDataModel from one row's column values. It does the same forwarding as
 * FirstBinaryForOwnerUidAndTypesAndRevisionMapper: each argument goes through unchanged and in
 * declaration order, and the mapper's result is returned as is.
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
 * The function type's parameter list must stay in step with both invoke below and the repository
 * mapper, since changing one without the others breaks the override.
 */
internal class NextBinaryToStartDownloadingMapper(
    private val repository: BinaryDataRepository
) : (
    BinaryUid,
    String?,
    RequestHeaders.Headers?,
    String,
    String,
    Long,
    BinaryType,
    BinaryResourceRemote,
    BinaryDownloadPriority,
    BinaryUid?,
    Boolean,
    Boolean,
    Long?,
    AbsoluteDateTime?,
    BinaryDownloadStatus,
    BinaryDownloadPriority,
    Boolean
) -> BinaryDataModel {
    /**
     * Keep the positional order intact, because checksum and nameFromHeader are both String and
     * the three Booleans sit side by side, so a reordering here compiles silently yet fills the
     * wrong fields.
     */
    override fun invoke(
        ownerUid: BinaryUid,
        ownerRemoteUri: String?,
        remoteUriAuthHeaders: RequestHeaders.Headers?,
        checksum: String,
        nameFromHeader: String,
        sizeBytes: Long,
        type: BinaryType,
        remoteUri: BinaryResourceRemote,
        priority: BinaryDownloadPriority,
        derivativeOfUid: BinaryUid?,
        shouldExclude: Boolean,
        shouldEvict: Boolean,
        revision: Long?,
        createdAt: AbsoluteDateTime?,
        downloadStatus: BinaryDownloadStatus,
        primaryDownloadPriority: BinaryDownloadPriority,
        outstandingBinaryDataNeedsToBeFetchedFromRecencyService: Boolean
    ): BinaryDataModel =
        repository.binaryDataModelMapper(
            ownerUid,
            ownerRemoteUri,
            remoteUriAuthHeaders,
            checksum,
            nameFromHeader,
            sizeBytes,
            type,
            remoteUri,
            priority,
            derivativeOfUid,
            shouldExclude,
            shouldEvict,
            revision,
            createdAt,
            downloadStatus,
            primaryDownloadPriority,
            outstandingBinaryDataNeedsToBeFetchedFromRecencyService
        )
}

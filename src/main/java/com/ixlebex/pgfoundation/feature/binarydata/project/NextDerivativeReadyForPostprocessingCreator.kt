/*
 * Builds a NextDerivativeReadyForPostprocessing value from seventeen decoded column values,
 * holding no state of its own. Its Function17 type has the same parameter types as the mapper that
 * the row mappers in this package accept, so a row mapper can use it to turn each cursor row into
 * this structure.
 */
package com.ixlebex.pgfoundation.feature.binarydata.project

import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadPriority
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryResourceRemote
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.network.RequestHeaders

import kotlin.jvm.functions.Function17

/**
 * Provides the `NextDerivativeReadyForPostprocessing` structure
 */
internal object NextDerivativeReadyForPostprocessingCreator : Function17<BinaryUid, String?, RequestHeaders.Headers?, String, String, Long, BinaryType, BinaryResourceRemote, BinaryDownloadPriority, BinaryUid?, Boolean, Boolean, Long?, AbsoluteDateTime?, BinaryDownloadStatus, BinaryDownloadPriority, Boolean, NextDerivativeReadyForPostprocessing> {
    /**
     * Hands each argument by position to the constructor, so this order has to match the
     * constructor's. The adjacent BinaryDownloadPriority pair (initialPriority, priority) and the
     * four Boolean flags would still compile if swapped. Nullable values such as headers,
     * parentUid, totalSize and userCreatedAt pass through as null unchanged.
     */
    override fun invoke(
        uid: BinaryUid,
        name: String?,
        headers: RequestHeaders.Headers?,
        relativeFilePath: String,
        ownerUid: String,
        revision: Long,
        type: BinaryType,
        remoteHost: BinaryResourceRemote,
        initialPriority: BinaryDownloadPriority,
        parentUid: BinaryUid?,
        requiresExplicitDownload: Boolean,
        shouldAutoDownloadDerivatives: Boolean,
        totalSize: Long?,
        userCreatedAt: AbsoluteDateTime?,
        status: BinaryDownloadStatus,
        priority: BinaryDownloadPriority,
        canRequestExplicitDownload: Boolean,
    ): NextDerivativeReadyForPostprocessing =
        NextDerivativeReadyForPostprocessing(
            uid, name, headers, relativeFilePath, ownerUid, revision, type, remoteHost, initialPriority, parentUid,
            requiresExplicitDownload, shouldAutoDownloadDerivatives, totalSize, userCreatedAt, status, priority,
            canRequestExplicitDownload)
}

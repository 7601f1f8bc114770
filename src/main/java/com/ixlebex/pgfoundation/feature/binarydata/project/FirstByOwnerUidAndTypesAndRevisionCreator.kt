/*
 * Builds a FirstByOwnerUidAndTypesAndRevision value from seventeen already-decoded column values,
 * holding no state of its own. As a Function17 it has the same parameter types as the mapper taken
 * by NextDerivativeRowMapper and NextDownloadableRowMapper, so either row mapper can call it for
 * each decoded row.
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
 * Provides the `FirstByOwnerUidAndTypesAndRevision` structure
 */
internal object FirstByOwnerUidAndTypesAndRevisionCreator : Function17<BinaryUid, String?, RequestHeaders.Headers?, String, String, Long, BinaryType, BinaryResourceRemote, BinaryDownloadPriority, BinaryUid?, Boolean, Boolean, Long?, AbsoluteDateTime?, BinaryDownloadStatus, BinaryDownloadPriority, Boolean, FirstByOwnerUidAndTypesAndRevision> {
    /**
     * Forwards every argument by position into the constructor, so this parameter order must match
     * the constructor's. Two BinaryDownloadPriority values and four Boolean flags sit next to each
     * other, so swapping them would still compile. The nullable inputs name, headers, parentUid,
     * totalSize and userCreatedAt are passed on unchanged, null included.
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
    ): FirstByOwnerUidAndTypesAndRevision =
        FirstByOwnerUidAndTypesAndRevision(
            uid, name, headers, relativeFilePath, ownerUid, revision, type, remoteHost, initialPriority, parentUid,
            requiresExplicitDownload, shouldAutoDownloadDerivatives, totalSize, userCreatedAt, status, priority,
            canRequestExplicitDownload)
}

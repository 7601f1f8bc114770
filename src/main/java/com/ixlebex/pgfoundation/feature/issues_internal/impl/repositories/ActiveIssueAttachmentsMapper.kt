/*
 * Lets the repository's binaryDataModelMapper be passed as a function from uid, type and optional
 * download status to a CoreBinaryDataModel.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories

import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryDownloadStatus
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.network.models.CoreBinaryDataModel

@Suppress("UNUSED")
internal class ActiveIssueAttachmentsMapper(private val binaryDataModelMapperRef: Any) : Function3<BinaryUid, BinaryType, BinaryDownloadStatus?, CoreBinaryDataModel> {
    /**
     * The cast runs on every call, so a reference of another type fails here with
     * ClassCastException, not at construction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        uid: BinaryUid,
        type: BinaryType,
        status: BinaryDownloadStatus?
    ): CoreBinaryDataModel =
        (binaryDataModelMapperRef as GGIssueRepositoryImpl).binaryDataModelMapper(uid, type, status)
}

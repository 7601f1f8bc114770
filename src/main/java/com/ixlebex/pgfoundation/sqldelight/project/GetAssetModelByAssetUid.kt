/*
 * Holds one flat, immutable result row that joins an asset model sync record with a document's
 * storage location, version, audit and derivative-state fields as typed values.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.AssetModelSyncRecordUid
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * The sync record's key is uid and the document's key is uid_, so both identifiers sit side by
 * side in one row. Nullable fields such as version, viewIds, latestBubbleUrn, mimeType, uidPath
 * and type may be absent. Data class equality and copy cover every field listed here.
 */
data class GetAssetModelByAssetUid(
    val uid: AssetModelSyncRecordUid,
    val version: Long?,
    val modelLineageUrn: URN,
    val syncedModelVersionUrn: URN,
    val modelSvf2Id: Long?,
    val syncedModelVersionNumber: Long?,
    val viewIds: List<String>?,
    val uid_: DocumentUid,
    val lineageUrn: URN,
    val latestBubbleUrn: URN?,
    val name: String,
    val description: String,
    val storageBucketKey: String,
    val storageObjectKey: String,
    val storageSize: Long,
    val mimeType: String?,
    val parentFolderUid: FolderUid,
    val internalVersion: Long,
    val displayVersion: Long?,
    val versionUid: DocumentVersionUid,
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    val createdByName: String,
    val updatedAt: AbsoluteDateTime,
    val updatedBy: String,
    val updatedByName: String,
    val derivativeState: DbEnum<DocumentDerivativeState>,
    val uidPath: String?,
    val relativeFilePath: String?,
    val type: BinaryType?
)

/*
 * Reads and writes asset model sync records and turns SQLDelight rows into AssetViewableModel
 * values. Two private mappers shape the results. The full mapper also builds the DocumentModel
 * handed to the viewer from a composite asset query. The light mapper maps only the sync record
 * columns. Reads return OneQuery or ListQuery wrappers over SQLDelight queries, while writes go
 * straight to AssetModelSyncRecordQueries, which also serves as the transacter for the base
 * repository.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.AssetModelSyncRecordUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.documents.models.DocumentModel
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.asOneQuery
import com.ixlebex.pgfoundation.domain.sqldelight.QuerySource
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.assets.models.asset.AssetViewableModel
import com.ixlebex.pgfoundation.feature.assets.project.AssetModelSyncRecord
import com.ixlebex.pgfoundation.feature.assets.project.AssetModelSyncRecordQueries
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetViewableModelRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.sqldelight.project.AssetCompositeQueries

/**
 * The projectUid is only handed to ProjectScopedRepository; none of the queries called here take
 * it as an argument.
 */
internal class AssetViewableModelRepositoryImpl(
    projectUid: ProjectUid,
    private val assetModelSyncRecordQueries: AssetModelSyncRecordQueries,
    private val assetCompositeQueries: AssetCompositeQueries
) : ProjectScopedRepository<AssetModelSyncRecord>(projectUid),
    AssetViewableModelRepository {

    /**
     * The base repository's transactions, including the chunked deletes below, run through the
     * sync record queries.
     */
    override val transacter: Transacter = assetModelSyncRecordQueries

    override fun upsert(item: AssetModelSyncRecord) = assetModelSyncRecordQueries.upsert(item)

    override fun getViewableModelByAsset(
        assetUid: AssetUid
    ): OneQuery<AssetViewableModel> {
        // The query source is wrapped by hand because the row comes from the composite asset
        // query. It is mapped with the extended mapper, so the result carries documentForViewer.
        return OneQuery(
            QuerySource.SQLDelightQuerySource(
                assetCompositeQueries.getAssetModelByAssetUid(
                    assetUid = assetUid,
                    mapper = ::assetViewableModelExtendedMapper
                )
            )
        )
    }

    /**
     * Reads only the sync record table through the light mapper, so documentForViewer is not
     * filled; use getViewableModelByAsset when the viewer needs the document.
     */
    override fun getViewableInfoByAsset(assetUid: AssetUid): OneQuery<AssetViewableModel> {
        return assetModelSyncRecordQueries
            .byAssetUid(assetUid, ::assetViewableModelMapper)
            .asOneQuery()
    }

    /**
     * SQLDelight passes columns to this mapper by position, so the parameter order must match the
     * columns of getAssetModelByAssetUid. Null version, modelSvf2Id and syncedModelVersionNumber
     * all become 0. For example, a record that has never synced a version yields
     * syncedVersionNumber 0 rather than null.
     */
    private fun assetViewableModelExtendedMapper(
        uid: AssetModelSyncRecordUid,
        version: Long?,
        modelLineageUrn: URN,
        syncedModelVersionUrn: URN,
        modelSvf2Id: Long?,
        syncedModelVersionNumber: Long?,
        viewIds: List<String>?,
        documentUid: DocumentUid,
        lineageUrn: URN,
        latestBubbleUrn: URN?,
        name: String,
        description: String,
        storageBucketKey: String,
        storageObjectKey: String,
        storageSize: Long,
        mimeType: String?,
        parentFolderUid: FolderUid,
        internalVersion: Long,
        displayVersion: Long?,
        versionUid: DocumentVersionUid,
        createdAt: AbsoluteDateTime,
        createdBy: String,
        createdByName: String,
        updatedAt: AbsoluteDateTime,
        updatedBy: String,
        updatedByName: String,
        derivativeState: DbEnum<DocumentDerivativeState>,
        uidPath: String?,
        assetPath: String?,
        type: BinaryType?
    ): AssetViewableModel {
        // hasViewableBubble is true only when the joined binary type is DOCUMENT_BUBBLE_MANIFEST,
        // so a null type gives false. derivativeState is read with NONE as its default.
        val documentModel = DocumentModel(
            uid = documentUid,
            lineageUrn = lineageUrn,
            latestBubbleUrn = latestBubbleUrn,
            uidPath = uidPath,
            name = name,
            description = description,
            storageBucketKey = storageBucketKey,
            storageObjectKey = storageObjectKey,
            storageSize = storageSize,
            mimeType = mimeType,
            parentFolderUid = parentFolderUid,
            internalVersion = internalVersion,
            displayVersion = displayVersion,
            versionUid = versionUid,
            createdAt = createdAt,
            createdBy = createdBy,
            createdByName = createdByName,
            updatedAt = updatedAt,
            updatedBy = updatedBy,
            updatedByName = updatedByName,
            assetPath = assetPath,
            hasViewableBubble = type == BinaryType.DOCUMENT_BUBBLE_MANIFEST,
            derivativeState = derivativeState.enumValue(default = DocumentDerivativeState.NONE)
        )

        return AssetViewableModel(
            uid = uid,
            version = version ?: 0L,
            lineageUrn = modelLineageUrn,
            modelUrn = syncedModelVersionUrn,
            objectId = modelSvf2Id ?: 0L,
            syncedVersionNumber = syncedModelVersionNumber ?: 0L,
            viewIds = viewIds,
            documentForViewer = documentModel
        )
    }

    /**
     * Every stored record goes through the light mapper, so none of these results get a
     * documentForViewer from this method.
     */
    fun getAllViewableModels(): ListQuery<AssetViewableModel> = ListQuery(
        assetModelSyncRecordQueries.getAll(::assetViewableModelMapper)
    )

    /**
     * This mapper does not populate the documentModel field.
     */
    private fun assetViewableModelMapper(
        uid: AssetModelSyncRecordUid,
        version: Long?,
        modelLineageUrn: URN,
        syncedModelVersionUrn: URN,
        modelSvf2Id: Long?,
        syncedModelVersionNumber: Long?,
        viewIds: List<String>?
    ) = AssetViewableModel(
        uid = uid,
        version = version ?: 0L,
        lineageUrn = modelLineageUrn,
        modelUrn = syncedModelVersionUrn,
        objectId = modelSvf2Id ?: 0L,
        syncedVersionNumber = syncedModelVersionNumber ?: 0L,
        viewIds = viewIds
    )

    /**
     * The delete query function itself is passed to chunkedTransaction, which applies it to the
     * uids inside a transaction on the transacter above.
     */
    fun delete(uids: List<AssetModelSyncRecordUid>) {
        chunkedTransaction(uids, assetModelSyncRecordQueries::delete)
    }

    /**
     * Unlike the chunked delete, this issues a single deleteAll call with no uid or project
     * argument.
     */
    fun deleteAll() = assetModelSyncRecordQueries.deleteAll()
}

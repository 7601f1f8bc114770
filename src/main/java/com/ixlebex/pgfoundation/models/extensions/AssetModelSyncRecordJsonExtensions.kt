/*
 * Converts an AssetModelSyncRecordJson, which ties an asset id to a model lineage, a synced model
 * version and view ids, into the project AssetModelSyncRecord.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.assets.project.AssetModelSyncRecord
import com.ixlebex.pgfoundation.wire_internal.models.asset.goldenGate.AssetModelSyncRecordJson

/**
 * Deletion is carried only by deletedAt and isActive, since no deletedBy is set, and the other
 * fields are copied unchanged by name.
 */
fun AssetModelSyncRecordJson.convertToAssetModelSyncRecord() =
    AssetModelSyncRecord(
        uid = this.uid,
        createdAt = this.createdAt,
        createdBy = this.createdBy,
        updatedAt = this.updatedAt,
        updatedBy = this.updatedBy,
        deletedAt = this.deletedAt,
        isActive = this.isActive,
        version = this.version,
        projectId = this.projectId,
        modelLineageUrn = this.modelLineageUrn,
        modelSvf2Id = this.modelSvf2Id,
        assetId = this.assetId,
        syncedModelVersionUrn = this.syncedModelVersionUrn,
        syncedModelVersionNumber = this.syncedModelVersionNumber,
        viewIds = this.viewIds
    )

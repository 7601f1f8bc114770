package com.ixlebex.pgfoundation.feature.assets_internal.models.extensions

import com.ixlebex.pgfoundation.feature.assets.project.AssetStage
import com.ixlebex.pgfoundation.wire_internal.models.assetProgressTracking.AssetStageJson

/**
 * Used to convert an [AssetStageJson] to the shared common model [AssetStage]
 * @see AssetStage
 * @see AssetStageJson
 */
fun AssetStageJson.convertToAssetStage(): AssetStage {
  // Positional arguments must follow AssetStage's constructor order; swapped fields of the same
  // type would compile and silently mix values.
  return AssetStage(
    uid,
    assetUid,
    boundType,
    boundId,
    createdAt,
    createdBy,
    updatedAt,
    updatedBy,
    deletedAt,
    deletedBy,
    isActive,
    version,
    completedWork,
    unitOfWork,
    startedAt,
    startedBy,
    completedAt,
    completedBy,
    completionStatus,
    maxWork
  )
}

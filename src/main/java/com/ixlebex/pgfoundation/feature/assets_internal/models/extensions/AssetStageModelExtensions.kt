/*
 * Turns a stage model into a creatable, keeping its uid, asset link, binding and work-progress
 * fields but none of its audit or version fields.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.models.extensions

import com.ixlebex.pgfoundation.feature.assets.models.assetProgressTracking.AssetStageModel
import com.ixlebex.pgfoundation.feature.assets_internal.models.AssetStageCreatable

fun AssetStageModel.toAssetStageCreatable(): AssetStageCreatable {
  return AssetStageCreatable(
    uid,
    assetUid,
    boundType,
    boundId,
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

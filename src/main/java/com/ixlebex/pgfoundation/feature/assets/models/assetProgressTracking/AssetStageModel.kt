/*
 * Holds one asset stage record as an immutable value, linked to an asset through assetUid and
 * carrying a boundType and boundId string pair. The creation fields must be given, while the
 * update, version, start, completion and work-count fields default to null.
 */
package com.ixlebex.pgfoundation.feature.assets.models.assetProgressTracking

import com.ixlebex.pgfoundation.AssetStageUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class AssetStageModel(
    val uid: AssetStageUid,
    val assetUid: AssetUid,
    val boundType: String,
    val boundId: String,
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    val updatedAt: AbsoluteDateTime? = null,
    val updatedBy: String? = null,
    val version: Int? = null,
    val completedWork: Int? = null,
    val unitOfWork: String? = null,
    val startedAt: AbsoluteDateTime? = null,
    val startedBy: String? = null,
    val completedAt: AbsoluteDateTime? = null,
    val completedBy: String? = null,
    val completionStatus: String? = null,
    val maxWork: Int? = null
)

/*
 * Holds the serializable payload for creating an asset stage and acts as a CreatableModel whose
 * model property turns it into an AssetStage. Properties map to JSON keys by their own names,
 * except uid and assetUid, which use "id" and "assetId". The two timestamps are read and written
 * through ISO8601DateTimeSerializer. The progress and completion fields default to null, so
 * decoding accepts payloads that leave them out.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.models

import com.ixlebex.pgfoundation.AssetStageUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.feature.assets.project.AssetStage
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreatableModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only uid, assetUid, boundType and boundId are required; every other property is nullable with a
 * null default. All payload values are copied into the built AssetStage unchanged.
 */
@Serializable
class AssetStageCreatable(
    @SerialName("id")
    val uid: AssetStageUid,

    @SerialName("assetId")
    val assetUid: AssetUid,

    val boundType: String,

    val boundId: String,

    val completedWork: Int? = null,

    val unitOfWork: String? = null,

    @Serializable(ISO8601DateTimeSerializer::class)
    val startedAt: AbsoluteDateTime? = null,

    val startedBy: String? = null,

    @Serializable(ISO8601DateTimeSerializer::class)
    val completedAt: AbsoluteDateTime? = null,

    val completedBy: String? = null,

    val completionStatus: String? = null,

    val maxWork: Int? = null
) : CreatableModel<AssetStage, AssetStageUid> {
    /**
     * Returns the stage uid: the same value serialized under "id" and placed in the built model's
     * uid.
     */
    override val modelIdentifier: AssetStageUid
        get() = uid

    /**
     * Builds a new AssetStage on every read, so createdAt is the current time at each access and
     * two reads give different values. The stage is marked active at version 1; the update and
     * delete audit fields are not taken from this payload.
     */
    override val model: AssetStage
        get() = AssetStage(
            uid = uid,
            assetUid = assetUid,
            boundId = boundId,
            boundType = boundType,
            createdAt = AbsoluteDateTime.now(),
            createdBy = "",
            updatedAt = null,
            updatedBy = null,
            deletedAt = null,
            deletedBy = null,
            isActive = true,
            version = 1,
            completedWork = completedWork,
            unitOfWork = unitOfWork,
            startedAt = startedAt,
            startedBy = startedBy,
            completedAt = completedAt,
            completedBy = completedBy,
            completionStatus = completionStatus,
            maxWork = maxWork
        )
}

package com.ixlebex.pgfoundation.wire_internal.models.assetProgressTracking

import com.ixlebex.pgfoundation.AssetStageUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wire model for an asset stage. JSON keys "id" and "assetId" map to uid and assetUid. uid,
 * assetUid, boundType, boundId and createdAt have no default, so decoding fails if any is missing;
 * every other field may be absent. All timestamps go through ISO8601DateTimeSerializer.
 */
@Serializable
data class AssetStageJson(
    @SerialName("id")
    val uid: AssetStageUid,
    @SerialName("assetId")
    val assetUid: AssetUid,
    val boundType: String,
    val boundId: String,

    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime,
    val createdBy: String = "",
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val updatedAt: AbsoluteDateTime? = null,
    val updatedBy: String? = null,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val deletedAt: AbsoluteDateTime? = null,
    val deletedBy: String? = null,

    val isActive: Boolean? = null,
    val version: Int? = null,

    //Optional can be null
    val projectId: String? = null,
    //Optional can be null
    val completedWork:Int? = null,
    //Optional can be null
    val unitOfWork: String? = null,
    //Optional can be null
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val startedAt: AbsoluteDateTime? = null,
    //Optional can be null
    val startedBy: String? = null,
    //Optional can be null
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val completedAt: AbsoluteDateTime? = null,
    //Optional can be null
    val completedBy: String? = null,
    //Optional can be null
    val completionStatus: String? = null,
    //Optional can be null
    val maxWork: Int? = null
)

/*
 * Holds a kotlinx.serialization JSON record that ties an asset and project to a model lineage URN,
 * a synced model version (URN and number) and a list of view ids, along with audit fields.
 */
package com.ixlebex.pgfoundation.wire_internal.models.asset.goldenGate

import com.ixlebex.pgfoundation.AssetModelSyncRecordUid
import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.URN
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "id" fills uid, and the three timestamps go through ISO8601DateTimeSerializer. If
 * createdBy or updatedBy is missing it decodes as an empty string, and a missing deletedAt or
 * deletedBy decodes as null. Every other field has no default, so decoding fails when one of them
 * is absent.
 */
@Serializable
data class AssetModelSyncRecordJson(
    @SerialName("id") val uid: AssetModelSyncRecordUid,
    @Serializable(ISO8601DateTimeSerializer::class) val createdAt: AbsoluteDateTime,
    val createdBy: String = "",
    @Serializable(ISO8601DateTimeSerializer::class) val updatedAt: AbsoluteDateTime,
    val updatedBy: String = "",
    @Serializable(ISO8601DateTimeSerializer::class) val deletedAt: AbsoluteDateTime? = null,
    val deletedBy: String? = null,
    val isActive: Boolean,
    val version: Long,
    val projectId: ProjectUid,
    val modelLineageUrn: URN,
    val modelSvf2Id: Long,
    val assetId: AssetUid,
    val syncedModelVersionUrn: URN,
    val syncedModelVersionNumber: Long,
    val viewIds: List<String>,
)

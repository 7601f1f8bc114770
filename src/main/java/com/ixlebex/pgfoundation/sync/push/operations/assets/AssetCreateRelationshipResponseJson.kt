/*
 * Describes the JSON reply to creating an asset relationship: its id, its creation time and the
 * entities created, decoded with kotlinx.serialization.
 */
package com.ixlebex.pgfoundation.sync.push.operations.assets

import com.ixlebex.pgfoundation.RelationshipUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class AssetCreateRelationshipResponseJson(
    @SerialName("id") val uid: RelationshipUid,
    @Serializable(ISO8601DateTimeSerializer::class)
    val createdOn: AbsoluteDateTime,
    val entities: List<AssetRelationshipEntityCreatedJson>
)

/*
 * Defines the serializable wire record for one entity in a newly created relationship. The uid is
 * written under the JSON key "id", and the domain is wrapped in WireEnum. The secondary
 * constructor builds the record from domain values.
 */
package com.ixlebex.pgfoundation.sync.push.operations.assets

import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.relationship.RelationshipEntitySharedJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

@Serializable
public data class AssetRelationshipEntityCreatedJson(
    @SerialName("id")
    override val uid: RelationshipEntityUid,
    override val domain: WireEnum<RelationshipDomain>,
    override val type: String
) : RelationshipEntitySharedJson {

    /**
     * The type is not the entity type's name: PG_JSON serializes entityType, and the resulting
     * JSON text is stored as the string.
     */
    public constructor(
        uid: RelationshipEntityUid,
        relationshipDomain: RelationshipDomain,
        entityType: RelationshipEntityType
    ) : this(
        uid = uid,
        domain = WireEnum.Value(relationshipDomain),
        type = PG_JSON.encodeToString(entityType)
    )
}

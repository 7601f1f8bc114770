/*
 * Wire payload for a relationship entity that was created, serialized with the id under the JSON
 * key "id" and satisfying RelationshipEntitySharedJson. The secondary constructor builds it from
 * domain types.
 */
package com.ixlebex.pgfoundation.sync.push.operations.correspondence

import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.relationship.RelationshipEntitySharedJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.serializer

@OptIn(com.ixlebex.pgfoundation.InternalIxleBexApi::class)
@kotlinx.serialization.Serializable
data class CorrRelationshipEntityCreatedJson(
    @SerialName("id")
    override val uid: com.ixlebex.pgfoundation.RelationshipEntityUid,
    override val domain: com.ixlebex.pgfoundation.WireEnum<RelationshipDomain>,
    override val type: String
) : RelationshipEntitySharedJson {
    /**
     * Wraps the domain in WireEnum.Value and stores the entity type as the text PG_JSON produces
     * when encoding it, so type carries encoded JSON rather than a raw property value.
     */
    constructor(
        uid: RelationshipEntityUid,
        relationshipDomain: RelationshipDomain,
        entityType: RelationshipEntityType
    ) : this(
        uid,
        WireEnum.Value(relationshipDomain),
        PG_JSON.encodeToString(serializer<RelationshipEntityType>(), entityType)
    )
}

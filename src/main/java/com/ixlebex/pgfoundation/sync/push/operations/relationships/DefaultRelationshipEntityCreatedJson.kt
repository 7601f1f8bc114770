/*
 * Holds the serializable wire record for a newly created relationship entity, shaped by
 * RelationshipEntitySharedJson. The primary constructor takes values already in wire form, while
 * the secondary constructor builds them from domain values.
 */
package com.ixlebex.pgfoundation.sync.push.operations.relationships

import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.relationship.RelationshipEntitySharedJson
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.serializer

/**
 * The uid is written under the JSON key "id", while domain and type keep their property names.
 */
@Serializable
data class DefaultRelationshipEntityCreatedJson (
    @SerialName("id") override val uid: RelationshipEntityUid,
    override val domain: WireEnum<RelationshipDomain>,
    override val type: String
) : RelationshipEntitySharedJson {

    /**
     * Wraps the domain in WireEnum.Value and serializes the entity type with PG_JSON.
     */
    constructor(
        uid: RelationshipEntityUid,
        relationshipDomain: RelationshipDomain,
        entityType: RelationshipEntityType
    ) : this(
        uid = uid,
        domain = WireEnum.Value(relationshipDomain),
        // The entity type is sent as its JSON-encoded string form
        type = PG_JSON.encodeToString(
            serializer<RelationshipEntityType>(),
            entityType
        )
    )

}

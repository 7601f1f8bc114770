/*
 * Represents one relationship entity in a create-relationship response, exposing the
 * RelationshipEntitySharedJson fields. The secondary constructor builds it from domain values,
 * wrapping the domain in WireEnum.Value.
 */
package com.ixlebex.pgfoundation.sync.push.operations.schedule

import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.relationship.RelationshipEntitySharedJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer

@Serializable
internal data class ScheduleActivityRelationshipEntityCreatedJson(
    @SerialName("id")
    override val uid: RelationshipEntityUid,
    override val domain: WireEnum<RelationshipDomain>,
    override val type: String
) : RelationshipEntitySharedJson {
    /**
     * type stores the whole PG_JSON encoding of entityType, so a value serialized as a JSON string
     * keeps its surrounding quotes.
     */
    constructor(
        uid: RelationshipEntityUid,
        relationshipDomain: RelationshipDomain,
        entityType: RelationshipEntityType
    ) : this(
        uid,
        WireEnum.Value(relationshipDomain),
        type = PG_JSON.encodeToString(serializer<RelationshipEntityType>(), entityType)
    )
}

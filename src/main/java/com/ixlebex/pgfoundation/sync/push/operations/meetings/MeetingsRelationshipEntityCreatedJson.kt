/*
 * Holds, in wire form, a relationship entity that was created: its uid (serialized under the key
 * "id"), its domain and its type as text. The secondary constructor builds it from domain models
 * by wrapping the domain for the wire and turning the entity type into JSON text.
 */
package com.ixlebex.pgfoundation.sync.push.operations.meetings

import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.relationship.RelationshipEntitySharedJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer

/**
 * Only uid is renamed in JSON, to "id"; domain and type keep their property names as keys.
 */
@Serializable
public data class MeetingsRelationshipEntityCreatedJson(
    @SerialName("id")
    override val uid: RelationshipEntityUid,
    override val domain: WireEnum<RelationshipDomain>,
    override val type: String,
) : RelationshipEntitySharedJson {

    /**
     * The domain is always wrapped as a known WireEnum value. type stores the whole string PG_JSON
     * produces for entityType, so any quoting that encoding adds stays in the text.
     */
    public constructor(
        uid: RelationshipEntityUid,
        relationshipDomain: RelationshipDomain,
        entityType: RelationshipEntityType,
    ) : this(
        uid = uid,
        domain = WireEnum.Value(relationshipDomain),
        type = PG_JSON.encodeToString(serializer<RelationshipEntityType>(), entityType),
    )
}

/*
 * Holds a relationship entity's identifiers, creation time and local-creation flag in serializable
 * form, and exposes its entity type and domain as strings.
 */
package com.ixlebex.pgfoundation.sync.push.operations.relationships

import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.RelationshipUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType
import kotlinx.serialization.Serializable

/**
 * Only createdOn uses a custom ISO 8601 serializer. The internal properties are still serialized.
 */
@Serializable
class RelationshipEntityData(
    val uid: RelationshipEntityUid,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdOn: AbsoluteDateTime,
    internal val entityType: RelationshipEntityType,
    internal val relationshipDomain: RelationshipDomain,
    val relationshipUid: RelationshipUid,
    val isCreatedLocal: Boolean,
) {

    /**
     * This getter has no backing field, so it is read from entityType each time and left out of
     * the serialized output.
     */
    val type: String
        get() = entityType.type

    /**
     * Like type, this is computed on every read and never serialized.
     */
    val domain: String
        get() = relationshipDomain.serverDomain
}

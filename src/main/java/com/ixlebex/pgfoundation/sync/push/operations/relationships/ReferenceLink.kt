/*
 * Serializable record of one relationship: its id, creation time, read-only, deleted and service
 * flags, and the entities it links.
 */
package com.ixlebex.pgfoundation.sync.push.operations.relationships

import com.ixlebex.pgfoundation.RelationshipUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.Serializable

@Serializable
data class ReferenceLink(
    val id: RelationshipUid,
    @Serializable(ISO8601DateTimeSerializer::class)
    val createdOn: AbsoluteDateTime,
    val isReadOnly: Boolean,
    val isDeleted: Boolean,
    val entities: List<ReferenceLinkedEntity>,
    val isService: Boolean
)

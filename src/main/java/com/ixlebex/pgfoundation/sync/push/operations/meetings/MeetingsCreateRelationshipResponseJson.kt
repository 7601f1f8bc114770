/*
 * Holds the decoded JSON reply to creating a meetings relationship: the relationship uid is read
 * from key "id", createdOn is parsed by the ISO 8601 serializer, and entities keeps the returned
 * entity records.
 */
package com.ixlebex.pgfoundation.sync.push.operations.meetings

import com.ixlebex.pgfoundation.RelationshipUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class MeetingsCreateRelationshipResponseJson(
    @SerialName("id") val uid: RelationshipUid,
    @Serializable(with = ISO8601DateTimeSerializer::class) val createdOn: AbsoluteDateTime,
    val entities: List<MeetingsRelationshipEntityCreatedJson>
)

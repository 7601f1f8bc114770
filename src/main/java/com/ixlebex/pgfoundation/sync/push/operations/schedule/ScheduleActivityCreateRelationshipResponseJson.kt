package com.ixlebex.pgfoundation.sync.push.operations.schedule

import com.ixlebex.pgfoundation.RelationshipUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * API response for a successful relationship creation.
 */
@Serializable
internal data class ScheduleActivityCreateRelationshipResponseJson(
    @SerialName("id")
    val uid: RelationshipUid,
    @Serializable(ISO8601DateTimeSerializer::class)
    val createdOn: AbsoluteDateTime,
    val entities: List<ScheduleActivityRelationshipEntityCreatedJson>
)

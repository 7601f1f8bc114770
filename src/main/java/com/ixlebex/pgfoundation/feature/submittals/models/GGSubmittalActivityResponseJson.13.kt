package com.ixlebex.pgfoundation.feature.submittals.models

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.Serializable

/**
 * Submittal activity results together with their pagination data.
 */
@Serializable
data class GGSubmittalActivityResponseJson(
    val results: List<ActivityResultJson>,
    val pagination: Pagination
) {
    /**
     * nextUrl may be missing from the JSON and then decodes as null; limit, offset and
     * totalResults have no defaults, so a missing key fails decoding.
     */
    @Serializable
    data class Pagination(
        val limit: Int,
        val nextUrl: String? = null,
        val offset: Int,
        val totalResults: Int
    )

    /**
     * The date must be an ISO 8601 string, since it is read and written through
     * ISO8601DateTimeSerializer.
     */
    @Serializable
    data class FlattenedActivitiesJson(
        val user: ChangeJson.ActorJson,
        @Serializable(ISO8601DateTimeSerializer::class)
        val date: AbsoluteDateTime,
        val type: GGSubmittalActivityItemType,
        val changes: List<ActivityChangeJson>
    )
}

package com.ixlebex.pgfoundation.feature.submittals.models

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * One page of activity results, with the pagination data for that page.
 */
@Serializable
data class GGSubmittalActivityResponseJson(
    val results: List<ActivityResultJson>,
    val pagination: Pagination
) {

    @Serializable
    data class ActivityJson(
        val changes: List<ActivityChangeJson>,
        @Serializable(ISO8601DateTimeSerializer::class)
        val datetime: AbsoluteDateTime,
        val type: GGSubmittalActivityItemType
    )

    /**
     * One actor with its activities; firstActivityDate is decoded through
     * ISO8601DateTimeSerializer.
     */
    @Serializable
    data class ActivityResultJson(
        val activities: List<ActivityJson>,
        val actor: ChangeJson.ActorJson,
        @Serializable(ISO8601DateTimeSerializer::class)
        val firstActivityDate: AbsoluteDateTime
    )

    // Subtypes are told apart by the "__" key in the JSON.
    @Serializable
    @JsonClassDiscriminator("__")
    sealed class ChangeJson {

        /**
         * Each ChangeJson subtype decides for itself what counts as empty.
         */
        abstract fun isEmpty(): Boolean
    }
}

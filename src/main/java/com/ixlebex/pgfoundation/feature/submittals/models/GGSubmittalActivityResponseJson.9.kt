package com.ixlebex.pgfoundation.feature.submittals.models

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
internal data class GGSubmittalActivityResponseJson(
    val results: List<ActivityResultJson>,
    val pagination: Pagination
) {
    // Polymorphic activity changes; the concrete type is read from the "__" JSON key.
    @Serializable
    @JsonClassDiscriminator("__")
    internal sealed class ChangeJson {
        /**
         * Every subtype must say whether it carries content.
         */
        abstract val isEmpty: Boolean

        /**
         * Only displayName and id must be present in the JSON; the other fields default to null
         * when missing.
         */
        @Serializable
        data class Reference(
            @Serializable(ISO8601DateTimeSerializer::class)
            val createdOn: AbsoluteDateTime? = null,
            val displayName: String,
            val entities: ReferencedEntities? = null,
            val entity: ReferencedEntity? = null,
            val id: String
        ) : ChangeJson() {
            /**
             * A reference always counts as non-empty, even when its optional fields are all null.
             */
            override val isEmpty: Boolean
                get() = false
        }
    }
}

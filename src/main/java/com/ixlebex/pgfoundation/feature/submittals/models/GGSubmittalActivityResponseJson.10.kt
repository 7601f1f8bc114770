package com.ixlebex.pgfoundation.feature.submittals.models

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * "items" must be present, though it may be an empty list.
 */
@Serializable
data class GGSubmittalActivityResponseJson(
    val items: List<ActivityJson>
)
{
    /**
     * Subtypes are told apart by the "__" key in the JSON object, not the default "type" key.
     */
    @Serializable
    @JsonClassDiscriminator("__")
    sealed class ChangeJson
    {
        // Serialized as "0" and "1" rather than by property name
        @Serializable
        data class ReferencedEntities(
            @SerialName("0")
            val first: ReferencedEntity? = null,
            @SerialName("1")
            val second: ReferencedEntity? = null
        )

        // Every field is required and non-null, so a missing key fails decoding; createdOn must be
        // an ISO 8601 string.
        @Serializable
        data class ReferencedEntity(
            @Serializable(ISO8601DateTimeSerializer::class)
            val createdOn: AbsoluteDateTime,
            val displayName: String,
            @Serializable(RelationshipDomain.RelationshipDomainSerializer::class)
            val domain: RelationshipDomain,
            val id: String,
            @Serializable(RelationshipEntityType.RelationshipEntityTypeSerializer::class)
            val type: RelationshipEntityType
        )
    }
}

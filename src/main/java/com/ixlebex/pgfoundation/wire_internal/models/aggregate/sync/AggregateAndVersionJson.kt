/*
 * Kotlinx.serialization models for a JSON payload that pairs an aggregate's metadata with its tip
 * version. The version carries a required include list and an optional exclude list of filters,
 * and each filter combines an optional index filter, view parts and object sets. Timestamps use
 * ISO8601DateTimeSerializer, and fields with defaults may be missing from decoded input.
 */
package com.ixlebex.pgfoundation.wire_internal.models.aggregate.sync

import com.ixlebex.pgfoundation.AggregateUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.util_internal.JsonAsStringSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AggregateAndVersionJson(
    val aggregate: AggregateJson,
    val tipVersion: AggregateVersionJson
) {
    @Serializable
    data class AggregateJson(
        @SerialName("id")
        val uid: AggregateUid,
        val folderUrn: URN,
        @Serializable(ISO8601DateTimeSerializer::class)
        val createdAt: AbsoluteDateTime,
        val createdBy: String,
        @Serializable(ISO8601DateTimeSerializer::class)
        val updatedAt: AbsoluteDateTime,
        val updatedBy: String,
        val name: String,
        val description: String? = null,
        val isLocked: Boolean = false,
        val isPrivate: Boolean = false
    )

    @Serializable
    data class AggregateVersionJson(
        val version: Int,
        @Serializable(ISO8601DateTimeSerializer::class)
        val createdAt: AbsoluteDateTime,
        val createdBy: String,
        val include: List<AggregateFilterJson>,
        val exclude: List<AggregateFilterJson>? = null
    ) {
        @Serializable
        data class AggregateFilterJson(
            val indexFilter: AggregateFilterDataJson? = null,
            val viewParts: List<AggregateViewPartJson> = emptyList(),
            val objectSets: List<AggregateObjectSetJson> = emptyList()
        ) {
            @Serializable
            data class AggregateFilterDataJson(
                @Serializable(with = JsonAsStringSerializer::class) val filter: String
            )

            @Serializable
            data class AggregateObjectSetJson(
                val urn: URN,
                val objects: List<Int>
            )

            @Serializable
            data class AggregateViewPartJson(
                val urn: URN,
                val viewParts: List<String> = emptyList()
            )
        }
    }
}

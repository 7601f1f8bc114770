/*
 * Defines the JSON shape of a root cause record: it writes snake_case keys and, when decoding,
 * also accepts camelCase keys, with custom serializers for the active flag and the timestamps.
 */
package com.ixlebex.pgfoundation.wire_internal.models.issues.rootCause

import com.ixlebex.pgfoundation.GGRootCauseCategoryUid
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.utility.SqlBooleanSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class GGRootCauseJson(
    @JsonNames("uid",
               "id") val uid: GGRootCauseUid,
    val title: String,
    @SerialName("is_active")
    @Serializable(with = SqlBooleanSerializer::class)
    @JsonNames("is_active",
               "isActive") val isActive: Boolean,
    @SerialName("category_uid")
    @JsonNames("category_uid",
               "rootCauseCategoryId") val categoryUid: GGRootCauseCategoryUid,
    @SerialName("created_at")
    @Serializable(with = ISO8601DateTimeSerializer::class)
    @JsonNames("created_at",
               "createdAt") val createdAt: AbsoluteDateTime?,
    @SerialName("created_by_uid")
    @JsonNames("created_by_uid",
               "createdBy") val createdByUid: OxygenUid?,
    @SerialName("deleted_at")
    @Serializable(with = ISO8601DateTimeSerializer::class)
    @JsonNames("deleted_at",
               "deletedAt") val deletedAt: AbsoluteDateTime?,
    @SerialName("deleted_by_uid")
    @JsonNames("deleted_by_uid",
               "deletedBy") val deletedByUid: OxygenUid?,
    @SerialName("updated_at")
    @Serializable(with = ISO8601DateTimeSerializer::class)
    @JsonNames("updated_at",
               "updatedAt") val updatedAt: AbsoluteDateTime?,
    @SerialName("updated_by_uid")
    @JsonNames("updated_by_uid",
               "updatedBy") val updatedByUid: OxygenUid?,
)

/*
 * Maps a root cause category, with its root cause uids and audit timestamps and user uids, to and
 * from JSON. Encoding writes the snake_case names set by SerialName, while decoding also accepts
 * the camelCase or "id" aliases listed in JsonNames.
 */
package com.ixlebex.pgfoundation.wire_internal.models.issues.rootCause

import com.ixlebex.pgfoundation.GGRootCauseCategoryUid
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * No property has a default, so under default Json settings every key must be present, even when
 * its value is null. The three timestamps go through ISO8601DateTimeSerializer, and uid has no
 * SerialName, so it is written as "uid".
 */
@Serializable
data class GGRootCauseCategoryJson(
    @JsonNames("uid", "id") val uid: GGRootCauseCategoryUid,
    val title: String,
    @SerialName("is_active")
    @JsonNames("is_active", "isActive") val isActive: Boolean,
    @SerialName("root_cause_uids")
    @JsonNames("root_cause_uids", "rootCauseIds") val rootCauseUids: List<GGRootCauseUid>,
    @SerialName("created_at")
    @Serializable(ISO8601DateTimeSerializer::class)
    @JsonNames("created_at", "createdAt") val createdAt: AbsoluteDateTime?,
    @SerialName("created_by_uid")
    @JsonNames("created_by_uid", "createdBy") val createdByUid: OxygenUid?,
    @SerialName("deleted_at")
    @Serializable(ISO8601DateTimeSerializer::class)
    @JsonNames("deleted_at", "deletedAt") val deletedAt: AbsoluteDateTime?,
    @SerialName("deleted_by_uid")
    @JsonNames("deleted_by_uid", "deletedBy") val deletedByUid: OxygenUid?,
    @SerialName("updated_at")
    @Serializable(ISO8601DateTimeSerializer::class)
    @JsonNames("updated_at", "updatedAt") val updatedAt: AbsoluteDateTime?,
    @SerialName("updated_by_uid")
    @JsonNames("updated_by_uid", "updatedBy") val updatedByUid: OxygenUid?
)

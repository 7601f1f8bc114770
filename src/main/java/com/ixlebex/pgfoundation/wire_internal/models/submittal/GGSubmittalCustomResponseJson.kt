/*
 * Holds one submittal custom response as read from or written to JSON with kotlinx.serialization;
 * the JSON key "id" maps to uid, and the two timestamps are converted through
 * ISO8601DateTimeSerializer.
 */
package com.ixlebex.pgfoundation.wire_internal.models.submittal

import com.ixlebex.pgfoundation.GGSubmittalCustomResponseUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only isActive has a default (null), so it is the one field a Kotlin caller may leave out; every
 * other field must be passed, even when its value is null.
 */
@Serializable
data class GGSubmittalCustomResponseJson(
    @SerialName("id") val uid: GGSubmittalCustomResponseUid,
    val value: String?,
    val platformId: String?,
    val isActive: Boolean? = null,
    val categoryId: String?,
    val isApproval: Boolean?,
    val createdBy: String?,
    @Serializable(ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime?,
    @Serializable(ISO8601DateTimeSerializer::class)
    val updatedAt: AbsoluteDateTime?,
    val updatedBy: String?,
)

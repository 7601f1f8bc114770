/*
 * Carries a submittal spec to and from JSON through kotlinx.serialization, with the JSON key "id"
 * read into uid and non-null title and identifier strings.
 */
package com.ixlebex.pgfoundation.wire_internal.models.submittal

import com.ixlebex.pgfoundation.GGSubmittalSpecUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both timestamps use ISO8601DateTimeSerializer instead of a default serializer, and the four
 * audit fields may be null.
 */
@Serializable
data class GGSubmittalSpecJson(
    @SerialName("id")
    val uid: GGSubmittalSpecUid,

    val title: String,

    val identifier: String,

    val createdBy: String?,

    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime?,

    val updatedBy: String?,

    @Serializable(with = ISO8601DateTimeSerializer::class)
    val updatedAt: AbsoluteDateTime?
)

/*
 * Serializable version set that pairs a name with an optional issue date.
 */
package com.ixlebex.pgfoundation.wire_internal.models.specs

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.Serializable

/**
 * Non-null issuedDate values are read and written by ISO8601DateTimeSerializer, not by a default
 * AbsoluteDateTime encoding.
 */
@Serializable
data class VersionSetJson(
    val name: String,
    @Serializable(with = ISO8601DateTimeSerializer::class) val issuedDate: AbsoluteDateTime?
)

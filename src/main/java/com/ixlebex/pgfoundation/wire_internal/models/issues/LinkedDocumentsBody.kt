/*
 * Serializable linked-document record: creator, creation time and version, optional matching
 * closure data, details and optional raw JSON viewer state.
 */
package com.ixlebex.pgfoundation.wire_internal.models.issues

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Timestamps use the ISO 8601 serializer; only closure fields and viewerState may be missing from
 * decoded input.
 */
@Serializable
class LinkedDocumentsBody(
    val type: String,
    val urn: String,
    val createdBy: String,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime,
    val createdAtVersion: Int,
    val closedBy: String? = null,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val closedAt: AbsoluteDateTime? = null,
    val closedAtVersion: Int? = null,
    val details: Detail,
    val viewerState: JsonObject? = null
)

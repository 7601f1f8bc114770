/*
 * Defines the serialized shape of a viewpoint record for kotlinx.serialization, holding its uid,
 * descriptive text, publish flag, creator and updater, and timestamps.
 */
package com.ixlebex.pgfoundation.wire_internal.models.viewpoints

import com.ixlebex.pgfoundation.ViewpointUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.util_internal.JsonAsStringSerializer
import kotlinx.serialization.Serializable

/**
 * The camera, section-plane, section-floor and global-filter strings use JsonAsStringSerializer,
 * and both timestamps use ISO8601DateTimeSerializer, instead of the default encoding; tags is the
 * only nullable property, so every other field must be present.
 */
@Serializable
data class ViewpointJson(
    val uid: ViewpointUid,
    val name: String,
    val description: String,
    val type: String,
    val published: Boolean,
    val tags: String?,
    val source: String,
    @Serializable(with = JsonAsStringSerializer::class) val camera: String,
    @Serializable(with = JsonAsStringSerializer::class) val sectionPlanes: String,
    @Serializable(with = JsonAsStringSerializer::class) val sectionFloor: String,
    @Serializable(with = JsonAsStringSerializer::class) val globalFilters: String,
    val createdBy: String,
    @Serializable(with = ISO8601DateTimeSerializer::class) val createdAt: AbsoluteDateTime,
    val updatedBy: String,
    @Serializable(with = ISO8601DateTimeSerializer::class) val updatedAt: AbsoluteDateTime
)

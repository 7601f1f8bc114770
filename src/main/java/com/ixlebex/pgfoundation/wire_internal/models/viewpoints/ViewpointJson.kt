package com.ixlebex.pgfoundation.wire_internal.models.viewpoints

import com.ixlebex.pgfoundation.ViewpointUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.util_internal.JsonAsStringSerializer
import kotlinx.serialization.Serializable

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

// Missing components default to 0.0; extra components are ignored.
internal fun List<Double>.toVector3(): Vector3 =
    take(3).let {
        // For example, [1.0, 2.0] becomes (1.0, 2.0, 0.0).
        Vector3(it.getOrNull(0) ?: 0.0, it.getOrNull(1) ?: 0.0, it.getOrNull(2) ?: 0.0)
    }

/**
 * Same padding with four components: [5.0] gives (5.0, 0.0, 0.0, 0.0).
 */
internal fun List<Double>.toVector4(): Vector4 =
    take(4).let {
        Vector4(
            it.getOrNull(0) ?: 0.0,
            it.getOrNull(1) ?: 0.0,
            it.getOrNull(2) ?: 0.0,
            it.getOrNull(3) ?: 0.0
        )
    }

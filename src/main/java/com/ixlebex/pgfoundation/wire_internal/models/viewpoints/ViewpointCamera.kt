/*
 * Holds a serializable snapshot of a viewpoint's camera: its position and target, up vectors,
 * orbit pivot and distance, and projection settings.
 */
package com.ixlebex.pgfoundation.wire_internal.models.viewpoints

import com.ixlebex.av2foundation.geometry.Vector3
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx serialization can decode input that leaves fields out:
 * vectors become zero, aspect ratio and field of view 1.0, and the projection perspective.
 */
@Serializable
data class ViewpointCamera(
    val position: Vector3 = Vector3.zero(),
    val targetPosition: Vector3 = Vector3.zero(),
    val upDirection: Vector3 = Vector3.zero(),
    val worldUpVector: Vector3 = Vector3.zero(),
    val pivotPoint: Vector3 = Vector3.zero(),
    val distanceToOrbit: Double = 0.0,
    val aspectRatio: Double = 1.0,
    val isOrthographic: Boolean = false,
    val fieldOfView: Double = 1.0,
    val orthographicHeight: Double = 0.0
)

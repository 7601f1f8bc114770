/*
 * Serializable record pairing a guid and name with a zMin-to-zMax range.
 */
package com.ixlebex.pgfoundation.wire_internal.models.viewpoints

import kotlinx.serialization.Serializable

@Serializable
data class ViewpointSectionFloor(
    val guid: String,
    val name: String,
    val zMin: Double,
    val zMax: Double
)

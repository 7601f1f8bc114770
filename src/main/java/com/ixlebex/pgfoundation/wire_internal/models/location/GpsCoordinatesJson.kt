/*
 * Serializable coordinate pair; a key missing from the input decodes as null.
 */
package com.ixlebex.pgfoundation.wire_internal.models.location

import kotlinx.serialization.Serializable

@Serializable
data class GpsCoordinatesJson(
    val latitude: Double? = null,
    val longitude: Double? = null,
)

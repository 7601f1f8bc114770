/*
 * Holds a latitude and longitude pair as Doubles, and kotlinx.serialization can encode and decode
 * it.
 */
package com.ixlebex.pgfoundation.feature.misc.repositories

import kotlinx.serialization.Serializable

@Serializable
data class GeoEntityCoodinates(
    val latitude: Double,
    val longitude: Double
)

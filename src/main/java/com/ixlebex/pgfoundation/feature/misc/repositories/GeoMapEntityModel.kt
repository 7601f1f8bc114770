/*
 * An immutable record pairing an entity uid with its coordinates, GeoEntityType and display
 * strings. label is the only nullable field.
 */
package com.ixlebex.pgfoundation.feature.misc.repositories

import com.ixlebex.pgfoundation.domain.models.locations.GeoEntityType

data class GeoMapEntityModel(
    val uid: String,
    val coordinates: GeoEntityCoodinates,
    val title: String,
    val type: GeoEntityType,
    val status: String,
    val label: String?
)

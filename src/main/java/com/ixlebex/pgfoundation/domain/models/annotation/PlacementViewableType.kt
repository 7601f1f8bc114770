/*
 * Viewable kinds; serialization uses constant names, not the type strings.
 */
package com.ixlebex.pgfoundation.domain.models.annotation

import kotlinx.serialization.Serializable

@Serializable
enum class PlacementViewableType(val type: String) {
    FILE("file"),
    SHEET("sheet")
}

/*
 * Serializable kind of geo entity; ISSUE is read and written as "issue".
 */
package com.ixlebex.pgfoundation.domain.models.locations

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class GeoEntityType {
    @SerialName("issue") ISSUE
}

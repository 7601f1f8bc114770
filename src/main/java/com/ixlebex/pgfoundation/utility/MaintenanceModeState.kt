/*
 * Maintenance mode states, serialized as the strings enabled and disabled.
 */
package com.ixlebex.pgfoundation.utility

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MaintenanceModeState {
    @SerialName("enabled")
    ENABLED,

    @SerialName("disabled")
    DISABLED
}

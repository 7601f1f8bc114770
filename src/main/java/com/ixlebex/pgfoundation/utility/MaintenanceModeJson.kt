/*
 * Serializable body that holds the maintenance mode state under the key maintenance_mode.
 */
package com.ixlebex.pgfoundation.utility

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class MaintenanceModeJson(
    @SerialName("maintenance_mode")
    val state: MaintenanceModeState
)

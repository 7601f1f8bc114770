/*
 * Pairs a maintenance-mode state with optional result text and a response code.
 */
package com.ixlebex.android.io.network.maintenanceMode

data class MaintenanceModeStatus(
  val state: State,
  val result: String?,
  val responseCode: Int
) {
  enum class State {
    ENABLED,
    DISABLED,
    UNKNOWN
  }
}

package com.ixlebex.android.project.list.compose.presentation.model

import androidx.compose.runtime.Stable

/**
 * Represents the current status of the app's data storage on the customer's device.
 */
@Stable
sealed class DeviceStorageStatus {
  data object Available : DeviceStorageStatus()

  /**
   * Groups the two low-storage states, so one Low check matches either.
   */
  @Stable
  sealed class Low : DeviceStorageStatus() {
    data object AlmostFull : Low()
    data object Full : Low()
  }
}

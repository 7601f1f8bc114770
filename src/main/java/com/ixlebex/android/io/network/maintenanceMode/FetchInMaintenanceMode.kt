package com.ixlebex.android.io.network.maintenanceMode

import com.ixlebex.android.domain.utils.RemoteData
import com.ixlebex.android.io.network.ApiStatus

import io.reactivex.Single
import javax.inject.Inject

class FetchInMaintenanceMode @Inject constructor(
  private val apiStatus: ApiStatus
) {
  /**
   * Make its own network request to detect maintenance mode and gracefully fail if it cannot make a
   * network request.
   *
   * @return True if in maintenance mode and false otherwise.
   */
  fun execute(): Single<Boolean> {
    return apiStatus
      .fetchMaintenanceModeStatus()
      .onErrorReturn {
        // A failed status request becomes a Failure instead of an error, so it reaches the mapping
        // below and ends as false.
        RemoteData.Failure(it)
      }
      .map { status ->
        val isMaintenanceMode = when (status) {
          is RemoteData.Success -> RemoteData.Success(with(status.data) {
            // Both conditions are required: an ENABLED state with any code other than 503 counts
            // as not in maintenance mode.
            state == MaintenanceModeStatus.State.ENABLED && responseCode == 503
          })
          is RemoteData.Failure -> RemoteData.Failure(status.e)
          is RemoteData.Loading -> RemoteData.Loading()
          is RemoteData.NotAsked -> RemoteData.NotAsked()
        }
        isMaintenanceMode.getOrDefault(false)
      }
  }
}

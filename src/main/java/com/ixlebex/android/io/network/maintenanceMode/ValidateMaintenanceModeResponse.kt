package com.ixlebex.android.io.network.maintenanceMode

import com.ixlebex.android.io.network.ApiStatus

import io.reactivex.Single
import javax.inject.Inject

class ValidateMaintenanceModeResponse @Inject constructor(
  private val apiStatus: ApiStatus,
  private val fetchInMaintenanceMode: FetchInMaintenanceMode
) {
  /**
   * Validate common maintenance mode responses and return whether we received a
   * maintenance mode response.
   *
   * @return True if is maintenance mode and false otherwise.
   */
  fun execute(body: String, code: Int): Single<Boolean> {
    // This check checks for the status of maintenance mode using both the response code and the content of the page.
    return Single.fromCallable { apiStatus.parseMaintenanceModeResponse(body, code) }
      .map(::parseStatus)
      .flatMap { result ->
        when (result) {
          ValidationResult.IS_MAINTENANCE_MODE -> Single.just(true)
          ValidationResult.NOT_MAINTENANCE_MODE -> Single.just(false)
          ValidationResult.NOT_SURE_IF_MAINTENANCE_MODE -> {
            // Only an uncertain 503 costs a second network request. If it fails, the answer is
            // false.
            fetchInMaintenanceMode
              .execute()
              .onErrorReturn { false }
          }
        }
      }
  }

  internal fun parseStatus(status: MaintenanceModeStatus): ValidationResult {
    return when {
      // The code is checked first, so any non-503 response is not maintenance mode whatever its
      // state. A 503 whose state is DISABLED is not maintenance mode; any other 503 with a state
      // other than UNKNOWN counts as maintenance mode.
      status.responseCode != 503 -> ValidationResult.NOT_MAINTENANCE_MODE
      status.state == MaintenanceModeStatus.State.DISABLED -> ValidationResult.NOT_MAINTENANCE_MODE
      status.state == MaintenanceModeStatus.State.UNKNOWN -> ValidationResult.NOT_SURE_IF_MAINTENANCE_MODE
      else -> ValidationResult.IS_MAINTENANCE_MODE
    }
  }

  enum class ValidationResult {
    NOT_MAINTENANCE_MODE,
    NOT_SURE_IF_MAINTENANCE_MODE,
    IS_MAINTENANCE_MODE
  }
}

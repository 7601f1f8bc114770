/*
 * Supplies ValidateMaintenanceModeResponse to Dagger as a Factory holding providers for both
 * constructor dependencies; create only stores the providers, and nothing is resolved until get is
 * called.
 */
package com.ixlebex.android.io.network.maintenanceMode

import com.ixlebex.android.io.network.ApiStatus

import dagger.internal.Factory

import javax.inject.Provider

class ValidateMaintenanceModeResponse_Factory(
    private val apiStatus: Provider<ApiStatus>,
    private val fetchInMaintenanceMode: Provider<FetchInMaintenanceMode>
) : Factory<ValidateMaintenanceModeResponse> {

  /**
   * Resolves both providers on every call and passes their values to newInstance, which builds a
   * new object.
   */
  override fun get(): ValidateMaintenanceModeResponse {
    return newInstance(apiStatus.get(), fetchInMaintenanceMode.get())
  }

  companion object {
    @JvmStatic fun create(
        apiStatus: Provider<ApiStatus>,
        fetchInMaintenanceMode: Provider<FetchInMaintenanceMode>
    ): ValidateMaintenanceModeResponse_Factory {
      return ValidateMaintenanceModeResponse_Factory(apiStatus, fetchInMaintenanceMode)
    }

    /**
     * Constructs directly from already resolved dependencies, without any providers.
     */
    @JvmStatic fun newInstance(
        apiStatus: ApiStatus,
        fetchInMaintenanceMode: FetchInMaintenanceMode
    ): ValidateMaintenanceModeResponse {
      return ValidateMaintenanceModeResponse(apiStatus, fetchInMaintenanceMode)
    }
  }
}

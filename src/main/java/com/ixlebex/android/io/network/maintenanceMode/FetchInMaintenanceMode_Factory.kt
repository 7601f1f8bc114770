/*
 * Supplies FetchInMaintenanceMode to Dagger as a Factory: create wraps an ApiStatus provider, and
 * get hands that provider's value to newInstance.
 */
package com.ixlebex.android.io.network.maintenanceMode

import com.ixlebex.android.io.network.ApiStatus

import dagger.internal.Factory

import javax.inject.Provider

class FetchInMaintenanceMode_Factory(private val apiStatus: Provider<ApiStatus>) :
    Factory<FetchInMaintenanceMode> {

  /**
   * Each call asks the provider again and constructs a separate FetchInMaintenanceMode.
   */
  override fun get(): FetchInMaintenanceMode {
    return newInstance(apiStatus.get())
  }

  companion object {
    @JvmStatic fun create(apiStatus: Provider<ApiStatus>): FetchInMaintenanceMode_Factory {
      return FetchInMaintenanceMode_Factory(apiStatus)
    }

    @JvmStatic
    fun newInstance(apiStatus: ApiStatus): FetchInMaintenanceMode {
      return FetchInMaintenanceMode(apiStatus)
    }
  }
}

/*
 * Dagger factory that builds MaintenanceModeInterceptor. create stores the manager provider; each
 * get() wraps it in DoubleCheck.lazy, so the manager is resolved on first use and then cached for
 * that interceptor, while newInstance builds one from an existing Lazy.
 */
package com.ixlebex.android.io.network.interceptors

import dagger.Lazy
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import com.ixlebex.android.domain.interfaces.MaintenanceModeManager
import javax.inject.Provider

class MaintenanceModeInterceptor_Factory(
  private val maintenanceModeManager: Provider<MaintenanceModeManager>
) : Factory<MaintenanceModeInterceptor> {
  public override fun `get`(): MaintenanceModeInterceptor =
      newInstance(DoubleCheck.lazy(maintenanceModeManager))

  public companion object {
    @JvmStatic
    public fun create(maintenanceModeManager: Provider<MaintenanceModeManager>):
        MaintenanceModeInterceptor_Factory = MaintenanceModeInterceptor_Factory(maintenanceModeManager)

    @JvmStatic
    public fun newInstance(maintenanceModeManager: Lazy<MaintenanceModeManager>):
        MaintenanceModeInterceptor = MaintenanceModeInterceptor(maintenanceModeManager)
  }
}

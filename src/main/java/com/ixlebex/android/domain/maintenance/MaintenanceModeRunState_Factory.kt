/*
 * Dagger factory for MaintenanceModeRunState, which has no dependencies: the singleton object
 * returns itself from create, and each get builds a new instance.
 */
package com.ixlebex.android.domain.maintenance

import dagger.internal.Factory

object MaintenanceModeRunState_Factory : Factory<MaintenanceModeRunState> {
  override fun get(): MaintenanceModeRunState {
    return newInstance()
  }

  @JvmStatic
  fun create(): MaintenanceModeRunState_Factory {
    return this
  }

  @JvmStatic
  fun newInstance(): MaintenanceModeRunState {
    return MaintenanceModeRunState()
  }
}

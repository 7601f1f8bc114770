/*
 * Dagger factory with no dependencies: get and newInstance each construct a new instance, and
 * create returns this object.
 */
package com.ixlebex.android.domain.sync

import dagger.internal.Factory

object GlobalSyncStatusState_Factory : Factory<GlobalSyncStatusState> {
  override fun get(): GlobalSyncStatusState {
    return newInstance()
  }

  @JvmStatic
  fun create(): GlobalSyncStatusState_Factory = this

  @JvmStatic
  fun newInstance(): GlobalSyncStatusState = GlobalSyncStatusState()
}

/*
 * Dagger factory with no dependencies: get and newInstance each construct a new instance.
 */
package com.ixlebex.android.domain.sync

import dagger.internal.Factory

object BrdRunState_Factory : Factory<BrdRunState> {
  override fun get(): BrdRunState {
    return newInstance()
  }

  @JvmStatic
  fun create(): BrdRunState_Factory = this

  @JvmStatic
  fun newInstance(): BrdRunState = BrdRunState()
}

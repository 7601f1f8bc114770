/*
 * Dagger factory with no dependencies: get and newInstance each construct a new instance, and
 * create returns this object.
 */
package com.ixlebex.android.domain.sync

import dagger.internal.Factory

object BrdAggregateStatusState_Factory : Factory<BrdAggregateStatusState> {
  override fun get(): BrdAggregateStatusState {
    return newInstance()
  }

  @JvmStatic
  fun create(): BrdAggregateStatusState_Factory = this

  @JvmStatic
  fun newInstance(): BrdAggregateStatusState = BrdAggregateStatusState()
}

/*
 * Dagger factory with no dependencies: get and newInstance each construct a new instance, and
 * create returns this shared object.
 */
package com.ixlebex.android.domain.sync

import dagger.internal.Factory

object BrdDownloadProgressState_Factory : Factory<BrdDownloadProgressState> {
  override fun get(): BrdDownloadProgressState {
    return newInstance()
  }

  @JvmStatic
  fun create(): BrdDownloadProgressState_Factory = this

  @JvmStatic
  fun newInstance(): BrdDownloadProgressState = BrdDownloadProgressState()
}

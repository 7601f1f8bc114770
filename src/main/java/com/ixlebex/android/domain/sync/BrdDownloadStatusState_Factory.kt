/*
 * Dagger factory with no dependencies: get and newInstance each construct a new instance, and
 * create returns this object.
 */
package com.ixlebex.android.domain.sync

import dagger.internal.Factory

object BrdDownloadStatusState_Factory : Factory<BrdDownloadStatusState> {
  override fun get(): BrdDownloadStatusState {
    return newInstance()
  }

  @JvmStatic
  fun create(): BrdDownloadStatusState_Factory = this

  @JvmStatic
  fun newInstance(): BrdDownloadStatusState = BrdDownloadStatusState()
}

/*
 * Dagger factory with no dependencies: get and newInstance each construct a new instance, and
 * create returns this object.
 */
package com.ixlebex.android.domain.sync

import dagger.internal.Factory

object DownloadTaskStatusState_Factory : Factory<DownloadTaskStatusState> {
  override fun get(): DownloadTaskStatusState {
    return newInstance()
  }

  @JvmStatic
  fun create(): DownloadTaskStatusState_Factory = this

  @JvmStatic
  fun newInstance(): DownloadTaskStatusState = DownloadTaskStatusState()
}

/*
 * Dagger factory for the run state: create hands back this object itself, while get and
 * newInstance each build a new instance with the no-argument constructor.
 */
package com.ixlebex.android.domain.filesystem

import dagger.internal.Factory
import kotlin.jvm.JvmStatic

object CacheDirectorySwitchRunState_Factory : Factory<CacheDirectorySwitchRunState> {
  override fun get(): CacheDirectorySwitchRunState = newInstance()

  @JvmStatic
  fun create(): CacheDirectorySwitchRunState_Factory = this

  @JvmStatic
  fun newInstance(): CacheDirectorySwitchRunState = CacheDirectorySwitchRunState()
}

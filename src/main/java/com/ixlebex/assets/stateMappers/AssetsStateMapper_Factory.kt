/*
 * A Dagger factory that builds a new AssetsStateMapper on every get, since its constructor takes
 * no dependencies.
 */
package com.ixlebex.assets.stateMappers

import dagger.internal.Factory

internal object AssetsStateMapper_Factory : Factory<AssetsStateMapper> {
  override fun get(): AssetsStateMapper = newInstance()

  @JvmStatic
  public fun create(): AssetsStateMapper_Factory = this

  @JvmStatic
  public fun newInstance(): AssetsStateMapper = AssetsStateMapper()
}

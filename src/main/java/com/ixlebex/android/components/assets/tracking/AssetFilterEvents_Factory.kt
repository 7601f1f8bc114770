/*
 * Dependency-free factory for AssetFilterEvents: get() never caches and returns a fresh instance,
 * while create() hands back this same object.
 */
package com.ixlebex.android.components.assets.tracking

import dagger.internal.Factory

object AssetFilterEvents_Factory : Factory<AssetFilterEvents> {
  override fun get(): AssetFilterEvents = newInstance()

  @JvmStatic
  fun create(): AssetFilterEvents_Factory = this

  @JvmStatic
  fun newInstance(): AssetFilterEvents = AssetFilterEvents()
}

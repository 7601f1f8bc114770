/*
 * Dependency-free factory for AssetUpdateEvents: get() never caches and returns a fresh instance,
 * while create() hands back this same object.
 */
package com.ixlebex.android.components.assets.tracking

import dagger.internal.Factory

object AssetUpdateEvents_Factory : Factory<AssetUpdateEvents> {
  override fun get(): AssetUpdateEvents = newInstance()

  @JvmStatic
  fun create(): AssetUpdateEvents_Factory = this

  @JvmStatic
  fun newInstance(): AssetUpdateEvents = AssetUpdateEvents()
}

/*
 * Factory for AssetBulkEvents with no dependencies: get() builds a new instance on every call, and
 * create() returns this same object.
 */
package com.ixlebex.android.components.assets.tracking

import dagger.internal.Factory

object AssetBulkEvents_Factory : Factory<AssetBulkEvents> {
  override fun get(): AssetBulkEvents = newInstance()

  @JvmStatic
  fun create(): AssetBulkEvents_Factory = this

  @JvmStatic
  fun newInstance(): AssetBulkEvents = AssetBulkEvents()
}

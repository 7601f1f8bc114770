/*
 * Provides AssetsBulkViewModel.Factory instances to Dagger. get() reads a value from each
 * Provider, casts it to the expected type and hands both values to newInstance.
 */
package com.ixlebex.assetspt.mobius.bulk

import com.ixlebex.android.domain.assets.AssetsPermissionsManager

import dagger.internal.Factory

import javax.inject.Provider

public class AssetsBulkViewModel_Factory_Factory(
  private val processor: Provider<*>,
  private val assetsPermissionsManager: Provider<*>
) : Factory<AssetsBulkViewModel.Factory> {
  /**
   * Each call fetches from the providers again, and a provider value of the wrong type raises
   * ClassCastException here.
   */
  public override fun `get`(): AssetsBulkViewModel.Factory = newInstance(processor.get() as
      com.ixlebex.assetspt.mobius.bulk.AssetsBulkProcessor, assetsPermissionsManager.get() as
      com.ixlebex.android.domain.assets.AssetsPermissionsManager)

  public companion object {
    // Only stores the providers, and nothing is fetched until get is called.
    @JvmStatic
    public fun create(processor: Provider<*>, assetsPermissionsManager: Provider<*>):
        AssetsBulkViewModel_Factory_Factory = AssetsBulkViewModel_Factory_Factory(processor,
        assetsPermissionsManager)

    @JvmStatic
    public fun newInstance(processor: AssetsBulkProcessor, assetsPermissionsManager:
        AssetsPermissionsManager): AssetsBulkViewModel.Factory =
        AssetsBulkViewModel.Factory(processor,
        assetsPermissionsManager)
  }
}

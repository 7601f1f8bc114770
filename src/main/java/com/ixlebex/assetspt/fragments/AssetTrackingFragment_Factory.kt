/*
 * Builds AssetTrackingFragment for Dagger from two providers. get() reads both providers on every
 * call and passes the values to newInstance, so each call returns a new fragment. create only
 * wraps the providers, and newInstance calls the constructor directly.
 */
package com.ixlebex.assetspt.fragments

import com.ixlebex.android.components.assets.tracking.AssetUpdateEvents
import com.ixlebex.assetspt.mobius.tracking.AssetTrackingViewModelFactory
import dagger.internal.Factory
import javax.inject.Provider

public class AssetTrackingFragment_Factory(
  private val viewModelFactory: Provider<AssetTrackingViewModelFactory>,
  private val assetUpdateEvents: Provider<AssetUpdateEvents>
) : Factory<AssetTrackingFragment> {
  /**
   * Each call creates a separate fragment; nothing is cached here.
   */
  override fun `get`(): AssetTrackingFragment =
      newInstance(viewModelFactory.`get`(), assetUpdateEvents.`get`())

  public companion object {
    @JvmStatic
    public fun create(viewModelFactory: Provider<AssetTrackingViewModelFactory>,
        assetUpdateEvents: Provider<AssetUpdateEvents>): AssetTrackingFragment_Factory =
        AssetTrackingFragment_Factory(viewModelFactory, assetUpdateEvents)

    @JvmStatic
    public fun newInstance(viewModelFactory: AssetTrackingViewModelFactory,
        assetUpdateEvents: AssetUpdateEvents): AssetTrackingFragment =
        AssetTrackingFragment(viewModelFactory, assetUpdateEvents)
  }
}

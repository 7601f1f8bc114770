/*
 * Binds AssetsDetailsNavHostFragment as the AssetDetailFacade in the activity scope, so anything
 * injecting the facade receives this fragment type.
 */
package com.ixlebex.assets.fragments

import com.ixlebex.android.components.navigation.facades.AssetDetailFacade
import com.ixlebex.android.domain.di.ActivityScope
import com.squareup.anvil.annotations.ContributesTo
import com.squareup.anvil.annotations.internal.InternalBindingMarker
import dagger.Binds
import dagger.Module

@Module
@ContributesTo(ActivityScope::class)
@InternalBindingMarker(
    originClass = AssetsDetailsNavHostFragment::class,
    rank = Integer.MIN_VALUE,
    isMultibinding = false,
)
public interface AssetsDetailsNavHostFragment_AssetDetailFacade_ActivityScope_BindingModule_d5b88fea {
  /**
   * A single binding, not a map entry. Another AssetDetailFacade binding in the same component
   * would be a duplicate-binding error.
   */
  @Binds
  public fun bindAssetDetailFacade(real: AssetsDetailsNavHostFragment): AssetDetailFacade
}

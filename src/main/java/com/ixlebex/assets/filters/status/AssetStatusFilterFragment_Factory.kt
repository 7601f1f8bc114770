/*
 * Builds AssetStatusFilterFragment from providers of its two view-model factories for the
 * dependency graph. get() pulls a fresh value from each provider and passes both to newInstance.
 * newInstance in turn calls the fragment's constructor directly.
 */
package com.ixlebex.assets.filters.status

import com.ixlebex.assets.filters.mobius.AssetFiltersViewModel

import dagger.internal.Factory

import javax.inject.Provider

class AssetStatusFilterFragment_Factory(
  private val assetFiltersViewModelFactory: Provider<AssetFiltersViewModel.Factory>,
  private val statusFilterMobiusFactory: Provider<AssetStatusFilterMobius.Factory>
) : Factory<AssetStatusFilterFragment> {

  /**
   * Resolves both providers at the moment of each call, so every call creates a new fragment.
   */
  override fun get(): AssetStatusFilterFragment =
      newInstance(assetFiltersViewModelFactory.get(), statusFilterMobiusFactory.get())

  companion object {
    @JvmStatic
    fun create(
      assetFiltersViewModelFactory: Provider<AssetFiltersViewModel.Factory>,
      statusFilterMobiusFactory: Provider<AssetStatusFilterMobius.Factory>
    ): AssetStatusFilterFragment_Factory =
        AssetStatusFilterFragment_Factory(assetFiltersViewModelFactory, statusFilterMobiusFactory)

    @JvmStatic
    fun newInstance(
      assetFiltersViewModelFactory: AssetFiltersViewModel.Factory,
      statusFilterMobiusFactory: AssetStatusFilterMobius.Factory
    ): AssetStatusFilterFragment =
        AssetStatusFilterFragment(assetFiltersViewModelFactory, statusFilterMobiusFactory)
  }
}

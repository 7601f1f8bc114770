/*
 * Supplies AssetFiltersViewModel.Factory instances to Dagger: create wraps the two Providers, and
 * each get call reads a current AssetFilterProcessor and CustomAttributesHelper from them and
 * hands both to newInstance, which calls the Factory constructor directly.
 */
package com.ixlebex.assets.filters.mobius

import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class AssetFiltersViewModel_Factory_Factory(
  private val filtersProcessor: Provider<AssetFilterProcessor>,
  private val customAttributesHelper: Provider<CustomAttributesHelper>
) : Factory<AssetFiltersViewModel.Factory> {

  override fun get(): AssetFiltersViewModel.Factory {
    // A new Factory is returned per call; whether its dependencies are shared depends on how the
    // Providers are scoped.
    return newInstance(filtersProcessor.get(), customAttributesHelper.get())
  }

  companion object {
    @JvmStatic
    fun create(
      filtersProcessor: Provider<AssetFilterProcessor>,
      customAttributesHelper: Provider<CustomAttributesHelper>
    ): AssetFiltersViewModel_Factory_Factory {
      return AssetFiltersViewModel_Factory_Factory(filtersProcessor, customAttributesHelper)
    }

    @JvmStatic
    fun newInstance(
      filtersProcessor: AssetFilterProcessor,
      customAttributesHelper: CustomAttributesHelper
    ): AssetFiltersViewModel.Factory {
      return AssetFiltersViewModel.Factory(filtersProcessor, customAttributesHelper)
    }
  }
}

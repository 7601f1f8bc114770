/*
 * Dagger factory that builds a CreateAssetUpdater by reading each of its three dependencies from
 * its own Provider; create wraps the providers, and newInstance calls the constructor directly
 * with ready values.
 */
package com.ixlebex.assets.viewmodels

import android.app.Application

import com.ixlebex.pgfoundation.assets.AssetCreationUtils
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper

import dagger.internal.Factory

import javax.inject.Provider

class CreateAssetUpdater_Factory(
  private val customAttributesHelper: Provider<CustomAttributesHelper>,
  private val context: Provider<Application>,
  private val assetCreationUtils: Provider<AssetCreationUtils>
) : Factory<CreateAssetUpdater> {
  /**
   * The providers are read on every call and a new updater is built each time; this class keeps no
   * instance.
   */
  override fun get(): CreateAssetUpdater =
      newInstance(customAttributesHelper.get(), context.get(), assetCreationUtils.get())

  companion object {
    @JvmStatic
    fun create(
      customAttributesHelper: Provider<CustomAttributesHelper>,
      context: Provider<Application>,
      assetCreationUtils: Provider<AssetCreationUtils>
    ): CreateAssetUpdater_Factory = CreateAssetUpdater_Factory(customAttributesHelper, context,
        assetCreationUtils)

    @JvmStatic
    fun newInstance(
      customAttributesHelper: CustomAttributesHelper,
      context: Application,
      assetCreationUtils: AssetCreationUtils
    ): CreateAssetUpdater = CreateAssetUpdater(customAttributesHelper, context, assetCreationUtils)
  }
}

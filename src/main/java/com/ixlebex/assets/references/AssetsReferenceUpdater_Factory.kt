/*
 * Builds AssetsReferenceUpdater for the Dagger graph from five Providers. create only stores the
 * providers. get resolves every provider on each call, so each call yields a new updater holding
 * whatever instances the providers return at that moment. newInstance skips the providers and
 * passes ready values straight to the constructor, in the constructor's argument order.
 */
package com.ixlebex.assets.references

import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.assets.interfaces.AssetsRepository
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetFiltersRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class AssetsReferenceUpdater_Factory(
  private val assetsRepository: Provider<AssetsRepository>,
  private val projectFlags: Provider<ProjectFlags>,
  private val assetRepository: Provider<AssetRepository>,
  private val filtersRepository: Provider<AssetFiltersRepository>,
  private val customAttributesHelper: Provider<CustomAttributesHelper>,
) : Factory<AssetsReferenceUpdater> {
  /**
   * The arguments must keep the constructor's order. Two of them, assetsRepository and
   * assetRepository, have different types, so a swap would fail to compile rather than pass
   * silently.
   */
  override fun get(): AssetsReferenceUpdater = newInstance(assetsRepository.get(),
      projectFlags.get(), assetRepository.get(), filtersRepository.get(),
      customAttributesHelper.get())

  public companion object {
    @JvmStatic
    public fun create(
      assetsRepository: Provider<AssetsRepository>,
      projectFlags: Provider<ProjectFlags>,
      assetRepository: Provider<AssetRepository>,
      filtersRepository: Provider<AssetFiltersRepository>,
      customAttributesHelper: Provider<CustomAttributesHelper>,
    ): AssetsReferenceUpdater_Factory = AssetsReferenceUpdater_Factory(assetsRepository,
        projectFlags, assetRepository, filtersRepository, customAttributesHelper)

    @JvmStatic
    public fun newInstance(
      assetsRepository: AssetsRepository,
      projectFlags: ProjectFlags,
      assetRepository: AssetRepository,
      filtersRepository: AssetFiltersRepository,
      customAttributesHelper: CustomAttributesHelper,
    ): AssetsReferenceUpdater = AssetsReferenceUpdater(assetsRepository, projectFlags,
        assetRepository, filtersRepository, customAttributesHelper)
  }
}

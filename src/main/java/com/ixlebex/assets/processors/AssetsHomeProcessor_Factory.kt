/*
 * Builds AssetsHomeProcessor objects for Dagger dependency injection by holding one
 * javax.inject.Provider for each of its thirteen constructor dependencies. A caller obtains the
 * factory through create. Each call to get then resolves every provider and hands the results to
 * newInstance, which passes them by position to the AssetsHomeProcessor constructor. The factory
 * keeps no state besides the providers and does not cache the processors it builds.
 */
package com.ixlebex.assets.processors

import com.ixlebex.android.components.assets.tracking.AssetUpdateEvents
import com.ixlebex.android.core.acsRfi.analytics.AcsRfiAnalytics
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.assets.interfaces.AssetReferencesRepository
import com.ixlebex.assets.interfaces.AssetsRepository
import com.ixlebex.pgfoundation.feature.annotations.repositories.LinkRepository
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetFiltersRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetPermissionsRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetViewableModelRepository
import dagger.internal.Factory
import javax.inject.Provider

/**
 * The parameter order mirrors the processor constructor. foundationRepository and assetRepository
 * both have the type Provider<AssetRepository>. Swapping them here, in create or in newInstance
 * would still compile, but each repository would land in the other's slot.
 */
public class AssetsHomeProcessor_Factory(
  private val assetsRepository: Provider<AssetsRepository>,
  private val assetReferencesRepository: Provider<AssetReferencesRepository>,
  private val foundationRepository: Provider<AssetRepository>,
  private val permissionsRepository: Provider<AssetPermissionsRepository>,
  private val linkRepository: Provider<LinkRepository>,
  private val projectFlags: Provider<ProjectFlags>,
  private val analytics: Provider<ProjectScopedAnalyticsDatasource>,
  private val acsRfiAnalytics: Provider<AcsRfiAnalytics>,
  private val assetUpdateEvents: Provider<AssetUpdateEvents>,
  private val assetRepository: Provider<AssetRepository>,
  private val filtersRepository: Provider<AssetFiltersRepository>,
  private val customAttributesHelper: Provider<CustomAttributesHelper>,
  private val viewableModelRepository: Provider<AssetViewableModelRepository>,
) : Factory<AssetsHomeProcessor> {
  /**
   * Calls every provider's get in declaration order each time it runs, so each call yields a new
   * AssetsHomeProcessor. Whether its dependencies are shared with earlier processors depends only
   * on how each provider is scoped.
   */
  override fun `get`(): AssetsHomeProcessor = newInstance(
    assetsRepository.`get`(),
    assetReferencesRepository.`get`(),
    foundationRepository.`get`(),
    permissionsRepository.`get`(),
    linkRepository.`get`(),
    projectFlags.`get`(),
    analytics.`get`(),
    acsRfiAnalytics.`get`(),
    assetUpdateEvents.`get`(),
    assetRepository.`get`(),
    filtersRepository.`get`(),
    customAttributesHelper.`get`(),
    viewableModelRepository.`get`(),
  )

  public companion object {
    // Only stores the thirteen providers and calls none of them, so no dependency is resolved
    // until get is invoked on the returned factory.
    @JvmStatic
    public fun create(
      assetsRepository: Provider<AssetsRepository>,
      assetReferencesRepository: Provider<AssetReferencesRepository>,
      foundationRepository: Provider<AssetRepository>,
      permissionsRepository: Provider<AssetPermissionsRepository>,
      linkRepository: Provider<LinkRepository>,
      projectFlags: Provider<ProjectFlags>,
      analytics: Provider<ProjectScopedAnalyticsDatasource>,
      acsRfiAnalytics: Provider<AcsRfiAnalytics>,
      assetUpdateEvents: Provider<AssetUpdateEvents>,
      assetRepository: Provider<AssetRepository>,
      filtersRepository: Provider<AssetFiltersRepository>,
      customAttributesHelper: Provider<CustomAttributesHelper>,
      viewableModelRepository: Provider<AssetViewableModelRepository>,
    ): AssetsHomeProcessor_Factory = AssetsHomeProcessor_Factory(
      assetsRepository,
      assetReferencesRepository,
      foundationRepository,
      permissionsRepository,
      linkRepository,
      projectFlags,
      analytics,
      acsRfiAnalytics,
      assetUpdateEvents,
      assetRepository,
      filtersRepository,
      customAttributesHelper,
      viewableModelRepository,
    )

    // Builds a processor directly from dependencies that are already resolved, with no providers
    // involved. get delegates here, so construction happens in one place, and the argument order
    // must match the AssetsHomeProcessor constructor exactly.
    @JvmStatic
    public fun newInstance(
      assetsRepository: AssetsRepository,
      assetReferencesRepository: AssetReferencesRepository,
      foundationRepository: AssetRepository,
      permissionsRepository: AssetPermissionsRepository,
      linkRepository: LinkRepository,
      projectFlags: ProjectFlags,
      analytics: ProjectScopedAnalyticsDatasource,
      acsRfiAnalytics: AcsRfiAnalytics,
      assetUpdateEvents: AssetUpdateEvents,
      assetRepository: AssetRepository,
      filtersRepository: AssetFiltersRepository,
      customAttributesHelper: CustomAttributesHelper,
      viewableModelRepository: AssetViewableModelRepository,
    ): AssetsHomeProcessor = AssetsHomeProcessor(
      assetsRepository,
      assetReferencesRepository,
      foundationRepository,
      permissionsRepository,
      linkRepository,
      projectFlags,
      analytics,
      acsRfiAnalytics,
      assetUpdateEvents,
      assetRepository,
      filtersRepository,
      customAttributesHelper,
      viewableModelRepository,
    )
  }
}

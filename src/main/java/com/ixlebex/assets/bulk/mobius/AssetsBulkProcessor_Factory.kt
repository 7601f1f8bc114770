/*
 * Builds AssetsBulkProcessor instances for dagger from nine providers: the asset, reference, bulk,
 * sheet, category and location repositories, project analytics, and the push description provider.
 * Each get() call asks every provider for an instance and passes them, in constructor order, to
 * newInstance. The create function only wraps the providers, so nothing is resolved until get()
 * runs. newInstance lets callers build the processor directly from resolved dependencies.
 */
package com.ixlebex.assets.bulk.mobius

import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.assets.localization.AssetsPushDescriptionProvider
import com.ixlebex.android.domain.sheets.SheetListItemRepository
import com.ixlebex.assets.interfaces.AssetReferencesRepository
import com.ixlebex.assets.interfaces.AssetsRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetBulkRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.repositories.GGLocationRepository
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Holds providers rather than instances, so each dependency is resolved again on every get() call
 * and keeps whatever scoping its provider applies.
 */
public class AssetsBulkProcessor_Factory(
  private val assetsRepository: Provider<AssetsRepository>,
  private val assetRepository: Provider<AssetRepository>,
  private val referencesRepository: Provider<AssetReferencesRepository>,
  private val assetBulkRepository: Provider<AssetBulkRepository>,
  private val sheetRepository: Provider<SheetListItemRepository>,
  private val categoryRepository: Provider<AssetCategoryRepository>,
  private val locationRepository: Provider<GGLocationRepository>,
  private val analytics: Provider<ProjectScopedAnalyticsDatasource>,
  private val pushOperationProvider: Provider<AssetsPushDescriptionProvider>,
) : Factory<AssetsBulkProcessor> {
  /**
   * Resolves the nine providers in the order the AssetsBulkProcessor constructor expects and hands
   * them to newInstance; the positional order must stay in step with that constructor.
   */
  public override fun `get`(): AssetsBulkProcessor {
    return newInstance(assetsRepository.`get`(),
        assetRepository.`get`(),
        referencesRepository.`get`(),
        assetBulkRepository.`get`(),
        sheetRepository.`get`(),
        categoryRepository.`get`(),
        locationRepository.`get`(),
        analytics.`get`(),
        pushOperationProvider.`get`())
  }

  public companion object {
    @JvmStatic
    public fun create(
      assetsRepository: Provider<AssetsRepository>,
      assetRepository: Provider<AssetRepository>,
      referencesRepository: Provider<AssetReferencesRepository>,
      assetBulkRepository: Provider<AssetBulkRepository>,
      sheetRepository: Provider<SheetListItemRepository>,
      categoryRepository: Provider<AssetCategoryRepository>,
      locationRepository: Provider<GGLocationRepository>,
      analytics: Provider<ProjectScopedAnalyticsDatasource>,
      pushOperationProvider: Provider<AssetsPushDescriptionProvider>,
    ): AssetsBulkProcessor_Factory = AssetsBulkProcessor_Factory(
        assetsRepository,
        assetRepository,
        referencesRepository,
        assetBulkRepository,
        sheetRepository,
        categoryRepository,
        locationRepository,
        analytics,
        pushOperationProvider
    )

    /**
     * Calls the AssetsBulkProcessor constructor directly with already resolved dependencies, in
     * the same positional order that get() uses.
     */
    @JvmStatic
    public fun newInstance(
      assetsRepository: AssetsRepository,
      assetRepository: AssetRepository,
      referencesRepository: AssetReferencesRepository,
      assetBulkRepository: AssetBulkRepository,
      sheetRepository: SheetListItemRepository,
      categoryRepository: AssetCategoryRepository,
      locationRepository: GGLocationRepository,
      analytics: ProjectScopedAnalyticsDatasource,
      pushOperationProvider: AssetsPushDescriptionProvider,
    ): AssetsBulkProcessor = AssetsBulkProcessor(
        assetsRepository,
        assetRepository,
        referencesRepository,
        assetBulkRepository,
        sheetRepository,
        categoryRepository,
        locationRepository,
        analytics,
        pushOperationProvider
    )
  }
}

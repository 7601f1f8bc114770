/*
 * Supplies AssetFilterProcessor instances to Dagger. It holds one Provider for each dependency,
 * and each get() pulls an instance from every provider and passes them to newInstance. newInstance
 * calls the constructor with the arguments in the same order.
 */
package com.ixlebex.assets.filters.mobius

import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCustomAttributeRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetFiltersRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusRepository
import dagger.internal.Factory
import javax.inject.Provider

public class AssetFilterProcessor_Factory(
  private val assetCustomAttributeRepository: Provider<AssetCustomAttributeRepository>,
  private val filtersRepository: Provider<AssetFiltersRepository>,
  private val analytics: Provider<ProjectScopedAnalyticsDatasource>,
  private val statusRepository: Provider<AssetStatusRepository>,
) : Factory<AssetFilterProcessor> {
  /**
   * Each call asks every provider again, so each processor gets whatever the providers return at
   * that moment.
   */
  public override fun `get`(): AssetFilterProcessor = newInstance(
      assetCustomAttributeRepository.get(), filtersRepository.get(), analytics.get(),
      statusRepository.get())

  public companion object {
    @JvmStatic
    public fun create(
      assetCustomAttributeRepository: Provider<AssetCustomAttributeRepository>,
      filtersRepository: Provider<AssetFiltersRepository>,
      analytics: Provider<ProjectScopedAnalyticsDatasource>,
      statusRepository: Provider<AssetStatusRepository>,
    ): AssetFilterProcessor_Factory = AssetFilterProcessor_Factory(assetCustomAttributeRepository,
        filtersRepository, analytics, statusRepository)

    // The argument order must match the AssetFilterProcessor constructor, since the arguments are
    // passed by position.
    @JvmStatic
    public fun newInstance(
      assetCustomAttributeRepository: AssetCustomAttributeRepository,
      filtersRepository: AssetFiltersRepository,
      analytics: ProjectScopedAnalyticsDatasource,
      statusRepository: AssetStatusRepository,
    ): AssetFilterProcessor = AssetFilterProcessor(assetCustomAttributeRepository, filtersRepository,
        analytics, statusRepository)
  }
}

/*
 * Builds MultiStatusProcessor instances for Dagger from providers of its three repositories,
 * either through a Factory instance or through the static helpers.
 */
package com.ixlebex.assets.bulk.mobius

import com.ixlebex.pgfoundation.feature.assets.repositories.AssetBulkRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusStepSetRepository
import dagger.internal.Factory
import javax.inject.Provider

class MultiStatusProcessor_Factory(
  private val statusRepository: Provider<AssetStatusRepository>,
  private val assetBulkRepository: Provider<AssetBulkRepository>,
  private val statusSetRepository: Provider<AssetStatusStepSetRepository>
) : Factory<MultiStatusProcessor> {

  /**
   * Every provider is asked for a value on each call, so each call to get constructs a new
   * processor.
   */
  override fun get(): MultiStatusProcessor = newInstance(
      statusRepository.get(), assetBulkRepository.get(), statusSetRepository.get()
  )

  companion object {
    // Only wraps the providers, and nothing is resolved until get is called.
    @JvmStatic
    fun create(
      statusRepository: Provider<AssetStatusRepository>,
      assetBulkRepository: Provider<AssetBulkRepository>,
      statusSetRepository: Provider<AssetStatusStepSetRepository>
    ): MultiStatusProcessor_Factory = MultiStatusProcessor_Factory(
        statusRepository, assetBulkRepository, statusSetRepository
    )

    // Constructs the processor directly from repositories that are already resolved, without going
    // through providers.
    @JvmStatic
    fun newInstance(
      statusRepository: AssetStatusRepository,
      assetBulkRepository: AssetBulkRepository,
      statusSetRepository: AssetStatusStepSetRepository
    ): MultiStatusProcessor = MultiStatusProcessor(
        statusRepository, assetBulkRepository, statusSetRepository
    )
  }
}

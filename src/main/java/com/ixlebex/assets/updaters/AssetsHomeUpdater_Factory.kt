/*
 * Dagger factory that builds AssetsHomeUpdater from five providers. It resolves nothing until get
 * is called. Each get call then resolves every provider and passes the results to newInstance, in
 * constructor order. Every call to get therefore constructs a new updater from whatever instances
 * the providers return at that moment.
 */
package com.ixlebex.assets.updaters

import com.ixlebex.android.domain.assets.localization.AssetsPushDescriptionProvider
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusStepSetRepository
import dagger.internal.Factory
import javax.inject.Provider

public class AssetsHomeUpdater_Factory(
  private val assetsRepository: Provider<AssetRepository>,
  private val statusRepository: Provider<AssetStatusRepository>,
  private val categoryRepository: Provider<AssetCategoryRepository>,
  private val statusStepSetRepository: Provider<AssetStatusStepSetRepository>,
  private val descriptionProvider: Provider<AssetsPushDescriptionProvider>,
) : Factory<AssetsHomeUpdater> {
  /**
   * The provider order here must match the parameter order of newInstance, which in turn mirrors
   * the AssetsHomeUpdater constructor.
   */
  public override fun `get`(): AssetsHomeUpdater = newInstance(
      assetsRepository.get(),
      statusRepository.get(),
      categoryRepository.get(),
      statusStepSetRepository.get(),
      descriptionProvider.get(),
  )

  public companion object {
    // JvmStatic exposes create and newInstance as static methods to Java callers, such as Dagger
    // components.
    @JvmStatic
    public fun create(
      assetsRepository: Provider<AssetRepository>,
      statusRepository: Provider<AssetStatusRepository>,
      categoryRepository: Provider<AssetCategoryRepository>,
      statusStepSetRepository: Provider<AssetStatusStepSetRepository>,
      descriptionProvider: Provider<AssetsPushDescriptionProvider>,
    ): AssetsHomeUpdater_Factory = AssetsHomeUpdater_Factory(
      assetsRepository, statusRepository, categoryRepository, statusStepSetRepository,
      descriptionProvider
    )

    // Constructs the updater directly from ready instances, with no providers involved.
    @JvmStatic
    public fun newInstance(
      assetsRepository: AssetRepository,
      statusRepository: AssetStatusRepository,
      categoryRepository: AssetCategoryRepository,
      statusStepSetRepository: AssetStatusStepSetRepository,
      descriptionProvider: AssetsPushDescriptionProvider,
    ): AssetsHomeUpdater = AssetsHomeUpdater(
      assetsRepository, statusRepository, categoryRepository, statusStepSetRepository,
      descriptionProvider
    )
  }
}

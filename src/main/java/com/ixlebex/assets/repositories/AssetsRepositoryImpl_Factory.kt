/*
 * Creates AssetsRepositoryImpl for Dagger from six dependency providers. create stores the
 * providers, and get resolves them on each call and forwards them to newInstance, which runs the
 * constructor. No instance is cached here, so whether objects are shared depends on the scoping of
 * the providers.
 */
package com.ixlebex.assets.repositories

import com.ixlebex.android.domain.assets.localization.AssetsPushDescriptionProvider
import com.ixlebex.pgfoundation.assets.AssetsFoundationDataSource
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusStepSetRepository
import dagger.internal.Factory
import javax.inject.Provider

@Suppress(
  "KotlinInternal",
  "KotlinInternalInJava",
  "cast",
  "deprecation",
  "NOTHING_TO_INLINE",
  "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS",
)
/**
 * Holding Providers defers every lookup until get is called, so wiring the factory never triggers
 * creation of the asset repositories or data source.
 */
public class AssetsRepositoryImpl_Factory(
  private val pgfAssetRepository: Provider<AssetRepository>,
  private val statusStepSetRepository: Provider<AssetStatusStepSetRepository>,
  private val categoryRepository: Provider<AssetCategoryRepository>,
  private val statusRepository: Provider<AssetStatusRepository>,
  private val assetsFoundationDataSource: Provider<AssetsFoundationDataSource>,
  private val descriptionProvider: Provider<AssetsPushDescriptionProvider>,
) : Factory<AssetsRepositoryImpl> {
  /**
   * All six providers are resolved in the listed order on every call and passed positionally,
   * which must match the constructor's order. Each call returns a new AssetsRepositoryImpl.
   */
  public override fun `get`(): AssetsRepositoryImpl = newInstance(pgfAssetRepository.`get`(),
      statusStepSetRepository.`get`(), categoryRepository.`get`(), statusRepository.`get`(),
      assetsFoundationDataSource.`get`(), descriptionProvider.`get`())

  public companion object {
    // Only captures the providers and performs no resolution.
    @JvmStatic
    public fun create(
      pgfAssetRepository: Provider<AssetRepository>,
      statusStepSetRepository: Provider<AssetStatusStepSetRepository>,
      categoryRepository: Provider<AssetCategoryRepository>,
      statusRepository: Provider<AssetStatusRepository>,
      assetsFoundationDataSource: Provider<AssetsFoundationDataSource>,
      descriptionProvider: Provider<AssetsPushDescriptionProvider>,
    ): AssetsRepositoryImpl_Factory = AssetsRepositoryImpl_Factory(pgfAssetRepository,
        statusStepSetRepository, categoryRepository, statusRepository, assetsFoundationDataSource,
        descriptionProvider)

    // Bypasses providers and constructs the implementation from concrete dependencies. It is kept
    // in step with the constructor.
    @JvmStatic
    public fun newInstance(
      pgfAssetRepository: AssetRepository,
      statusStepSetRepository: AssetStatusStepSetRepository,
      categoryRepository: AssetCategoryRepository,
      statusRepository: AssetStatusRepository,
      assetsFoundationDataSource: AssetsFoundationDataSource,
      descriptionProvider: AssetsPushDescriptionProvider,
    ): AssetsRepositoryImpl = AssetsRepositoryImpl(pgfAssetRepository, statusStepSetRepository,
        categoryRepository, statusRepository, assetsFoundationDataSource, descriptionProvider)
  }
}

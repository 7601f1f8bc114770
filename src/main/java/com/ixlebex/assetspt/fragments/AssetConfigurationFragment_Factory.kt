/*
 * Supplies AssetConfigurationFragment instances to Dagger. The factory keeps three providers, and
 * each get pulls one repository from each of them. It passes them, in constructor order, to
 * newInstance, which builds the fragment. create only wraps the providers. newInstance lets
 * callers that already hold the repositories skip the providers.
 */
package com.ixlebex.assetspt.fragments

import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCategoryRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusRepository
import dagger.internal.Factory
import javax.inject.Provider

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "RemoveRedundantQualifierName",
    "cast",
    "DEPRECATION",
    "nullness:initialization.field.uninitialized"
)
public class AssetConfigurationFragment_Factory(
  private val assetRepository: Provider<AssetRepository>,
  private val categoryRepository: Provider<AssetCategoryRepository>,
  private val assetStatusRepository: Provider<AssetStatusRepository>,
) : Factory<AssetConfigurationFragment> {
  /**
   * Each call asks every provider again, so whether fragments share repositories depends on how
   * those bindings are scoped, not on this factory.
   */
  public override fun `get`(): AssetConfigurationFragment = newInstance(assetRepository.get(),
      categoryRepository.get(), assetStatusRepository.get())

  public companion object {
    @JvmStatic
    public fun create(
      assetRepository: Provider<AssetRepository>,
      categoryRepository: Provider<AssetCategoryRepository>,
      assetStatusRepository: Provider<AssetStatusRepository>,
    ): AssetConfigurationFragment_Factory =
        AssetConfigurationFragment_Factory(assetRepository, categoryRepository,
            assetStatusRepository)

    // Argument order must match the fragment constructor: asset, category, then status repository.
    @JvmStatic
    public fun newInstance(
      assetRepository: AssetRepository,
      categoryRepository: AssetCategoryRepository,
      assetStatusRepository: AssetStatusRepository,
    ): AssetConfigurationFragment = AssetConfigurationFragment(assetRepository, categoryRepository,
        assetStatusRepository)
  }
}

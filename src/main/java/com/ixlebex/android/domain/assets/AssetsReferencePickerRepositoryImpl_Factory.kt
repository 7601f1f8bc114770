/*
 * Dagger factory for AssetsReferencePickerRepositoryImpl. It keeps one Provider for each
 * constructor dependency. On each get() it reads every provider and passes the values to
 * newInstance in constructor order. create wraps the providers in a factory, while newInstance
 * builds the object straight from values already resolved. Each get() call builds a new instance;
 * any caching is left to whatever wraps the factory.
 */
package com.ixlebex.android.domain.assets

import com.ixlebex.android.domain.assets.localization.AssetsPushDescriptionProvider
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetSystemRepository

import dagger.internal.Factory

import javax.inject.Provider

public class AssetsReferencePickerRepositoryImpl_Factory(
  private val foundationRepository: Provider<AssetRepository>,
  private val descriptionProvider: Provider<AssetsPushDescriptionProvider>,
  private val systemsRepository: Provider<AssetSystemRepository>,
) : Factory<AssetsReferencePickerRepositoryImpl> {
  public override fun `get`(): AssetsReferencePickerRepositoryImpl =
      newInstance(foundationRepository.get(), descriptionProvider.get(), systemsRepository.get())

  public companion object {
    @JvmStatic
    public fun create(
      foundationRepository: Provider<AssetRepository>,
      descriptionProvider: Provider<AssetsPushDescriptionProvider>,
      systemsRepository: Provider<AssetSystemRepository>,
    ): AssetsReferencePickerRepositoryImpl_Factory = AssetsReferencePickerRepositoryImpl_Factory(
      foundationRepository, descriptionProvider, systemsRepository)

    // Calls the constructor directly and does no dependency lookup of its own.
    @JvmStatic
    public fun newInstance(
      foundationRepository: AssetRepository,
      descriptionProvider: AssetsPushDescriptionProvider,
      systemsRepository: AssetSystemRepository,
    ): AssetsReferencePickerRepositoryImpl = AssetsReferencePickerRepositoryImpl(
      foundationRepository, descriptionProvider, systemsRepository)
  }
}

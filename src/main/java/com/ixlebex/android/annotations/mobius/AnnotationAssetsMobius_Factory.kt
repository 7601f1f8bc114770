/*
 * Supplies AnnotationAssetsMobius objects to the Dagger graph by holding one Provider per
 * constructor argument. Calling get resolves all six providers and hands their values to
 * newInstance, which calls the constructor directly. The static create wraps a set of providers in
 * a factory, while newInstance serves callers that already hold the dependencies. Nothing is
 * cached here, so every get call builds a new AnnotationAssetsMobius.
 */
package com.ixlebex.android.annotations.mobius

import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.assets.localization.AssetsPushDescriptionProvider
import com.ixlebex.pgfoundation.feature.assets.CustomAttributesHelper
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetCustomAttributeRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetStatusRepository

import dagger.internal.Factory

import javax.inject.Provider

import kotlin.jvm.JvmStatic

/**
 * The fields hold providers rather than values, so dependencies are fetched only when get runs,
 * not at construction.
 */
public class AnnotationAssetsMobius_Factory(
  private val assetsRepository: Provider<AssetRepository>,
  private val assetStatusRepository: Provider<AssetStatusRepository>,
  private val customAttrsRepository: Provider<AssetCustomAttributeRepository>,
  private val customAttributesHelper: Provider<CustomAttributesHelper>,
  private val analytics: Provider<ProjectScopedAnalyticsDatasource>,
  private val descriptionProvider: Provider<AssetsPushDescriptionProvider>,
) : Factory<AnnotationAssetsMobius> {
  /**
   * Fetches dependencies in constructor order; if any provider throws, the exception propagates
   * and no instance is built.
   */
  public override fun `get`(): AnnotationAssetsMobius = newInstance(assetsRepository.get(),
      assetStatusRepository.get(), customAttrsRepository.get(), customAttributesHelper.get(),
      analytics.get(), descriptionProvider.get())

  public companion object {
    @JvmStatic
    public fun create(
      assetsRepository: Provider<AssetRepository>,
      assetStatusRepository: Provider<AssetStatusRepository>,
      customAttrsRepository: Provider<AssetCustomAttributeRepository>,
      customAttributesHelper: Provider<CustomAttributesHelper>,
      analytics: Provider<ProjectScopedAnalyticsDatasource>,
      descriptionProvider: Provider<AssetsPushDescriptionProvider>,
    ): AnnotationAssetsMobius_Factory = AnnotationAssetsMobius_Factory(assetsRepository,
        assetStatusRepository, customAttrsRepository, customAttributesHelper, analytics,
        descriptionProvider)

    // The arguments are passed positionally, so their order must match the AnnotationAssetsMobius
    // constructor.
    @JvmStatic
    public fun newInstance(
      assetsRepository: AssetRepository,
      assetStatusRepository: AssetStatusRepository,
      customAttrsRepository: AssetCustomAttributeRepository,
      customAttributesHelper: CustomAttributesHelper,
      analytics: ProjectScopedAnalyticsDatasource,
      descriptionProvider: AssetsPushDescriptionProvider,
    ): AnnotationAssetsMobius = AnnotationAssetsMobius(assetsRepository, assetStatusRepository,
        customAttrsRepository, customAttributesHelper, analytics, descriptionProvider)
  }
}

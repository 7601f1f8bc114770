/*
 * Supplies the nested AnnotationAssetsMobius.Factory type, not AnnotationAssetsMobius itself, to
 * the Dagger graph, built from the same six dependencies as its outer class. One Provider per
 * argument is stored, and get resolves them all before delegating to newInstance. That method
 * calls the nested type's constructor directly. It can also be used without providers when the
 * dependencies are already at hand. Each get call yields a new AnnotationAssetsMobius.Factory,
 * because no result is stored between calls.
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
 * Providers are kept unresolved until get runs, so building this factory fetches none of the
 * dependencies.
 */
public class AnnotationAssetsMobius_Factory_Factory(
  private val assetsRepository: Provider<AssetRepository>,
  private val assetStatusRepository: Provider<AssetStatusRepository>,
  private val customAttrsRepository: Provider<AssetCustomAttributeRepository>,
  private val customAttributesHelper: Provider<CustomAttributesHelper>,
  private val analytics: Provider<ProjectScopedAnalyticsDatasource>,
  private val descriptionProvider: Provider<AssetsPushDescriptionProvider>,
) : Factory<AnnotationAssetsMobius.Factory> {
  /**
   * Each call fetches a value from every provider in turn, and an exception from any of them stops
   * construction.
   */
  public override fun `get`(): AnnotationAssetsMobius.Factory = newInstance(assetsRepository.get(),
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
    ): AnnotationAssetsMobius_Factory_Factory = AnnotationAssetsMobius_Factory_Factory(
        assetsRepository, assetStatusRepository, customAttrsRepository, customAttributesHelper,
        analytics, descriptionProvider)

    // The arguments are passed positionally to AnnotationAssetsMobius.Factory, so their order must
    // track that constructor's parameters.
    @JvmStatic
    public fun newInstance(
      assetsRepository: AssetRepository,
      assetStatusRepository: AssetStatusRepository,
      customAttrsRepository: AssetCustomAttributeRepository,
      customAttributesHelper: CustomAttributesHelper,
      analytics: ProjectScopedAnalyticsDatasource,
      descriptionProvider: AssetsPushDescriptionProvider,
    ): AnnotationAssetsMobius.Factory = AnnotationAssetsMobius.Factory(assetsRepository,
        assetStatusRepository, customAttrsRepository, customAttributesHelper, analytics,
        descriptionProvider)
  }
}

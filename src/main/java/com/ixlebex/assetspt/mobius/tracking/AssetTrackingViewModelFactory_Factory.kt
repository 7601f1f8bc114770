/*
 * Supplies AssetTrackingViewModelFactory instances from four javax Providers. get resolves each
 * provider and passes the results to newInstance. The companion's create wraps the providers
 * themselves, while newInstance takes already resolved objects. Both companion functions are
 * @JvmStatic, so Java callers can reach them without going through Companion.
 */
package com.ixlebex.assetspt.mobius.tracking

import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.assets.AssetsPermissionsManager
import com.ixlebex.pgfoundation.feature.annotations.repositories.AnnotationRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import dagger.internal.Factory
import javax.inject.Provider

class AssetTrackingViewModelFactory_Factory(
  private val assetRepository: Provider<AssetRepository>,
  private val annotationRepository: Provider<AnnotationRepository>,
  private val assetsPermissionsManager: Provider<AssetsPermissionsManager>,
  private val analyticsDatasource: Provider<ProjectScopedAnalyticsDatasource>
) : Factory<AssetTrackingViewModelFactory> {
  /**
   * Each call asks every provider once and returns a new factory. Whether the dependencies are new
   * or shared depends on how each provider is scoped.
   */
  override fun get(): AssetTrackingViewModelFactory {
    return newInstance(
            assetRepository = assetRepository.get(),
            annotationRepository = annotationRepository.get(),
            assetsPermissionsManager = assetsPermissionsManager.get(),
            analyticsDatasource = analyticsDatasource.get()
    )
  }

  companion object {
    @JvmStatic
    fun create(
      assetRepository: Provider<AssetRepository>,
      annotationRepository: Provider<AnnotationRepository>,
      assetsPermissionsManager: Provider<AssetsPermissionsManager>,
      analyticsDatasource: Provider<ProjectScopedAnalyticsDatasource>
    ): AssetTrackingViewModelFactory_Factory {
      // Only stores the providers and resolves none of them. Resolution waits until get is called.
      return AssetTrackingViewModelFactory_Factory(
              assetRepository = assetRepository,
              annotationRepository = annotationRepository,
              assetsPermissionsManager = assetsPermissionsManager,
              analyticsDatasource = analyticsDatasource
      )
    }

    @JvmStatic
    fun newInstance(
      assetRepository: AssetRepository,
      annotationRepository: AnnotationRepository,
      assetsPermissionsManager: AssetsPermissionsManager,
      analyticsDatasource: ProjectScopedAnalyticsDatasource
    ): AssetTrackingViewModelFactory {
      // Plain constructor call, also usable directly when the dependencies are already in hand.
      return AssetTrackingViewModelFactory(
              assetRepository = assetRepository,
              annotationRepository = annotationRepository,
              assetsPermissionsManager = assetsPermissionsManager,
              analyticsDatasource = analyticsDatasource
      )
    }
  }
}

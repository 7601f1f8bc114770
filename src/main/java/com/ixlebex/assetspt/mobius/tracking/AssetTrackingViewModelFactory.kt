/*
 * Builds AssetTrackingViewModel instances for the androidx ViewModelProvider. It passes along the
 * repositories, permissions manager and analytics source that were injected into its constructor.
 */
package com.ixlebex.assetspt.mobius.tracking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.assets.AssetsPermissionsManager
import com.ixlebex.pgfoundation.feature.annotations.repositories.AnnotationRepository
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetRepository
import javax.inject.Inject

class AssetTrackingViewModelFactory @Inject constructor(
  private val assetRepository: AssetRepository,
  private val annotationRepository: AnnotationRepository,
  private val assetsPermissionsManager: AssetsPermissionsManager,
  private val analyticsDatasource: ProjectScopedAnalyticsDatasource
) : ViewModelProvider.Factory {
  /**
   * modelClass is never checked, so callers must ask only for AssetTrackingViewModel. Each call
   * builds a new view model sharing the same injected objects.
   */
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // The cast to T is unchecked because the return type is generic.
    @Suppress("UNCHECKED_CAST")
    return AssetTrackingViewModel(
            assetRepository = assetRepository,
            annotationRepository = annotationRepository,
            assetsPermissionsManager = assetsPermissionsManager,
            analyticsDatasource = analyticsDatasource
    ) as T
  }
}

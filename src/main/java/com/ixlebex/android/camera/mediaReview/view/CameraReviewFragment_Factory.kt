/*
 * Builds CameraReviewFragment instances for Dagger by holding one Provider per constructor
 * dependency. On each get it pulls a value from every provider and hands them to the constructor
 * through newInstance. create only wraps the providers, so nothing is resolved until get is
 * called.
 */
package com.ixlebex.android.camera.mediaReview.view

import com.ixlebex.android.camera.mediaReview.viewModel.CameraReviewViewModel
import com.ixlebex.android.components.navigation.facades.NavigationHelperFacade
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import dagger.internal.Factory
import javax.inject.Provider

class CameraReviewFragment_Factory(
  private val analytics: Provider<ProjectScopedAnalyticsDatasource>,
  private val listViewModelFactory: Provider<CameraReviewViewModel.FactoryFactory>,
  private val navigationHelper: Provider<NavigationHelperFacade>
) : Factory<CameraReviewFragment> {
  /**
   * Every call asks each provider again, so whether fragments share a dependency depends on that
   * provider's scoping; the argument order must match the CameraReviewFragment constructor.
   */
  override fun `get`(): CameraReviewFragment = newInstance(
      analytics.get(),
      listViewModelFactory.get(),
      navigationHelper.get()
  )

  companion object {
    @JvmStatic
    fun create(
      analytics: Provider<ProjectScopedAnalyticsDatasource>,
      listViewModelFactory: Provider<CameraReviewViewModel.FactoryFactory>,
      navigationHelper: Provider<NavigationHelperFacade>
    ): CameraReviewFragment_Factory = CameraReviewFragment_Factory(
        analytics, listViewModelFactory, navigationHelper
    )

    @JvmStatic
    fun newInstance(
      analytics: ProjectScopedAnalyticsDatasource,
      listViewModelFactory: CameraReviewViewModel.FactoryFactory,
      navigationHelper: NavigationHelperFacade
    ): CameraReviewFragment = CameraReviewFragment(
        analytics, listViewModelFactory, navigationHelper
    )
  }
}

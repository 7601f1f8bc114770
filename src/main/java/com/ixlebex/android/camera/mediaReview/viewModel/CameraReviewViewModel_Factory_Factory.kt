/*
 * Builds CameraReviewViewModel.Factory objects from a folder and feature mode given per call, plus
 * an Application and analytics source taken from providers. create only stores the two providers.
 * newInstance calls the Factory constructor directly.
 */
package com.ixlebex.android.camera.mediaReview.viewModel

import android.app.Application
import com.ixlebex.android.core.photos.CameraFeatureMode
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import java.io.File
import javax.inject.Provider

public class CameraReviewViewModel_Factory_Factory(
    private val application: Provider<Application>,
    private val analytics: Provider<ProjectScopedAnalyticsDatasource>,
) {
  /**
   * Both providers are read on each call before delegating to newInstance, so whether calls share
   * an Application or analytics instance depends on what the providers return.
   */
  public operator fun get(mediaReviewFolder: File, cameraFeatureMode: CameraFeatureMode):
      CameraReviewViewModel.Factory = newInstance(mediaReviewFolder, cameraFeatureMode,
      application.get(), analytics.get())

  public companion object {
    @JvmStatic
    public fun create(application: Provider<Application>,
        analytics: Provider<ProjectScopedAnalyticsDatasource>): CameraReviewViewModel_Factory_Factory
        = CameraReviewViewModel_Factory_Factory(application, analytics)

    @JvmStatic
    public fun newInstance(
      mediaReviewFolder: File,
      cameraFeatureMode: CameraFeatureMode,
      application: Application,
      analytics: ProjectScopedAnalyticsDatasource,
    ): CameraReviewViewModel.Factory = CameraReviewViewModel.Factory(mediaReviewFolder,
        cameraFeatureMode, application, analytics)
  }
}

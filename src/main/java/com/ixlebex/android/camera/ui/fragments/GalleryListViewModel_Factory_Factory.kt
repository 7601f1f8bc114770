/*
 * Builds GalleryListViewModel.Factory objects by combining a caller-given media folder with an
 * application and analytics source taken from providers. get reads both providers on each call, so
 * what each Factory receives depends on how those providers are scoped. newInstance does the same
 * construction from plain values, and create only stores the two providers.
 */
package com.ixlebex.android.camera.ui.fragments

import android.app.Application
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import java.io.File
import javax.inject.Provider

class GalleryListViewModel_Factory_Factory(private val application: Provider<Application>, private val analytics: Provider<ProjectScopedAnalyticsDatasource>) {
    public fun get(mediaFolder: File): GalleryListViewModel.Factory = newInstance(mediaFolder, application.get(), analytics.get())

    companion object {
      @JvmStatic
      public fun create(application: Provider<Application>, analytics: Provider<ProjectScopedAnalyticsDatasource>): GalleryListViewModel_Factory_Factory = GalleryListViewModel_Factory_Factory(application, analytics)

      @JvmStatic
      public fun newInstance(
        mediaFolder: File,
        application: Application,
        analytics: ProjectScopedAnalyticsDatasource
      ): GalleryListViewModel.Factory = GalleryListViewModel.Factory(mediaFolder, application, analytics)
    }
}

/*
 * Builds GalleryFragment instances from a provider of the analytics datasource. create only wraps
 * the provider; each get call asks the provider for a datasource and passes it to newInstance,
 * which calls the constructor directly.
 */
package com.ixlebex.android.camera.ui.fragments

import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class GalleryFragment_Factory(
  private val analytics: Provider<ProjectScopedAnalyticsDatasource>
) : Factory<GalleryFragment> {
  public override fun `get`(): GalleryFragment = newInstance(analytics.get())

  public companion object {
    @JvmStatic
    public fun create(analytics: Provider<ProjectScopedAnalyticsDatasource>):
        GalleryFragment_Factory = GalleryFragment_Factory(analytics)

    @JvmStatic
    public fun newInstance(analytics: ProjectScopedAnalyticsDatasource): GalleryFragment =
        GalleryFragment(analytics)
  }
}

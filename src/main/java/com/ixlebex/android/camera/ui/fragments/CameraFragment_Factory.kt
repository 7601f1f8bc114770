/*
 * Builds CameraFragment instances for dependency injection. get() takes a fresh analytics
 * datasource and local flags from its two providers on each call and hands them to newInstance,
 * which calls the constructor directly; create only wraps the two providers in a new factory.
 */
package com.ixlebex.android.camera.ui.fragments

import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import com.ixlebex.android.domain.flags.LocalFlags
import dagger.internal.Factory
import javax.inject.Provider

class CameraFragment_Factory(
  private val analytics: Provider<ProjectScopedAnalyticsDatasource>,
  private val localFlags: Provider<LocalFlags>
) : Factory<CameraFragment> {
  override fun get(): CameraFragment = newInstance(analytics.get(), localFlags.get())

  companion object {
    @JvmStatic
    fun create(analytics: Provider<ProjectScopedAnalyticsDatasource>,
        localFlags: Provider<LocalFlags>): CameraFragment_Factory =
        CameraFragment_Factory(analytics, localFlags)

    @JvmStatic
    fun newInstance(analytics: ProjectScopedAnalyticsDatasource, localFlags: LocalFlags):
        CameraFragment = CameraFragment(analytics, localFlags)
  }
}

/*
 * Supplies LmvProcessor.Factory instances from six Providers: the object, viewable and annotation
 * repositories, viewer analytics, remote analytics and project flags. get resolves them and hands
 * the values to newInstance, which passes them to the LmvProcessor.Factory constructor in the same
 * order. LmvMobius.Factory later calls create on that factory to build each processor.
 */
package com.ixlebex.android.lmv

import com.ixlebex.android.components.elephant.analytics.ViewerAnalytics
import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.pgfoundation.feature.annotations.repositories.AnnotationRepository
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.viewables.repositories.ViewableRepository
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Holds Providers rather than values, so no dependency is built when this object is constructed.
 */
class LmvProcessor_Factory_Factory(
  private val objectRepository: Provider<ProjectObjectRepository>,
  private val analytics: Provider<ViewerAnalytics>,
  private val projectFlags: Provider<ProjectFlags>,
  private val viewableRepository: Provider<ViewableRepository>,
  private val remoteAnalyticsDatasource: Provider<RemoteAnalyticsDatasource>,
  private val annotationRepository: Provider<AnnotationRepository>
) : Factory<LmvProcessor.Factory> {
  /**
   * Arguments are resolved left to right, matching the constructor parameter order, and each new
   * call resolves all six providers again.
   */
  override fun get(): LmvProcessor.Factory = newInstance(objectRepository.get(), analytics.get(),
      projectFlags.get(), viewableRepository.get(), remoteAnalyticsDatasource.get(),
      annotationRepository.get())

  companion object {
    @JvmStatic
    fun create(
      objectRepository: Provider<ProjectObjectRepository>,
      analytics: Provider<ViewerAnalytics>,
      projectFlags: Provider<ProjectFlags>,
      viewableRepository: Provider<ViewableRepository>,
      remoteAnalyticsDatasource: Provider<RemoteAnalyticsDatasource>,
      annotationRepository: Provider<AnnotationRepository>
    ): LmvProcessor_Factory_Factory = LmvProcessor_Factory_Factory(objectRepository,
        analytics, projectFlags, viewableRepository, remoteAnalyticsDatasource,
        annotationRepository)

    // newInstance lets callers that already hold the values skip the providers entirely.
    @JvmStatic
    fun newInstance(
      objectRepository: ProjectObjectRepository,
      analytics: ViewerAnalytics,
      projectFlags: ProjectFlags,
      viewableRepository: ViewableRepository,
      remoteAnalyticsDatasource: RemoteAnalyticsDatasource,
      annotationRepository: AnnotationRepository
    ): LmvProcessor.Factory = LmvProcessor.Factory(objectRepository, analytics, projectFlags,
        viewableRepository, remoteAnalyticsDatasource, annotationRepository)
  }
}

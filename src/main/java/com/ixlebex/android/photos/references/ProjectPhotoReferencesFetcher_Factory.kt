/*
 * Supplies ProjectPhotoReferencesFetcher instances to Dagger. get() reads the current value of
 * each of the three providers and passes them to newInstance, which calls the constructor.
 * Providers are read again on every get() call, so each call builds a new fetcher from whatever
 * the providers return at that moment.
 */
package com.ixlebex.android.photos.references

import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository
import com.ixlebex.pgfoundation.feature.photos.repositories.PhotoRepository

import dagger.internal.Factory

import javax.inject.Provider

class ProjectPhotoReferencesFetcher_Factory(
  private val projectMode: Provider<ProjectMode>,
  private val pgPhotoRepository: Provider<PhotoRepository>,
  private val ggPhotoRepository: Provider<GGPhotoRepository>,
) : Factory<ProjectPhotoReferencesFetcher> {
  /**
   * Providers are resolved in constructor-parameter order: project mode, then the IxleBex
   * repository, then the Build repository.
   */
  override fun `get`(): ProjectPhotoReferencesFetcher = newInstance(projectMode.get(),
      pgPhotoRepository.get(), ggPhotoRepository.get())

  companion object {
    // create only stores the providers; none is resolved until get() is called.
    @JvmStatic
    fun create(
      projectMode: Provider<ProjectMode>,
      pgPhotoRepository: Provider<PhotoRepository>,
      ggPhotoRepository: Provider<GGPhotoRepository>,
    ): ProjectPhotoReferencesFetcher_Factory = ProjectPhotoReferencesFetcher_Factory(projectMode,
        pgPhotoRepository, ggPhotoRepository)

    // Builds a fetcher directly from already-resolved dependencies, with no providers involved.
    @JvmStatic
    fun newInstance(
      projectMode: ProjectMode,
      pgPhotoRepository: PhotoRepository,
      ggPhotoRepository: GGPhotoRepository,
    ): ProjectPhotoReferencesFetcher = ProjectPhotoReferencesFetcher(projectMode,
        pgPhotoRepository, ggPhotoRepository)
  }
}

/*
 * Builds ProjectPhotoReferencesRepository for Dagger; get() resolves the fetcher provider on each
 * call and passes it to newInstance.
 */
package com.ixlebex.android.photos.references

import dagger.internal.Factory

import javax.inject.Provider

class ProjectPhotoReferencesRepository_Factory(
  private val fetcher: Provider<ProjectPhotoReferencesFetcher>,
) : Factory<ProjectPhotoReferencesRepository> {
  override fun `get`(): ProjectPhotoReferencesRepository = newInstance(fetcher.get())

  companion object {
    @JvmStatic
    fun create(fetcher: Provider<ProjectPhotoReferencesFetcher>):
        ProjectPhotoReferencesRepository_Factory = ProjectPhotoReferencesRepository_Factory(fetcher)

    // The repository delegates its photos() calls to the fetcher passed here.
    @JvmStatic
    fun newInstance(fetcher: ProjectPhotoReferencesFetcher): ProjectPhotoReferencesRepository =
        ProjectPhotoReferencesRepository(fetcher)
  }
}

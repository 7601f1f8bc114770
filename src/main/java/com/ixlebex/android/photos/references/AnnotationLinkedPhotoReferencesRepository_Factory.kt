/*
 * Dagger factory for AnnotationLinkedPhotoReferencesRepository. It holds a provider for each
 * constructor dependency and resolves all of them whenever a repository is requested.
 */
package com.ixlebex.android.photos.references

import com.ixlebex.android.photos.StringProvider
import com.ixlebex.pgfoundation.feature.annotations.repositories.LinkRepository
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository
import dagger.internal.Factory
import javax.inject.Provider

public class AnnotationLinkedPhotoReferencesRepository_Factory(
  private val linkRepository: Provider<LinkRepository>,
  private val photoRepository: Provider<GGPhotoRepository>,
  private val stringProvider: Provider<StringProvider>,
) : Factory<AnnotationLinkedPhotoReferencesRepository> {
  /**
   * Each call builds a new repository and caches nothing, so the providers are read again every
   * time.
   */
  override fun `get`(): AnnotationLinkedPhotoReferencesRepository =
      newInstance(linkRepository.get(), photoRepository.get(), stringProvider.get())

  public companion object {
    @JvmStatic
    public fun create(
      linkRepository: Provider<LinkRepository>,
      photoRepository: Provider<GGPhotoRepository>,
      stringProvider: Provider<StringProvider>,
    ): AnnotationLinkedPhotoReferencesRepository_Factory =
        AnnotationLinkedPhotoReferencesRepository_Factory(linkRepository, photoRepository, stringProvider)

    // Passes already-resolved dependencies straight to the constructor; get() goes through this
    // same path after resolving its providers.
    @JvmStatic
    public fun newInstance(
      linkRepository: LinkRepository,
      photoRepository: GGPhotoRepository,
      stringProvider: StringProvider,
    ): AnnotationLinkedPhotoReferencesRepository =
        AnnotationLinkedPhotoReferencesRepository(linkRepository, photoRepository, stringProvider)
  }
}

/*
 * Builds PhotoReferencesPresenter.RfiFactory instances for dependency injection from four
 * providers: a PhotoThumbsController, a RelationshipPhotoReferencesRepository, a
 * PhotoReferencesNavigation and a PhotoReferencesEffectsHandler. The create function only wraps
 * the providers in this factory. get pulls a value from each provider on every call, and
 * newInstance passes the four resolved values straight to the RfiFactory constructor.
 */
package com.ixlebex.android.photos.references

import com.ixlebex.android.photos.epoxy.PhotoThumbsController
import com.ixlebex.android.photos.references.PhotoReferencesPresenter.RfiFactory
import dagger.internal.Factory
import javax.inject.Provider

class PhotoReferencesPresenter_RfiFactory_Factory(
  private val controller: Provider<PhotoThumbsController>,
  private val photoReferencesRepository: Provider<RelationshipPhotoReferencesRepository>,
  private val navigation: Provider<PhotoReferencesNavigation>,
  private val photoReferencesCreationHandler: Provider<PhotoReferencesEffectsHandler>
) : Factory<RfiFactory> {
  /**
   * Each call asks every provider again, so whether the four dependencies are shared or new
   * depends on how those providers are scoped.
   */
  override fun `get`(): RfiFactory = newInstance(controller.get(), photoReferencesRepository.get(),
      navigation.get(), photoReferencesCreationHandler.get())

  companion object {
    @JvmStatic
    fun create(
      controller: Provider<PhotoThumbsController>,
      photoReferencesRepository: Provider<RelationshipPhotoReferencesRepository>,
      navigation: Provider<PhotoReferencesNavigation>,
      photoReferencesCreationHandler: Provider<PhotoReferencesEffectsHandler>
    ): PhotoReferencesPresenter_RfiFactory_Factory =
        PhotoReferencesPresenter_RfiFactory_Factory(controller, photoReferencesRepository,
        navigation, photoReferencesCreationHandler)

    @JvmStatic
    fun newInstance(
      controller: PhotoThumbsController,
      photoReferencesRepository: RelationshipPhotoReferencesRepository,
      navigation: PhotoReferencesNavigation,
      photoReferencesCreationHandler: PhotoReferencesEffectsHandler
    ): RfiFactory = PhotoReferencesPresenter.RfiFactory(controller, photoReferencesRepository,
        navigation, photoReferencesCreationHandler)
  }
}

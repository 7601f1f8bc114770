/*
 * Supplies PhotoReferencesPresenter.ScheduleActivityFactory instances for dependency injection,
 * with the same four dependency types and the same wiring as the RfiFactory factory: create only
 * stores the providers, get resolves them, and newInstance calls the constructor.
 */
package com.ixlebex.android.photos.references

import com.ixlebex.android.photos.epoxy.PhotoThumbsController
import com.ixlebex.android.photos.references.PhotoReferencesPresenter.ScheduleActivityFactory
import dagger.internal.Factory
import javax.inject.Provider

class PhotoReferencesPresenter_ScheduleActivityFactory_Factory(
  private val controller: Provider<PhotoThumbsController>,
  private val photoReferencesRepository: Provider<RelationshipPhotoReferencesRepository>,
  private val navigation: Provider<PhotoReferencesNavigation>,
  private val photoReferencesCreationHandler: Provider<PhotoReferencesEffectsHandler>
) : Factory<ScheduleActivityFactory> {
  /**
   * Resolves the providers in constructor order (controller, repository, navigation, handler) on
   * each call. Nothing is cached here, so two calls can yield two factories holding different
   * dependency instances if the providers are unscoped.
   */
  override fun `get`(): ScheduleActivityFactory = newInstance(controller.get(),
      photoReferencesRepository.get(), navigation.get(), photoReferencesCreationHandler.get())

  companion object {
    @JvmStatic
    fun create(
      controller: Provider<PhotoThumbsController>,
      photoReferencesRepository: Provider<RelationshipPhotoReferencesRepository>,
      navigation: Provider<PhotoReferencesNavigation>,
      photoReferencesCreationHandler: Provider<PhotoReferencesEffectsHandler>
    ): PhotoReferencesPresenter_ScheduleActivityFactory_Factory =
        PhotoReferencesPresenter_ScheduleActivityFactory_Factory(controller,
        photoReferencesRepository, navigation, photoReferencesCreationHandler)

    // Used when the dependencies are already at hand; it bypasses the providers entirely.
    @JvmStatic
    fun newInstance(
      controller: PhotoThumbsController,
      photoReferencesRepository: RelationshipPhotoReferencesRepository,
      navigation: PhotoReferencesNavigation,
      photoReferencesCreationHandler: PhotoReferencesEffectsHandler
    ): ScheduleActivityFactory = PhotoReferencesPresenter.ScheduleActivityFactory(controller,
        photoReferencesRepository, navigation, photoReferencesCreationHandler)
  }
}

/*
 * Supplies PhotoReferencesPresenter.StampFactory instances for dependency injection. It differs
 * from the RfiFactory and ScheduleActivityFactory factories only in its repository, which here is
 * an AnnotationLinkedPhotoReferencesRepository rather than a
 * RelationshipPhotoReferencesRepository. The controller, navigation and effects handler providers
 * have the same types.
 */
package com.ixlebex.android.photos.references

import com.ixlebex.android.photos.epoxy.PhotoThumbsController
import com.ixlebex.android.photos.references.PhotoReferencesPresenter.StampFactory
import dagger.internal.Factory
import javax.inject.Provider

class PhotoReferencesPresenter_StampFactory_Factory(
  private val controller: Provider<PhotoThumbsController>,
  private val photoReferencesRepository: Provider<AnnotationLinkedPhotoReferencesRepository>,
  private val navigation: Provider<PhotoReferencesNavigation>,
  private val photoReferencesCreationHandler: Provider<PhotoReferencesEffectsHandler>
) : Factory<StampFactory> {
  /**
   * Pulls one value from each provider per call and builds a new StampFactory with them.
   */
  override fun `get`(): StampFactory = newInstance(controller.get(), photoReferencesRepository.get(),
      navigation.get(), photoReferencesCreationHandler.get())

  companion object {
    @JvmStatic
    fun create(
      controller: Provider<PhotoThumbsController>,
      photoReferencesRepository: Provider<AnnotationLinkedPhotoReferencesRepository>,
      navigation: Provider<PhotoReferencesNavigation>,
      photoReferencesCreationHandler: Provider<PhotoReferencesEffectsHandler>
    ): PhotoReferencesPresenter_StampFactory_Factory =
        PhotoReferencesPresenter_StampFactory_Factory(controller, photoReferencesRepository,
        navigation, photoReferencesCreationHandler)

    @JvmStatic
    fun newInstance(
      controller: PhotoThumbsController,
      photoReferencesRepository: AnnotationLinkedPhotoReferencesRepository,
      navigation: PhotoReferencesNavigation,
      photoReferencesCreationHandler: PhotoReferencesEffectsHandler
    ): StampFactory = PhotoReferencesPresenter.StampFactory(controller, photoReferencesRepository,
        navigation, photoReferencesCreationHandler)
  }
}

/*
 * Supplies FormPhotoReferencesPresenter.FormFactory instances to Dagger from five javax.inject
 * providers, one per constructor argument. create only stores the providers; get resolves each of
 * them and builds a FormFactory through newInstance, so every get call yields a new FormFactory
 * object.
 */
package com.ixlebex.android.photos.references

import com.ixlebex.android.photos.epoxy.PhotoThumbsController
import dagger.internal.Factory

class FormPhotoReferencesPresenter_FormFactory_Factory(private val controller: javax.inject.Provider<com.ixlebex.android.photos.epoxy.PhotoThumbsController>,
        private val photoReferencesRepository: javax.inject.Provider<RelationshipPhotoReferencesRepository>,
        private val navigation: javax.inject.Provider<PhotoReferencesNavigation>,
        private val photoReferencesCreationHandler:
 javax.inject.Provider<PhotoReferencesEffectsHandler>,
        private val referenceProgressEvents:
 javax.inject.Provider<PhotoReferencesProgressPresenterEvents>) : Factory<FormPhotoReferencesPresenter.FormFactory> {
  /**
   * All five providers are read on each call, in constructor order, before the factory is built.
   */
  override fun get(): FormPhotoReferencesPresenter.FormFactory = newInstance(controller.get(),
      photoReferencesRepository.get(), navigation.get(), photoReferencesCreationHandler.get(),
      referenceProgressEvents.get())

  companion object {
    // Nothing is resolved here; providers are read only later, when get is called.
    @JvmStatic
    fun create(controller: javax.inject.Provider<PhotoThumbsController>,
        photoReferencesRepository: javax.inject.Provider<RelationshipPhotoReferencesRepository>,
        navigation: javax.inject.Provider<PhotoReferencesNavigation>,
        photoReferencesCreationHandler:
        javax.inject.Provider<PhotoReferencesEffectsHandler>,
        referenceProgressEvents: javax.inject.Provider<PhotoReferencesProgressPresenterEvents>):
        FormPhotoReferencesPresenter_FormFactory_Factory =
        FormPhotoReferencesPresenter_FormFactory_Factory(controller, photoReferencesRepository,
        navigation, photoReferencesCreationHandler, referenceProgressEvents)

    // Builds straight from already-resolved values, skipping the providers; the argument order
    // matches the FormFactory constructor.
    @JvmStatic
    fun newInstance(controller: PhotoThumbsController,
        photoReferencesRepository: RelationshipPhotoReferencesRepository,
        navigation: PhotoReferencesNavigation,
        photoReferencesCreationHandler: PhotoReferencesEffectsHandler,
        referenceProgressEvents: PhotoReferencesProgressPresenterEvents): FormPhotoReferencesPresenter.FormFactory = FormPhotoReferencesPresenter.FormFactory(controller,
        photoReferencesRepository, navigation, photoReferencesCreationHandler,
        referenceProgressEvents)
  }
}

/*
 * Builds FormPhotoReferencesPresenter.FormItemFactory for Dagger from five providers covering the
 * thumbnail controller, reference repository, navigation, effects handler and progress events. The
 * companion's create only stores the providers. Each get() call resolves all five and passes them
 * to newInstance, which calls the constructor directly.
 */
package com.ixlebex.android.photos.references

import com.ixlebex.android.photos.epoxy.PhotoThumbsController
import dagger.internal.Factory
import javax.inject.Provider

public class FormPhotoReferencesPresenter_FormItemFactory_Factory(
  private val controller: Provider<PhotoThumbsController>,
  private val photoReferencesRepository: Provider<FormItemPhotoReferenceRepository>,
  private val navigation: Provider<PhotoReferencesNavigation>,
  private val photoReferencesCreationHandler: Provider<PhotoReferencesEffectsHandler>,
  private val referenceProgressEvents: Provider<PhotoReferencesProgressPresenterEvents>,
) : Factory<FormPhotoReferencesPresenter.FormItemFactory> {

  /**
   * Every call pulls a fresh value from each provider, so whether instances are shared depends on
   * how those providers are scoped. The argument order must match the FormItemFactory constructor.
   */
  override fun `get`(): FormPhotoReferencesPresenter.FormItemFactory =
      newInstance(controller.get(), photoReferencesRepository.get(), navigation.get(), photoReferencesCreationHandler.get(), referenceProgressEvents.get())

  public companion object {
    // Wraps the providers without resolving any of them, so dependency lookup is deferred until
    // get().
    @JvmStatic
    public fun create(
      controller: Provider<PhotoThumbsController>,
      photoReferencesRepository: Provider<FormItemPhotoReferenceRepository>,
      navigation: Provider<PhotoReferencesNavigation>,
      photoReferencesCreationHandler: Provider<PhotoReferencesEffectsHandler>,
      referenceProgressEvents: Provider<PhotoReferencesProgressPresenterEvents>,
    ): FormPhotoReferencesPresenter_FormItemFactory_Factory =
        FormPhotoReferencesPresenter_FormItemFactory_Factory(controller, photoReferencesRepository, navigation, photoReferencesCreationHandler, referenceProgressEvents)

    // Takes already-resolved dependencies, so the item factory can be built without providers.
    @JvmStatic
    public fun newInstance(
      controller: PhotoThumbsController,
      photoReferencesRepository: FormItemPhotoReferenceRepository,
      navigation: PhotoReferencesNavigation,
      photoReferencesCreationHandler: PhotoReferencesEffectsHandler,
      referenceProgressEvents: PhotoReferencesProgressPresenterEvents,
    ): FormPhotoReferencesPresenter.FormItemFactory =
        FormPhotoReferencesPresenter.FormItemFactory(controller, photoReferencesRepository, navigation, photoReferencesCreationHandler, referenceProgressEvents)
  }
}

/*
 * Builds PhotoReferencesPresenter.AcsSubmittalFactory objects from four injected providers: a
 * thumbnail controller, a relationship photo references repository, navigation and an effects
 * handler. The class implements Dagger's Factory, so it can serve as a Provider of
 * AcsSubmittalFactory. create wraps the providers, get pulls one value from each and hands them to
 * newInstance, and newInstance calls the constructor. No state is kept besides the four providers.
 */
package com.ixlebex.android.photos.references

import com.ixlebex.android.photos.epoxy.PhotoThumbsController
import com.ixlebex.android.photos.references.PhotoReferencesPresenter.AcsSubmittalFactory
import dagger.internal.Factory
import javax.inject.Provider

class PhotoReferencesPresenter_AcsSubmittalFactory_Factory(
    private val controller: Provider<PhotoThumbsController>,
    private val photoReferencesRepository: Provider<RelationshipPhotoReferencesRepository>,
    private val navigation: Provider<PhotoReferencesNavigation>,
    private val photoReferencesCreationHandler: Provider<PhotoReferencesEffectsHandler>
) : Factory<AcsSubmittalFactory> {

    /**
     * Resolves every provider afresh on each call and returns a new AcsSubmittalFactory each time.
     * Whether the four dependencies themselves are new or shared is decided by the providers
     * passed in, not here.
     */
    override fun get(): AcsSubmittalFactory {
        return newInstance(
                controller.get(),
                photoReferencesRepository.get(),
                navigation.get(),
                photoReferencesCreationHandler.get()
        )
    }

    companion object {

        @JvmStatic
        fun create(
            controller: Provider<PhotoThumbsController>,
            photoReferencesRepository: Provider<RelationshipPhotoReferencesRepository>,
            navigation: Provider<PhotoReferencesNavigation>,
            photoReferencesCreationHandler: Provider<PhotoReferencesEffectsHandler>
        ): PhotoReferencesPresenter_AcsSubmittalFactory_Factory {
            return PhotoReferencesPresenter_AcsSubmittalFactory_Factory(
                    controller, photoReferencesRepository, navigation, photoReferencesCreationHandler
            )
        }

        @JvmStatic
        fun newInstance(
            controller: PhotoThumbsController,
            photoReferencesRepository: RelationshipPhotoReferencesRepository,
            navigation: PhotoReferencesNavigation,
            photoReferencesCreationHandler: PhotoReferencesEffectsHandler
        ): AcsSubmittalFactory {
            return AcsSubmittalFactory(controller, photoReferencesRepository, navigation, photoReferencesCreationHandler)
        }
    }

}

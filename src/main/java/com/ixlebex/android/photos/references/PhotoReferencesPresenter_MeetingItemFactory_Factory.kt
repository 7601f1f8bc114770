/*
 * Produces PhotoReferencesPresenter.MeetingItemFactory objects and acts as a Provider of
 * MeetingItemFactory by implementing Dagger's Factory. The flow starts with create, which only
 * stores four providers. Then get draws one value from each, and newInstance passes them to the
 * MeetingItemFactory constructor. Nothing is cached, so the class holds no state beyond its
 * providers.
 */
package com.ixlebex.android.photos.references

import com.ixlebex.android.photos.epoxy.PhotoThumbsController
import com.ixlebex.android.photos.references.PhotoReferencesPresenter.MeetingItemFactory
import dagger.internal.Factory
import javax.inject.Provider

class PhotoReferencesPresenter_MeetingItemFactory_Factory(
    private val controller: Provider<PhotoThumbsController>,
    private val photoReferencesRepository: Provider<RelationshipPhotoReferencesRepository>,
    private val navigation: Provider<PhotoReferencesNavigation>,
    private val photoReferencesCreationHandler: Provider<PhotoReferencesEffectsHandler>
) : Factory<MeetingItemFactory> {

    override fun get(): MeetingItemFactory {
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
        ): PhotoReferencesPresenter_MeetingItemFactory_Factory {
            return PhotoReferencesPresenter_MeetingItemFactory_Factory(
                    controller,
                    photoReferencesRepository,
                    navigation,
                    photoReferencesCreationHandler
            )
        }

        /**
         * Skips the providers entirely and constructs a MeetingItemFactory from ready values, for
         * callers that already hold the four dependencies.
         */
        @JvmStatic
        fun newInstance(
            controller: PhotoThumbsController,
            photoReferencesRepository: RelationshipPhotoReferencesRepository,
            navigation: PhotoReferencesNavigation,
            photoReferencesCreationHandler: PhotoReferencesEffectsHandler
        ): MeetingItemFactory {
            return MeetingItemFactory(controller, photoReferencesRepository, navigation, photoReferencesCreationHandler)
        }
    }

}

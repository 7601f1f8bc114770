/*
 * Builds PhotoReferencesPresenter.PGFormFactory objects from four providers. Unlike the other
 * presenter factories in this package, its repository dependency is a
 * PGFormPhotoReferenceRepository. The controller, navigation and effects handler types match the
 * others. create stores the providers, get resolves each one when called and passes the values to
 * newInstance, and newInstance invokes the PGFormFactory constructor.
 */
package com.ixlebex.android.photos.references

import com.ixlebex.android.photos.epoxy.PhotoThumbsController
import com.ixlebex.android.photos.references.PhotoReferencesPresenter.PGFormFactory
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Must be given a PGFormPhotoReferenceRepository provider. A RelationshipPhotoReferencesRepository
 * provider, as used by the other presenter factories, will not type-check here.
 */
class PhotoReferencesPresenter_PGFormFactory_Factory(
    private val controller: Provider<PhotoThumbsController>,
    private val photoReferencesRepository: Provider<PGFormPhotoReferenceRepository>,
    private val navigation: Provider<PhotoReferencesNavigation>,
    private val photoReferencesCreationHandler: Provider<PhotoReferencesEffectsHandler>
) : Factory<PGFormFactory> {

    /**
     * Returns a new PGFormFactory on every call, reading all four providers at that time.
     */
    override fun get(): PGFormFactory {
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
            photoReferencesRepository: Provider<PGFormPhotoReferenceRepository>,
            navigation: Provider<PhotoReferencesNavigation>,
            photoReferencesCreationHandler: Provider<PhotoReferencesEffectsHandler>
        ): PhotoReferencesPresenter_PGFormFactory_Factory {
            return PhotoReferencesPresenter_PGFormFactory_Factory(
                    controller,
                    photoReferencesRepository,
                    navigation,
                    photoReferencesCreationHandler
            )
        }

        @JvmStatic
        fun newInstance(
            controller: PhotoThumbsController,
            photoReferencesRepository: PGFormPhotoReferenceRepository,
            navigation: PhotoReferencesNavigation,
            photoReferencesCreationHandler: PhotoReferencesEffectsHandler
        ): PGFormFactory {
            return PGFormFactory(controller, photoReferencesRepository, navigation, photoReferencesCreationHandler)
        }
    }

}

/*
 * Supplies PhotoReferencesPresenter.AssetFactory instances through Dagger's Factory interface,
 * which makes this class usable as a Provider of AssetFactory. The four held providers are not
 * touched when the class is built. Only get reads them, and it passes their values to newInstance,
 * which runs the AssetFactory constructor. create and newInstance sit in the companion, so either
 * route can be used without an instance of this class.
 */
package com.ixlebex.android.photos.references

import com.ixlebex.android.photos.epoxy.PhotoThumbsController
import com.ixlebex.android.photos.references.PhotoReferencesPresenter.AssetFactory
import dagger.internal.Factory
import javax.inject.Provider

class PhotoReferencesPresenter_AssetFactory_Factory(
    private val controller: Provider<PhotoThumbsController>,
    private val photoReferencesRepository: Provider<RelationshipPhotoReferencesRepository>,
    private val navigation: Provider<PhotoReferencesNavigation>,
    private val photoReferencesCreationHandler: Provider<PhotoReferencesEffectsHandler>
) : Factory<AssetFactory> {

    override fun get(): AssetFactory {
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
        ): PhotoReferencesPresenter_AssetFactory_Factory {
            return PhotoReferencesPresenter_AssetFactory_Factory(
                    controller,
                    photoReferencesRepository,
                    navigation,
                    photoReferencesCreationHandler
            )
        }

        @JvmStatic
        fun newInstance(
            controller: PhotoThumbsController,
            photoReferencesRepository: RelationshipPhotoReferencesRepository,
            navigation: PhotoReferencesNavigation,
            photoReferencesCreationHandler: PhotoReferencesEffectsHandler
        ): AssetFactory {
            return AssetFactory(controller, photoReferencesRepository, navigation, photoReferencesCreationHandler)
        }
    }

}

/*
 * Creates PhotoReferencesPresenter.IssueFactory objects by resolving a thumbnail controller, a
 * relationship photo references repository, navigation and an effects handler from providers.
 * Construction only stores the providers. get reads each one in declared order and forwards the
 * results to newInstance, which calls the IssueFactory constructor with the same four arguments in
 * the same order.
 */
package com.ixlebex.android.photos.references

import com.ixlebex.android.photos.epoxy.PhotoThumbsController
import com.ixlebex.android.photos.references.PhotoReferencesPresenter.IssueFactory
import dagger.internal.Factory
import javax.inject.Provider

class PhotoReferencesPresenter_IssueFactory_Factory(
    private val controller: Provider<PhotoThumbsController>,
    private val photoReferencesRepository: Provider<RelationshipPhotoReferencesRepository>,
    private val navigation: Provider<PhotoReferencesNavigation>,
    private val photoReferencesCreationHandler: Provider<PhotoReferencesEffectsHandler>
) : Factory<IssueFactory> {

    /**
     * Every call yields a separate IssueFactory, since newInstance always invokes the constructor.
     * The providers are read at this moment, so any exception a provider throws surfaces from this
     * call rather than from when this factory was created.
     */
    override fun get(): IssueFactory {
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
        ): PhotoReferencesPresenter_IssueFactory_Factory {
            return PhotoReferencesPresenter_IssueFactory_Factory(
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
        ): IssueFactory {
            return IssueFactory(controller, photoReferencesRepository, navigation, photoReferencesCreationHandler)
        }
    }

}

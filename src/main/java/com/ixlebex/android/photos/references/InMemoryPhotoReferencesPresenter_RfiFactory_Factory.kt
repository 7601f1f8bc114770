/*
 * Supplies Dagger with InMemoryPhotoReferencesPresenter.RfiFactory objects. The seven
 * collaborators are held as Providers, and none is fetched while the factory is built. Each get()
 * call resolves every provider at that moment and hands the results, in constructor order, to
 * newInstance, which builds a new RfiFactory. Whether two RfiFactory objects share a collaborator
 * depends only on how that collaborator's provider is scoped.
 */
package com.ixlebex.android.photos.references

import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.repository.EntitlementsProvider
import com.ixlebex.android.photos.epoxy.PhotoThumbsController
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Holds one Provider per RfiFactory constructor parameter, so a dependency is only fetched when
 * get() runs.
 */
class InMemoryPhotoReferencesPresenter_RfiFactory_Factory(
  private val controller: Provider<PhotoThumbsController>,
  private val navigation: Provider<PhotoReferencesNavigation>,
  private val photoReferencesCreationHandler: Provider<PhotoReferencesEffectsHandler>,
  private val inMemoryPhotoReferencesFactory: Provider<InMemoryPhotoReferences.Factory>,
  private val photoReferencesProgressPresenterEvents: Provider<PhotoReferencesProgressPresenterEvents>,
  private val projectFlags: Provider<ProjectFlags>,
  private val entitlementsProvider: Provider<EntitlementsProvider>
) : Factory<InMemoryPhotoReferencesPresenter.RfiFactory> {
  /**
   * Calls every provider on each invocation, so two calls give two distinct RfiFactory objects
   * even when the providers return the same instances.
   */
  override fun get(): InMemoryPhotoReferencesPresenter.RfiFactory {
    // The arguments are positional and must follow the RfiFactory constructor's parameter order;
    // since every type here differs, a misordering stops compilation rather than swapping values.
    return newInstance(
        controller.get(),
        navigation.get(),
        photoReferencesCreationHandler.get(),
        inMemoryPhotoReferencesFactory.get(),
        photoReferencesProgressPresenterEvents.get(),
        projectFlags.get(),
        entitlementsProvider.get()
    )
  }

  /**
   * Static entry points let callers wire the factory, or build an RfiFactory directly, without
   * going through a Provider.
   */
  companion object {
    /**
     * Only stores the providers; nothing is resolved until get() is called on the returned
     * factory.
     */
    @JvmStatic
    fun create(
      controller: Provider<PhotoThumbsController>,
      navigation: Provider<PhotoReferencesNavigation>,
      photoReferencesCreationHandler: Provider<PhotoReferencesEffectsHandler>,
      inMemoryPhotoReferencesFactory: Provider<InMemoryPhotoReferences.Factory>,
      photoReferencesProgressPresenterEvents: Provider<PhotoReferencesProgressPresenterEvents>,
      projectFlags: Provider<ProjectFlags>,
      entitlementsProvider: Provider<EntitlementsProvider>
    ): InMemoryPhotoReferencesPresenter_RfiFactory_Factory {
      return InMemoryPhotoReferencesPresenter_RfiFactory_Factory(
          controller,
          navigation,
          photoReferencesCreationHandler,
          inMemoryPhotoReferencesFactory,
          photoReferencesProgressPresenterEvents,
          projectFlags,
          entitlementsProvider 
      )
    }

    /**
     * Builds an RfiFactory from values already resolved, which get() relies on and callers holding
     * the dependencies can use directly.
     */
    @JvmStatic
    fun newInstance(
      controller: PhotoThumbsController,
      navigation: PhotoReferencesNavigation,
      photoReferencesCreationHandler: PhotoReferencesEffectsHandler,
      inMemoryPhotoReferencesFactory: InMemoryPhotoReferences.Factory,
      photoReferencesProgressPresenterEvents: PhotoReferencesProgressPresenterEvents,
      projectFlags: ProjectFlags,
      entitlementsProvider: EntitlementsProvider
    ): InMemoryPhotoReferencesPresenter.RfiFactory {
      return InMemoryPhotoReferencesPresenter.RfiFactory(
          controller,
          navigation,
          photoReferencesCreationHandler,
          inMemoryPhotoReferencesFactory,
          photoReferencesProgressPresenterEvents,
          projectFlags,
          entitlementsProvider 
      )
    }
  }
}

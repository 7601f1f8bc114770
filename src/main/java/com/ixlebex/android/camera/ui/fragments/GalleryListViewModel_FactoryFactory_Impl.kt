/*
 * Implements the assisted factory interface by passing the folder to a
 * GalleryListViewModel_Factory_Factory, which supplies the application and analytics itself. Both
 * companion methods wrap one such implementation in an InstanceFactory, so every request to either
 * provider returns that same object.
 */
package com.ixlebex.android.camera.ui.fragments

import dagger.internal.InstanceFactory
import java.io.File
import javax.inject.Provider

class GalleryListViewModel_FactoryFactory_Impl(private val delegateFactory: GalleryListViewModel_Factory_Factory) : GalleryListViewModel.FactoryFactory {
    public override fun create(mediaFolder: File): GalleryListViewModel.Factory = delegateFactory.get(mediaFolder)

    companion object {
      @JvmStatic
      fun create(delegateFactory: GalleryListViewModel_Factory_Factory): Provider<GalleryListViewModel.FactoryFactory> = InstanceFactory.create(GalleryListViewModel_FactoryFactory_Impl(delegateFactory))

      @JvmStatic
      fun createFactoryProvider(delegateFactory: GalleryListViewModel_Factory_Factory): dagger.internal.Provider<GalleryListViewModel.FactoryFactory> = InstanceFactory.create(GalleryListViewModel_FactoryFactory_Impl(delegateFactory))
    }
}

/*
 * Supplies PhotoGalleryController instances for dependency injection. get() reads an Android
 * Context and the PhotoGalleryModel.Dependencies bundle from the two stored providers and passes
 * them to the controller constructor. create() builds the factory from providers, and
 * newInstance() builds the controller directly from values already resolved.
 */
package com.ixlebex.android.photos.photogallery;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoGalleryController_Factory implements Factory<PhotoGalleryController> {
  private final Provider<Context> contextProvider;

  private final Provider<PhotoGalleryModel.Dependencies> modelDependenciesProvider;

  public PhotoGalleryController_Factory(Provider<Context> contextProvider,
      Provider<PhotoGalleryModel.Dependencies> modelDependenciesProvider) {
    this.contextProvider = contextProvider;
    this.modelDependenciesProvider = modelDependenciesProvider;
  }

  @Override
  public PhotoGalleryController get() {
    // Both providers are read on every call, and every call builds a new controller.
    return newInstance(contextProvider.get(), modelDependenciesProvider.get());
  }

  public static PhotoGalleryController_Factory create(Provider<Context> contextProvider,
      Provider<PhotoGalleryModel.Dependencies> modelDependenciesProvider) {
    return new PhotoGalleryController_Factory(contextProvider, modelDependenciesProvider);
  }

  public static PhotoGalleryController newInstance(Context context,
      PhotoGalleryModel.Dependencies modelDependencies) {
    return new PhotoGalleryController(context, modelDependencies);
  }
}

/*
 * Builds a PhotoGalleryPaginatedController for Dagger: each get() fetches a Context and a
 * PhotoGalleryModel.Dependencies from their providers and passes them to newInstance.
 */
package com.ixlebex.android.photos.photogallery;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoGalleryPaginatedController_Factory implements Factory<PhotoGalleryPaginatedController> {
  private final Provider<Context> contextProvider;

  private final Provider<PhotoGalleryModel.Dependencies> modelDependenciesProvider;

  public PhotoGalleryPaginatedController_Factory(Provider<Context> contextProvider,
      Provider<PhotoGalleryModel.Dependencies> modelDependenciesProvider) {
    this.contextProvider = contextProvider;
    this.modelDependenciesProvider = modelDependenciesProvider;
  }

  @Override
  public PhotoGalleryPaginatedController get() {
    // The context is fetched before the dependencies, and nothing is cached, so every call returns
    // a new controller.
    return newInstance(contextProvider.get(), modelDependenciesProvider.get());
  }

  public static PhotoGalleryPaginatedController_Factory create(
      Provider<Context> contextProvider, Provider<PhotoGalleryModel.Dependencies> modelDependenciesProvider) {
    return new PhotoGalleryPaginatedController_Factory(contextProvider, modelDependenciesProvider);
  }

  /**
   * Builds the controller from values already in hand, bypassing both providers.
   */
  public static PhotoGalleryPaginatedController newInstance(Context context,
      PhotoGalleryModel.Dependencies modelDependencies) {
    return new PhotoGalleryPaginatedController(context, modelDependencies);
  }
}

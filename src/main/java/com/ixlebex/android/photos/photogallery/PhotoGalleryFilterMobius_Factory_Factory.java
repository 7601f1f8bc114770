/*
 * Produces the nested PhotoGalleryFilterMobius.Factory for dependency injection. get() resolves a
 * PhotoGalleryFilterProcessor from the stored provider and passes it to the nested factory's
 * constructor. create() is the provider-based path and newInstance() the direct one.
 */
package com.ixlebex.android.photos.photogallery;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoGalleryFilterMobius_Factory_Factory implements Factory<PhotoGalleryFilterMobius.Factory> {
  private final Provider<PhotoGalleryFilterProcessor> processorProvider;

  public PhotoGalleryFilterMobius_Factory_Factory(
      Provider<PhotoGalleryFilterProcessor> processorProvider) {
    this.processorProvider = processorProvider;
  }

  @Override
  public PhotoGalleryFilterMobius.Factory get() {
    // The processor is fetched from its provider on every call.
    return newInstance(processorProvider.get());
  }

  public static PhotoGalleryFilterMobius_Factory_Factory create(
      Provider<PhotoGalleryFilterProcessor> processorProvider) {
    return new PhotoGalleryFilterMobius_Factory_Factory(processorProvider);
  }

  public static PhotoGalleryFilterMobius.Factory newInstance(PhotoGalleryFilterProcessor processor) {
    return new PhotoGalleryFilterMobius.Factory(processor);
  }
}

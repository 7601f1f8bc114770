/*
 * Supplies PhotoThumbExtractorFactory objects for injection, each built around a
 * PhotoThumbnailCreator drawn from its provider.
 */
package com.ixlebex.android.helpers.extraction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoThumbExtractorFactory_Factory implements Factory<PhotoThumbExtractorFactory> {
  private final Provider<PhotoThumbnailCreator> thumbnailCreatorProvider;

  public PhotoThumbExtractorFactory_Factory(
      Provider<PhotoThumbnailCreator> thumbnailCreatorProvider) {
    this.thumbnailCreatorProvider = thumbnailCreatorProvider;
  }

  @Override
  public PhotoThumbExtractorFactory get() {
    // Builds a new PhotoThumbExtractorFactory on each call. The creator is fetched from the
    // provider each time and may or may not be the same object, depending on its binding.
    return newInstance(thumbnailCreatorProvider.get());
  }

  public static PhotoThumbExtractorFactory_Factory create(
      Provider<PhotoThumbnailCreator> thumbnailCreatorProvider) {
    return new PhotoThumbExtractorFactory_Factory(thumbnailCreatorProvider);
  }

  public static PhotoThumbExtractorFactory newInstance(PhotoThumbnailCreator thumbnailCreator) {
    return new PhotoThumbExtractorFactory(thumbnailCreator);
  }
}

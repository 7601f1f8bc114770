/*
 * Supplies PhotoThumbExtractor instances for injection, each wrapping a PhotoThumbExtractorFactory
 * obtained from a provider.
 */
package com.ixlebex.android.helpers.extraction;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoThumbExtractor_Factory implements Factory<PhotoThumbExtractor> {
  private final Provider<PhotoThumbExtractorFactory> photoThumbExtractorFactoryProvider;

  public PhotoThumbExtractor_Factory(
      Provider<PhotoThumbExtractorFactory> photoThumbExtractorFactoryProvider) {
    this.photoThumbExtractorFactoryProvider = photoThumbExtractorFactoryProvider;
  }

  @Override
  public PhotoThumbExtractor get() {
    // Resolves the provider on each call and hands the result to the constructor, so a new
    // extractor is returned every time.
    return newInstance(photoThumbExtractorFactoryProvider.get());
  }

  public static PhotoThumbExtractor_Factory create(
      Provider<PhotoThumbExtractorFactory> photoThumbExtractorFactoryProvider) {
    // Creating the factory resolves nothing; the provider is first touched by get.
    return new PhotoThumbExtractor_Factory(photoThumbExtractorFactoryProvider);
  }

  public static PhotoThumbExtractor newInstance(PhotoThumbExtractorFactory photoFactory) {
    return new PhotoThumbExtractor(photoFactory);
  }
}

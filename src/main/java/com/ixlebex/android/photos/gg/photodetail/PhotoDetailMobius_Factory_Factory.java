/*
 * Supplies PhotoDetailMobius.Factory by resolving a PhotoDetailProcessor from its provider and
 * passing it to the Factory constructor. Every get() builds a new Factory, and create only wraps
 * the provider without calling it.
 */
package com.ixlebex.android.photos.gg.photodetail;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoDetailMobius_Factory_Factory implements Factory<PhotoDetailMobius.Factory> {
  private final Provider<PhotoDetailProcessor> processorProvider;

  public PhotoDetailMobius_Factory_Factory(Provider<PhotoDetailProcessor> processorProvider) {
    this.processorProvider = processorProvider;
  }

  @Override
  public PhotoDetailMobius.Factory get() {
    return newInstance(processorProvider.get());
  }

  public static PhotoDetailMobius_Factory_Factory create(
      Provider<PhotoDetailProcessor> processorProvider) {
    return new PhotoDetailMobius_Factory_Factory(processorProvider);
  }

  /**
   * Takes a processor that is already resolved, for callers that hold one without going through a
   * provider.
   */
  public static PhotoDetailMobius.Factory newInstance(PhotoDetailProcessor processor) {
    return new PhotoDetailMobius.Factory(processor);
  }
}

/*
 * Builds AcsRfiInMemoryPhotoReferencesHandler objects for dependency injection from one
 * PhotoModelCreation provider, which is only asked for a value when get() runs.
 */
package com.ixlebex.android.photos.references;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AcsRfiInMemoryPhotoReferencesHandler_Factory implements Factory<AcsRfiInMemoryPhotoReferencesHandler> {
  private final Provider<PhotoModelCreation> photoModelCreationProvider;

  public AcsRfiInMemoryPhotoReferencesHandler_Factory(
      Provider<PhotoModelCreation> photoModelCreationProvider) {
    this.photoModelCreationProvider = photoModelCreationProvider;
  }

  @Override
  public AcsRfiInMemoryPhotoReferencesHandler get() {
    // Each call constructs a new handler, while the provider alone decides whether the
    // PhotoModelCreation it returns is shared between calls.
    return newInstance(photoModelCreationProvider.get());
  }

  public static AcsRfiInMemoryPhotoReferencesHandler_Factory create(
      Provider<PhotoModelCreation> photoModelCreationProvider) {
    return new AcsRfiInMemoryPhotoReferencesHandler_Factory(photoModelCreationProvider);
  }

  public static AcsRfiInMemoryPhotoReferencesHandler newInstance(
      PhotoModelCreation photoModelCreation) {
    return new AcsRfiInMemoryPhotoReferencesHandler(photoModelCreation);
  }
}

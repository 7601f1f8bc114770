/*
 * Builds PhotoGalleryFilterProcessor instances for dependency injection. Each get() call reads a
 * SheetRepository from the provider and passes it to the processor constructor. create() wraps a
 * provider in this factory, and newInstance() takes a repository directly.
 */
package com.ixlebex.android.photos.photogallery;

import com.ixlebex.android.sheets.SheetRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoGalleryFilterProcessor_Factory implements Factory<PhotoGalleryFilterProcessor> {
  private final Provider<SheetRepository> sheetRepositoryProvider;

  public PhotoGalleryFilterProcessor_Factory(
      Provider<SheetRepository> sheetRepositoryProvider) {
    this.sheetRepositoryProvider = sheetRepositoryProvider;
  }

  @Override
  public PhotoGalleryFilterProcessor get() {
    // Each call builds a new processor; whether the repository is shared depends on how its
    // provider is scoped.
    return newInstance(sheetRepositoryProvider.get());
  }

  public static PhotoGalleryFilterProcessor_Factory create(
      Provider<SheetRepository> sheetRepositoryProvider) {
    return new PhotoGalleryFilterProcessor_Factory(sheetRepositoryProvider);
  }

  public static PhotoGalleryFilterProcessor newInstance(SheetRepository sheetRepository) {
    return new PhotoGalleryFilterProcessor(sheetRepository);
  }
}

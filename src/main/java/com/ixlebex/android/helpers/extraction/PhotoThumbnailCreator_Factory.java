/*
 * Supplies PhotoThumbnailCreator instances for injection from a FileSystem provider.
 */
package com.ixlebex.android.helpers.extraction;

import com.ixlebex.android.io.filesystem.FileSystem;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoThumbnailCreator_Factory implements Factory<PhotoThumbnailCreator> {
  private final Provider<FileSystem> fileSystemProvider;

  public PhotoThumbnailCreator_Factory(Provider<FileSystem> fileSystemProvider) {
    this.fileSystemProvider = fileSystemProvider;
  }

  @Override
  public PhotoThumbnailCreator get() {
    // Builds a new creator on every call. The FileSystem is fetched again each time, so whether
    // creators share one depends on that provider's binding.
    return newInstance(fileSystemProvider.get());
  }

  public static PhotoThumbnailCreator_Factory create(Provider<FileSystem> fileSystemProvider) {
    return new PhotoThumbnailCreator_Factory(fileSystemProvider);
  }

  /**
   * Static entry point that bypasses providers, for callers already holding a FileSystem.
   */
  public static PhotoThumbnailCreator newInstance(FileSystem fileSystem) {
    return new PhotoThumbnailCreator(fileSystem);
  }
}

/*
 * Supplies PugThumbExtractor instances for injection, each built from a FileSystem taken from its
 * provider.
 */
package com.ixlebex.android.helpers.extraction;

import com.ixlebex.android.io.filesystem.FileSystem;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PugThumbExtractor_Factory implements Factory<PugThumbExtractor> {
  private final Provider<FileSystem> fileSystemProvider;

  public PugThumbExtractor_Factory(Provider<FileSystem> fileSystemProvider) {
    this.fileSystemProvider = fileSystemProvider;
  }

  @Override
  public PugThumbExtractor get() {
    // Returns a new extractor on each call after asking the provider for a FileSystem.
    return newInstance(fileSystemProvider.get());
  }

  public static PugThumbExtractor_Factory create(Provider<FileSystem> fileSystemProvider) {
    // Only stores the provider; no FileSystem is fetched here.
    return new PugThumbExtractor_Factory(fileSystemProvider);
  }

  public static PugThumbExtractor newInstance(FileSystem fileSystem) {
    return new PugThumbExtractor(fileSystem);
  }
}

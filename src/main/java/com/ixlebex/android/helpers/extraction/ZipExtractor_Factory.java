/*
 * Supplies ZipExtractor instances for injection from a FileSystem provider and a ResourceFetcher
 * provider.
 */
package com.ixlebex.android.helpers.extraction;

import com.ixlebex.android.ResourceFetcher;
import com.ixlebex.android.io.filesystem.FileSystem;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZipExtractor_Factory implements Factory<ZipExtractor> {
  private final Provider<FileSystem> fileSystemProvider;

  private final Provider<ResourceFetcher> resourceFetcherProvider;

  public ZipExtractor_Factory(Provider<FileSystem> fileSystemProvider,
      Provider<ResourceFetcher> resourceFetcherProvider) {
    this.fileSystemProvider = fileSystemProvider;
    this.resourceFetcherProvider = resourceFetcherProvider;
  }

  @Override
  public ZipExtractor get() {
    // Java evaluates arguments left to right, so the FileSystem provider runs before the
    // ResourceFetcher one. A new ZipExtractor is then built, and nothing is cached between calls.
    return newInstance(fileSystemProvider.get(), resourceFetcherProvider.get());
  }

  public static ZipExtractor_Factory create(Provider<FileSystem> fileSystemProvider,
      Provider<ResourceFetcher> resourceFetcherProvider) {
    return new ZipExtractor_Factory(fileSystemProvider, resourceFetcherProvider);
  }

  public static ZipExtractor newInstance(FileSystem fileSystem, ResourceFetcher resourceFetcher) {
    // Argument order matches the ZipExtractor constructor: the file system first and the resource
    // fetcher second.
    return new ZipExtractor(fileSystem, resourceFetcher);
  }
}

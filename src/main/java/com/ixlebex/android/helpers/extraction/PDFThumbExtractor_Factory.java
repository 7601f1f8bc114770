/*
 * Supplies PDFThumbExtractor instances for injection from a Context provider and a FileSystem
 * provider.
 */
package com.ixlebex.android.helpers.extraction;

import android.content.Context;

import com.ixlebex.android.io.filesystem.FileSystem;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PDFThumbExtractor_Factory implements Factory<PDFThumbExtractor> {
  private final Provider<Context> contextProvider;

  private final Provider<FileSystem> fileSystemProvider;

  public PDFThumbExtractor_Factory(Provider<Context> contextProvider,
      Provider<FileSystem> fileSystemProvider) {
    this.contextProvider = contextProvider;
    this.fileSystemProvider = fileSystemProvider;
  }

  @Override
  public PDFThumbExtractor get() {
    // Each call asks both providers again and builds a new extractor. Whether extractors share a
    // Context or FileSystem depends on how those providers are bound.
    return newInstance(contextProvider.get(), fileSystemProvider.get());
  }

  public static PDFThumbExtractor_Factory create(Provider<Context> contextProvider,
      Provider<FileSystem> fileSystemProvider) {
    // Only stores the providers; nothing is resolved until get.
    return new PDFThumbExtractor_Factory(contextProvider, fileSystemProvider);
  }

  public static PDFThumbExtractor newInstance(Context context, FileSystem fileSystem) {
    return new PDFThumbExtractor(context, fileSystem);
  }
}

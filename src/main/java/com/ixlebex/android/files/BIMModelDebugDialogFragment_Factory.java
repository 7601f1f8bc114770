/*
 * Turns three providers into a BIMModelDebugDialogFragment. The constructor and create only store
 * the providers. Each get call pulls one value from each provider and hands them to newInstance,
 * which calls the fragment constructor. Nothing is resolved until get runs, so a provider that
 * fails surfaces at that call rather than when the factory is built.
 */
package com.ixlebex.android.files;

import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader;
import com.ixlebex.pgfoundation.feature.documents.repositories.DocumentRepository;
import com.ixlebex.pgfoundation.viewables.repositories.ViewableRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds BIMModelDebugDialogFragment from three providers. Its DocumentRepository is the
 * pgfoundation type. FileProcessor_Factory takes a different type,
 * com.ixlebex.android.domain.documents.DocumentRepository, with the same simple name.
 */
public final class BIMModelDebugDialogFragment_Factory implements Factory<BIMModelDebugDialogFragment> {
  /**
   * Held unresolved and asked for a value once per fragment built. Whether the same repository
   * comes back on each get depends on how this provider is bound.
   */
  private final Provider<ViewableRepository> viewableRepositoryProvider;

  private final Provider<DocumentRepository> documentRepositoryProvider;

  private final Provider<BinaryResourceDownloader> binaryResourceDownloaderProvider;

  public BIMModelDebugDialogFragment_Factory(Provider<ViewableRepository> viewableRepositoryProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<BinaryResourceDownloader> binaryResourceDownloaderProvider) {
    this.viewableRepositoryProvider = viewableRepositoryProvider;
    this.documentRepositoryProvider = documentRepositoryProvider;
    this.binaryResourceDownloaderProvider = binaryResourceDownloaderProvider;
  }

  @Override
  public BIMModelDebugDialogFragment get() {
    // The argument order must match the fragment constructor: viewable repository, then document
    // repository, then downloader.
    return newInstance(viewableRepositoryProvider.get(), documentRepositoryProvider.get(), binaryResourceDownloaderProvider.get());
  }

  public static BIMModelDebugDialogFragment_Factory create(
      Provider<ViewableRepository> viewableRepositoryProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<BinaryResourceDownloader> binaryResourceDownloaderProvider) {
    return new BIMModelDebugDialogFragment_Factory(viewableRepositoryProvider, documentRepositoryProvider, binaryResourceDownloaderProvider);
  }

  public static BIMModelDebugDialogFragment newInstance(ViewableRepository viewableRepository,
      DocumentRepository documentRepository, BinaryResourceDownloader binaryResourceDownloader) {
    return new BIMModelDebugDialogFragment(viewableRepository, documentRepository, binaryResourceDownloader);
  }
}

/*
 * Builds FileProcessor from six dependencies: the files navigation repository, the status bar type
 * repo, a document repository, FileAnalytics, local flags and the recently used document model
 * repository. Two of these, DownloadStatusBarHiddenTypeRepo and FileAnalytics, are the types that
 * other factories in this package build, so FileProcessor sits above them. The constructor and
 * create only keep the providers. get resolves all six and forwards them to newInstance, which
 * calls the FileProcessor constructor.
 */
package com.ixlebex.android.files;

import com.ixlebex.android.domain.documents.DocumentRepository;
import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.pgfoundation.feature.documents.repositories.FilesNavigationRepository;
import com.ixlebex.pgfoundation.repositories.recentactivity.RecentlyUsedDocumentModelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds FileProcessor with the com.ixlebex.android.domain.documents DocumentRepository. That is
 * a different type from the pgfoundation DocumentRepository used by the debug fragments in this
 * package, so the import must not be swapped.
 */
public final class FileProcessor_Factory implements Factory<FileProcessor> {
  private final Provider<FilesNavigationRepository> filesNavigationRepositoryProvider;

  /**
   * Supplies the type that DownloadStatusBarHiddenTypeRepo_Factory builds from a Context.
   */
  private final Provider<DownloadStatusBarHiddenTypeRepo> downloadStatusBarHiddenTypeRepoProvider;

  private final Provider<DocumentRepository> documentRepositoryProvider;

  private final Provider<FileAnalytics> fileAnalyticsProvider;

  /**
   * This field is named in the singular, unlike localFlagsProvider in the sibling factories, but
   * it holds the same LocalFlags type.
   */
  private final Provider<LocalFlags> localFlagProvider;

  private final Provider<RecentlyUsedDocumentModelRepository> recentlyUsedDocumentModelRepositoryProvider;

  public FileProcessor_Factory(Provider<FilesNavigationRepository> filesNavigationRepositoryProvider,
      Provider<DownloadStatusBarHiddenTypeRepo> downloadStatusBarHiddenTypeRepoProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<FileAnalytics> fileAnalyticsProvider, Provider<LocalFlags> localFlagProvider,
      Provider<RecentlyUsedDocumentModelRepository> recentlyUsedDocumentModelRepositoryProvider) {
    this.filesNavigationRepositoryProvider = filesNavigationRepositoryProvider;
    this.downloadStatusBarHiddenTypeRepoProvider = downloadStatusBarHiddenTypeRepoProvider;
    this.documentRepositoryProvider = documentRepositoryProvider;
    this.fileAnalyticsProvider = fileAnalyticsProvider;
    this.localFlagProvider = localFlagProvider;
    this.recentlyUsedDocumentModelRepositoryProvider = recentlyUsedDocumentModelRepositoryProvider;
  }

  @Override
  public FileProcessor get() {
    // One get call yields one new FileProcessor, and the six values are fetched in constructor
    // order. The declared types all differ, so the compiler catches a swapped argument unless one
    // type is a subtype of another.
    return newInstance(filesNavigationRepositoryProvider.get(), downloadStatusBarHiddenTypeRepoProvider.get(), documentRepositoryProvider.get(), fileAnalyticsProvider.get(), localFlagProvider.get(), recentlyUsedDocumentModelRepositoryProvider.get());
  }

  public static FileProcessor_Factory create(
      Provider<FilesNavigationRepository> filesNavigationRepositoryProvider,
      Provider<DownloadStatusBarHiddenTypeRepo> downloadStatusBarHiddenTypeRepoProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<FileAnalytics> fileAnalyticsProvider, Provider<LocalFlags> localFlagProvider,
      Provider<RecentlyUsedDocumentModelRepository> recentlyUsedDocumentModelRepositoryProvider) {
    return new FileProcessor_Factory(filesNavigationRepositoryProvider, downloadStatusBarHiddenTypeRepoProvider, documentRepositoryProvider, fileAnalyticsProvider, localFlagProvider, recentlyUsedDocumentModelRepositoryProvider);
  }

  /**
   * Lets a caller that already holds the six objects build a FileProcessor without providers, for
   * example a test that passes its own objects.
   */
  public static FileProcessor newInstance(FilesNavigationRepository filesNavigationRepository,
      DownloadStatusBarHiddenTypeRepo downloadStatusBarHiddenTypeRepo,
      DocumentRepository documentRepository, FileAnalytics fileAnalytics, LocalFlags localFlag,
      RecentlyUsedDocumentModelRepository recentlyUsedDocumentModelRepository) {
    return new FileProcessor(filesNavigationRepository, downloadStatusBarHiddenTypeRepo, documentRepository, fileAnalytics, localFlag, recentlyUsedDocumentModelRepository);
  }
}

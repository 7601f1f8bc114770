/*
 * Builds FilesDownloadDebugInfoFragment from five providers: the binary resource downloader, the
 * ProjectUid, the progress and status states of downloads, and a document repository. The
 * constructor and create store the providers. get resolves each once and passes them in
 * constructor order to newInstance, which calls the fragment constructor. This factory and
 * BIMModelDebugDialogFragment_Factory both take the downloader and the pgfoundation repository
 * types, so both debug screens draw on the same kinds of dependency.
 */
package com.ixlebex.android.files;

import com.ixlebex.android.domain.sync.BrdDownloadProgressState;
import com.ixlebex.android.domain.sync.BrdDownloadStatusState;
import com.ixlebex.pgfoundation.ProjectUid;
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader;
import com.ixlebex.pgfoundation.feature.documents.repositories.DocumentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilesDownloadDebugInfoFragment_Factory implements Factory<FilesDownloadDebugInfoFragment> {
  private final Provider<BinaryResourceDownloader> binaryResourceDownloaderProvider;

  private final Provider<ProjectUid> projectUidProvider;

  /**
   * The progress state and the status state are separate types. FilesFragment_Factory also takes
   * the status state, but not the progress state.
   */
  private final Provider<BrdDownloadProgressState> downloadProgressStateProvider;

  private final Provider<BrdDownloadStatusState> downloadStatusStateProvider;

  /**
   * This is the pgfoundation DocumentRepository, not the domain type that FileProcessor_Factory
   * and the bottom sheet factory take.
   */
  private final Provider<DocumentRepository> documentRepositoryProvider;

  public FilesDownloadDebugInfoFragment_Factory(
      Provider<BinaryResourceDownloader> binaryResourceDownloaderProvider,
      Provider<ProjectUid> projectUidProvider,
      Provider<BrdDownloadProgressState> downloadProgressStateProvider,
      Provider<BrdDownloadStatusState> downloadStatusStateProvider,
      Provider<DocumentRepository> documentRepositoryProvider) {
    this.binaryResourceDownloaderProvider = binaryResourceDownloaderProvider;
    this.projectUidProvider = projectUidProvider;
    this.downloadProgressStateProvider = downloadProgressStateProvider;
    this.downloadStatusStateProvider = downloadStatusStateProvider;
    this.documentRepositoryProvider = documentRepositoryProvider;
  }

  @Override
  public FilesDownloadDebugInfoFragment get() {
    // Each call returns a new fragment built from the values the providers give at that moment.
    return newInstance(binaryResourceDownloaderProvider.get(), projectUidProvider.get(), downloadProgressStateProvider.get(), downloadStatusStateProvider.get(), documentRepositoryProvider.get());
  }

  public static FilesDownloadDebugInfoFragment_Factory create(
      Provider<BinaryResourceDownloader> binaryResourceDownloaderProvider,
      Provider<ProjectUid> projectUidProvider,
      Provider<BrdDownloadProgressState> downloadProgressStateProvider,
      Provider<BrdDownloadStatusState> downloadStatusStateProvider,
      Provider<DocumentRepository> documentRepositoryProvider) {
    return new FilesDownloadDebugInfoFragment_Factory(binaryResourceDownloaderProvider, projectUidProvider, downloadProgressStateProvider, downloadStatusStateProvider, documentRepositoryProvider);
  }

  public static FilesDownloadDebugInfoFragment newInstance(
      BinaryResourceDownloader binaryResourceDownloader, ProjectUid projectUid,
      BrdDownloadProgressState downloadProgressState,
      BrdDownloadStatusState downloadStatusState,
      DocumentRepository documentRepository) {
    return new FilesDownloadDebugInfoFragment(binaryResourceDownloader, projectUid, downloadProgressState, downloadStatusState, documentRepository);
  }
}

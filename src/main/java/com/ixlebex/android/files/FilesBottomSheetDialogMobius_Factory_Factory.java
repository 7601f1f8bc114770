/*
 * Supplies FilesBottomSheetDialogMobius.Factory, the nested factory type of
 * FilesBottomSheetDialogMobius, from a domain document repository and a FileAnalytics. Each get
 * call resolves both providers and passes them through newInstance to the nested constructor, so
 * every call yields a new nested factory.
 */
package com.ixlebex.android.files;

import com.ixlebex.android.domain.documents.DocumentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilesBottomSheetDialogMobius_Factory_Factory implements Factory<FilesBottomSheetDialogMobius.Factory> {
  /**
   * This is the com.ixlebex.android.domain.documents type, matching FileProcessor_Factory, not the
   * pgfoundation type used by the debug fragments.
   */
  private final Provider<DocumentRepository> documentRepositoryProvider;

  private final Provider<FileAnalytics> fileAnalyticsProvider;

  public FilesBottomSheetDialogMobius_Factory_Factory(
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<FileAnalytics> fileAnalyticsProvider) {
    this.documentRepositoryProvider = documentRepositoryProvider;
    this.fileAnalyticsProvider = fileAnalyticsProvider;
  }

  @Override
  public FilesBottomSheetDialogMobius.Factory get() {
    // The repository goes first and the analytics second.
    return newInstance(documentRepositoryProvider.get(), fileAnalyticsProvider.get());
  }

  public static FilesBottomSheetDialogMobius_Factory_Factory create(
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<FileAnalytics> fileAnalyticsProvider) {
    return new FilesBottomSheetDialogMobius_Factory_Factory(documentRepositoryProvider, fileAnalyticsProvider);
  }

  public static FilesBottomSheetDialogMobius.Factory newInstance(
      DocumentRepository documentRepository, FileAnalytics fileAnalytics) {
    return new FilesBottomSheetDialogMobius.Factory(documentRepository, fileAnalytics);
  }
}

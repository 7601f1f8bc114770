/*
 * Supplies UploadFileRecordProcessor objects for dependency injection. It keeps eight providers,
 * and each get call asks every one of them for a value in a fixed order. It then passes the
 * results by position to newInstance, which calls the processor constructor. create is a static
 * shortcut that wraps the same eight providers in a new factory. Nothing is cached here, so every
 * get yields a new processor.
 */
package com.ixlebex.android.files.upload.mobius;

import com.ixlebex.android.domain.documents.UploadFileRecordRepository;
import com.ixlebex.android.io.filesystem.FileSystem;
import com.ixlebex.android.nettasks.PGFoundationNetwork;
import com.ixlebex.pgfoundation.PGFoundationContext;
import com.ixlebex.pgfoundation.ProjectUid;
import com.ixlebex.pgfoundation.feature.documents.repositories.FilesNavigationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadFileRecordProcessor_Factory implements Factory<UploadFileRecordProcessor> {
  /**
   * This provider and uploadFileRecordRepositoryProvider have the same type,
   * UploadFileRecordRepository. They fill the first and third constructor arguments, so swapping
   * them would still compile but put each value into the other slot.
   */
  private final Provider<UploadFileRecordRepository> uploadRecordRepositoryProvider;

  private final Provider<FilesNavigationRepository> filesNavigationRepositoryProvider;

  private final Provider<UploadFileRecordRepository> uploadFileRecordRepositoryProvider;

  private final Provider<PGFoundationContext> pgFoundationContextProvider;

  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<UploadAnalytics> uploadAnalyticsProvider;

  private final Provider<PGFoundationNetwork> pgFoundationNetworkProvider;

  private final Provider<FileSystem> fileSystemProvider;

  /**
   * The parameter order here, in create and in newInstance must stay aligned with the processor
   * constructor. The two repository providers share a type, and only their position tells them
   * apart.
   */
  public UploadFileRecordProcessor_Factory(
      Provider<UploadFileRecordRepository> uploadRecordRepositoryProvider,
      Provider<FilesNavigationRepository> filesNavigationRepositoryProvider,
      Provider<UploadFileRecordRepository> uploadFileRecordRepositoryProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<ProjectUid> projectUidProvider, Provider<UploadAnalytics> uploadAnalyticsProvider,
      Provider<PGFoundationNetwork> pgFoundationNetworkProvider,
      Provider<FileSystem> fileSystemProvider) {
    this.uploadRecordRepositoryProvider = uploadRecordRepositoryProvider;
    this.filesNavigationRepositoryProvider = filesNavigationRepositoryProvider;
    this.uploadFileRecordRepositoryProvider = uploadFileRecordRepositoryProvider;
    this.pgFoundationContextProvider = pgFoundationContextProvider;
    this.projectUidProvider = projectUidProvider;
    this.uploadAnalyticsProvider = uploadAnalyticsProvider;
    this.pgFoundationNetworkProvider = pgFoundationNetworkProvider;
    this.fileSystemProvider = fileSystemProvider;
  }

  @Override
  public UploadFileRecordProcessor get() {
    // The providers are read left to right in argument order, eight get calls per processor. A
    // provider that throws aborts the whole construction, and no processor is returned.
    return newInstance(uploadRecordRepositoryProvider.get(), filesNavigationRepositoryProvider.get(), uploadFileRecordRepositoryProvider.get(), pgFoundationContextProvider.get(), projectUidProvider.get(), uploadAnalyticsProvider.get(), pgFoundationNetworkProvider.get(), fileSystemProvider.get());
  }

  public static UploadFileRecordProcessor_Factory create(
      Provider<UploadFileRecordRepository> uploadRecordRepositoryProvider,
      Provider<FilesNavigationRepository> filesNavigationRepositoryProvider,
      Provider<UploadFileRecordRepository> uploadFileRecordRepositoryProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<ProjectUid> projectUidProvider, Provider<UploadAnalytics> uploadAnalyticsProvider,
      Provider<PGFoundationNetwork> pgFoundationNetworkProvider,
      Provider<FileSystem> fileSystemProvider) {
    return new UploadFileRecordProcessor_Factory(uploadRecordRepositoryProvider, filesNavigationRepositoryProvider, uploadFileRecordRepositoryProvider, pgFoundationContextProvider, projectUidProvider, uploadAnalyticsProvider, pgFoundationNetworkProvider, fileSystemProvider);
  }

  /**
   * pgContext receives the PGFoundationContext and analytics receives the UploadAnalytics. This
   * static method can also be called directly with ready values, without going through the
   * providers.
   */
  public static UploadFileRecordProcessor newInstance(
      UploadFileRecordRepository uploadRecordRepository,
      FilesNavigationRepository filesNavigationRepository,
      UploadFileRecordRepository uploadFileRecordRepository, PGFoundationContext pgContext,
      ProjectUid projectUid, UploadAnalytics analytics, PGFoundationNetwork pgFoundationNetwork,
      FileSystem fileSystem) {
    return new UploadFileRecordProcessor(uploadRecordRepository, filesNavigationRepository, uploadFileRecordRepository, pgContext, projectUid, analytics, pgFoundationNetwork, fileSystem);
  }
}

/*
 * Dagger factory for PhotoRepository that keeps fourteen providers, one for each constructor
 * argument. Each get() asks all of them for a value and passes the values, in constructor order,
 * to newInstance, which calls the constructor. create() wraps the providers, and newInstance
 * serves callers that already hold the dependency values. Two repository types share the simple
 * name PhotoRepository, so the pgfoundation one is written with its full package name.
 */
package com.ixlebex.android.dmodel.repository;

import android.content.Context;

import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.dmodel.dao.ReferenceDao;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.domain.utils.SyncOperationStringProvider;
import com.ixlebex.android.io.filesystem.FileSystem;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.android.photos.PhotoModelUtils;
import com.ixlebex.android.push.PushItemFactory;
import com.ixlebex.pgfoundation.ProjectUid;
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader;
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoRepository_Factory implements Factory<PhotoRepository> {
  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<ProjectMode> projectModeProvider;

  /**
   * Written with its full name because this package's own PhotoRepository is the type this factory
   * builds.
   */
  private final Provider<com.ixlebex.pgfoundation.feature.photos.repositories.PhotoRepository> pgfPhotoRepoProvider;

  private final Provider<GGPhotoRepository> pgfGGPhotoRepoProvider;

  private final Provider<BinaryResourceDownloader> binaryResourceDownloaderProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ReferenceDao> referenceDaoProvider;

  private final Provider<PushItemFactory> pushItemFactoryProvider;

  /**
   * A boxed Integer, because providers hold objects; it is unboxed to int when get() passes it to
   * newInstance.
   */
  private final Provider<Integer> maxChunkSizeProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<FileSystem> fileSystemProvider;

  private final Provider<PhotoModelUtils> photoUtilsProvider;

  private final Provider<ProjectAnalyticsFacade> analyticsProvider;

  private final Provider<SyncOperationStringProvider> syncOperationStringProvider;

  public PhotoRepository_Factory(Provider<ProjectUid> projectUidProvider,
      Provider<ProjectMode> projectModeProvider,
      Provider<com.ixlebex.pgfoundation.feature.photos.repositories.PhotoRepository> pgfPhotoRepoProvider,
      Provider<GGPhotoRepository> pgfGGPhotoRepoProvider,
      Provider<BinaryResourceDownloader> binaryResourceDownloaderProvider,
      Provider<Preferences> preferencesProvider, Provider<ReferenceDao> referenceDaoProvider,
      Provider<PushItemFactory> pushItemFactoryProvider, Provider<Integer> maxChunkSizeProvider,
      Provider<Context> appContextProvider, Provider<FileSystem> fileSystemProvider,
      Provider<PhotoModelUtils> photoUtilsProvider, Provider<ProjectAnalyticsFacade> analyticsProvider,
      Provider<SyncOperationStringProvider> syncOperationStringProvider) {
    this.projectUidProvider = projectUidProvider;
    this.projectModeProvider = projectModeProvider;
    this.pgfPhotoRepoProvider = pgfPhotoRepoProvider;
    this.pgfGGPhotoRepoProvider = pgfGGPhotoRepoProvider;
    this.binaryResourceDownloaderProvider = binaryResourceDownloaderProvider;
    this.preferencesProvider = preferencesProvider;
    this.referenceDaoProvider = referenceDaoProvider;
    this.pushItemFactoryProvider = pushItemFactoryProvider;
    this.maxChunkSizeProvider = maxChunkSizeProvider;
    this.appContextProvider = appContextProvider;
    this.fileSystemProvider = fileSystemProvider;
    this.photoUtilsProvider = photoUtilsProvider;
    this.analyticsProvider = analyticsProvider;
    this.syncOperationStringProvider = syncOperationStringProvider;
  }

  @Override
  public PhotoRepository get() {
    // The value from maxChunkSizeProvider is unboxed to match newInstance's int parameter, so a
    // null from that provider would throw a NullPointerException here. Whether two calls get the
    // same objects depends on each provider's scope.
    return newInstance(projectUidProvider.get(), projectModeProvider.get(), pgfPhotoRepoProvider.get(), pgfGGPhotoRepoProvider.get(), binaryResourceDownloaderProvider.get(), preferencesProvider.get(), referenceDaoProvider.get(), pushItemFactoryProvider.get(), maxChunkSizeProvider.get(), appContextProvider.get(), fileSystemProvider.get(), photoUtilsProvider.get(), analyticsProvider.get(), syncOperationStringProvider.get());
  }

  public static PhotoRepository_Factory create(Provider<ProjectUid> projectUidProvider,
      Provider<ProjectMode> projectModeProvider,
      Provider<com.ixlebex.pgfoundation.feature.photos.repositories.PhotoRepository> pgfPhotoRepoProvider,
      Provider<GGPhotoRepository> pgfGGPhotoRepoProvider,
      Provider<BinaryResourceDownloader> binaryResourceDownloaderProvider,
      Provider<Preferences> preferencesProvider, Provider<ReferenceDao> referenceDaoProvider,
      Provider<PushItemFactory> pushItemFactoryProvider, Provider<Integer> maxChunkSizeProvider,
      Provider<Context> appContextProvider, Provider<FileSystem> fileSystemProvider,
      Provider<PhotoModelUtils> photoUtilsProvider, Provider<ProjectAnalyticsFacade> analyticsProvider,
      Provider<SyncOperationStringProvider> syncOperationStringProvider) {
    // Passes the providers through unchanged, in the same order as the constructor.
    return new PhotoRepository_Factory(projectUidProvider, projectModeProvider, pgfPhotoRepoProvider, pgfGGPhotoRepoProvider, binaryResourceDownloaderProvider, preferencesProvider, referenceDaoProvider, pushItemFactoryProvider, maxChunkSizeProvider, appContextProvider, fileSystemProvider, photoUtilsProvider, analyticsProvider, syncOperationStringProvider);
  }

  public static PhotoRepository newInstance(ProjectUid projectUid, ProjectMode projectMode,
      com.ixlebex.pgfoundation.feature.photos.repositories.PhotoRepository pgfPhotoRepo,
      GGPhotoRepository pgfGGPhotoRepo, BinaryResourceDownloader binaryResourceDownloader,
      Preferences preferences, ReferenceDao referenceDao, PushItemFactory pushItemFactory,
      int maxChunkSize, Context appContext, FileSystem fileSystem, PhotoModelUtils photoUtils,
      ProjectAnalyticsFacade analytics, SyncOperationStringProvider syncOperationStringProvider) {
    // The argument order mirrors the PhotoRepository constructor. Any change to that constructor's
    // parameters has to be repeated in the fields, the constructor, create(), get() and this
    // method, since a mismatch between parameters of the same type would still compile.
    return new PhotoRepository(projectUid, projectMode, pgfPhotoRepo, pgfGGPhotoRepo, binaryResourceDownloader, preferences, referenceDao, pushItemFactory, maxChunkSize, appContext, fileSystem, photoUtils, analytics, syncOperationStringProvider);
  }
}

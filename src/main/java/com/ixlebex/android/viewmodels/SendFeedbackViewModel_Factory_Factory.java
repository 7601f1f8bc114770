/*
 * Supplies SendFeedbackViewModel.Factory instances to Dagger. The constructor stores eight
 * providers. Each get() call pulls one value from every provider and passes them to newInstance in
 * the constructor's parameter order. create is a static shorthand for the constructor, and
 * newInstance builds the factory straight from values that are already resolved. Nothing is kept
 * beyond the provider references, so whether dependencies are shared or rebuilt between calls
 * depends only on the providers themselves.
 */
package com.ixlebex.android.viewmodels;

import com.ixlebex.android.domain.repository.ProjectRepository;
import com.ixlebex.android.io.filesystem.FileSystem;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.android.log.Logger;
import com.ixlebex.android.push.PushItemDao;
import com.ixlebex.android.services.retrofit.CacahueteService;
import com.ixlebex.android.services.retrofit.IxleBexAssetApiService;
import com.ixlebex.pgfoundation.GlobalContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendFeedbackViewModel_Factory_Factory implements Factory<SendFeedbackViewModel.Factory> {
  /**
   * Providers are held instead of values so nothing is resolved until get() runs; each provider
   * field is read only there.
   */
  private final Provider<CacahueteService> cacahueteServiceProvider;

  private final Provider<IxleBexAssetApiService> assetApiServiceProvider;

  private final Provider<FileSystem> fileSystemProvider;

  private final Provider<GlobalContext> globalContextProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<PushItemDao> pushItemDaoProvider;

  private final Provider<Preferences> preferencesProvider;

  public SendFeedbackViewModel_Factory_Factory(
      Provider<CacahueteService> cacahueteServiceProvider,
      Provider<IxleBexAssetApiService> assetApiServiceProvider,
      Provider<FileSystem> fileSystemProvider, Provider<GlobalContext> globalContextProvider,
      Provider<Logger> loggerProvider, Provider<ProjectRepository> projectRepositoryProvider,
      Provider<PushItemDao> pushItemDaoProvider, Provider<Preferences> preferencesProvider) {
    this.cacahueteServiceProvider = cacahueteServiceProvider;
    this.assetApiServiceProvider = assetApiServiceProvider;
    this.fileSystemProvider = fileSystemProvider;
    this.globalContextProvider = globalContextProvider;
    this.loggerProvider = loggerProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.pushItemDaoProvider = pushItemDaoProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SendFeedbackViewModel.Factory get() {
    // Every provider is asked again on each call, so two get() calls share a dependency only if
    // its provider returns the same object both times.
    return newInstance(cacahueteServiceProvider.get(), assetApiServiceProvider.get(), fileSystemProvider.get(), globalContextProvider.get(), loggerProvider.get(), projectRepositoryProvider.get(), pushItemDaoProvider.get(), preferencesProvider.get());
  }

  public static SendFeedbackViewModel_Factory_Factory create(
      Provider<CacahueteService> cacahueteServiceProvider,
      Provider<IxleBexAssetApiService> assetApiServiceProvider,
      Provider<FileSystem> fileSystemProvider, Provider<GlobalContext> globalContextProvider,
      Provider<Logger> loggerProvider, Provider<ProjectRepository> projectRepositoryProvider,
      Provider<PushItemDao> pushItemDaoProvider, Provider<Preferences> preferencesProvider) {
    // Adds no logic over the constructor and keeps the same parameter order.
    return new SendFeedbackViewModel_Factory_Factory(cacahueteServiceProvider, assetApiServiceProvider, fileSystemProvider, globalContextProvider, loggerProvider, projectRepositoryProvider, pushItemDaoProvider, preferencesProvider);
  }

  public static SendFeedbackViewModel.Factory newInstance(CacahueteService cacahueteService,
      IxleBexAssetApiService assetApiService, FileSystem fileSystem,
      GlobalContext globalContext, Logger logger, ProjectRepository projectRepository,
      PushItemDao pushItemDao, Preferences preferences) {
    // A new Factory is built on every call; nothing is cached here.
    return new SendFeedbackViewModel.Factory(cacahueteService, assetApiService, fileSystem, globalContext, logger, projectRepository, pushItemDao, preferences);
  }
}

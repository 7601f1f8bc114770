/*
 * Builds send-feedback dialog fragments by constructor injection for Dagger. Ten providers are
 * held from construction. Each call to get() asks every provider for a value and passes the
 * results, in a fixed order, to the fragment's constructor through newInstance. The static create
 * method is the usual way to obtain the factory, and newInstance lets code that already holds the
 * ten dependencies build the fragment without providers.
 */
package com.ixlebex.android.fragments;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.domain.repository.ProjectRepository;
import com.ixlebex.android.io.filesystem.FileSystem;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.android.log.Logger;
import com.ixlebex.android.push.PushItemDao;
import com.ixlebex.android.services.retrofit.CacahueteService;
import com.ixlebex.android.services.retrofit.IxleBexAssetApiService;
import com.ixlebex.android.viewmodels.SendFeedbackViewModel;
import com.ixlebex.pgfoundation.GlobalContext;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory so the object graph can request the fragment like any other binding.
 * Nothing is cached here, so each get() returns a new fragment.
 */
public final class SendFeedbackDialogFragment_Factory implements Factory<SendFeedbackDialogFragment> {
  /**
   * The ten provider fields are final and set once in the constructor, and none of them is read
   * before get() is called.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<CacahueteService> cacahueteServiceProvider;

  private final Provider<IxleBexAssetApiService> assetApiServiceProvider;

  private final Provider<FileSystem> fileSystemProvider;

  private final Provider<GlobalContext> globalContextProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<IxleBexApp> appProvider;

  private final Provider<ProjectRepository> projectRepositoryProvider;

  private final Provider<PushItemDao> pushItemDaoProvider;

  private final Provider<SendFeedbackViewModel.Factory> viewModelFactoryProvider;

  /**
   * Only stores the providers and invokes none of them, so no dependency is created until a
   * fragment is requested.
   */
  public SendFeedbackDialogFragment_Factory(Provider<Preferences> preferencesProvider,
      Provider<CacahueteService> cacahueteServiceProvider,
      Provider<IxleBexAssetApiService> assetApiServiceProvider,
      Provider<FileSystem> fileSystemProvider, Provider<GlobalContext> globalContextProvider,
      Provider<Logger> loggerProvider, Provider<IxleBexApp> appProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<PushItemDao> pushItemDaoProvider,
      Provider<SendFeedbackViewModel.Factory> viewModelFactoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.cacahueteServiceProvider = cacahueteServiceProvider;
    this.assetApiServiceProvider = assetApiServiceProvider;
    this.fileSystemProvider = fileSystemProvider;
    this.globalContextProvider = globalContextProvider;
    this.loggerProvider = loggerProvider;
    this.appProvider = appProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
    this.pushItemDaoProvider = pushItemDaoProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public SendFeedbackDialogFragment get() {
    // Each provider is called once per get(), so two fragments from the same factory share a
    // dependency only when its provider returns the same object.
    return newInstance(preferencesProvider.get(), cacahueteServiceProvider.get(), assetApiServiceProvider.get(), fileSystemProvider.get(), globalContextProvider.get(), loggerProvider.get(), appProvider.get(), projectRepositoryProvider.get(), pushItemDaoProvider.get(), viewModelFactoryProvider.get());
  }

  /**
   * Equivalent to the public constructor and adds no checks. Null providers are stored as they are
   * and fail only when get() calls them.
   */
  public static SendFeedbackDialogFragment_Factory create(
      Provider<Preferences> preferencesProvider,
      Provider<CacahueteService> cacahueteServiceProvider,
      Provider<IxleBexAssetApiService> assetApiServiceProvider,
      Provider<FileSystem> fileSystemProvider, Provider<GlobalContext> globalContextProvider,
      Provider<Logger> loggerProvider, Provider<IxleBexApp> appProvider,
      Provider<ProjectRepository> projectRepositoryProvider,
      Provider<PushItemDao> pushItemDaoProvider,
      Provider<SendFeedbackViewModel.Factory> viewModelFactoryProvider) {
    return new SendFeedbackDialogFragment_Factory(preferencesProvider, cacahueteServiceProvider, assetApiServiceProvider, fileSystemProvider, globalContextProvider, loggerProvider, appProvider, projectRepositoryProvider, pushItemDaoProvider, viewModelFactoryProvider);
  }

  /**
   * Constructs the fragment directly from ready instances, taken in the same order as the fragment
   * constructor. get() delegates here, so both paths build the fragment the same way.
   */
  public static SendFeedbackDialogFragment newInstance(Preferences preferences,
      CacahueteService cacahueteService, IxleBexAssetApiService assetApiService,
      FileSystem fileSystem, GlobalContext globalContext, Logger logger, IxleBexApp app,
      ProjectRepository projectRepository, PushItemDao pushItemDao,
      SendFeedbackViewModel.Factory viewModelFactory) {
    return new SendFeedbackDialogFragment(preferences, cacahueteService, assetApiService, fileSystem, globalContext, logger, app, projectRepository, pushItemDao, viewModelFactory);
  }
}

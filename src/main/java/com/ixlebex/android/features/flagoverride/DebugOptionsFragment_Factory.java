/*
 * Creates DebugOptionsFragment instances for Dagger by handing all eight provider values straight
 * to the fragment's constructor. There is no field injection step, so the fragment holds every
 * dependency as soon as newInstance returns. The factory stores only the providers. Each get()
 * asks every provider once, in constructor-parameter order, and builds a new fragment. create and
 * the public constructor are interchangeable, and newInstance lets callers build the fragment from
 * values they already hold.
 */
package com.ixlebex.android.features.flagoverride;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.core.debug.DebugPreferences;
import com.ixlebex.android.domain.helpers.AppRestarter;
import com.ixlebex.android.domain.repository.ProjectRepository;
import com.ixlebex.android.io.filesystem.FileSystem;
import com.ixlebex.android.log.BackgroundSyncLogger;
import com.ixlebex.pgfoundation.domain.interfaces.FlagOverrideRepository;
import com.ixlebex.pgfoundation.domain.interfaces.LogoutManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DebugOptionsFragment_Factory implements Factory<DebugOptionsFragment> {
  /**
   * Providers are kept instead of their values, so nothing is resolved until get() runs.
   */
  private final Provider<AppRestarter> appRestarterProvider;

  private final Provider<FlagOverrideRepository> flagOverrideRepositoryProvider;

  private final Provider<DebugPreferences> debugPreferencesProvider;

  private final Provider<LogoutManager> logoutManagerProvider;

  /**
   * Supplies the application object itself, typed as IxleBexApp rather than as a plain Context.
   */
  private final Provider<IxleBexApp> appProvider;

  private final Provider<FileSystem> fileSystemProvider;

  private final Provider<BackgroundSyncLogger> backgroundSyncLoggerProvider;

  private final Provider<ProjectRepository> projectRepositoryProvider;

  public DebugOptionsFragment_Factory(Provider<AppRestarter> appRestarterProvider,
      Provider<FlagOverrideRepository> flagOverrideRepositoryProvider,
      Provider<DebugPreferences> debugPreferencesProvider,
      Provider<LogoutManager> logoutManagerProvider, Provider<IxleBexApp> appProvider,
      Provider<FileSystem> fileSystemProvider,
      Provider<BackgroundSyncLogger> backgroundSyncLoggerProvider,
      Provider<ProjectRepository> projectRepositoryProvider) {
    this.appRestarterProvider = appRestarterProvider;
    this.flagOverrideRepositoryProvider = flagOverrideRepositoryProvider;
    this.debugPreferencesProvider = debugPreferencesProvider;
    this.logoutManagerProvider = logoutManagerProvider;
    this.appProvider = appProvider;
    this.fileSystemProvider = fileSystemProvider;
    this.backgroundSyncLoggerProvider = backgroundSyncLoggerProvider;
    this.projectRepositoryProvider = projectRepositoryProvider;
  }

  @Override
  public DebugOptionsFragment get() {
    // Parameter order here, in create and in newInstance must stay identical; all eight types
    // differ, so a mismatched order fails to compile rather than swapping values silently.
    return newInstance(appRestarterProvider.get(), flagOverrideRepositoryProvider.get(), debugPreferencesProvider.get(), logoutManagerProvider.get(), appProvider.get(), fileSystemProvider.get(), backgroundSyncLoggerProvider.get(), projectRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same eight providers in the same order.
   */
  public static DebugOptionsFragment_Factory create(
      Provider<AppRestarter> appRestarterProvider,
      Provider<FlagOverrideRepository> flagOverrideRepositoryProvider,
      Provider<DebugPreferences> debugPreferencesProvider,
      Provider<LogoutManager> logoutManagerProvider, Provider<IxleBexApp> appProvider,
      Provider<FileSystem> fileSystemProvider,
      Provider<BackgroundSyncLogger> backgroundSyncLoggerProvider,
      Provider<ProjectRepository> projectRepositoryProvider) {
    return new DebugOptionsFragment_Factory(appRestarterProvider, flagOverrideRepositoryProvider, debugPreferencesProvider, logoutManagerProvider, appProvider, fileSystemProvider, backgroundSyncLoggerProvider, projectRepositoryProvider);
  }

  /**
   * get() routes through this method, so the fragment is constructed in one place only.
   */
  public static DebugOptionsFragment newInstance(AppRestarter appRestarter,
      FlagOverrideRepository flagOverrideRepository, DebugPreferences debugPreferences,
      LogoutManager logoutManager, IxleBexApp app, FileSystem fileSystem,
      BackgroundSyncLogger backgroundSyncLogger, ProjectRepository projectRepository) {
    return new DebugOptionsFragment(appRestarter, flagOverrideRepository, debugPreferences, logoutManager, app, fileSystem, backgroundSyncLogger, projectRepository);
  }
}

/*
 * Supplies ProjectsDownloader instances through Dagger's Factory interface, assembled from nine
 * providers: context, the remote service, app mode, global sync, a function for local projects,
 * the foundation context, preferences, local flags and run state. The constructor and create()
 * only store the providers. get() resolves all of them and passes them in one fixed order to
 * newInstance, which calls the ProjectsDownloader constructor, so a new downloader is built on
 * each call.
 */
package com.ixlebex.android.nettasks;

import android.content.Context;

import com.ixlebex.android.domain.environment.AppMode;
import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.domain.sync.BrdRunState;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.android.services.retrofit.CacahueteService;
import com.ixlebex.pgfoundation.PGFoundationContext;
import com.ixlebex.pgfoundation.sync.global.GlobalSync;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

@SuppressWarnings("all")
public final class ProjectsDownloader_Factory implements Factory<ProjectsDownloader> {
  /**
   * Each provider field matches one constructor parameter of ProjectsDownloader, in the same order
   * used by get() and newInstance.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CacahueteService> cacahueteServiceProvider;

  private final Provider<AppMode> appModeProvider;

  private final Provider<GlobalSync> globalSyncProvider;

  /**
   * Raw Function0 provider; the resolved function is passed to the downloader's constructor and is
   * not invoked in this class.
   */
  private final Provider<Function0> getLocalAcsProjectsProvider;

  private final Provider<PGFoundationContext> pgFoundationContextProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  private final Provider<BrdRunState> brdRunStateProvider;

  /**
   * Only stores the providers; none of them is asked for a value until get() runs.
   */
  public ProjectsDownloader_Factory(Provider<Context> contextProvider,
      Provider<CacahueteService> cacahueteServiceProvider, Provider<AppMode> appModeProvider,
      Provider<GlobalSync> globalSyncProvider,
      Provider<Function0> getLocalAcsProjectsProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<Preferences> preferencesProvider, Provider<LocalFlags> localFlagsProvider,
      Provider<BrdRunState> brdRunStateProvider) {
    this.contextProvider = contextProvider;
    this.cacahueteServiceProvider = cacahueteServiceProvider;
    this.appModeProvider = appModeProvider;
    this.globalSyncProvider = globalSyncProvider;
    this.getLocalAcsProjectsProvider = getLocalAcsProjectsProvider;
    this.pgFoundationContextProvider = pgFoundationContextProvider;
    this.preferencesProvider = preferencesProvider;
    this.localFlagsProvider = localFlagsProvider;
    this.brdRunStateProvider = brdRunStateProvider;
  }

  @Override
  public ProjectsDownloader get() {
    // Resolves every provider again on each call, so a provider that returns new objects gives
    // each downloader its own dependencies. The argument order here must match newInstance
    // exactly, because several parameters could be swapped without the compiler noticing if two
    // ever shared a type.
    return newInstance(contextProvider.get(), cacahueteServiceProvider.get(), appModeProvider.get(), globalSyncProvider.get(), getLocalAcsProjectsProvider.get(), pgFoundationContextProvider.get(), preferencesProvider.get(), localFlagsProvider.get(), brdRunStateProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, taking the same nine providers in the same
   * order.
   */
  public static ProjectsDownloader_Factory create(Provider<Context> contextProvider,
      Provider<CacahueteService> cacahueteServiceProvider, Provider<AppMode> appModeProvider,
      Provider<GlobalSync> globalSyncProvider,
      Provider<Function0> getLocalAcsProjectsProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<Preferences> preferencesProvider, Provider<LocalFlags> localFlagsProvider,
      Provider<BrdRunState> brdRunStateProvider) {
    return new ProjectsDownloader_Factory(contextProvider, cacahueteServiceProvider, appModeProvider, globalSyncProvider, getLocalAcsProjectsProvider, pgFoundationContextProvider, preferencesProvider, localFlagsProvider, brdRunStateProvider);
  }

  /**
   * Builds a downloader from already resolved values when the caller has them, skipping providers
   * entirely.
   */
  public static ProjectsDownloader newInstance(Context context,
      CacahueteService cacahueteService, AppMode appMode, GlobalSync globalSync,
      Function0 getLocalAcsProjects, PGFoundationContext pgFoundationContext,
      Preferences preferences, LocalFlags localFlags, BrdRunState brdRunState) {
    return new ProjectsDownloader(context, cacahueteService, appMode, globalSync, getLocalAcsProjects, pgFoundationContext, preferences, localFlags, brdRunState);
  }
}

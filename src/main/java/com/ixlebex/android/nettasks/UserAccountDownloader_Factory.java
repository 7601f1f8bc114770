/*
 * Supplies UserAccountDownloader instances through Dagger's Factory interface, built from seven
 * providers: the remote service, a second API service, the account mapper, app mode, global sync,
 * a global object repository and local flags. The constructor and create() only store the
 * providers. Each get() resolves all seven and hands them in one fixed order to newInstance, which
 * constructs a fresh UserAccountDownloader, so no instance is cached here.
 */
package com.ixlebex.android.nettasks;

import com.ixlebex.android.domain.environment.AppMode;
import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.helpers.UserAccountMapper;
import com.ixlebex.android.services.retrofit.CApiService;
import com.ixlebex.android.services.retrofit.CacahueteService;
import com.ixlebex.pgfoundation.feature.repositories.GlobalObjectRepository;
import com.ixlebex.pgfoundation.sync.global.GlobalSync;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class UserAccountDownloader_Factory implements Factory<UserAccountDownloader> {
  /**
   * Each provider field maps to one UserAccountDownloader constructor parameter, in the order used
   * by get() and newInstance.
   */
  private final Provider<CacahueteService> cacahueteServiceProvider;

  private final Provider<CApiService> capiServiceProvider;

  /**
   * Supplies the UserAccountMapper passed as the third constructor argument.
   */
  private final Provider<UserAccountMapper> mapperProvider;

  private final Provider<AppMode> appModeProvider;

  private final Provider<GlobalSync> globalSyncProvider;

  private final Provider<GlobalObjectRepository> globalObjectRepositoryProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  /**
   * Stores the providers only; no provider is asked for a value before get().
   */
  public UserAccountDownloader_Factory(Provider<CacahueteService> cacahueteServiceProvider,
      Provider<CApiService> capiServiceProvider, Provider<UserAccountMapper> mapperProvider,
      Provider<AppMode> appModeProvider, Provider<GlobalSync> globalSyncProvider,
      Provider<GlobalObjectRepository> globalObjectRepositoryProvider,
      Provider<LocalFlags> localFlagsProvider) {
    this.cacahueteServiceProvider = cacahueteServiceProvider;
    this.capiServiceProvider = capiServiceProvider;
    this.mapperProvider = mapperProvider;
    this.appModeProvider = appModeProvider;
    this.globalSyncProvider = globalSyncProvider;
    this.globalObjectRepositoryProvider = globalObjectRepositoryProvider;
    this.localFlagsProvider = localFlagsProvider;
  }

  @Override
  public UserAccountDownloader get() {
    // Resolves every provider on each call, so each downloader receives whatever the providers
    // yield at that moment. The order must match newInstance and the UserAccountDownloader
    // constructor, since misordered arguments of different types fail to compile while the
    // sequence itself is fixed here.
    return newInstance(cacahueteServiceProvider.get(), capiServiceProvider.get(), mapperProvider.get(), appModeProvider.get(), globalSyncProvider.get(), globalObjectRepositoryProvider.get(), localFlagsProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, accepting the same seven providers in the
   * same order.
   */
  public static UserAccountDownloader_Factory create(
      Provider<CacahueteService> cacahueteServiceProvider,
      Provider<CApiService> capiServiceProvider, Provider<UserAccountMapper> mapperProvider,
      Provider<AppMode> appModeProvider, Provider<GlobalSync> globalSyncProvider,
      Provider<GlobalObjectRepository> globalObjectRepositoryProvider,
      Provider<LocalFlags> localFlagsProvider) {
    return new UserAccountDownloader_Factory(cacahueteServiceProvider, capiServiceProvider, mapperProvider, appModeProvider, globalSyncProvider, globalObjectRepositoryProvider, localFlagsProvider);
  }

  /**
   * Builds a downloader directly from resolved values, for callers that already hold them and need
   * no providers.
   */
  public static UserAccountDownloader newInstance(CacahueteService cacahueteService,
      CApiService capiService, UserAccountMapper mapper, AppMode appMode, GlobalSync globalSync,
      GlobalObjectRepository globalObjectRepository, LocalFlags localFlags) {
    return new UserAccountDownloader(cacahueteService, capiService, mapper, appMode, globalSync, globalObjectRepository, localFlags);
  }
}

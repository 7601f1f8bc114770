/*
 * Builds ProjectDownloadOptionsMobius.Factory objects, which need both injected dependencies and
 * two values known only at call time: whether an expired download is allowed, and the project's
 * uid. Because get takes arguments, this class cannot implement Dagger's Factory interface.
 * ProjectDownloadOptionsMobius_FactoryFactory_Impl calls get instead. get resolves six providers
 * and interleaves their values with the two arguments in the constructor's order.
 */
package com.ixlebex.android.project.list;

import com.ixlebex.android.domain.flags.UserFlags;
import com.ixlebex.android.domain.model.BinaryDownloadOptionsFactory;
import com.ixlebex.android.io.network.NetworkState;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.pgfoundation.PGFoundationContext;
import com.ixlebex.pgfoundation.ProjectUid;

import javax.inject.Provider;

/**
 * Stores providers, not resolved values, so every get call sees whatever the providers return at
 * that moment.
 */
public final class ProjectDownloadOptionsMobius_Factory_Factory {
  private final Provider<ProjectDownloadOptionsMobius.ProjectDownloadOptionsProcessor.Factory> processorFactoryProvider;

  private final Provider<PGFoundationContext> contextProvider;

  private final Provider<BinaryDownloadOptionsFactory> binaryDownloadOptionsFactoryProvider;

  private final Provider<UserFlags> userFlagsProvider;

  private final Provider<NetworkState> networkStateProvider;

  private final Provider<Preferences> preferencesProvider;

  public ProjectDownloadOptionsMobius_Factory_Factory(
      Provider<ProjectDownloadOptionsMobius.ProjectDownloadOptionsProcessor.Factory> processorFactoryProvider,
      Provider<PGFoundationContext> contextProvider,
      Provider<BinaryDownloadOptionsFactory> binaryDownloadOptionsFactoryProvider,
      Provider<UserFlags> userFlagsProvider, Provider<NetworkState> networkStateProvider,
      Provider<Preferences> preferencesProvider) {
    this.processorFactoryProvider = processorFactoryProvider;
    this.contextProvider = contextProvider;
    this.binaryDownloadOptionsFactoryProvider = binaryDownloadOptionsFactoryProvider;
    this.userFlagsProvider = userFlagsProvider;
    this.networkStateProvider = networkStateProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public ProjectDownloadOptionsMobius.Factory get(boolean allowExpiredDownload,
      ProjectUid projectUid) {
    // The two call-time values sit at positions three and six. For example, get(true, uid) passes
    // true right after the context and uid right after the user flags. All eight parameter types
    // differ, so a misordered argument fails to compile instead of passing silently.
    return newInstance(processorFactoryProvider.get(), contextProvider.get(), allowExpiredDownload, binaryDownloadOptionsFactoryProvider.get(), userFlagsProvider.get(), projectUid, networkStateProvider.get(), preferencesProvider.get());
  }

  /**
   * Same as calling the constructor. It is the usual way to obtain the single factory that the
   * FactoryFactory implementation delegates to.
   */
  public static ProjectDownloadOptionsMobius_Factory_Factory create(
      Provider<ProjectDownloadOptionsMobius.ProjectDownloadOptionsProcessor.Factory> processorFactoryProvider,
      Provider<PGFoundationContext> contextProvider,
      Provider<BinaryDownloadOptionsFactory> binaryDownloadOptionsFactoryProvider,
      Provider<UserFlags> userFlagsProvider, Provider<NetworkState> networkStateProvider,
      Provider<Preferences> preferencesProvider) {
    return new ProjectDownloadOptionsMobius_Factory_Factory(processorFactoryProvider, contextProvider, binaryDownloadOptionsFactoryProvider, userFlagsProvider, networkStateProvider, preferencesProvider);
  }

  /**
   * Static path for callers that already hold all eight values. No providers are involved.
   */
  public static ProjectDownloadOptionsMobius.Factory newInstance(
      ProjectDownloadOptionsMobius.ProjectDownloadOptionsProcessor.Factory processorFactory,
      PGFoundationContext context, boolean allowExpiredDownload,
      BinaryDownloadOptionsFactory binaryDownloadOptionsFactory, UserFlags userFlags,
      ProjectUid projectUid, NetworkState networkState, Preferences preferences) {
    return new ProjectDownloadOptionsMobius.Factory(processorFactory, context, allowExpiredDownload, binaryDownloadOptionsFactory, userFlags, projectUid, networkState, preferences);
  }
}

/*
 * Supplies ProjectDownloadOptionsMobius.ProjectDownloadOptionsProcessor.Factory objects through
 * Dagger's Factory interface. The four providers are the binary download options factory,
 * preferences, network state and a global context. Every get call resolves all four and builds a
 * new processor factory through newInstance. Unlike the Mobius factory, this one takes no
 * call-time arguments, so it fits the plain Factory interface.
 */
package com.ixlebex.android.project.list;

import com.ixlebex.android.domain.model.BinaryDownloadOptionsFactory;
import com.ixlebex.android.io.network.NetworkState;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.pgfoundation.GlobalContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectDownloadOptionsMobius_ProjectDownloadOptionsProcessor_Factory_Factory implements Factory<ProjectDownloadOptionsMobius.ProjectDownloadOptionsProcessor.Factory> {
  private final Provider<BinaryDownloadOptionsFactory> binaryDownloadOptionsFactoryProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<NetworkState> networkStateProvider;

  /**
   * This is a GlobalContext, a different type from the PGFoundationContext taken by the fragment
   * and the Mobius factory in this package.
   */
  private final Provider<GlobalContext> globalContextProvider;

  public ProjectDownloadOptionsMobius_ProjectDownloadOptionsProcessor_Factory_Factory(
      Provider<BinaryDownloadOptionsFactory> binaryDownloadOptionsFactoryProvider,
      Provider<Preferences> preferencesProvider, Provider<NetworkState> networkStateProvider,
      Provider<GlobalContext> globalContextProvider) {
    this.binaryDownloadOptionsFactoryProvider = binaryDownloadOptionsFactoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.networkStateProvider = networkStateProvider;
    this.globalContextProvider = globalContextProvider;
  }

  @Override
  public ProjectDownloadOptionsMobius.ProjectDownloadOptionsProcessor.Factory get() {
    // The providers are resolved in declaration order. If any one throws, no processor factory is
    // built.
    return newInstance(binaryDownloadOptionsFactoryProvider.get(), preferencesProvider.get(), networkStateProvider.get(), globalContextProvider.get());
  }

  public static ProjectDownloadOptionsMobius_ProjectDownloadOptionsProcessor_Factory_Factory create(
      Provider<BinaryDownloadOptionsFactory> binaryDownloadOptionsFactoryProvider,
      Provider<Preferences> preferencesProvider, Provider<NetworkState> networkStateProvider,
      Provider<GlobalContext> globalContextProvider) {
    return new ProjectDownloadOptionsMobius_ProjectDownloadOptionsProcessor_Factory_Factory(binaryDownloadOptionsFactoryProvider, preferencesProvider, networkStateProvider, globalContextProvider);
  }

  /**
   * Builds the processor factory directly from resolved dependencies, bypassing the providers.
   */
  public static ProjectDownloadOptionsMobius.ProjectDownloadOptionsProcessor.Factory newInstance(
      BinaryDownloadOptionsFactory binaryDownloadOptionsFactory, Preferences preferences,
      NetworkState networkState, GlobalContext globalContext) {
    return new ProjectDownloadOptionsMobius.ProjectDownloadOptionsProcessor.Factory(binaryDownloadOptionsFactory, preferences, networkState, globalContext);
  }
}

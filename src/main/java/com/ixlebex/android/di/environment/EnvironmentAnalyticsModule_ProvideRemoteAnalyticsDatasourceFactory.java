/*
 * Builds the RemoteAnalyticsDatasource from nine inputs: a Context, the Segment Analytics client,
 * an AppMode, user and local flags, Preferences, a LicenseStore, a NetworkState and the crash
 * reporting Client. Each input arrives through its own provider, and all nine are handed, in that
 * order, to EnvironmentAnalyticsModule.INSTANCE. The constructor only stores the providers, so
 * nothing is resolved until get(), which asks every provider again on each call. Two inputs,
 * Analytics and Client, are the types that the Segment and Bugsnag factories in this package
 * return.
 */
package com.ixlebex.android.di.environment;

import android.content.Context;

import com.bugsnag.android.Client;
import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource;
import com.ixlebex.android.domain.environment.AppMode;
import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.domain.flags.UserFlags;
import com.ixlebex.android.io.network.NetworkState;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.pgfoundation.feature.admin.LicenseStore;
import com.segment.analytics.Analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EnvironmentAnalyticsModule_ProvideRemoteAnalyticsDatasourceFactory implements Factory<RemoteAnalyticsDatasource> {
  private final Provider<Context> contextProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AppMode> appModeProvider;

  private final Provider<UserFlags> userFlagsProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<LicenseStore> licenseStoreProvider;

  private final Provider<NetworkState> networkStateProvider;

  private final Provider<Client> bugsnagClientProvider;

  // Every parameter has a distinct type, so reordering this list, the one in create() or the one
  // in provideRemoteAnalyticsDatasource without the others fails to compile instead of silently
  // mixing up inputs.
  public EnvironmentAnalyticsModule_ProvideRemoteAnalyticsDatasourceFactory(
      Provider<Context> contextProvider, Provider<Analytics> analyticsProvider,
      Provider<AppMode> appModeProvider, Provider<UserFlags> userFlagsProvider,
      Provider<LocalFlags> localFlagsProvider, Provider<Preferences> preferencesProvider,
      Provider<LicenseStore> licenseStoreProvider, Provider<NetworkState> networkStateProvider,
      Provider<Client> bugsnagClientProvider) {
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.appModeProvider = appModeProvider;
    this.userFlagsProvider = userFlagsProvider;
    this.localFlagsProvider = localFlagsProvider;
    this.preferencesProvider = preferencesProvider;
    this.licenseStoreProvider = licenseStoreProvider;
    this.networkStateProvider = networkStateProvider;
    this.bugsnagClientProvider = bugsnagClientProvider;
  }

  @Override
  public RemoteAnalyticsDatasource get() {
    // Providers are asked left to right, Context first and Client last. If one throws, the ones
    // after it are not asked and the module is never called.
    return provideRemoteAnalyticsDatasource(contextProvider.get(), analyticsProvider.get(), appModeProvider.get(), userFlagsProvider.get(), localFlagsProvider.get(), preferencesProvider.get(), licenseStoreProvider.get(), networkStateProvider.get(), bugsnagClientProvider.get());
  }

  public static EnvironmentAnalyticsModule_ProvideRemoteAnalyticsDatasourceFactory create(
      Provider<Context> contextProvider, Provider<Analytics> analyticsProvider,
      Provider<AppMode> appModeProvider, Provider<UserFlags> userFlagsProvider,
      Provider<LocalFlags> localFlagsProvider, Provider<Preferences> preferencesProvider,
      Provider<LicenseStore> licenseStoreProvider, Provider<NetworkState> networkStateProvider,
      Provider<Client> bugsnagClientProvider) {
    return new EnvironmentAnalyticsModule_ProvideRemoteAnalyticsDatasourceFactory(contextProvider, analyticsProvider, appModeProvider, userFlagsProvider, localFlagsProvider, preferencesProvider, licenseStoreProvider, networkStateProvider, bugsnagClientProvider);
  }

  public static RemoteAnalyticsDatasource provideRemoteAnalyticsDatasource(Context context,
      Analytics analytics, AppMode appMode, UserFlags userFlags, LocalFlags localFlags,
      Preferences preferences, LicenseStore licenseStore, NetworkState networkState,
      Client bugsnagClient) {
    // The module receives the nine values exactly as resolved, and a null from it is turned into a
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(EnvironmentAnalyticsModule.INSTANCE.provideRemoteAnalyticsDatasource(context, analytics, appMode, userFlags, localFlags, preferences, licenseStore, networkState, bugsnagClient));
  }
}

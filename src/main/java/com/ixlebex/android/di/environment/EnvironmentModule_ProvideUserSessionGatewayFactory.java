/*
 * Builds a UserSessionGateway from five dependencies (preferences, the session service, the region
 * environment, sign-up analytics and the account downloader) by resolving each from its provider
 * and handing them to EnvironmentModule's provideUserSessionGateway. create() only wires the five
 * providers, get() is the instance path, and the static provideUserSessionGateway can be called
 * directly with values already in hand.
 */
package com.ixlebex.android.di.environment;

import com.ixlebex.android.analytics.SignUpAnalytics;
import com.ixlebex.android.io.auth.UserSessionGateway;
import com.ixlebex.android.io.auth.UserSessionService;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.android.nettasks.UserAccountDownloader;
import com.ixlebex.pgfoundation.network.RegionEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EnvironmentModule_ProvideUserSessionGatewayFactory implements Factory<UserSessionGateway> {
  /**
   * Providers are held instead of values, so nothing is resolved until get() runs.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<UserSessionService> userSessionServiceProvider;

  private final Provider<RegionEnvironment> environmentProvider;

  private final Provider<SignUpAnalytics> signUpAnalyticsProvider;

  private final Provider<UserAccountDownloader> userAccountDownloaderProvider;

  /**
   * The providers are stored in the order the module method takes its arguments; every type
   * differs, so passing two in the wrong slots would fail to compile.
   */
  public EnvironmentModule_ProvideUserSessionGatewayFactory(
      Provider<Preferences> preferencesProvider,
      Provider<UserSessionService> userSessionServiceProvider,
      Provider<RegionEnvironment> environmentProvider,
      Provider<SignUpAnalytics> signUpAnalyticsProvider,
      Provider<UserAccountDownloader> userAccountDownloaderProvider) {
    this.preferencesProvider = preferencesProvider;
    this.userSessionServiceProvider = userSessionServiceProvider;
    this.environmentProvider = environmentProvider;
    this.signUpAnalyticsProvider = signUpAnalyticsProvider;
    this.userAccountDownloaderProvider = userAccountDownloaderProvider;
  }

  @Override
  public UserSessionGateway get() {
    // Java evaluates arguments left to right, so the providers are asked in the order preferences,
    // session service, environment, analytics, downloader; if one throws, the later ones are never
    // resolved and no gateway is built.
    return provideUserSessionGateway(preferencesProvider.get(), userSessionServiceProvider.get(), environmentProvider.get(), signUpAnalyticsProvider.get(), userAccountDownloaderProvider.get());
  }

  public static EnvironmentModule_ProvideUserSessionGatewayFactory create(
      Provider<Preferences> preferencesProvider,
      Provider<UserSessionService> userSessionServiceProvider,
      Provider<RegionEnvironment> environmentProvider,
      Provider<SignUpAnalytics> signUpAnalyticsProvider,
      Provider<UserAccountDownloader> userAccountDownloaderProvider) {
    return new EnvironmentModule_ProvideUserSessionGatewayFactory(preferencesProvider, userSessionServiceProvider, environmentProvider, signUpAnalyticsProvider, userAccountDownloaderProvider);
  }

  public static UserSessionGateway provideUserSessionGateway(Preferences preferences,
      UserSessionService userSessionService, RegionEnvironment environment,
      SignUpAnalytics signUpAnalytics, UserAccountDownloader userAccountDownloader) {
    // A null from the module method becomes a NullPointerException here rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(EnvironmentModule.INSTANCE.provideUserSessionGateway(preferences, userSessionService, environment, signUpAnalytics, userAccountDownloader));
  }
}

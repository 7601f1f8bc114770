/*
 * Supplies an OkHttpClient by pulling thirteen inputs from their providers and handing them to
 * EnvironmentModule.INSTANCE.okHttpClient, whose result must be non-null. get resolves ten inputs
 * eagerly, in declaration order. It wraps the three untyped providers in DoubleCheck.lazy, so
 * their objects are built only if and when the module method asks for them. The constructor and
 * create only store providers, and nothing is resolved until get runs. The static okHttpClient
 * method lets callers that already hold every input skip the providers entirely.
 */
package com.ixlebex.android.di.environment;

import com.bugsnag.android.Client;
import com.lightstep.tracer.android.Tracer;
import com.ixlebex.android.core.debug.DebugPreferences;
import com.ixlebex.android.domain.environment.AppMode;
import com.ixlebex.android.domain.helpers.ApplicationHelper;
import com.ixlebex.android.domain.interfaces.AppVersionHelper;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.pgfoundation.domain.interfaces.LogoutManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class EnvironmentModule_OkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<LogoutManager> logoutManagerProvider;

  private final Provider<ApplicationHelper> applicationHelperProvider;

  private final Provider<AppVersionHelper> appVersionHelperProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<Tracer> tracerProvider;

  /**
   * A separate OkHttpClient binding that reaches the module as baseOkHttpClient; if it resolved
   * back to this factory's own binding, get would call itself without end.
   */
  private final Provider<OkHttpClient> baseOkHttpClientProvider;

  private final Provider<AppMode> appModeProvider;

  /**
   * Untyped provider that get never calls directly: it is wrapped in DoubleCheck.lazy, so its
   * object is created only if the module reads the Lazy, and at most once per Lazy.
   */
  private final Provider maintenanceModeManagerProvider;

  private final Provider<DebugPreferences> debugPreferencesProvider;

  /**
   * Boxed Boolean that get unboxes into the boolean parameter of okHttpClient, so a null from this
   * provider throws NullPointerException at that point.
   */
  private final Provider<Boolean> isReleaseBuildProvider;

  /**
   * Like maintenanceModeManagerProvider, this is passed only as a Lazy and is never resolved by
   * this factory itself.
   */
  private final Provider tokenHandlerProvider;

  private final Provider<Client> clientProvider;

  /**
   * Also handed over only as a Lazy, so the module decides whether these flags are ever created.
   */
  private final Provider anonymousFlagsProvider;

  public EnvironmentModule_OkHttpClientFactory(Provider<LogoutManager> logoutManagerProvider,
      Provider<ApplicationHelper> applicationHelperProvider,
      Provider<AppVersionHelper> appVersionHelperProvider,
      Provider<Preferences> preferencesProvider, Provider<Tracer> tracerProvider,
      Provider<OkHttpClient> baseOkHttpClientProvider, Provider<AppMode> appModeProvider,
      Provider maintenanceModeManagerProvider,
      Provider<DebugPreferences> debugPreferencesProvider,
      Provider<Boolean> isReleaseBuildProvider, Provider tokenHandlerProvider,
      Provider<Client> clientProvider, Provider anonymousFlagsProvider) {
    this.logoutManagerProvider = logoutManagerProvider;
    this.applicationHelperProvider = applicationHelperProvider;
    this.appVersionHelperProvider = appVersionHelperProvider;
    this.preferencesProvider = preferencesProvider;
    this.tracerProvider = tracerProvider;
    this.baseOkHttpClientProvider = baseOkHttpClientProvider;
    this.appModeProvider = appModeProvider;
    this.maintenanceModeManagerProvider = maintenanceModeManagerProvider;
    this.debugPreferencesProvider = debugPreferencesProvider;
    this.isReleaseBuildProvider = isReleaseBuildProvider;
    this.tokenHandlerProvider = tokenHandlerProvider;
    this.clientProvider = clientProvider;
    this.anonymousFlagsProvider = anonymousFlagsProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments are evaluated left to right, so the eager providers are called in this order, and
    // an exception from one stops the rest. Each call builds fresh Lazy wrappers, so a lazily
    // created object is cached only within the Lazy handed to this call.
    return okHttpClient(logoutManagerProvider.get(), applicationHelperProvider.get(), appVersionHelperProvider.get(), preferencesProvider.get(), tracerProvider.get(), baseOkHttpClientProvider.get(), appModeProvider.get(), DoubleCheck.lazy(maintenanceModeManagerProvider), debugPreferencesProvider.get(), isReleaseBuildProvider.get(), DoubleCheck.lazy(tokenHandlerProvider), clientProvider.get(), DoubleCheck.lazy(anonymousFlagsProvider));
  }

  public static EnvironmentModule_OkHttpClientFactory create(
      Provider<LogoutManager> logoutManagerProvider,
      Provider<ApplicationHelper> applicationHelperProvider,
      Provider<AppVersionHelper> appVersionHelperProvider,
      Provider<Preferences> preferencesProvider, Provider<Tracer> tracerProvider,
      Provider<OkHttpClient> baseOkHttpClientProvider, Provider<AppMode> appModeProvider,
      Provider maintenanceModeManagerProvider,
      Provider<DebugPreferences> debugPreferencesProvider,
      Provider<Boolean> isReleaseBuildProvider, Provider tokenHandlerProvider,
      Provider<Client> clientProvider, Provider anonymousFlagsProvider) {
    return new EnvironmentModule_OkHttpClientFactory(logoutManagerProvider, applicationHelperProvider, appVersionHelperProvider, preferencesProvider, tracerProvider, baseOkHttpClientProvider, appModeProvider, maintenanceModeManagerProvider, debugPreferencesProvider, isReleaseBuildProvider, tokenHandlerProvider, clientProvider, anonymousFlagsProvider);
  }

  /**
   * Static entry point that bypasses providers: it forwards the resolved inputs to the module and
   * passes the result through checkNotNullFromProvides, which throws if the module returns null
   * rather than letting a null enter the graph.
   */
  public static OkHttpClient okHttpClient(LogoutManager logoutManager,
      ApplicationHelper applicationHelper, AppVersionHelper appVersionHelper,
      Preferences preferences, Tracer tracer, OkHttpClient baseOkHttpClient, AppMode mode,
      Lazy maintenanceModeManagerLazy, DebugPreferences debugPreferences,
      boolean isReleaseBuild, Lazy tokenHandlerLazy, Client bugsnagClient,
      Lazy anonymousFlagsLazy) {
    return Preconditions.checkNotNullFromProvides(EnvironmentModule.INSTANCE.okHttpClient(logoutManager, applicationHelper, appVersionHelper, preferences, tracer, baseOkHttpClient, mode, maintenanceModeManagerLazy, debugPreferences, isReleaseBuild, tokenHandlerLazy, bugsnagClient, anonymousFlagsLazy));
  }
}

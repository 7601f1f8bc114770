/*
 * Builds UserAccountMapper instances from seven inputs: a Context, the app mode, preferences, a
 * region environment, an analytics facade and two initializer objects. create keeps the seven
 * providers without calling them. get resolves each of them on every call, in declaration order,
 * and passes the results to newInstance, the single place the constructor is invoked. No instance
 * is cached here, so every get returns a new mapper built from the providers' output at that
 * moment.
 */
package com.ixlebex.android.helpers;

import android.content.Context;

import com.ixlebex.android.analytics.AnalyticsFacade;
import com.ixlebex.android.domain.environment.AppMode;
import com.ixlebex.android.init.BugsnagOnErrorInitializer;
import com.ixlebex.android.init.PendoInitializer;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.pgfoundation.network.RegionEnvironment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserAccountMapper_Factory implements Factory<UserAccountMapper> {
  private final Provider<Context> contextProvider;

  private final Provider<AppMode> appModeProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * Supplies a RegionEnvironment despite the shorter field name. It is the fourth argument
   * everywhere and must stay in that slot to match the constructor.
   */
  private final Provider<RegionEnvironment> environmentProvider;

  private final Provider<AnalyticsFacade> analyticsProvider;

  private final Provider<PendoInitializer> pendoInitializerProvider;

  private final Provider<BugsnagOnErrorInitializer> bugsnagOnErrorInitializerProvider;

  public UserAccountMapper_Factory(Provider<Context> contextProvider,
      Provider<AppMode> appModeProvider, Provider<Preferences> preferencesProvider,
      Provider<RegionEnvironment> environmentProvider,
      Provider<AnalyticsFacade> analyticsProvider,
      Provider<PendoInitializer> pendoInitializerProvider,
      Provider<BugsnagOnErrorInitializer> bugsnagOnErrorInitializerProvider) {
    this.contextProvider = contextProvider;
    this.appModeProvider = appModeProvider;
    this.preferencesProvider = preferencesProvider;
    this.environmentProvider = environmentProvider;
    this.analyticsProvider = analyticsProvider;
    this.pendoInitializerProvider = pendoInitializerProvider;
    this.bugsnagOnErrorInitializerProvider = bugsnagOnErrorInitializerProvider;
  }

  @Override
  public UserAccountMapper get() {
    // All seven providers run eagerly here, so the two initializers are obtained whenever a mapper
    // is built, not when the mapper first uses them; a failure in any provider prevents
    // construction.
    return newInstance(contextProvider.get(), appModeProvider.get(), preferencesProvider.get(), environmentProvider.get(), analyticsProvider.get(), pendoInitializerProvider.get(), bugsnagOnErrorInitializerProvider.get());
  }

  public static UserAccountMapper_Factory create(Provider<Context> contextProvider,
      Provider<AppMode> appModeProvider, Provider<Preferences> preferencesProvider,
      Provider<RegionEnvironment> environmentProvider,
      Provider<AnalyticsFacade> analyticsProvider,
      Provider<PendoInitializer> pendoInitializerProvider,
      Provider<BugsnagOnErrorInitializer> bugsnagOnErrorInitializerProvider) {
    return new UserAccountMapper_Factory(contextProvider, appModeProvider, preferencesProvider, environmentProvider, analyticsProvider, pendoInitializerProvider, bugsnagOnErrorInitializerProvider);
  }

  /**
   * Direct construction from resolved values, for callers that do not go through providers; the
   * parameter list mirrors the constructor one to one.
   */
  public static UserAccountMapper newInstance(Context context, AppMode appMode,
      Preferences preferences, RegionEnvironment environment, AnalyticsFacade analyticsFacade,
      PendoInitializer pendoInitializer,
      BugsnagOnErrorInitializer bugsnagOnErrorInitializer) {
    return new UserAccountMapper(context, appMode, preferences, environment, analyticsFacade, pendoInitializer, bugsnagOnErrorInitializer);
  }
}

/*
 * Assembles the AnalyticsFacade from a Context, a RemoteAnalyticsDatasource and Preferences,
 * passing all three to EnvironmentAnalyticsModule.INSTANCE. Several factories in this package take
 * an AnalyticsFacade as their only input. Nothing is resolved at construction. Every get() pulls
 * values from the three providers again and calls the module once more.
 */
package com.ixlebex.android.di.environment;

import android.content.Context;

import com.ixlebex.android.analytics.AnalyticsFacade;
import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource;
import com.ixlebex.android.io.preferences.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EnvironmentAnalyticsModule_ProvideAnalyticsFacadeFactory implements Factory<AnalyticsFacade> {
  private final Provider<Context> contextProvider;

  private final Provider<RemoteAnalyticsDatasource> remoteAnalyticsDatasourceProvider;

  private final Provider<Preferences> preferencesProvider;

  public EnvironmentAnalyticsModule_ProvideAnalyticsFacadeFactory(
      Provider<Context> contextProvider,
      Provider<RemoteAnalyticsDatasource> remoteAnalyticsDatasourceProvider,
      Provider<Preferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.remoteAnalyticsDatasourceProvider = remoteAnalyticsDatasourceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AnalyticsFacade get() {
    // Arguments are evaluated left to right: the Context first, then the datasource, then
    // Preferences. If a provider throws, the ones after it are never asked and the module is not
    // called.
    return provideAnalyticsFacade(contextProvider.get(), remoteAnalyticsDatasourceProvider.get(), preferencesProvider.get());
  }

  public static EnvironmentAnalyticsModule_ProvideAnalyticsFacadeFactory create(
      Provider<Context> contextProvider,
      Provider<RemoteAnalyticsDatasource> remoteAnalyticsDatasourceProvider,
      Provider<Preferences> preferencesProvider) {
    return new EnvironmentAnalyticsModule_ProvideAnalyticsFacadeFactory(contextProvider, remoteAnalyticsDatasourceProvider, preferencesProvider);
  }

  public static AnalyticsFacade provideAnalyticsFacade(Context context,
      RemoteAnalyticsDatasource remoteAnalyticsDatasource, Preferences preferences) {
    return Preconditions.checkNotNullFromProvides(EnvironmentAnalyticsModule.INSTANCE.provideAnalyticsFacade(context, remoteAnalyticsDatasource, preferences));
  }
}

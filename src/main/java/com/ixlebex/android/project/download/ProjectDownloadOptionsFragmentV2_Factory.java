/*
 * Builds a ProjectDownloadOptionsFragmentV2 for Dagger from six dependency providers. The
 * constructor stores the providers, and they are only asked for values when get() runs. get() then
 * passes the six values to newInstance, which hands them on to the fragment's constructor in one
 * fixed order. create does the same as the constructor, and newInstance is the path for callers
 * that already hold the values rather than providers.
 */
package com.ixlebex.android.project.download;

import com.ixlebex.android.analytics.AnalyticsFacade;
import com.ixlebex.android.domain.flags.UserFlags;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.android.project.list.DownloadOptionsEvents;
import com.ixlebex.android.project.list.ProjectDownloadOptionsMobius;
import com.ixlebex.pgfoundation.PGFoundationContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectDownloadOptionsFragmentV2_Factory implements Factory<ProjectDownloadOptionsFragmentV2> {
  private final Provider<DownloadOptionsEvents> downloadOptionsEventsProvider;

  private final Provider<PGFoundationContext> pgFoundationContextProvider;

  private final Provider<AnalyticsFacade> analyticsProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ProjectDownloadOptionsMobius.FactoryFactory> mobiusFactoryProvider;

  private final Provider<UserFlags> userFlagsProvider;

  /**
   * Only stores the providers and calls none of them, so a dependency that cannot be built yet
   * fails only when get() is called.
   */
  public ProjectDownloadOptionsFragmentV2_Factory(
      Provider<DownloadOptionsEvents> downloadOptionsEventsProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<AnalyticsFacade> analyticsProvider, Provider<Preferences> preferencesProvider,
      Provider<ProjectDownloadOptionsMobius.FactoryFactory> mobiusFactoryProvider, Provider<UserFlags> userFlagsProvider) {
    this.downloadOptionsEventsProvider = downloadOptionsEventsProvider;
    this.pgFoundationContextProvider = pgFoundationContextProvider;
    this.analyticsProvider = analyticsProvider;
    this.preferencesProvider = preferencesProvider;
    this.mobiusFactoryProvider = mobiusFactoryProvider;
    this.userFlagsProvider = userFlagsProvider;
  }

  @Override
  public ProjectDownloadOptionsFragmentV2 get() {
    // Every call asks all six providers again and builds a new fragment, so two fragments share a
    // dependency only if that provider is scoped to return the same object.
    return newInstance(downloadOptionsEventsProvider.get(), pgFoundationContextProvider.get(), analyticsProvider.get(), preferencesProvider.get(), mobiusFactoryProvider.get(), userFlagsProvider.get());
  }

  public static ProjectDownloadOptionsFragmentV2_Factory create(
      Provider<DownloadOptionsEvents> downloadOptionsEventsProvider,
      Provider<PGFoundationContext> pgFoundationContextProvider,
      Provider<AnalyticsFacade> analyticsProvider, Provider<Preferences> preferencesProvider,
      Provider<ProjectDownloadOptionsMobius.FactoryFactory> mobiusFactoryProvider, Provider<UserFlags> userFlagsProvider) {
    return new ProjectDownloadOptionsFragmentV2_Factory(downloadOptionsEventsProvider, pgFoundationContextProvider, analyticsProvider, preferencesProvider, mobiusFactoryProvider, userFlagsProvider);
  }

  /**
   * Passes the values through unchanged and in the same order as its parameters, with no provider
   * involved.
   */
  public static ProjectDownloadOptionsFragmentV2 newInstance(DownloadOptionsEvents downloadOptionsEvents,
      PGFoundationContext pgFoundationContext, AnalyticsFacade analytics, Preferences preferences,
      ProjectDownloadOptionsMobius.FactoryFactory mobiusFactory, UserFlags userFlags) {
    return new ProjectDownloadOptionsFragmentV2(downloadOptionsEvents, pgFoundationContext, analytics, preferences, mobiusFactory, userFlags);
  }
}

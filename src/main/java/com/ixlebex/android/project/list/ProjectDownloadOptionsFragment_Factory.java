/*
 * Supplies ProjectDownloadOptionsFragment objects through constructor injection. The six
 * dependencies are an events object, the foundation context, analytics, user flags, preferences
 * and a factory-of-factories for the fragment's Mobius setup. Each get call resolves all six
 * providers at that moment and passes the values to newInstance in the constructor's parameter
 * order.
 */
package com.ixlebex.android.project.list;

import com.ixlebex.android.analytics.AnalyticsFacade;
import com.ixlebex.android.domain.flags.UserFlags;
import com.ixlebex.android.io.preferences.Preferences;
import com.ixlebex.pgfoundation.PGFoundationContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectDownloadOptionsFragment_Factory implements Factory<ProjectDownloadOptionsFragment> {
  private final Provider<DownloadOptionsEvents> downloadOptionsEventsProvider;

  private final Provider<PGFoundationContext> contextProvider;

  private final Provider<AnalyticsFacade> analyticsProvider;

  private final Provider<UserFlags> userFlagsProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * The fragment receives a factory-of-factories rather than a finished Mobius factory. The
   * expired-download flag and the ProjectUid are supplied only when FactoryFactory.create is
   * called.
   */
  private final Provider<ProjectDownloadOptionsMobius.FactoryFactory> mobiusFactoryProvider;

  public ProjectDownloadOptionsFragment_Factory(
      Provider<DownloadOptionsEvents> downloadOptionsEventsProvider,
      Provider<PGFoundationContext> contextProvider, Provider<AnalyticsFacade> analyticsProvider,
      Provider<UserFlags> userFlagsProvider, Provider<Preferences> preferencesProvider,
      Provider<ProjectDownloadOptionsMobius.FactoryFactory> mobiusFactoryProvider) {
    this.downloadOptionsEventsProvider = downloadOptionsEventsProvider;
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
    this.userFlagsProvider = userFlagsProvider;
    this.preferencesProvider = preferencesProvider;
    this.mobiusFactoryProvider = mobiusFactoryProvider;
  }

  @Override
  public ProjectDownloadOptionsFragment get() {
    // Each call constructs a new fragment. Whether dependencies such as the events object are
    // shared between fragments depends on the providers' scoping.
    return newInstance(downloadOptionsEventsProvider.get(), contextProvider.get(), analyticsProvider.get(), userFlagsProvider.get(), preferencesProvider.get(), mobiusFactoryProvider.get());
  }

  public static ProjectDownloadOptionsFragment_Factory create(
      Provider<DownloadOptionsEvents> downloadOptionsEventsProvider,
      Provider<PGFoundationContext> contextProvider, Provider<AnalyticsFacade> analyticsProvider,
      Provider<UserFlags> userFlagsProvider, Provider<Preferences> preferencesProvider,
      Provider<ProjectDownloadOptionsMobius.FactoryFactory> mobiusFactoryProvider) {
    return new ProjectDownloadOptionsFragment_Factory(downloadOptionsEventsProvider, contextProvider, analyticsProvider, userFlagsProvider, preferencesProvider, mobiusFactoryProvider);
  }

  /**
   * Builds the fragment directly from dependencies that are already resolved, without using the
   * providers.
   */
  public static ProjectDownloadOptionsFragment newInstance(
      DownloadOptionsEvents downloadOptionsEvents, PGFoundationContext context,
      AnalyticsFacade analytics, UserFlags userFlags, Preferences preferences,
      ProjectDownloadOptionsMobius.FactoryFactory mobiusFactory) {
    return new ProjectDownloadOptionsFragment(downloadOptionsEvents, context, analytics, userFlags, preferences, mobiusFactory);
  }
}

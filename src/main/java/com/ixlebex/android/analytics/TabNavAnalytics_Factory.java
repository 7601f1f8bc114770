/*
 * Builds TabNavAnalytics in two stages. The constructor, reached through newInstance, receives the
 * remote analytics datasource and Android Resources; three more dependencies, the build-project
 * and navigation analytics helpers and the ProjectMode, are then written into the instance's
 * fields through the static setters of TabNavAnalytics_MembersInjector. All five come from
 * providers stored by the factory and are resolved on every get(), so each returned object is
 * fully wired before the caller sees it.
 */
package com.ixlebex.android.analytics;

import android.content.res.Resources;

import com.ixlebex.android.domain.analytics.RemoteAnalyticsDatasource;
import com.ixlebex.android.domain.projects.ProjectMode;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TabNavAnalytics_Factory implements Factory<TabNavAnalytics> {
  private final Provider<RemoteAnalyticsDatasource> analyticsProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<BuildProjectNavAnalytics> buildProjectNavAnalyticsProvider;

  private final Provider<NavigationAnalytics> navigationAnalyticsProvider;

  private final Provider<ProjectMode> projectModeProvider;

  public TabNavAnalytics_Factory(Provider<RemoteAnalyticsDatasource> analyticsProvider,
      Provider<Resources> resourcesProvider,
      Provider<BuildProjectNavAnalytics> buildProjectNavAnalyticsProvider,
      Provider<NavigationAnalytics> navigationAnalyticsProvider,
      Provider<ProjectMode> projectModeProvider) {
    this.analyticsProvider = analyticsProvider;
    this.resourcesProvider = resourcesProvider;
    this.buildProjectNavAnalyticsProvider = buildProjectNavAnalyticsProvider;
    this.navigationAnalyticsProvider = navigationAnalyticsProvider;
    this.projectModeProvider = projectModeProvider;
  }

  @Override
  public TabNavAnalytics get() {
    TabNavAnalytics instance = newInstance(analyticsProvider.get(), resourcesProvider.get());
    // These fields are filled only after the constructor returns, so the constructor cannot rely
    // on values from this factory for them.
    TabNavAnalytics_MembersInjector.injectBuildProjectNavAnalytics(instance, buildProjectNavAnalyticsProvider.get());
    TabNavAnalytics_MembersInjector.injectNavigationAnalytics(instance, navigationAnalyticsProvider.get());
    TabNavAnalytics_MembersInjector.injectProjectMode(instance, projectModeProvider.get());
    return instance;
  }

  public static TabNavAnalytics_Factory create(
      Provider<RemoteAnalyticsDatasource> analyticsProvider, Provider<Resources> resourcesProvider,
      Provider<BuildProjectNavAnalytics> buildProjectNavAnalyticsProvider,
      Provider<NavigationAnalytics> navigationAnalyticsProvider,
      Provider<ProjectMode> projectModeProvider) {
    return new TabNavAnalytics_Factory(analyticsProvider, resourcesProvider, buildProjectNavAnalyticsProvider, navigationAnalyticsProvider, projectModeProvider);
  }

  /**
   * Covers only the constructor-injected part; the three field dependencies come from
   * TabNavAnalytics_MembersInjector, not from here.
   */
  public static TabNavAnalytics newInstance(RemoteAnalyticsDatasource analytics,
      Resources resources) {
    return new TabNavAnalytics(analytics, resources);
  }
}

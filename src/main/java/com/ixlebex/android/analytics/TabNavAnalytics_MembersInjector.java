/*
 * Fills three fields of an already built TabNavAnalytics: the build-project navigation analytics,
 * the navigation analytics and the ProjectMode. An injector instance keeps one provider per field
 * and, in injectMembers, resolves each and passes it to a static setter; TabNavAnalytics_Factory
 * calls the same static setters directly, so both paths assign the fields the same way. The
 * setters assign the fields directly, so those fields have to stay accessible from this package.
 */
package com.ixlebex.android.analytics;

import com.ixlebex.android.domain.projects.ProjectMode;

import dagger.internal.InjectedFieldSignature;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabNavAnalytics_MembersInjector implements MembersInjector<TabNavAnalytics> {
  private final Provider<BuildProjectNavAnalytics> buildProjectNavAnalyticsProvider;

  private final Provider<NavigationAnalytics> navigationAnalyticsProvider;

  private final Provider<ProjectMode> projectModeProvider;

  public TabNavAnalytics_MembersInjector(
      Provider<BuildProjectNavAnalytics> buildProjectNavAnalyticsProvider,
      Provider<NavigationAnalytics> navigationAnalyticsProvider,
      Provider<ProjectMode> projectModeProvider) {
    this.buildProjectNavAnalyticsProvider = buildProjectNavAnalyticsProvider;
    this.navigationAnalyticsProvider = navigationAnalyticsProvider;
    this.projectModeProvider = projectModeProvider;
  }

  public static MembersInjector<TabNavAnalytics> create(
      Provider<BuildProjectNavAnalytics> buildProjectNavAnalyticsProvider,
      Provider<NavigationAnalytics> navigationAnalyticsProvider,
      Provider<ProjectMode> projectModeProvider) {
    return new TabNavAnalytics_MembersInjector(buildProjectNavAnalyticsProvider, navigationAnalyticsProvider, projectModeProvider);
  }

  @Override
  public void injectMembers(TabNavAnalytics instance) {
    injectBuildProjectNavAnalytics(instance, buildProjectNavAnalyticsProvider.get());
    injectNavigationAnalytics(instance, navigationAnalyticsProvider.get());
    injectProjectMode(instance, projectModeProvider.get());
  }

  /**
   * The annotation names the target field by its fully qualified path.
   */
  @InjectedFieldSignature("com.ixlebex.android.analytics.TabNavAnalytics.buildProjectNavAnalytics")
  public static void injectBuildProjectNavAnalytics(TabNavAnalytics instance,
      BuildProjectNavAnalytics buildProjectNavAnalytics) {
    instance.buildProjectNavAnalytics = buildProjectNavAnalytics;
  }

  @InjectedFieldSignature("com.ixlebex.android.analytics.TabNavAnalytics.navigationAnalytics")
  public static void injectNavigationAnalytics(TabNavAnalytics instance,
      NavigationAnalytics navigationAnalytics) {
    instance.navigationAnalytics = navigationAnalytics;
  }

  /**
   * Plain assignment with no check, so a null from the caller is stored as is.
   */
  @InjectedFieldSignature("com.ixlebex.android.analytics.TabNavAnalytics.projectMode")
  public static void injectProjectMode(TabNavAnalytics instance, ProjectMode projectMode) {
    instance.projectMode = projectMode;
  }
}

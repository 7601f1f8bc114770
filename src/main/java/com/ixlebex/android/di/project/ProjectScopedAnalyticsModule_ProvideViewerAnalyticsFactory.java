/*
 * Builds ViewerAnalytics from a ProjectAnalyticsFacade. get() resolves the facade through the
 * stored provider and passes it to the static provideViewerAnalytics, which delegates to
 * ProjectScopedAnalyticsModule.INSTANCE. Nothing besides the provider is kept between calls.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.components.elephant.analytics.ViewerAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectScopedAnalyticsModule_ProvideViewerAnalyticsFactory implements Factory<ViewerAnalytics> {
  private final Provider<ProjectAnalyticsFacade> projectAnalyticsFacadeProvider;

  public ProjectScopedAnalyticsModule_ProvideViewerAnalyticsFactory(
      Provider<ProjectAnalyticsFacade> projectAnalyticsFacadeProvider) {
    this.projectAnalyticsFacadeProvider = projectAnalyticsFacadeProvider;
  }

  @Override
  public ViewerAnalytics get() {
    return provideViewerAnalytics(projectAnalyticsFacadeProvider.get());
  }

  /**
   * Wraps the constructor and stores the provider as given, with no null check.
   */
  public static ProjectScopedAnalyticsModule_ProvideViewerAnalyticsFactory create(
      Provider<ProjectAnalyticsFacade> projectAnalyticsFacadeProvider) {
    return new ProjectScopedAnalyticsModule_ProvideViewerAnalyticsFactory(projectAnalyticsFacadeProvider);
  }

  public static ViewerAnalytics provideViewerAnalytics(
      ProjectAnalyticsFacade projectAnalyticsFacade) {
    // A null from the module surfaces here as a NullPointerException instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(ProjectScopedAnalyticsModule.INSTANCE.provideViewerAnalytics(projectAnalyticsFacade));
  }
}

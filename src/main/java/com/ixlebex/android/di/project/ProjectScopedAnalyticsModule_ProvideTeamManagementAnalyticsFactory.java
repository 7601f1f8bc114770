/*
 * Supplies TeamManagementAnalytics to the injection graph by taking a ProjectAnalyticsFacade from
 * its provider and passing it to ProjectScopedAnalyticsModule.INSTANCE. The class keeps only that
 * provider, so every get() call resolves the facade again and calls the module again.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.components.team.TeamManagementAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectScopedAnalyticsModule_ProvideTeamManagementAnalyticsFactory implements Factory<TeamManagementAnalytics> {
  /**
   * Kept as a provider so the facade is fetched only when get() runs, not when the factory is
   * built.
   */
  private final Provider<ProjectAnalyticsFacade> projectAnalyticsFacadeProvider;

  public ProjectScopedAnalyticsModule_ProvideTeamManagementAnalyticsFactory(
      Provider<ProjectAnalyticsFacade> projectAnalyticsFacadeProvider) {
    this.projectAnalyticsFacadeProvider = projectAnalyticsFacadeProvider;
  }

  @Override
  public TeamManagementAnalytics get() {
    return provideTeamManagementAnalytics(projectAnalyticsFacadeProvider.get());
  }

  public static ProjectScopedAnalyticsModule_ProvideTeamManagementAnalyticsFactory create(
      Provider<ProjectAnalyticsFacade> projectAnalyticsFacadeProvider) {
    return new ProjectScopedAnalyticsModule_ProvideTeamManagementAnalyticsFactory(projectAnalyticsFacadeProvider);
  }

  public static TeamManagementAnalytics provideTeamManagementAnalytics(
      ProjectAnalyticsFacade projectAnalyticsFacade) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
    // consumer never receives a null analytics object.
    return Preconditions.checkNotNullFromProvides(ProjectScopedAnalyticsModule.INSTANCE.provideTeamManagementAnalytics(projectAnalyticsFacade));
  }
}

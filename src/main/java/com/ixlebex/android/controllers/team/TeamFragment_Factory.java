/*
 * Builds TeamFragment instances with their analytics dependency. get asks the provider for the
 * analytics object and passes it to newInstance, so every call yields a new fragment. create wraps
 * the provider, and newInstance builds a fragment from an analytics object the caller already has.
 */
package com.ixlebex.android.controllers.team;

import com.ixlebex.android.components.team.TeamManagementAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeamFragment_Factory implements Factory<TeamFragment> {
  private final Provider<TeamManagementAnalytics> teamAnalyticsProvider;

  public TeamFragment_Factory(Provider<TeamManagementAnalytics> teamAnalyticsProvider) {
    this.teamAnalyticsProvider = teamAnalyticsProvider;
  }

  @Override
  public TeamFragment get() {
    return newInstance(teamAnalyticsProvider.get());
  }

  public static TeamFragment_Factory create(
      Provider<TeamManagementAnalytics> teamAnalyticsProvider) {
    return new TeamFragment_Factory(teamAnalyticsProvider);
  }

  public static TeamFragment newInstance(TeamManagementAnalytics teamAnalytics) {
    return new TeamFragment(teamAnalytics);
  }
}

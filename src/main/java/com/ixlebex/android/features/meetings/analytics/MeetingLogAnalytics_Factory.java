/*
 * Dagger factory for MeetingLogAnalytics, whose only dependency is the analytics facade. get reads
 * the provider on each call and passes the value to newInstance, which always constructs a new
 * object.
 */
package com.ixlebex.android.features.meetings.analytics;

import com.ixlebex.android.analytics.ProjectAnalyticsFacade;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeetingLogAnalytics_Factory implements Factory<MeetingLogAnalytics> {
  private final Provider<ProjectAnalyticsFacade> analyticsProvider;

  public MeetingLogAnalytics_Factory(Provider<ProjectAnalyticsFacade> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public MeetingLogAnalytics get() {
    return newInstance(analyticsProvider.get());
  }

  public static MeetingLogAnalytics_Factory create(
      Provider<ProjectAnalyticsFacade> analyticsProvider) {
    return new MeetingLogAnalytics_Factory(analyticsProvider);
  }

  public static MeetingLogAnalytics newInstance(ProjectAnalyticsFacade analytics) {
    return new MeetingLogAnalytics(analytics);
  }
}

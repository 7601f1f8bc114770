/*
 * Dagger factory that assembles MeetingDetailAnalytics from an analytics facade, a meeting
 * participant repository and the hosting AppCompatActivity. create keeps the three providers. get
 * reads all three at call time and forwards them to newInstance, which calls the constructor, so
 * every get yields a new object. newInstance can also be called directly with ready values.
 */
package com.ixlebex.android.features.meetings.analytics;

import androidx.appcompat.app.AppCompatActivity;

import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingParticipantRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeetingDetailAnalytics_Factory implements Factory<MeetingDetailAnalytics> {
  private final Provider<ProjectAnalyticsFacade> analyticsProvider;

  private final Provider<MeetingParticipantRepository> meetingParticipantRepositoryProvider;

  /**
   * The activity is read on each get, so every new analytics object receives whatever activity the
   * provider supplies at that moment.
   */
  private final Provider<AppCompatActivity> activityProvider;

  public MeetingDetailAnalytics_Factory(Provider<ProjectAnalyticsFacade> analyticsProvider,
      Provider<MeetingParticipantRepository> meetingParticipantRepositoryProvider,
      Provider<AppCompatActivity> activityProvider) {
    this.analyticsProvider = analyticsProvider;
    this.meetingParticipantRepositoryProvider = meetingParticipantRepositoryProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public MeetingDetailAnalytics get() {
    // Arguments are fetched and passed in constructor order: facade, repository, activity.
    return newInstance(analyticsProvider.get(), meetingParticipantRepositoryProvider.get(), activityProvider.get());
  }

  public static MeetingDetailAnalytics_Factory create(
      Provider<ProjectAnalyticsFacade> analyticsProvider,
      Provider<MeetingParticipantRepository> meetingParticipantRepositoryProvider,
      Provider<AppCompatActivity> activityProvider) {
    return new MeetingDetailAnalytics_Factory(analyticsProvider, meetingParticipantRepositoryProvider, activityProvider);
  }

  public static MeetingDetailAnalytics newInstance(ProjectAnalyticsFacade analytics,
      MeetingParticipantRepository meetingParticipantRepository, AppCompatActivity activity) {
    return new MeetingDetailAnalytics(analytics, meetingParticipantRepository, activity);
  }
}

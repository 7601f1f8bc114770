/*
 * Builds MeetingLogFragment objects for injection from four dependencies: the log view-model
 * factory, ProjectFlags, MeetingLogAnalytics and an InProjectSyncMenuIconPresenter.Factory. The
 * providers are captured once, by the constructor or by create. Each get call then queries all
 * four in that order and builds a new fragment through newInstance.
 */
package com.ixlebex.android.features.meetings.log;

import com.ixlebex.android.components.sync.InProjectSyncMenuIconPresenter;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.features.meetings.analytics.MeetingLogAnalytics;
import com.ixlebex.android.meetings.log.MeetingLogMobius;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeetingLogFragment_Factory implements Factory<MeetingLogFragment> {
  private final Provider<MeetingLogMobius.Factory> viewModelFactoryProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<MeetingLogAnalytics> meetingLogAnalyticsProvider;

  private final Provider<InProjectSyncMenuIconPresenter.Factory> inProjectSyncMenuIconPresenterFactoryProvider;

  public MeetingLogFragment_Factory(
      Provider<MeetingLogMobius.Factory> viewModelFactoryProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<MeetingLogAnalytics> meetingLogAnalyticsProvider,
      Provider<InProjectSyncMenuIconPresenter.Factory> inProjectSyncMenuIconPresenterFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.meetingLogAnalyticsProvider = meetingLogAnalyticsProvider;
    this.inProjectSyncMenuIconPresenterFactoryProvider = inProjectSyncMenuIconPresenterFactoryProvider;
  }

  @Override
  public MeetingLogFragment get() {
    // The four providers are resolved left to right. An exception from one stops the rest and no
    // fragment is built, and null results are forwarded without checks.
    return newInstance(viewModelFactoryProvider.get(), projectFlagsProvider.get(), meetingLogAnalyticsProvider.get(), inProjectSyncMenuIconPresenterFactoryProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the same arguments in the same order.
   */
  public static MeetingLogFragment_Factory create(
      Provider<MeetingLogMobius.Factory> viewModelFactoryProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<MeetingLogAnalytics> meetingLogAnalyticsProvider,
      Provider<InProjectSyncMenuIconPresenter.Factory> inProjectSyncMenuIconPresenterFactoryProvider) {
    return new MeetingLogFragment_Factory(viewModelFactoryProvider, projectFlagsProvider, meetingLogAnalyticsProvider, inProjectSyncMenuIconPresenterFactoryProvider);
  }

  /**
   * Can be called without any providers when the four values are already at hand. get delegates
   * here, so both paths build the fragment the same way.
   */
  public static MeetingLogFragment newInstance(MeetingLogMobius.Factory viewModelFactory,
      ProjectFlags projectFlags, MeetingLogAnalytics meetingLogAnalytics,
      InProjectSyncMenuIconPresenter.Factory inProjectSyncMenuIconPresenterFactory) {
    return new MeetingLogFragment(viewModelFactory, projectFlags, meetingLogAnalytics, inProjectSyncMenuIconPresenterFactory);
  }
}

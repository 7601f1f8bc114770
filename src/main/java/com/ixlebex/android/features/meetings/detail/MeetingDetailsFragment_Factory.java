/*
 * Dagger factory that builds MeetingDetailsFragment through constructor injection, so the fragment
 * receives its collaborators as arguments. It needs three of them: a MeetingDetailMobius.Factory,
 * the detail analytics and a MeetingPermissionBearer. create stores the three providers. get asks
 * each provider for a value when it is called and passes the values to newInstance, so every get
 * produces a separate fragment instance.
 */
package com.ixlebex.android.features.meetings.detail;

import com.ixlebex.android.features.meetings.analytics.MeetingDetailAnalytics;
import com.ixlebex.android.meetings.MeetingPermissionBearer;
import com.ixlebex.android.meetings.detail.MeetingDetailMobius;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeetingDetailsFragment_Factory implements Factory<MeetingDetailsFragment> {
  /**
   * This supplies the MeetingDetailMobius.Factory, a factory object, not a ready view model; the
   * fragment gets that factory and is left to create its own view model from it.
   */
  private final Provider<MeetingDetailMobius.Factory> viewModelFactoryProvider;

  private final Provider<MeetingDetailAnalytics> meetingDetailAnalyticsProvider;

  private final Provider<MeetingPermissionBearer> meetingPermissionBearerProvider;

  public MeetingDetailsFragment_Factory(
      Provider<MeetingDetailMobius.Factory> viewModelFactoryProvider,
      Provider<MeetingDetailAnalytics> meetingDetailAnalyticsProvider,
      Provider<MeetingPermissionBearer> meetingPermissionBearerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.meetingDetailAnalyticsProvider = meetingDetailAnalyticsProvider;
    this.meetingPermissionBearerProvider = meetingPermissionBearerProvider;
  }

  @Override
  public MeetingDetailsFragment get() {
    // The three providers are read in constructor order: view-model factory, analytics, permission
    // bearer.
    return newInstance(viewModelFactoryProvider.get(), meetingDetailAnalyticsProvider.get(), meetingPermissionBearerProvider.get());
  }

  public static MeetingDetailsFragment_Factory create(
      Provider<MeetingDetailMobius.Factory> viewModelFactoryProvider,
      Provider<MeetingDetailAnalytics> meetingDetailAnalyticsProvider,
      Provider<MeetingPermissionBearer> meetingPermissionBearerProvider) {
    return new MeetingDetailsFragment_Factory(viewModelFactoryProvider, meetingDetailAnalyticsProvider, meetingPermissionBearerProvider);
  }

  /**
   * newInstance builds the fragment without any providers, for example when the three values are
   * already at hand.
   */
  public static MeetingDetailsFragment newInstance(
      MeetingDetailMobius.Factory viewModelFactory, MeetingDetailAnalytics meetingDetailAnalytics,
      MeetingPermissionBearer meetingPermissionBearer) {
    return new MeetingDetailsFragment(viewModelFactory, meetingDetailAnalytics, meetingPermissionBearer);
  }
}

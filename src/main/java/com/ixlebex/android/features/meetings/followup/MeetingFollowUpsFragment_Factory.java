/*
 * Supplies MeetingFollowUpsFragment objects for injection, built from a
 * MeetingFollowUpMobius.Factory that a stored provider yields on demand.
 */
package com.ixlebex.android.features.meetings.followup;

import com.ixlebex.android.meetings.followup.MeetingFollowUpMobius;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeetingFollowUpsFragment_Factory implements Factory<MeetingFollowUpsFragment> {
  private final Provider<MeetingFollowUpMobius.Factory> viewModelFactoryProvider;

  public MeetingFollowUpsFragment_Factory(
      Provider<MeetingFollowUpMobius.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public MeetingFollowUpsFragment get() {
    return newInstance(viewModelFactoryProvider.get());
  }

  /**
   * create only wraps the provider and never calls it, so a provider that throws or is slow first
   * makes itself felt when get runs, not here.
   */
  public static MeetingFollowUpsFragment_Factory create(
      Provider<MeetingFollowUpMobius.Factory> viewModelFactoryProvider) {
    return new MeetingFollowUpsFragment_Factory(viewModelFactoryProvider);
  }

  public static MeetingFollowUpsFragment newInstance(
      MeetingFollowUpMobius.Factory viewModelFactory) {
    return new MeetingFollowUpsFragment(viewModelFactory);
  }
}

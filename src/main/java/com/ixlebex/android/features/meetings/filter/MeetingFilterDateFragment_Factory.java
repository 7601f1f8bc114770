/*
 * Builds MeetingFilterDateFragment objects for dependency injection and supplies the one
 * MeetingFilterMobius.Factory its constructor takes. The factory object holds a provider and asks
 * it for a value only when get runs. The static newInstance does the construction itself, for
 * callers that already hold the value.
 */
package com.ixlebex.android.features.meetings.filter;

import com.ixlebex.android.meetings.filter.MeetingFilterMobius;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeetingFilterDateFragment_Factory implements Factory<MeetingFilterDateFragment> {
  private final Provider<MeetingFilterMobius.Factory> viewModelFactoryProvider;

  public MeetingFilterDateFragment_Factory(
      Provider<MeetingFilterMobius.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public MeetingFilterDateFragment get() {
    return newInstance(viewModelFactoryProvider.get());
  }

  public static MeetingFilterDateFragment_Factory create(
      Provider<MeetingFilterMobius.Factory> viewModelFactoryProvider) {
    return new MeetingFilterDateFragment_Factory(viewModelFactoryProvider);
  }

  public static MeetingFilterDateFragment newInstance(MeetingFilterMobius.Factory viewModelFactory) {
    return new MeetingFilterDateFragment(viewModelFactory);
  }
}

/*
 * Produces MeetingFilterFragment objects for injection from a stored provider of
 * MeetingFilterMobius.Factory. Each get call queries the provider again and builds a new fragment,
 * so nothing is cached here.
 */
package com.ixlebex.android.features.meetings.filter;

import com.ixlebex.android.meetings.filter.MeetingFilterMobius;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeetingFilterFragment_Factory implements Factory<MeetingFilterFragment> {
  private final Provider<MeetingFilterMobius.Factory> viewModelFactoryProvider;

  public MeetingFilterFragment_Factory(
      Provider<MeetingFilterMobius.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public MeetingFilterFragment get() {
    // Whatever the provider returns, null included, reaches the constructor without a check. If
    // the provider throws, the exception propagates and no fragment is created.
    return newInstance(viewModelFactoryProvider.get());
  }

  public static MeetingFilterFragment_Factory create(
      Provider<MeetingFilterMobius.Factory> viewModelFactoryProvider) {
    return new MeetingFilterFragment_Factory(viewModelFactoryProvider);
  }

  public static MeetingFilterFragment newInstance(MeetingFilterMobius.Factory viewModelFactory) {
    return new MeetingFilterFragment(viewModelFactory);
  }
}

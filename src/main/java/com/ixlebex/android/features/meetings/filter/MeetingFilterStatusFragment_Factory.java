/*
 * Supplies MeetingFilterStatusFragment objects for injection. It uses the same
 * MeetingFilterMobius.Factory type as the other filter fragments, but through its own provider
 * field.
 */
package com.ixlebex.android.features.meetings.filter;

import com.ixlebex.android.meetings.filter.MeetingFilterMobius;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeetingFilterStatusFragment_Factory
    implements Factory<MeetingFilterStatusFragment> {
  private final Provider<MeetingFilterMobius.Factory> viewModelFactoryProvider;

  public MeetingFilterStatusFragment_Factory(
      Provider<MeetingFilterMobius.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public MeetingFilterStatusFragment get() {
    // Each call makes one provider lookup and then builds a new fragment. Two get calls give two
    // separate fragments, and whether they share a view-model factory depends on what the provider
    // returns.
    return newInstance(viewModelFactoryProvider.get());
  }

  public static MeetingFilterStatusFragment_Factory create(
      Provider<MeetingFilterMobius.Factory> viewModelFactoryProvider) {
    return new MeetingFilterStatusFragment_Factory(viewModelFactoryProvider);
  }

  public static MeetingFilterStatusFragment newInstance(
      MeetingFilterMobius.Factory viewModelFactory) {
    return new MeetingFilterStatusFragment(viewModelFactory);
  }
}

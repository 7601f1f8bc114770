/*
 * Creates MeetingDetailsEditFragment instances for Dagger from two providers: one for the
 * meeting-detail Mobius factory and one for the edit view model. create() only wraps the providers
 * and does not resolve them. Each get() resolves both providers and hands the results to
 * newInstance, which calls the constructor.
 */
package com.ixlebex.android.features.meetings.edit;

import com.ixlebex.android.meetings.detail.MeetingDetailMobius;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeetingDetailsEditFragment_Factory implements Factory<MeetingDetailsEditFragment> {
  private final Provider<MeetingDetailMobius.Factory> viewModelFactoryProvider;

  private final Provider<MeetingDetailsEditViewModel> meetingDetailsEditViewModelProvider;

  public MeetingDetailsEditFragment_Factory(Provider<MeetingDetailMobius.Factory> viewModelFactoryProvider,
      Provider<MeetingDetailsEditViewModel> meetingDetailsEditViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.meetingDetailsEditViewModelProvider = meetingDetailsEditViewModelProvider;
  }

  @Override
  public MeetingDetailsEditFragment get() {
    // Every get() builds a new fragment; whether the two dependencies are shared between fragments
    // depends on how each provider is scoped.
    return newInstance(viewModelFactoryProvider.get(), meetingDetailsEditViewModelProvider.get());
  }

  public static MeetingDetailsEditFragment_Factory create(
      Provider<MeetingDetailMobius.Factory> viewModelFactoryProvider,
      Provider<MeetingDetailsEditViewModel> meetingDetailsEditViewModelProvider) {
    return new MeetingDetailsEditFragment_Factory(
        viewModelFactoryProvider, meetingDetailsEditViewModelProvider);
  }

  /**
   * newInstance lets a caller that already holds both dependencies build the fragment without
   * going through providers.
   */
  public static MeetingDetailsEditFragment newInstance(MeetingDetailMobius.Factory viewModelFactory,
      MeetingDetailsEditViewModel meetingDetailsEditViewModel) {
    return new MeetingDetailsEditFragment(viewModelFactory, meetingDetailsEditViewModel);
  }
}

/*
 * Creates MeetingDetailsEditViewModel instances for Dagger from a MeetingRepository provider and
 * an Android Context provider. create() wraps the providers without resolving them, and get()
 * resolves both on each call before passing them to newInstance.
 */
package com.ixlebex.android.features.meetings.edit;

import android.content.Context;

import com.ixlebex.pgfoundation.feature.meetings.repositories.MeetingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeetingDetailsEditViewModel_Factory implements Factory<MeetingDetailsEditViewModel> {
  private final Provider<MeetingRepository> meetingRepositoryProvider;

  private final Provider<Context> contextProvider;

  public MeetingDetailsEditViewModel_Factory(
      Provider<MeetingRepository> meetingRepositoryProvider, Provider<Context> contextProvider) {
    this.meetingRepositoryProvider = meetingRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MeetingDetailsEditViewModel get() {
    // The repository is resolved before the context, matching the constructor's parameter order;
    // each call yields a new view model.
    return newInstance(meetingRepositoryProvider.get(), contextProvider.get());
  }

  public static MeetingDetailsEditViewModel_Factory create(
      Provider<MeetingRepository> meetingRepositoryProvider, Provider<Context> contextProvider) {
    return new MeetingDetailsEditViewModel_Factory(meetingRepositoryProvider, contextProvider);
  }

  public static MeetingDetailsEditViewModel newInstance(MeetingRepository meetingRepository,
      Context context) {
    return new MeetingDetailsEditViewModel(meetingRepository, context);
  }
}

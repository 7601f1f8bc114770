/*
 * Gives Dagger a MeetingReferenceViewModel.MeetingReferenceViewModelFactory built around one
 * MeetingReferenceRepository provider. create stores the provider, and get() resolves it and
 * passes the repository to newInstance, which calls the constructor.
 */
package com.ixlebex.android.meetings;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MeetingReferenceViewModel_MeetingReferenceViewModelFactory_Factory implements Factory<MeetingReferenceViewModel.MeetingReferenceViewModelFactory> {
  private final Provider<MeetingReferenceRepository> referencesRepoProvider;

  public MeetingReferenceViewModel_MeetingReferenceViewModelFactory_Factory(
      Provider<MeetingReferenceRepository> referencesRepoProvider) {
    this.referencesRepoProvider = referencesRepoProvider;
  }

  // Requests a repository from the provider on every call, so each view model factory gets
  // whatever repository the provider hands out then.
  @Override
  public MeetingReferenceViewModel.MeetingReferenceViewModelFactory get() {
    return newInstance(referencesRepoProvider.get());
  }

  public static MeetingReferenceViewModel_MeetingReferenceViewModelFactory_Factory create(
      Provider<MeetingReferenceRepository> referencesRepoProvider) {
    return new MeetingReferenceViewModel_MeetingReferenceViewModelFactory_Factory(referencesRepoProvider);
  }

  // Forwards the repository unchanged, with no null check, straight to the constructor.
  public static MeetingReferenceViewModel.MeetingReferenceViewModelFactory newInstance(
      MeetingReferenceRepository referencesRepo) {
    return new MeetingReferenceViewModel.MeetingReferenceViewModelFactory(referencesRepo);
  }
}

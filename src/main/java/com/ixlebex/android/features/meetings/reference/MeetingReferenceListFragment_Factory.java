/*
 * Builds MeetingReferenceListFragment objects for injection from a single ProjectFlags provider.
 * Unlike MeetingItemReferenceListFragment_Factory in the same package, it takes no LocalFlags, so
 * only project flags reach this fragment through injection.
 */
package com.ixlebex.android.features.meetings.reference;

import com.ixlebex.android.domain.flags.ProjectFlags;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeetingReferenceListFragment_Factory implements Factory<MeetingReferenceListFragment> {
  private final Provider<ProjectFlags> projectFlagsProvider;

  public MeetingReferenceListFragment_Factory(Provider<ProjectFlags> projectFlagsProvider) {
    this.projectFlagsProvider = projectFlagsProvider;
  }

  @Override
  public MeetingReferenceListFragment get() {
    // Exceptions from the provider propagate, and a null result passes through unchecked.
    return newInstance(projectFlagsProvider.get());
  }

  public static MeetingReferenceListFragment_Factory create(
      Provider<ProjectFlags> projectFlagsProvider) {
    return new MeetingReferenceListFragment_Factory(projectFlagsProvider);
  }

  public static MeetingReferenceListFragment newInstance(ProjectFlags projectFlags) {
    return new MeetingReferenceListFragment(projectFlags);
  }
}

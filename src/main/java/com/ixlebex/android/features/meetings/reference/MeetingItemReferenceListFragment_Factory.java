/*
 * Builds MeetingItemReferenceListFragment objects for injection from a ProjectFlags provider and a
 * LocalFlags provider. get queries both, project flags first, and passes them to newInstance,
 * which calls the fragment constructor in the same order.
 */
package com.ixlebex.android.features.meetings.reference;

import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.domain.flags.ProjectFlags;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeetingItemReferenceListFragment_Factory implements Factory<MeetingItemReferenceListFragment> {
  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  public MeetingItemReferenceListFragment_Factory(Provider<ProjectFlags> projectFlagsProvider,
      Provider<LocalFlags> localFlagsProvider) {
    this.projectFlagsProvider = projectFlagsProvider;
    this.localFlagsProvider = localFlagsProvider;
  }

  @Override
  public MeetingItemReferenceListFragment get() {
    // Each call yields a new fragment, and whether the flag objects are shared between fragments
    // depends on what the two providers return.
    return newInstance(projectFlagsProvider.get(), localFlagsProvider.get());
  }

  public static MeetingItemReferenceListFragment_Factory create(
      Provider<ProjectFlags> projectFlagsProvider, Provider<LocalFlags> localFlagsProvider) {
    return new MeetingItemReferenceListFragment_Factory(projectFlagsProvider, localFlagsProvider);
  }

  /**
   * Usable without providers when both flag objects are already resolved.
   */
  public static MeetingItemReferenceListFragment newInstance(ProjectFlags projectFlags,
      LocalFlags localFlags) {
    return new MeetingItemReferenceListFragment(projectFlags, localFlags);
  }
}

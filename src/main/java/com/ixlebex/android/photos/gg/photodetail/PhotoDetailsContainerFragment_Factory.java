/*
 * Builds a PhotoDetailsContainerFragment from project flags and local flags. Both providers are
 * stored at construction. get() asks for project flags first and local flags second, then passes
 * them to newInstance, which constructs a new fragment per call. create only wraps the providers.
 */
package com.ixlebex.android.photos.gg.photodetail;

import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.domain.flags.ProjectFlags;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoDetailsContainerFragment_Factory implements Factory<PhotoDetailsContainerFragment> {
  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  public PhotoDetailsContainerFragment_Factory(Provider<ProjectFlags> projectFlagsProvider,
      Provider<LocalFlags> localFlagsProvider) {
    this.projectFlagsProvider = projectFlagsProvider;
    this.localFlagsProvider = localFlagsProvider;
  }

  @Override
  public PhotoDetailsContainerFragment get() {
    // Flags are read from the providers on each call rather than cached, so each fragment gets
    // whatever the providers return at that moment.
    return newInstance(projectFlagsProvider.get(), localFlagsProvider.get());
  }

  public static PhotoDetailsContainerFragment_Factory create(
      Provider<ProjectFlags> projectFlagsProvider, Provider<LocalFlags> localFlagsProvider) {
    return new PhotoDetailsContainerFragment_Factory(projectFlagsProvider, localFlagsProvider);
  }

  public static PhotoDetailsContainerFragment newInstance(ProjectFlags projectFlags,
      LocalFlags localFlags) {
    return new PhotoDetailsContainerFragment(projectFlags, localFlags);
  }
}

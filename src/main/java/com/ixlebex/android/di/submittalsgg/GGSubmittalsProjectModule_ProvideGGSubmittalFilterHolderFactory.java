/*
 * Builds a GGSubmittalFilterHolder for Dagger from ProjectFlags and LocalFlags, which are resolved
 * from their providers and passed to
 * GGSubmittalsProjectModule.INSTANCE.provideGGSubmittalFilterHolder. The factory holds no state
 * beyond the two providers, so every get() makes a fresh module call with flags read at that
 * moment.
 */
package com.ixlebex.android.di.submittalsgg;

import com.ixlebex.android.acc.submittals.log.filters.GGSubmittalFilterHolder;
import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.domain.flags.ProjectFlags;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GGSubmittalsProjectModule_ProvideGGSubmittalFilterHolderFactory implements Factory<GGSubmittalFilterHolder> {
  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  public GGSubmittalsProjectModule_ProvideGGSubmittalFilterHolderFactory(
      Provider<ProjectFlags> projectFlagsProvider, Provider<LocalFlags> localFlagsProvider) {
    this.projectFlagsProvider = projectFlagsProvider;
    this.localFlagsProvider = localFlagsProvider;
  }

  @Override
  public GGSubmittalFilterHolder get() {
    // ProjectFlags is resolved before LocalFlags because arguments are evaluated left to right; an
    // exception from the first provider skips the second.
    return provideGGSubmittalFilterHolder(projectFlagsProvider.get(), localFlagsProvider.get());
  }

  public static GGSubmittalsProjectModule_ProvideGGSubmittalFilterHolderFactory create(
      Provider<ProjectFlags> projectFlagsProvider, Provider<LocalFlags> localFlagsProvider) {
    return new GGSubmittalsProjectModule_ProvideGGSubmittalFilterHolderFactory(projectFlagsProvider, localFlagsProvider);
  }

  /**
   * Throws NullPointerException if the module returns null, rather than passing the null on.
   */
  public static GGSubmittalFilterHolder provideGGSubmittalFilterHolder(ProjectFlags projectFlags,
      LocalFlags localFlags) {
    return Preconditions.checkNotNullFromProvides(GGSubmittalsProjectModule.INSTANCE.provideGGSubmittalFilterHolder(projectFlags, localFlags));
  }
}

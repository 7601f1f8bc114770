/*
 * Builds CommentThreadFragment objects for Dagger by holding one Provider for each of the
 * fragment's five constructor dependencies. create() wraps the providers in a new factory. Each
 * get() then asks every provider for a value and passes the results to newInstance, which calls
 * the fragment constructor directly. The factory keeps no state beyond the final provider fields.
 * Whether two fragments share a dependency therefore depends only on how that dependency's
 * provider is scoped. The CommentThreadMobius.Factory it needs is itself supplied by
 * CommentThreadMobius_Factory_Factory.
 */
package com.ixlebex.android.fieldreports.comments.thread;

import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.fieldreports.comments.PgfPartialSyncPollingHelper;
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChangeEvents;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommentThreadFragment_Factory implements Factory<CommentThreadFragment> {
  private final Provider<CommentThreadMobius.Factory> factoryProvider;

  private final Provider<FragmentChangeEvents> fragmentEventsProvider;

  private final Provider<PgfPartialSyncPollingHelper> pgfPartialSyncPollingHelperProvider;

  private final Provider<ProjectMode> projectModeProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  public CommentThreadFragment_Factory(Provider<CommentThreadMobius.Factory> factoryProvider,
      Provider<FragmentChangeEvents> fragmentEventsProvider,
      Provider<PgfPartialSyncPollingHelper> pgfPartialSyncPollingHelperProvider,
      Provider<ProjectMode> projectModeProvider, Provider<ProjectFlags> projectFlagsProvider) {
    this.factoryProvider = factoryProvider;
    this.fragmentEventsProvider = fragmentEventsProvider;
    this.pgfPartialSyncPollingHelperProvider = pgfPartialSyncPollingHelperProvider;
    this.projectModeProvider = projectModeProvider;
    this.projectFlagsProvider = projectFlagsProvider;
  }

  // Resolves all dependencies on every call, so each call returns a new fragment. The argument
  // order here must match the parameter order of newInstance.
  @Override
  public CommentThreadFragment get() {
    return newInstance(factoryProvider.get(), fragmentEventsProvider.get(), pgfPartialSyncPollingHelperProvider.get(), projectModeProvider.get(), projectFlagsProvider.get());
  }

  public static CommentThreadFragment_Factory create(
      Provider<CommentThreadMobius.Factory> factoryProvider,
      Provider<FragmentChangeEvents> fragmentEventsProvider,
      Provider<PgfPartialSyncPollingHelper> pgfPartialSyncPollingHelperProvider,
      Provider<ProjectMode> projectModeProvider, Provider<ProjectFlags> projectFlagsProvider) {
    return new CommentThreadFragment_Factory(factoryProvider, fragmentEventsProvider, pgfPartialSyncPollingHelperProvider, projectModeProvider, projectFlagsProvider);
  }

  // Skips the providers and takes dependencies that are already resolved. Its parameter order
  // mirrors the CommentThreadFragment constructor.
  public static CommentThreadFragment newInstance(CommentThreadMobius.Factory factory,
      FragmentChangeEvents fragmentEvents,
      PgfPartialSyncPollingHelper pgfPartialSyncPollingHelper, ProjectMode projectMode,
      ProjectFlags projectFlags) {
    return new CommentThreadFragment(factory, fragmentEvents, pgfPartialSyncPollingHelper, projectMode, projectFlags);
  }
}

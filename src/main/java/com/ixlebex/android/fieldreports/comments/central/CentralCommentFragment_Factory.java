/*
 * Builds a CentralCommentFragment from six dependencies, each held as a Provider and resolved only
 * when get() runs. create wraps the six providers in a new factory, and get asks every provider
 * for its current value and hands them to newInstance. newInstance calls the fragment's
 * constructor directly, so it can also be used when the values are already at hand. Whether
 * repeated get() calls share objects depends on what each provider returns, not on this class.
 */
package com.ixlebex.android.fieldreports.comments.central;

import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.fieldreports.comments.PgfPartialSyncPollingHelper;
import com.ixlebex.android.fieldreports.instanceV2.helpers.FragmentChangeEvents;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CentralCommentFragment_Factory implements Factory<CentralCommentFragment> {
  /**
   * The fragment receives the Mobius factory itself, not a built loop or processor.
   */
  private final Provider<CentralCommentMobius.Factory> factoryProvider;

  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<FragmentChangeEvents> fragmentEventsProvider;

  private final Provider<PgfPartialSyncPollingHelper> pgfPartialSyncPollingHelperProvider;

  private final Provider<ProjectMode> projectModeProvider;

  public CentralCommentFragment_Factory(
      Provider<CentralCommentMobius.Factory> factoryProvider,
      Provider<ProjectUid> projectUidProvider, Provider<ProjectFlags> projectFlagsProvider,
      Provider<FragmentChangeEvents> fragmentEventsProvider,
      Provider<PgfPartialSyncPollingHelper> pgfPartialSyncPollingHelperProvider,
      Provider<ProjectMode> projectModeProvider) {
    this.factoryProvider = factoryProvider;
    this.projectUidProvider = projectUidProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.fragmentEventsProvider = fragmentEventsProvider;
    this.pgfPartialSyncPollingHelperProvider = pgfPartialSyncPollingHelperProvider;
    this.projectModeProvider = projectModeProvider;
  }

  @Override
  public CentralCommentFragment get() {
    // Each provider is asked once per call, in the order the fragment's constructor takes its
    // parameters; all six types differ, so a misordering would fail to compile rather than pass a
    // wrong value.
    return newInstance(factoryProvider.get(), projectUidProvider.get(), projectFlagsProvider.get(), fragmentEventsProvider.get(), pgfPartialSyncPollingHelperProvider.get(), projectModeProvider.get());
  }

  public static CentralCommentFragment_Factory create(
      Provider<CentralCommentMobius.Factory> factoryProvider,
      Provider<ProjectUid> projectUidProvider, Provider<ProjectFlags> projectFlagsProvider,
      Provider<FragmentChangeEvents> fragmentEventsProvider,
      Provider<PgfPartialSyncPollingHelper> pgfPartialSyncPollingHelperProvider,
      Provider<ProjectMode> projectModeProvider) {
    return new CentralCommentFragment_Factory(factoryProvider, projectUidProvider, projectFlagsProvider, fragmentEventsProvider, pgfPartialSyncPollingHelperProvider, projectModeProvider);
  }

  public static CentralCommentFragment newInstance(CentralCommentMobius.Factory factory,
      ProjectUid projectUid, ProjectFlags projectFlags, FragmentChangeEvents fragmentEvents,
      PgfPartialSyncPollingHelper pgfPartialSyncPollingHelper, ProjectMode projectMode) {
    return new CentralCommentFragment(factory, projectUid, projectFlags, fragmentEvents, pgfPartialSyncPollingHelper, projectMode);
  }
}

/*
 * Supplies PgfPartialSyncPollingHelper objects to Dagger, resolving its four dependencies from
 * providers on each get() call and constructing a new helper through newInstance. The providers
 * are stored unresolved, so nothing is fetched until get() runs.
 */
package com.ixlebex.android.fieldreports.comments;

import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.io.network.NetworkState;
import com.ixlebex.pgfoundation.ProjectContext;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PgfPartialSyncPollingHelper_Factory implements Factory<PgfPartialSyncPollingHelper> {
  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<ProjectMode> projectModeProvider;

  private final Provider<NetworkState> networkStateProvider;

  private final Provider<ProjectContext> projectContextProvider;

  public PgfPartialSyncPollingHelper_Factory(Provider<ProjectFlags> projectFlagsProvider,
      Provider<ProjectMode> projectModeProvider, Provider<NetworkState> networkStateProvider,
      Provider<ProjectContext> projectContextProvider) {
    this.projectFlagsProvider = projectFlagsProvider;
    this.projectModeProvider = projectModeProvider;
    this.networkStateProvider = networkStateProvider;
    this.projectContextProvider = projectContextProvider;
  }

  @Override
  public PgfPartialSyncPollingHelper get() {
    // Providers are read in constructor-parameter order (flags, mode, network state, project
    // context); newInstance must receive them in that order, since it passes them straight to the
    // helper's constructor.
    return newInstance(projectFlagsProvider.get(), projectModeProvider.get(), networkStateProvider.get(), projectContextProvider.get());
  }

  /**
   * Equivalent to the constructor, so a graph can hold this factory without touching any
   * dependency yet.
   */
  public static PgfPartialSyncPollingHelper_Factory create(Provider<ProjectFlags> projectFlagsProvider,
      Provider<ProjectMode> projectModeProvider, Provider<NetworkState> networkStateProvider,
      Provider<ProjectContext> projectContextProvider) {
    return new PgfPartialSyncPollingHelper_Factory(projectFlagsProvider, projectModeProvider, networkStateProvider, projectContextProvider);
  }

  public static PgfPartialSyncPollingHelper newInstance(ProjectFlags projectFlags,
      ProjectMode projectMode, NetworkState networkState, ProjectContext projectContext) {
    return new PgfPartialSyncPollingHelper(projectFlags, projectMode, networkState, projectContext);
  }
}

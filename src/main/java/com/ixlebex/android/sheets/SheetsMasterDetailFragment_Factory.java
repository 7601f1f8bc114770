/*
 * Builds a SheetsMasterDetailFragment through its constructor, passing the project's uid, flags,
 * mode and context together with the app object and the local flags. The six providers are stored
 * by the constructor or create. get asks each one for a value in parameter order and forwards the
 * values to newInstance, which calls the fragment constructor. Each get returns a new fragment
 * because the factory keeps no instance.
 */
package com.ixlebex.android.sheets;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.pgfoundation.ProjectContext;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SheetsMasterDetailFragment_Factory implements Factory<SheetsMasterDetailFragment> {
  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<ProjectMode> projectModeProvider;

  private final Provider<ProjectContext> projectContextProvider;

  private final Provider<IxleBexApp> ixleBexAppProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  // The six provider types are all distinct, so a misordered argument fails to compile.
  // ProjectFlags and LocalFlags are separate types and both reach the fragment.
  public SheetsMasterDetailFragment_Factory(Provider<ProjectUid> projectUidProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<ProjectMode> projectModeProvider,
      Provider<ProjectContext> projectContextProvider, Provider<IxleBexApp> ixleBexAppProvider,
      Provider<LocalFlags> localFlagsProvider) {
    this.projectUidProvider = projectUidProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.projectModeProvider = projectModeProvider;
    this.projectContextProvider = projectContextProvider;
    this.ixleBexAppProvider = ixleBexAppProvider;
    this.localFlagsProvider = localFlagsProvider;
  }

  @Override
  public SheetsMasterDetailFragment get() {
    // If any provider throws, the fragment is never constructed; values already fetched from the
    // earlier providers are simply dropped.
    return newInstance(projectUidProvider.get(), projectFlagsProvider.get(), projectModeProvider.get(), projectContextProvider.get(), ixleBexAppProvider.get(), localFlagsProvider.get());
  }

  public static SheetsMasterDetailFragment_Factory create(Provider<ProjectUid> projectUidProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<ProjectMode> projectModeProvider,
      Provider<ProjectContext> projectContextProvider, Provider<IxleBexApp> ixleBexAppProvider,
      Provider<LocalFlags> localFlagsProvider) {
    return new SheetsMasterDetailFragment_Factory(projectUidProvider, projectFlagsProvider, projectModeProvider, projectContextProvider, ixleBexAppProvider, localFlagsProvider);
  }

  // The fragment takes its dependencies as constructor arguments, so Android's default fragment
  // instantiation, which calls a no-argument constructor, cannot use this path; the fragment has
  // to be created through a factory like this one.
  public static SheetsMasterDetailFragment newInstance(ProjectUid projectUid,
      ProjectFlags projectFlags, ProjectMode projectMode, ProjectContext projectContext,
      IxleBexApp ixleBexApp, LocalFlags localFlags) {
    return new SheetsMasterDetailFragment(projectUid, projectFlags, projectMode, projectContext, ixleBexApp, localFlags);
  }
}

/*
 * Supplies SheetNavProcessor instances to Dagger from two navigation repositories, the project
 * flags and the project mode. get() resolves all four providers on each call and passes the
 * results to newInstance, which calls the processor constructor, so each call yields a new
 * processor. create() wraps a set of providers, and newInstance takes concrete values directly.
 */
package com.ixlebex.android.sheets.nav;

import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.domain.sheets.FilteredSetNavRepository;
import com.ixlebex.android.domain.sheets.HistorySetNavRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SheetNavProcessor_Factory implements Factory<SheetNavProcessor> {
  /**
   * This provider yields a FilteredSetNavRepository even though the field and parameter are named
   * versionSetNavRepository. The type, not the name, is what Dagger matches.
   */
  private final Provider<FilteredSetNavRepository> versionSetNavRepositoryProvider;

  private final Provider<HistorySetNavRepository> historySetNavRepositoryProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<ProjectMode> projectModeProvider;

  public SheetNavProcessor_Factory(
      Provider<FilteredSetNavRepository> versionSetNavRepositoryProvider,
      Provider<HistorySetNavRepository> historySetNavRepositoryProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<ProjectMode> projectModeProvider) {
    this.versionSetNavRepositoryProvider = versionSetNavRepositoryProvider;
    this.historySetNavRepositoryProvider = historySetNavRepositoryProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.projectModeProvider = projectModeProvider;
  }

  @Override
  public SheetNavProcessor get() {
    // Values are read from the providers at each call, so the processor gets the flags and mode as
    // bound at the moment it is built.
    return newInstance(
        versionSetNavRepositoryProvider.get(),
        historySetNavRepositoryProvider.get(),
        projectFlagsProvider.get(),
        projectModeProvider.get());
  }

  public static SheetNavProcessor_Factory create(
      Provider<FilteredSetNavRepository> versionSetNavRepositoryProvider,
      Provider<HistorySetNavRepository> historySetNavRepositoryProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<ProjectMode> projectModeProvider) {
    return new SheetNavProcessor_Factory(
        versionSetNavRepositoryProvider,
        historySetNavRepositoryProvider,
        projectFlagsProvider,
        projectModeProvider);
  }

  public static SheetNavProcessor newInstance(
      FilteredSetNavRepository versionSetNavRepository,
      HistorySetNavRepository historySetNavRepository,
      ProjectFlags projectFlags,
      ProjectMode projectMode) {
    return new SheetNavProcessor(
        versionSetNavRepository,
        historySetNavRepository,
        projectFlags,
        projectMode);
  }
}

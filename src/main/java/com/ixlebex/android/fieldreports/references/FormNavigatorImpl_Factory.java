/*
 * Creates FormNavigatorImpl instances for Dagger from a project UID, the project mode and the
 * project flags. The constructor and create() only store the providers. Each get() resolves all
 * three and passes them to newInstance, which calls the navigator constructor.
 */
package com.ixlebex.android.fieldreports.references;

import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormNavigatorImpl_Factory implements Factory<FormNavigatorImpl> {
  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<ProjectMode> projectModeProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  public FormNavigatorImpl_Factory(Provider<ProjectUid> projectUidProvider,
      Provider<ProjectMode> projectModeProvider, Provider<ProjectFlags> projectFlagsProvider) {
    this.projectUidProvider = projectUidProvider;
    this.projectModeProvider = projectModeProvider;
    this.projectFlagsProvider = projectFlagsProvider;
  }

  @Override
  public FormNavigatorImpl get() {
    // Returns a new navigator each time, built with the ProjectUid, mode and flags that the
    // providers return at that moment.
    return newInstance(projectUidProvider.get(), projectModeProvider.get(), projectFlagsProvider.get());
  }

  public static FormNavigatorImpl_Factory create(Provider<ProjectUid> projectUidProvider,
      Provider<ProjectMode> projectModeProvider, Provider<ProjectFlags> projectFlagsProvider) {
    return new FormNavigatorImpl_Factory(projectUidProvider, projectModeProvider, projectFlagsProvider);
  }

  /**
   * Takes mode before flags, which is the reverse of the FormReferenceSelectionFragment factory,
   * so argument order should not be copied between these classes.
   */
  public static FormNavigatorImpl newInstance(ProjectUid projectUid, ProjectMode projectMode,
      ProjectFlags projectFlags) {
    return new FormNavigatorImpl(projectUid, projectMode, projectFlags);
  }
}

/*
 * Assembles a FormRepository from five inputs: the ProjectUid, ProjectFlags and ProjectMode, the
 * ProjectObjectRepository and a FieldReportsInstanceRepository. get() resolves all five providers
 * and passes the values to the static providesFormRepository, which forwards them in the same
 * order to the module's INSTANCE and rejects a null result.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.android.dmodel.repository.FieldReportsInstanceRepository;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.domain.repository.FormRepository;
import com.ixlebex.pgfoundation.ProjectUid;
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectObjectRepositoryModule_ProvidesFormRepositoryFactory implements Factory<FormRepository> {
  /**
   * One provider per parameter of providesFormRepository; the field order matches the argument
   * order the module takes.
   */
  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<ProjectMode> projectModeProvider;

  private final Provider<ProjectObjectRepository> projectObjectRepositoryProvider;

  private final Provider<FieldReportsInstanceRepository> fieldReportsInstanceRepositoryProvider;

  /**
   * The constructor only stores the providers; none of them is queried until get() runs.
   */
  public ProjectObjectRepositoryModule_ProvidesFormRepositoryFactory(
      Provider<ProjectUid> projectUidProvider, Provider<ProjectFlags> projectFlagsProvider,
      Provider<ProjectMode> projectModeProvider,
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider,
      Provider<FieldReportsInstanceRepository> fieldReportsInstanceRepositoryProvider) {
    this.projectUidProvider = projectUidProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.projectModeProvider = projectModeProvider;
    this.projectObjectRepositoryProvider = projectObjectRepositoryProvider;
    this.fieldReportsInstanceRepositoryProvider = fieldReportsInstanceRepositoryProvider;
  }

  @Override
  public FormRepository get() {
    // The providers are called left to right on every call, uid first and the field-reports
    // repository last; if one throws, the later ones are never asked.
    return providesFormRepository(projectUidProvider.get(), projectFlagsProvider.get(), projectModeProvider.get(), projectObjectRepositoryProvider.get(), fieldReportsInstanceRepositoryProvider.get());
  }

  public static ProjectObjectRepositoryModule_ProvidesFormRepositoryFactory create(
      Provider<ProjectUid> projectUidProvider, Provider<ProjectFlags> projectFlagsProvider,
      Provider<ProjectMode> projectModeProvider,
      Provider<ProjectObjectRepository> projectObjectRepositoryProvider,
      Provider<FieldReportsInstanceRepository> fieldReportsInstanceRepositoryProvider) {
    // Each argument has a distinct Provider type, so a swapped pair fails to compile rather than
    // miswiring the factory.
    return new ProjectObjectRepositoryModule_ProvidesFormRepositoryFactory(projectUidProvider, projectFlagsProvider, projectModeProvider, projectObjectRepositoryProvider, fieldReportsInstanceRepositoryProvider);
  }

  public static FormRepository providesFormRepository(ProjectUid projectUid, ProjectFlags projectFlags,
      ProjectMode projectMode, ProjectObjectRepository projectObjectRepository,
      FieldReportsInstanceRepository fieldReportsInstanceRepository) {
    // Each argument goes to the module unchanged; checkNotNullFromProvides then throws
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(ProjectObjectRepositoryModule.INSTANCE.providesFormRepository(projectUid, projectFlags, projectMode, projectObjectRepository, fieldReportsInstanceRepository));
  }
}

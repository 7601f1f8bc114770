/*
 * Supplies an AcsRfiReferencePickerRepository to Dagger, built by ProjectModule's shared INSTANCE
 * from four inputs: a ProjectUid, an RfiRepository, an RfiUserRepository and ProjectFlags. create
 * stores one provider per input. get resolves all four in that order and passes them to the static
 * provideAcsRfiReferencePickerRepository, which other wiring can also call directly with ready
 * values. The module's result goes through Dagger's null check before it is returned.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.android.domain.acsRfi.AcsRfiReferencePickerRepository;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.pgfoundation.ProjectUid;
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiRepository;
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectModule_ProvideAcsRfiReferencePickerRepositoryFactory implements Factory<AcsRfiReferencePickerRepository> {
  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<RfiRepository> rfiRepositoryProvider;

  /**
   * Holds the RfiUserRepository provider; its value feeds the userRepository parameter even though
   * the field name drops the Rfi prefix.
   */
  private final Provider<RfiUserRepository> userRepositoryProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  public ProjectModule_ProvideAcsRfiReferencePickerRepositoryFactory(
      Provider<ProjectUid> projectUidProvider, Provider<RfiRepository> rfiRepositoryProvider,
      Provider<RfiUserRepository> userRepositoryProvider,
      Provider<ProjectFlags> projectFlagsProvider) {
    this.projectUidProvider = projectUidProvider;
    this.rfiRepositoryProvider = rfiRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.projectFlagsProvider = projectFlagsProvider;
  }

  @Override
  public AcsRfiReferencePickerRepository get() {
    // Each of the four providers is called once per get, so a fresh set of inputs is gathered for
    // every repository built.
    return provideAcsRfiReferencePickerRepository(projectUidProvider.get(), rfiRepositoryProvider.get(), userRepositoryProvider.get(), projectFlagsProvider.get());
  }

  public static ProjectModule_ProvideAcsRfiReferencePickerRepositoryFactory create(
      Provider<ProjectUid> projectUidProvider, Provider<RfiRepository> rfiRepositoryProvider,
      Provider<RfiUserRepository> userRepositoryProvider,
      Provider<ProjectFlags> projectFlagsProvider) {
    return new ProjectModule_ProvideAcsRfiReferencePickerRepositoryFactory(projectUidProvider, rfiRepositoryProvider, userRepositoryProvider, projectFlagsProvider);
  }

  public static AcsRfiReferencePickerRepository provideAcsRfiReferencePickerRepository(
      ProjectUid projectUid, RfiRepository rfiRepository, RfiUserRepository userRepository,
      ProjectFlags projectFlags) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(ProjectModule.INSTANCE.provideAcsRfiReferencePickerRepository(projectUid, rfiRepository, userRepository, projectFlags));
  }
}

/*
 * Builds an IssueComposePickerRepository from the project uid and the user, role and company
 * repositories. Each dependency is held as a Provider and resolved only inside get(). get() then
 * passes the four values, in a fixed order, to ProjectModule.INSTANCE. A null from the module is
 * rejected with an exception, so callers of get() never receive null.
 */
package com.ixlebex.android.di.project;

import com.ixlebex.android.components.issues.pickers.IssueComposePickerRepository;
import com.ixlebex.pgfoundation.ProjectUid;
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository;
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository;
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectModule_ProvideIssueComposePickerRepositoryFactory implements Factory<IssueComposePickerRepository> {
  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<RoleRepository> roleRepositoryProvider;

  private final Provider<CompanyRepository> companyRepositoryProvider;

  /**
   * Only stores the providers. None of them is called here, so constructing the factory never
   * builds a repository.
   */
  public ProjectModule_ProvideIssueComposePickerRepositoryFactory(
      Provider<ProjectUid> projectUidProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<RoleRepository> roleRepositoryProvider,
      Provider<CompanyRepository> companyRepositoryProvider) {
    this.projectUidProvider = projectUidProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.roleRepositoryProvider = roleRepositoryProvider;
    this.companyRepositoryProvider = companyRepositoryProvider;
  }

  @Override
  public IssueComposePickerRepository get() {
    // Providers are resolved left to right: uid, users, roles, then companies. Each call repeats
    // this and returns whatever the module produces, with no caching here.
    return provideIssueComposePickerRepository(projectUidProvider.get(), userRepositoryProvider.get(), roleRepositoryProvider.get(), companyRepositoryProvider.get());
  }

  public static ProjectModule_ProvideIssueComposePickerRepositoryFactory create(
      Provider<ProjectUid> projectUidProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<RoleRepository> roleRepositoryProvider,
      Provider<CompanyRepository> companyRepositoryProvider) {
    return new ProjectModule_ProvideIssueComposePickerRepositoryFactory(projectUidProvider, userRepositoryProvider, roleRepositoryProvider, companyRepositoryProvider);
  }

  /**
   * Parameter order must match the module method. The three repository types are distinct, so
   * swapping them fails to compile.
   */
  public static IssueComposePickerRepository provideIssueComposePickerRepository(
      ProjectUid projectUid, UserRepository userRepository, RoleRepository roleRepository,
      CompanyRepository companyRepository) {
    return Preconditions.checkNotNullFromProvides(ProjectModule.INSTANCE.provideIssueComposePickerRepository(projectUid, userRepository, roleRepository, companyRepository));
  }
}

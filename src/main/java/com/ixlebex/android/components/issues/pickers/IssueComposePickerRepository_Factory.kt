/*
 * Dagger factory for IssueComposePickerRepository. It keeps Providers for the project id and for
 * the user, role and company repositories. Each get() resolves every Provider once and hands the
 * values to newInstance, which calls the repository constructor.
 */
package com.ixlebex.android.components.issues.pickers

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import dagger.internal.Factory
import javax.inject.Provider

public class IssueComposePickerRepository_Factory(
  private val projectUid: Provider<ProjectUid>,
  private val userRepository: Provider<UserRepository>,
  private val roleRepository: Provider<RoleRepository>,
  private val companyRepository: Provider<CompanyRepository>,
) : Factory<IssueComposePickerRepository> {
  /**
   * The argument order must match the constructor: project id first, then the user, role and
   * company repositories.
   */
  public override fun `get`(): IssueComposePickerRepository = newInstance(projectUid.get(),
      userRepository.get(), roleRepository.get(), companyRepository.get())

  public companion object {
    // Stores the Providers only; none of them is resolved until get() is called.
    @JvmStatic
    public fun create(
      projectUid: Provider<ProjectUid>,
      userRepository: Provider<UserRepository>,
      roleRepository: Provider<RoleRepository>,
      companyRepository: Provider<CompanyRepository>,
    ): IssueComposePickerRepository_Factory = IssueComposePickerRepository_Factory(projectUid,
        userRepository, roleRepository, companyRepository)

    // Builds the repository from values that are already resolved, without going through the
    // Providers.
    @JvmStatic
    public fun newInstance(
      projectUid: ProjectUid,
      userRepository: UserRepository,
      roleRepository: RoleRepository,
      companyRepository: CompanyRepository,
    ): IssueComposePickerRepository = IssueComposePickerRepository(projectUid, userRepository,
        roleRepository, companyRepository)
  }
}

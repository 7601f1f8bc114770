/*
 * Dagger factory that builds PackageRepository from four injected providers. create stores the
 * providers in a new factory. get resolves them and passes the results to newInstance, which only
 * calls the constructor. Arguments are passed by position, so their order in this file must match
 * the PackageRepository constructor.
 */
package com.ixlebex.android.domain.packages

import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import com.ixlebex.pgfoundation.feature.packages.repositories.PackageDocumentVersionRepository
import com.ixlebex.pgfoundation.feature.packages.repositories.PackageRepository as PackageRepositoryCore

import dagger.internal.Factory

import javax.inject.Provider

class PackageRepository_Factory(
  private val projectContext: Provider<ProjectContext>,
  private val packageRepository: Provider<PackageRepositoryCore>,
  private val packageDocumentVersionRepository: Provider<PackageDocumentVersionRepository>,
  private val userRepository: Provider<UserRepository>
) : Factory<PackageRepository> {
  /**
   * Each call resolves all four providers again and constructs a new PackageRepository; this
   * method caches nothing.
   */
  override fun `get`(): PackageRepository = newInstance(projectContext.`get`(), packageRepository.`get`(),
      packageDocumentVersionRepository.`get`(), userRepository.`get`())

  public companion object {
    // Static entry point for component code; it only stores the providers and resolves none of
    // them yet.
    @JvmStatic
    public fun create(
      projectContext: Provider<ProjectContext>,
      packageRepository: Provider<PackageRepositoryCore>,
      packageDocumentVersionRepository: Provider<PackageDocumentVersionRepository>,
      userRepository: Provider<UserRepository>
    ): PackageRepository_Factory = PackageRepository_Factory(projectContext, packageRepository,
        packageDocumentVersionRepository, userRepository)

    // Builds an instance directly from dependencies that are already resolved, with no providers
    // involved.
    @JvmStatic
    public fun newInstance(
      projectContext: ProjectContext,
      packageRepository: PackageRepositoryCore,
      packageDocumentVersionRepository: PackageDocumentVersionRepository,
      userRepository: UserRepository
    ): PackageRepository =
        PackageRepository(projectContext, packageRepository, packageDocumentVersionRepository,
        userRepository)
  }
}

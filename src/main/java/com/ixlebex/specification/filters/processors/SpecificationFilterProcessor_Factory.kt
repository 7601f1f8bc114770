/*
 * Builds SpecificationFilterProcessor instances for dependency injection from three Providers.
 * create only wraps the providers, and newInstance calls the constructor with values that are
 * already resolved.
 */
package com.ixlebex.specification.filters.processors

import com.bugsnag.android.Client
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.specification.interfaces.SpecificationRepository
import dagger.internal.Factory
import javax.inject.Provider

class SpecificationFilterProcessor_Factory(
  private val bugsnagClient: Provider<Client>,
  private val specificationRepository: Provider<SpecificationRepository>,
  private val projectFlags: Provider<ProjectFlags>
) : Factory<SpecificationFilterProcessor> {

  /**
   * The Client, repository and flags are fetched from their Providers again on every call. This
   * method adds no caching, so whether they are shared objects depends only on each Provider.
   */
  override fun get(): SpecificationFilterProcessor {
    return newInstance(bugsnagClient.get(), specificationRepository.get(), projectFlags.get())
  }

  companion object {
    @JvmStatic
    fun create(
      bugsnagClient: Provider<Client>,
      specificationRepository: Provider<SpecificationRepository>,
      projectFlags: Provider<ProjectFlags>
    ): SpecificationFilterProcessor_Factory {
      // No dependency is resolved here; values are read only later, when get is called.
      return SpecificationFilterProcessor_Factory(bugsnagClient, specificationRepository, projectFlags)
    }

    @JvmStatic
    fun newInstance(
      bugsnagClient: Client,
      specificationRepository: SpecificationRepository,
      projectFlags: ProjectFlags
    ): SpecificationFilterProcessor {
      return SpecificationFilterProcessor(bugsnagClient, specificationRepository, projectFlags)
    }
  }
}

/*
 * Builds SpecificationHomeProcessor instances for Dagger by holding a provider for each of its two
 * dependencies. Each get() call pulls a fresh Client and SpecificationRepository from those
 * providers and hands them to newInstance, which calls the constructor directly.
 */
package com.ixlebex.specification.processors

import com.bugsnag.android.Client
import com.ixlebex.specification.interfaces.SpecificationRepository
import dagger.internal.Factory
import javax.inject.Provider

public class SpecificationHomeProcessor_Factory(
    private val bugsnagClient: Provider<Client>,
    private val specificationRepository: Provider<SpecificationRepository>,
) : Factory<SpecificationHomeProcessor> {
  /**
   * Both providers are resolved on every call, so whether two processors share a repository
   * depends on how the providers are scoped.
   */
  public override fun `get`(): SpecificationHomeProcessor = newInstance(bugsnagClient.get(),
      specificationRepository.get())

  public companion object {
    @JvmStatic
    public fun create(bugsnagClient: Provider<Client>,
        specificationRepository: Provider<SpecificationRepository>):
        SpecificationHomeProcessor_Factory = SpecificationHomeProcessor_Factory(bugsnagClient,
        specificationRepository)

    @JvmStatic
    public fun newInstance(bugsnagClient: Client, specificationRepository: SpecificationRepository):
        SpecificationHomeProcessor = SpecificationHomeProcessor(bugsnagClient,
        specificationRepository)
  }
}

/*
 * Builds SpecificationHomeUpdater instances for Dagger. The factory holds a Provider of the
 * repository. Each get() pulls a repository from that provider and hands it to newInstance, which
 * calls the updater's constructor. create only wraps the provider and does not resolve it.
 */
package com.ixlebex.specification.updaters

import com.ixlebex.specification.interfaces.SpecificationRepository

import dagger.internal.Factory

import javax.inject.Provider

class SpecificationHomeUpdater_Factory(
  private val specificationRepository: Provider<SpecificationRepository>
) : Factory<SpecificationHomeUpdater> {
  override fun get(): SpecificationHomeUpdater {
    return newInstance(specificationRepository.get())
  }

  companion object {
    @JvmStatic
    fun create(specificationRepository: Provider<SpecificationRepository>): SpecificationHomeUpdater_Factory{
        return SpecificationHomeUpdater_Factory(specificationRepository)
    }

    @JvmStatic
    fun newInstance(specificationRepository: SpecificationRepository): SpecificationHomeUpdater {
        return SpecificationHomeUpdater(specificationRepository)
    }
  }
}

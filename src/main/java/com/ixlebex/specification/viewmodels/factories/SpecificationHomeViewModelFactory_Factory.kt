/*
 * Dagger-style factory that builds SpecificationHomeViewModelFactory from ten Providers. create
 * only stores the providers. Each get() resolves every provider again, in constructor order, and
 * hands the values to newInstance, which calls the injected constructor. Whether two results share
 * collaborators therefore depends on how those providers are scoped, not on this class.
 */
package com.ixlebex.specification.viewmodels.factories

import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.specification.analytics.SpecificationAnalytics
import com.ixlebex.specification.interfaces.SpecificationRepository
import com.ixlebex.specification.processors.SpecificationHomeProcessor
import com.ixlebex.specification.stateMappers.SpecificationStateMapper
import com.ixlebex.specification.updaters.SpecificationHomeUpdater

import dagger.internal.Factory

import io.reactivex.Scheduler

import javax.inject.Provider

/**
 * The two Provider<Scheduler> fields are told apart only by position, so uiScheduler must hold the
 * UI-qualified binding and effectsScheduler the IO one; nothing here checks their qualifiers.
 */
class SpecificationHomeViewModelFactory_Factory(
    private val updater: Provider<SpecificationHomeUpdater>,
    private val stateMapper: Provider<SpecificationStateMapper>,
    private val homeProcessor: Provider<SpecificationHomeProcessor>,
    private val uiScheduler: Provider<Scheduler>,
    private val effectsScheduler: Provider<Scheduler>,
    private val projectFlags: Provider<ProjectFlags>,
    private val specificationRepository: Provider<SpecificationRepository>,
    private val localFlags: Provider<LocalFlags>,
    private val projectObjectRepository: Provider<ProjectObjectRepository>,
    private val eventsLog : Provider<SpecificationAnalytics>
) : Factory<SpecificationHomeViewModelFactory> {
  /**
   * Arguments follow SpecificationHomeViewModelFactory's parameter order, with projectFlags before
   * specificationRepository. Both schedulers share a type, so swapping uiScheduler and
   * effectsScheduler here would still compile but would run effects on the UI scheduler.
   */
  override fun get(): SpecificationHomeViewModelFactory {
    return newInstance(updater.get(), stateMapper.get(), homeProcessor.get(), uiScheduler.get(),
        effectsScheduler.get(), projectFlags.get(), specificationRepository.get(), localFlags.get(),
        projectObjectRepository.get(),eventsLog.get())
  }

  companion object {
    /**
     * Static entry point for component code; it keeps the providers unresolved, so nothing is
     * built until get() is called.
     */
    @JvmStatic
    fun create(updater: Provider<SpecificationHomeUpdater>,
        stateMapper: Provider<SpecificationStateMapper>,
        homeProcessor: Provider<SpecificationHomeProcessor>,
        uiScheduler: Provider<Scheduler>,
        effectsScheduler: Provider<Scheduler>,
        projectFlags: Provider<ProjectFlags>,
        specificationRepository: Provider<SpecificationRepository>,
        localFlags: Provider<LocalFlags>,
        projectObjectRepository: Provider<ProjectObjectRepository>,
        eventsLog: Provider<SpecificationAnalytics>) : SpecificationHomeViewModelFactory_Factory  {
      return SpecificationHomeViewModelFactory_Factory(updater, stateMapper, homeProcessor, uiScheduler,
          effectsScheduler, projectFlags, specificationRepository, localFlags,projectObjectRepository,eventsLog
      )
    }

    /**
     * Lets callers that already hold resolved instances build the factory directly, without going
     * through Providers.
     */
    @JvmStatic
    fun newInstance(updater: SpecificationHomeUpdater,
        stateMapper: SpecificationStateMapper,
        homeProcessor: SpecificationHomeProcessor,
        uiScheduler: Scheduler,
        effectsScheduler: Scheduler,
        projectFlags: ProjectFlags,
        specificationRepository: SpecificationRepository,
        localFlags: LocalFlags,
        projectObjectRepository: ProjectObjectRepository,
        eventsLog: SpecificationAnalytics) : SpecificationHomeViewModelFactory {
      return SpecificationHomeViewModelFactory(updater, stateMapper, homeProcessor, uiScheduler,
          effectsScheduler, projectFlags, specificationRepository, localFlags,projectObjectRepository,eventsLog
      )
    }
  }
}

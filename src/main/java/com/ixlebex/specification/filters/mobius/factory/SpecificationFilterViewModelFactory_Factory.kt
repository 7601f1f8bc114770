/*
 * Lets Dagger build a SpecificationFilterViewModelFactory from seven Providers. create only stores
 * the Providers. Each get resolves all seven and forwards them to newInstance, which calls the
 * factory's constructor. Nothing is cached here, so every get makes a new factory, and any sharing
 * of the dependencies comes from how the Providers are scoped.
 */
package com.ixlebex.specification.filters.mobius.factory

import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.specification.filters.processors.SpecificationFilterProcessor
import com.ixlebex.specification.filters.stateMappers.SpecificationFilterStateMapper
import com.ixlebex.specification.filters.updaters.SpecificationFilterUpdater
import com.ixlebex.specification.interfaces.SpecificationRepository
import dagger.internal.Factory
import io.reactivex.Scheduler
import javax.inject.Provider

/**
 * uiScheduler and effectsScheduler are both Provider<Scheduler>, and only their position tells
 * them apart, since the qualifiers sit on the target constructor. So create must receive the UI
 * scheduler fourth and the IO scheduler fifth; otherwise the two are swapped in every view model
 * built from this factory.
 */
class SpecificationFilterViewModelFactory_Factory(
    private val updater: Provider<SpecificationFilterUpdater>,
    private val stateMapper: Provider<SpecificationFilterStateMapper>,
    private val homeProcessor: Provider<SpecificationFilterProcessor>,
    private val uiScheduler: Provider<Scheduler>,
    private val effectsScheduler: Provider<Scheduler>,
    private val projectFlags: Provider<ProjectFlags>,
    private val specificationRepository: Provider<SpecificationRepository>
) : Factory<SpecificationFilterViewModelFactory> {
    /**
     * The Providers are resolved in the exact parameter order of newInstance. Swapping the two
     * Scheduler arguments would still compile.
     */
    override fun `get`(): SpecificationFilterViewModelFactory = newInstance(updater.get(),
        stateMapper.get(), homeProcessor.get(), uiScheduler.get(), effectsScheduler.get(),
        projectFlags.get(), specificationRepository.get())

    companion object {
        @JvmStatic
        fun create(
            updater: Provider<SpecificationFilterUpdater>,
            stateMapper: Provider<SpecificationFilterStateMapper>,
            homeProcessor: Provider<SpecificationFilterProcessor>,
            uiScheduler: Provider<Scheduler>,
            effectsScheduler: Provider<Scheduler>,
            projectFlags: Provider<ProjectFlags>,
            specificationRepository: Provider<SpecificationRepository>
        ): SpecificationFilterViewModelFactory_Factory =
            SpecificationFilterViewModelFactory_Factory(updater, stateMapper, homeProcessor,
                uiScheduler, effectsScheduler, projectFlags, specificationRepository)

        // This builds the factory directly from resolved values, with no Providers involved. The
        // parameter order matches the constructor of SpecificationFilterViewModelFactory.
        @JvmStatic
        fun newInstance(
            updater: SpecificationFilterUpdater,
            stateMapper: SpecificationFilterStateMapper,
            homeProcessor: SpecificationFilterProcessor,
            uiScheduler: Scheduler,
            effectsScheduler: Scheduler,
            projectFlags: ProjectFlags,
            specificationRepository: SpecificationRepository
        ): SpecificationFilterViewModelFactory = SpecificationFilterViewModelFactory(updater,
                stateMapper, homeProcessor, uiScheduler, effectsScheduler, projectFlags,
                specificationRepository)
    }
}

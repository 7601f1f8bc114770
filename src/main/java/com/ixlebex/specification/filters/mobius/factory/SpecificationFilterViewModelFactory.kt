/*
 * Lets Android's ViewModelProvider build SpecificationFilterMobius from dependencies injected once
 * into this factory. Every create call makes a fresh view model, and each one shares the same
 * updater, mapper, processor, schedulers, flags and repository. ViewModelProvider decides whether
 * create runs or a stored view model is reused.
 */
package com.ixlebex.specification.filters.mobius.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.specification.filters.mobius.SpecificationFilterMobius
import com.ixlebex.specification.filters.processors.SpecificationFilterProcessor
import com.ixlebex.specification.filters.stateMappers.SpecificationFilterStateMapper
import com.ixlebex.specification.filters.updaters.SpecificationFilterUpdater
import com.ixlebex.specification.interfaces.SpecificationRepository
import io.reactivex.Scheduler
import javax.inject.Inject

class SpecificationFilterViewModelFactory @Inject constructor(
    private val updater: SpecificationFilterUpdater,
    private val stateMapper: SpecificationFilterStateMapper,
    private val homeProcessor: SpecificationFilterProcessor,
    @UiScheduler private val uiScheduler: Scheduler,
    @IoScheduler private val effectsScheduler: Scheduler,
    private val projectFlags: ProjectFlags,
    private val specificationRepository: SpecificationRepository
) : ViewModelProvider.Factory {
    /**
     * modelClass is never checked, so whatever class is requested, a SpecificationFilterMobius is
     * built. The IO effectsScheduler is passed before uiScheduler, which is the reverse of this
     * class's constructor order.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Because of erasure the cast is unchecked. A T other than SpecificationFilterMobius or a
        // supertype fails only where the caller uses the result.
        @Suppress("UNCHECKED_CAST")
        return SpecificationFilterMobius(
            updater, stateMapper, homeProcessor,
            effectsScheduler, uiScheduler, specificationRepository, projectFlags
        ) as T
    }
}

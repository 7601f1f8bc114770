/*
 * Lets ViewModelProvider build SpecificationHomeMobius. Dagger injects every collaborator into
 * this factory once, and create passes the same instances on to each view model it builds, leaving
 * mainThreadCheck at its default.
 */
package com.ixlebex.specification.viewmodels.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.specification.analytics.SpecificationAnalytics
import com.ixlebex.specification.interfaces.SpecificationRepository
import com.ixlebex.specification.processors.SpecificationHomeProcessor
import com.ixlebex.specification.stateMappers.SpecificationStateMapper
import com.ixlebex.specification.updaters.SpecificationHomeUpdater
import com.ixlebex.specification.viewmodels.SpecificationHomeMobius

import io.reactivex.Scheduler
import javax.inject.Inject

class SpecificationHomeViewModelFactory @Inject constructor(
    private val updater: SpecificationHomeUpdater,
    private val stateMapper: SpecificationStateMapper,
    private val homeProcessor: SpecificationHomeProcessor,
    @UiScheduler
    private val uiScheduler: Scheduler,
    @IoScheduler
    private val effectsScheduler: Scheduler,
    private val projectFlags: ProjectFlags,
    private val specificationRepository: SpecificationRepository,
    private val localFlags: LocalFlags,
    private val projectObjectRepository: ProjectObjectRepository,
    private val eventsLog: SpecificationAnalytics
) : ViewModelProvider.Factory {
    /**
     * Ignores modelClass and returns a new SpecificationHomeMobius on each call, so it serves only
     * requests for that class. The arguments follow the view model's order, which puts
     * specificationRepository before projectFlags, the reverse of this constructor.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SpecificationHomeMobius(updater, stateMapper, homeProcessor, uiScheduler, effectsScheduler,specificationRepository,projectFlags,localFlags,projectObjectRepository,eventsLog) as T    }
}

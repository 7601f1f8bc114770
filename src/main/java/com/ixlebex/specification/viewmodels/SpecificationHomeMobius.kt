/*
 * Sets up the specification home screen on the shared MobiusViewModel loop. It hands the base
 * class an empty State() and a one-element effect set holding LoadAllSpecification. It also passes
 * the updater, the effect processor, the state mapper, the UI scheduler, the effects scheduler and
 * the main-thread predicate. The three trigger methods add nothing to that loop and simply forward
 * screen, section and search events to the SpecificationAnalytics logger.
 */
package com.ixlebex.specification.viewmodels

import android.os.Looper

import com.evrinex.analyticslib.SpecificationsFilterType
import com.ixlebex.android.domain.flags.LocalFlags
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.specification.analytics.SpecificationAnalytics
import com.ixlebex.specification.interfaces.SpecificationRepository
import com.ixlebex.specification.models.Action
import com.ixlebex.specification.models.Effect
import com.ixlebex.specification.models.Event
import com.ixlebex.specification.models.RenderData
import com.ixlebex.specification.models.State
import com.ixlebex.specification.processors.SpecificationHomeProcessor
import com.ixlebex.specification.stateMappers.SpecificationStateMapper
import com.ixlebex.specification.updaters.SpecificationHomeUpdater

import io.reactivex.Scheduler

/**
 * By default, mainThreadCheck compares the given thread with the main Looper's thread; passing
 * another predicate avoids touching Looper at all.
 */
class SpecificationHomeMobius(
  updater: SpecificationHomeUpdater,
  stateMapper: SpecificationStateMapper,
  homeProcessor: SpecificationHomeProcessor,
  uiScheduler: Scheduler,
  effectsScheduler: Scheduler,
  private val specificationRepository: SpecificationRepository,
  private val projectFlags: ProjectFlags,
  private val localFlags: LocalFlags,
  private val projectObjectRepository: ProjectObjectRepository,
  private val eventsLog: SpecificationAnalytics,
  mainThreadCheck: (thread: Thread) -> Boolean = { it == Looper.getMainLooper().thread }

) : MobiusViewModel<Action, Effect, State, RenderData, Event>(
  State(),
  setOf(Effect.LoadAllSpecification),
  updater,
  homeProcessor,
  stateMapper,
  uiScheduler,
  effectsScheduler,
  mainThreadCheck
) {

  fun triggerSpecificationHomeViewEvent() {
    eventsLog.specificationHomeViewEvent()
  }

  fun triggerSpecificationSectionViewEvent(specificationId: String) {
    eventsLog.specificationSectionViewEvent(specificationId)
  }

  // Passes the active filter count, the raw search text and the filter types to the analytics
  // logger unchanged.
  fun triggerSpecificationSearchEvent(filterCount: Int, searchKeyword: String,
                                      filterTypes: List<SpecificationsFilterType>) {
    eventsLog.specificationSearchEvent(filterCount, searchKeyword,filterTypes)
  }
}

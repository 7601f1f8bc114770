/*
 * Wires the project hub's processor and updater into a MobiusViewModel, starting from a default
 * ProjectHubState and using the given RxJava schedulers and main-thread check; ProjectHubState
 * fills both state type slots.
 */
package com.ixlebex.android.projecthub.viewmodel

import com.ixlebex.android.mvi.MobiusViewModel
import io.reactivex.Scheduler

class ProjectHubMobius(
    processor: ProjectHubProcessor,
    updater: ProjectHubUpdater,
    uiScheduler: Scheduler,
    effectsScheduler: Scheduler,
    mainThreadCheck: (Thread) -> Boolean
) : MobiusViewModel<ProjectHubAction, ProjectHubEffect, ProjectHubState, ProjectHubState, ProjectHubEvent>(
    initialState = ProjectHubState(),
    updater = updater,
    processor = processor,
    uiScheduler = uiScheduler,
    effectsScheduler =  effectsScheduler,
    mainThreadCheck = mainThreadCheck
)

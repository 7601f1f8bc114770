package com.ixlebex.android.project.list.compose.presentation.mobius.acc

import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.project.list.compose.domain.FailedTasksObservableProvider
import com.ixlebex.android.project.list.compose.domain.LicensingCheckStatus
import com.ixlebex.android.project.list.compose.presentation.model.DeviceStorageStatus
import com.ixlebex.android.project.list.compose.presentation.model.ProjectsFetchStatus
import com.ixlebex.pgfoundation.feature.admin.models.subscription.ProjectSelectionStatus
import io.reactivex.Scheduler

/**
 * Starts from a default State and queues four startup effects: init, project refresh, storage
 * refresh and the device analytics event. They are passed as a set, so each effect appears at most
 * once.
 */
class AccProjectListMobius(
  processor: AccProjectListProcessor,
  updater: AccProjectListUpdater,
  mapper: AccProjectListStateMapper,
  uiScheduler: Scheduler,
  effectsScheduler: Scheduler,
) : MobiusViewModel<
  AccProjectListMobius.Action,
  AccProjectListMobius.Effect,
  AccProjectListMobius.State,
  AccProjectListMobius.RenderData,
  AccProjectListMobius.Event,
  >(
  initialState = AccProjectListMobius.State(),
  initialEffects = setOf(
    AccProjectListMobius.Effect.Init,
    AccProjectListMobius.Effect.RefreshProjects,
    AccProjectListMobius.Effect.RefreshStorage,
    AccProjectListMobius.Effect.DispatchAnalyticsEvent.Device
  ),
  update = updater,
  processor = processor,
  stateMapper = mapper,
  uiScheduler = uiScheduler,
  effectsScheduler = effectsScheduler
) {

  /**
   * Only Action.View is accepted here, so the UI cannot dispatch Processor actions or None through
   * this entry point.
   */
  fun onViewAction(action: Action.View) {
    dispatch(action)
  }

  sealed class Action {

    data object None : Action()

    /**
     * These actions sit outside Action.View, so onViewAction cannot dispatch them; they reach the
     * updater only through some other dispatch call.
     */
    sealed class Processor : Action() {
      data object AppVersionDeprecated : Processor()
      data class CacheDirectorySwitchRunStateChanged(val isRunning: Boolean) : Processor()
      data class DeviceStorageStatusFetched(val status: DeviceStorageStatus) : Processor()
      data class InternetConnectionChanged(val isConnected: Boolean) : Processor()
      data class LicenseCheckStatusChanged(val status: LicensingCheckStatus) : Processor()
      data class MaintenanceModeStatusChanged(
        val isMaintenanceMode: Boolean,
        val isUserPreviouslyNotified: Boolean
      ) : Processor()
      data class MfaStatusChanged(val isMfaBlocked: Boolean) : Processor()
      data object NewUser : Processor()
      data class ProjectDeleteRunStateChanged(val isRunning: Boolean) : Processor()
      data class ProjectSelectionStatusChanged(val status: ProjectSelectionStatus) : Processor()
      data class ProjectSyncTasksFailed(val failedTasks: FailedTasksObservableProvider.FailedTasks) : Processor()
      data class ProjectsFetchStatusChanged(val status: ProjectsFetchStatus) : Processor()
    }
  }
}

/*
 * Describes the request that downloads schedule workplan project settings. It is a POST to the
 * Forge host on the project's sync:project-settings path, and its body is the last saved sync
 * token. The base class receives the repository's internal download sync-state store, and
 * ScheduleWorkplanSettingsSyncStateSerialization gives the key and format for that state.
 * operationData tags the work as the settings download task.
 */
package com.ixlebex.pgfoundation.sync.types.schedule

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager
import com.ixlebex.pgfoundation.sync_internal.sync.ScheduleWorkplanSettingsSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.encodeToString

internal class ScheduleWorkplanSettingsDownloadSyncRequestManager(
  projectUid: ProjectUid,
  repository: ProjectObjectRepository,
  environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(repository.internalDownloadSyncStateRepository) {

  override val syncStateSerialization = ScheduleWorkplanSettingsSyncStateSerialization
  /**
   * The suffix is joined straight onto "schedule". For example, suffix S and uid P give
   * "/construction/scheduleS/v1/projects/P/sync:project-settings".
   */
  override val path: String = "/construction/schedule${environment.serviceSuffix}/v1/projects/$projectUid/sync:project-settings"
  override val host: APIHost = APIHost.FORGE
  override val requestMethod: Request.Method = Request.Method.POST

  override fun requestBody(state: SyncTokenSyncStatePayload?): String {
    // A null state, as when nothing has been saved yet, sends "{}". Otherwise the stored token
    // payload is encoded with PG_JSON.
    return state?.let { PG_JSON.encodeToString(it) } ?: "{}"
  }

  override fun operationData(): OperationData {
    // The operation data is labelled DownloadTask.SCHEDULE_WORKPLAN_SETTINGS.
    return OperationDataFactory.newInstance(DownloadTask.SCHEDULE_WORKPLAN_SETTINGS)
  }
}

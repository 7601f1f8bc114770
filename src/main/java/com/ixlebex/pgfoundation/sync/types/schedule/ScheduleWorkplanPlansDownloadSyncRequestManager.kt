/*
 * Describes the request that downloads schedule workplan plans. It is a POST to the Forge host on
 * a project-scoped sync:plans path, and its body is the saved sync token or an empty JSON object.
 * The base class receives the repository's internal download sync-state store, and
 * ScheduleWorkplanPlansSyncStateSerialization supplies the state key and format. operationData
 * labels the work as the plans download task.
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
import com.ixlebex.pgfoundation.sync_internal.sync.ScheduleWorkplanPlansSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.encodeToString

internal class ScheduleWorkplanPlansDownloadSyncRequestManager(
  projectUid: ProjectUid,
  repository: ProjectObjectRepository,
  environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(repository.internalDownloadSyncStateRepository) {

  override val syncStateSerialization = ScheduleWorkplanPlansSyncStateSerialization
  /**
   * The environment's serviceSuffix is appended directly to "schedule". For example, suffix S and
   * project uid P give "/construction/scheduleS/v1/projects/P/sync:plans".
   */
  override val path: String = "/construction/schedule${environment.serviceSuffix}/v1/projects/$projectUid/sync:plans"
  override val host: APIHost = APIHost.FORGE
  override val requestMethod: Request.Method = Request.Method.POST

  override fun requestBody(state: SyncTokenSyncStatePayload?): String {
    // With no saved state, the body is "{}", so the request carries no token. Otherwise the
    // SyncTokenSyncStatePayload is encoded with PG_JSON.
    return state?.let { PG_JSON.encodeToString(it) } ?: "{}"
  }

  override fun operationData(): OperationData {
    // The operation data is tagged with DownloadTask.SCHEDULE_WORKPLAN_PLANS.
    return OperationDataFactory.newInstance(DownloadTask.SCHEDULE_WORKPLAN_PLANS)
  }
}

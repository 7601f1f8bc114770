/*
 * Builds the download request for schedule activity assignees: a POST to the Forge host whose body
 * carries the last saved sync token, or an empty JSON object when no token state is passed in. The
 * base request manager receives the project's internal download sync state repository, and
 * syncStateSerialization names the assignee serialization to use with that store.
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
import com.ixlebex.pgfoundation.sync_internal.sync.ScheduleActivitiesAssigneeSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf

/**
 * The project UID and environment are used only to build the path, while the repository supplies
 * the sync state store handed to the base class.
 */
internal class ScheduleActivityAsigneeDownloadSyncRequestManager(
  projectUid: ProjectUid,
  repository: ProjectObjectRepository,
  environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(
  repository.internalDownloadSyncStateRepository
) {

  override val syncStateSerialization = ScheduleActivitiesAssigneeSyncStateSerialization
  /**
   * The environment's serviceSuffix is appended to the schedule service segment; with an empty
   * suffix the path is /construction/schedule/v1/projects/<uid>/sync:assignees.
   */
  override val path =
    "/construction/schedule${environment.serviceSuffix}/v1/projects/$projectUid/sync:assignees"
  override val host: APIHost = APIHost.FORGE
  override val requestMethod = Request.Method.POST
  /**
   * A null state sends the literal {} so the request carries no token; otherwise the payload is
   * encoded with PG_JSON through a serializer looked up from the reified SyncTokenSyncStatePayload
   * type.
   */
  override fun requestBody(state: SyncTokenSyncStatePayload?): String =
    state?.let { PG_JSON.encodeToString(serializer(typeOf<SyncTokenSyncStatePayload>()), it) } ?: "{}"

  /**
   * Tags this request with the SCHEDULE_ACTIVITIES_ASSIGNEES download task.
   */
  override fun operationData(): OperationData =
    OperationDataFactory.newInstance(DownloadTask.SCHEDULE_ACTIVITIES_ASSIGNEES)
}

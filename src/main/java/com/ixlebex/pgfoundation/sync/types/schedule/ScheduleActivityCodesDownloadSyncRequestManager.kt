/*
 * Builds the download request for schedule activity codes: a POST to the Forge host that sends the
 * saved sync token as JSON, or an empty JSON object when no token state is given. The base request
 * manager is given the project's internal download sync state repository, and
 * syncStateSerialization names the activity-codes serialization used with it.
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
import com.ixlebex.pgfoundation.sync_internal.sync.ScheduleActivityCodesSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf

/**
 * Only the path depends on the project UID and environment; the repository contributes just its
 * internal download sync state store.
 */
internal class ScheduleActivityCodesDownloadSyncRequestManager(
  projectUid: ProjectUid,
  repository: ProjectObjectRepository,
  environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(
  repository.internalDownloadSyncStateRepository
) {

  override val syncStateSerialization = ScheduleActivityCodesSyncStateSerialization
  /**
   * The serviceSuffix from the environment follows the schedule segment, so an empty suffix yields
   * /construction/schedule/v1/projects/<uid>/sync:activity-codes.
   */
  override val path =
    "/construction/schedule${environment.serviceSuffix}/v1/projects/$projectUid/sync:activity-codes"
  override val host: APIHost = APIHost.FORGE
  override val requestMethod = Request.Method.POST
  /**
   * Without a state the body is the literal {}, carrying no token; with one, PG_JSON encodes the
   * payload using a serializer resolved from its reified type.
   */
  override fun requestBody(state: SyncTokenSyncStatePayload?): String =
    state?.let { PG_JSON.encodeToString(serializer(typeOf<SyncTokenSyncStatePayload>()), it) } ?: "{}"

  /**
   * Marks the operation as the SCHEDULE_ACTIVITY_CODES download task.
   */
  override fun operationData(): OperationData =
    OperationDataFactory.newInstance(DownloadTask.SCHEDULE_ACTIVITY_CODES)
}

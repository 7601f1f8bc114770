/*
 * Builds the download request for schedule activity code key-values: a POST to the Forge host
 * whose body is the saved sync token as JSON, or an empty JSON object when the state is null. The
 * base request manager receives the project's internal download sync state repository, and
 * syncStateSerialization names the key-value serialization used with that store.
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
import com.ixlebex.pgfoundation.sync_internal.sync.ScheduleActivityCodesKeyValueSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf

/**
 * The project UID and environment feed only the path; the repository supplies the sync state store
 * passed to the base class.
 */
internal class ScheduleActivityCodesKeyValueDownloadSyncRequestManager(
  projectUid: ProjectUid,
  repository: ProjectObjectRepository,
  environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(
  repository.internalDownloadSyncStateRepository
) {

  override val syncStateSerialization = ScheduleActivityCodesKeyValueSyncStateSerialization
  /**
   * The environment's serviceSuffix is inserted after the schedule segment; with an empty suffix
   * the path is /construction/schedule/v1/projects/<uid>/sync:activity-codes-key-values.
   */
  override val path =
    "/construction/schedule${environment.serviceSuffix}/v1/projects/$projectUid/sync:activity-codes-key-values"
  override val host: APIHost = APIHost.FORGE
  override val requestMethod = Request.Method.POST
  /**
   * A null state produces the literal {} with no token; a present state is encoded by PG_JSON
   * using the serializer resolved from the reified SyncTokenSyncStatePayload type.
   */
  override fun requestBody(state: SyncTokenSyncStatePayload?): String =
    state?.let { PG_JSON.encodeToString(serializer(typeOf<SyncTokenSyncStatePayload>()), it) } ?: "{}"

  /**
   * Labels this request with the SCHEDULE_ACTIVITY_CODES_KEY_VALUE download task.
   */
  override fun operationData(): OperationData =
    OperationDataFactory.newInstance(DownloadTask.SCHEDULE_ACTIVITY_CODES_KEY_VALUE)
}

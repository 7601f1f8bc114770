/*
 * Describes the request side of the project-user download sync: a POST to the project's users:sync
 * endpoint on the Forge host. The body carries the stored sync token. The base class is given the
 * repository's download sync state store, and the sync state serialization chosen here decides
 * which stored state is read. The result manager later reads that same state by this
 * serialization's key.
 */
package com.ixlebex.pgfoundation.sync.types.user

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
import com.ixlebex.pgfoundation.sync_internal.sync.ProjectUserSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer

internal class ProjectUserDownloadSyncRequestManager(
  projectUid: ProjectUid,
  repository: ProjectObjectRepository,
  environment: ForgeAPIEnvironment
) :
  DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(
    repository.internalDownloadSyncStateRepository
  ) {
  override val syncStateSerialization = ProjectUserSyncStateSerialization

  /**
   * The environment's service suffix goes directly after "/construction", and the project uid is
   * interpolated into the project segment.
   */
  override val path = "/construction${environment.serviceSuffix}/admin/v1/projects/$projectUid/users:sync"

  override val requestMethod: Request.Method = Request.Method.POST

  override val host: APIHost = APIHost.FORGE

  /**
   * With no saved state, as on a first sync, the body is the empty JSON object "{}". Otherwise it
   * is the token payload encoded with PG_JSON.
   */
  override fun requestBody(state: SyncTokenSyncStatePayload?) =
    state?.let { PG_JSON.encodeToString(serializer<SyncTokenSyncStatePayload>(), it) } ?: "{}"

  /**
   * Tags this request's operation data as the GGUSER download task.
   */
  override fun operationData(): OperationData = OperationDataFactory.newInstance(DownloadTask.GGUSER)
}

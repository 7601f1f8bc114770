/*
 * Describes the request side of the project-role download sync, which follows the same shape as
 * the project-user request. It sends a POST to the project's roles:sync endpoint on the Forge
 * host, with a body carrying the stored sync token, and it reads its state through the role sync
 * state serialization.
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
import com.ixlebex.pgfoundation.sync_internal.sync.ProjectRoleSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer

internal class RoleDownloadSyncRequestManager(
  projectUid: ProjectUid,
  repository: ProjectObjectRepository,
  environment: ForgeAPIEnvironment
) :
  DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(
    repository.internalDownloadSyncStateRepository
  ) {
  /**
   * Selects the role sync state, which is kept apart from the user sync state in the same store.
   */
  override val syncStateSerialization = ProjectRoleSyncStateSerialization

  /**
   * The environment's service suffix goes directly after "/construction", and the project uid
   * fills the project segment.
   */
  override val path = "/construction${environment.serviceSuffix}/admin/v1/projects/$projectUid/roles:sync"

  override val host: APIHost = APIHost.FORGE

  override val requestMethod: Request.Method = Request.Method.POST

  /**
   * Sends "{}" when no token has been saved yet, and otherwise sends the PG_JSON encoding of the
   * saved token payload.
   */
  override fun requestBody(state: SyncTokenSyncStatePayload?) =
    state?.let { PG_JSON.encodeToString(serializer<SyncTokenSyncStatePayload>(), it) } ?: "{}"

  /**
   * Tags this request's operation data as the GGROLE download task.
   */
  override fun operationData(): OperationData = OperationDataFactory.newInstance(DownloadTask.GGROLE)
}

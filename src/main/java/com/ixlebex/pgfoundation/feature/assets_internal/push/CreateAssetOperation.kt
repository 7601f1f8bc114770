/*
 * Push operation that creates an asset on the server. One constructor wraps a new creatable. The
 * other rebuilds the operation from a saved PushOperationState, using the same serializer.
 * performOperation builds a CreateAssetRequest, pushes it, saves the returned sync token and then
 * hands back the operation response.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.push

import com.ixlebex.pgfoundation.AssetUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.assets.project.Asset
import com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories.AssetRepositoryImpl
import com.ixlebex.pgfoundation.feature.assets_internal.models.AssetCreatable
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreateOperation

class CreateAssetOperation : CreateOperation<Asset, AssetUid, AssetRepositoryImpl, AssetCreatable> {

  /**
   * The base class does not hold this, so both constructors must assign it. It is used by the
   * request and to save the response's sync token.
   */
  private val syncStateRepository: ProjectDownloadSyncStateRepository

  constructor(
    localizedDescription: String,
    creatable: AssetCreatable,
    repository: AssetRepositoryImpl,
    syncStateRepository: ProjectDownloadSyncStateRepository
  ) : super(
    localizedDescription,
    SerializableValue(creatable, AssetCreatable.serializer(), false),
    repository
  ) {
    this.syncStateRepository = syncStateRepository
  }

  constructor(
    operationState: PushOperationState,
    repository: AssetRepositoryImpl,
    syncStateRepository: ProjectDownloadSyncStateRepository
  ) : super(operationState, AssetCreatable.serializer(), repository) {
    this.syncStateRepository = syncStateRepository
  }

  override val operationType: OperationType = OperationType.CREATE_GG_ASSET

  override suspend fun performOperation(
    hooks: PushQueueClientHooks,
    network: PushQueueNetwork
  ): OperationResponse {
    // The request combines the stored creatable with the repository's project uid and the
    // network's API environment.
    val request =
      CreateAssetRequest(creatableModel,repository.projectUid, network.forgeAPIEnvironment, syncStateRepository)
    val response = network.pushRequest(request)

    // Saves the sync token before the response is handed back to the queue.
    response.saveSyncToken(syncStateRepository)
    return response.operationResponse
  }
}

/*
 * Builds a queued push operation that changes one field of an asset system, which today can only
 * be its status. An operation is either created from a new value or rebuilt from a persisted
 * PushOperationState, and both paths use the companion's FieldState serializer and cast the
 * repository to its implementation type, which throws if another implementation is passed.
 * fetchCurrentValue reads the system's local value and applyFieldUpdate writes a value into the
 * repository. performOperation sends the new value as a ModifySystemRequest and then stores any
 * sync token the response carries.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.push

import com.ixlebex.pgfoundation.AssetSystemUid
import com.ixlebex.pgfoundation.feature.assets.models.asset.SystemDetailsField
import com.ixlebex.pgfoundation.feature.assets.models.asset.SystemFieldValue
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetSystemRepository
import com.ixlebex.pgfoundation.feature.assets_internal.impl.repositories.AssetSystemRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SingleFieldModifyOperation
import kotlinx.serialization.KSerializer

internal class ModifySystemOperation :
  SingleFieldModifyOperation<AssetSystemRepositoryImpl, SystemFieldValue> {

  override val operationType: OperationType = OperationType.MODIFY_ASSET_SYSTEM

  /**
   * Supplies the sync token sent with the request and receives the token returned by a successful
   * push.
   */
  private val syncStateRepository: ProjectDownloadSyncStateRepository

  /**
   * Restores the operation from its persisted state.
   */
  constructor(
    operationState: PushOperationState,
    systemRepository: AssetSystemRepository,
    syncStateRepository: ProjectDownloadSyncStateRepository
  ) : super(
    operationState,
    stateSerializer(),
    systemRepository as AssetSystemRepositoryImpl
  ) {
    this.syncStateRepository = syncStateRepository
  }

  /**
   * Creates a new operation for a value; the system uid string becomes the target identifier,
   * which systemUid parses back later.
   */
  constructor(
    localizedDescription: String,
    assetUid: AssetSystemUid,
    value: SystemFieldValue,
    systemRepository: AssetSystemRepository,
    syncStateRepository: ProjectDownloadSyncStateRepository
  ) : super(
    localizedDescription,
    FieldState(value),
    stateSerializer(),
    assetUid.uidString,
    systemRepository as AssetSystemRepositoryImpl
  ) {
    this.syncStateRepository = syncStateRepository
  }

  /**
   * Rebuilt from targetIdentifier on every access rather than stored, so it always matches the
   * base class's identifier.
   */
  private val systemUid: AssetSystemUid
    get() = AssetSystemUid(targetIdentifier)

  override fun fetchCurrentValue(
    state: FieldState<SystemFieldValue>,
    repository: AssetSystemRepositoryImpl
  ): SystemFieldValue {
    // If the system is not in the local repository, the operation cannot be applied and is
    // rejected with an exception.
    val systemModel = repository.byUid(systemUid).maybe()
      ?: throw InvalidPushOperationException("system with uid: $targetIdentifier does not exist")

    // Returns the current value in the same variant as the queued value: a queued Status yields a
    // Status holding the model's statusId string, or null when none is set. Adding a new
    // SystemFieldValue kind requires a branch here.
    return when(state.value) {
      is SystemFieldValue.Status -> SystemFieldValue.Status(systemModel.statusId?.uidString)
    }
  }

  override fun applyFieldUpdate(
    state: FieldState<SystemFieldValue>,
    repository: AssetSystemRepositoryImpl
  ) {
    when (val value = state.value) {
      is SystemFieldValue.Status -> {
        // A null status id is passed to the repository as an empty string.
        repository.updateSystemDetails(
          SystemDetailsField.STATUS,
          value.value ?: "",
          systemUid
        )
      }
    }
  }

  override suspend fun performOperation(
    hooks: PushQueueClientHooks,
    network: PushQueueNetwork
  ): OperationResponse {
    // Only the single new value is sent, as a one-element list, scoped to the repository's
    // project.
    val requestObject = ModifySystemRequest(
      assetUid = systemUid,
      values = listOf(this.newState.value),
      projectUid = this.repository.projectUid,
      environment = network.forgeAPIEnvironment,
      syncStateRepository = syncStateRepository,
    )

    // The token is saved before the operation response is returned; saveSyncToken ignores
    // non-success responses.
    return network.pushRequest(requestObject).let { response ->
      response.saveSyncToken(syncStateRepository)
      return@let response.operationResponse
    }
  }

  companion object {
    fun stateSerializer(): KSerializer<FieldState<SystemFieldValue>> = FieldState.serializer(SystemFieldValue.serializer())
  }
}

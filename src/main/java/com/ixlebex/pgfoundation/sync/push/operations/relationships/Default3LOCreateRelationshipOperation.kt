/*
 * Creates a 3LO relationship and keeps the relationship download sync state current. The request
 * sends the model together with the sync token stored under the RELATIONSHIP key. A successful
 * response is decoded into relationships whose entities are converted by the repository. The
 * response text is also handed to the download sync state repository, which parses a new token
 * under that same key. Both constructors add only that repository to what the base class already
 * takes.
 */
package com.ixlebex.pgfoundation.sync.push.operations.relationships

import com.ixlebex.pgfoundation.sync.operations.base.PushOperation
import com.ixlebex.pgfoundation.RelationshipUid
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.repositories.ProjectDownloadSyncStateRepositoryImpl
import com.ixlebex.pgfoundation.repositories.RelationshipRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SyncStateAwareOperation
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer

/**
 * This push operation creates a 3LO relationship and keeps the relationship download sync state
 * up to date.
 */
internal class Default3LOCreateRelationshipOperation : BaseCreateRelationshipOperation,
  SyncStateAwareOperation {
  constructor(
    operationState: PushOperationState,
    repository: RelationshipRepositoryImpl,
    projectDownloadSyncStateRepository: ProjectDownloadSyncStateRepositoryImpl,
    updateDownstreamDeletes: ((PushOperation) -> Boolean) -> Unit
  ) : super(
      operationState,
      repository,
      updateDownstreamDeletes
  ) {
    downloadSyncStateRepository = projectDownloadSyncStateRepository
  }

  constructor(
    localizedDescription: String,
    metadata: RelationshipOperationData,
    repository: RelationshipRepositoryImpl,
    projectDownloadSyncStateRepository: ProjectDownloadSyncStateRepositoryImpl,
    updateDownstreamDeletes: ((PushOperation) -> Boolean) -> Unit
  ) : super(
          localizedDescription,
          metadata,
          repository,
          updateDownstreamDeletes
      ) {
    downloadSyncStateRepository = projectDownloadSyncStateRepository
  }

  override val operationType = OperationType.CREATE_3LO_RELATIONSHIP
  /**
   * One fixed key is used both to read the token sent with the request and to update the state
   * afterwards.
   */
  private val syncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.RELATIONSHIP
  private val downloadSyncStateRepository: ProjectDownloadSyncStateRepositoryImpl


  override fun parseResponse(successResponse: PushQueueNetwork.Response): CreateRelationshipParsedResponse {
    // Any response that is not a Success fails here with an IllegalArgumentException before
    // decoding is attempted.
    require(successResponse is PushQueueNetwork.Response.Success) {
      "parseResponse is only expected to be called for successful requests."
    }
    val responseString = successResponse.responseData.toKString()

    val response = PG_JSON.decodeFromString(
        serializer<Default3LOCreateRelationshipResponseJson>(),
        responseString
    )
    // Each entity is converted with its parent relationship's createdOn and uid. The flag true
    // marks the parsed relationships as replacing existing ones.
    return CreateRelationshipParsedResponse(
      response.relationships.map { responseRelationship ->
        CreateRelationshipParsedResponse.Relationship(
          responseRelationship.entities.map { responseRelationshipEntity ->
            repository.toRelationship(
              responseRelationshipEntity,
              responseRelationship.createdOn,
              responseRelationship.uid
            )
          }
        )
      },
      true
    )
  }

  /**
   * Performs the network request to create the relationship.
   */
  override suspend fun performRelationshipRequest(network: PushQueueNetwork): PushQueueNetwork.Response {
    // The token is read when the request is made, so it reflects the latest updateSyncState. A
    // missing token throws at the !! before any request is sent.
    val syncToken = downloadSyncStateRepository.fetchSyncToken(syncStateKey)
    return network.pushRequest(Default3LOSyncAddRequest(model, syncToken!!))
  }

  /**
   * The raw response string is passed as is, and parsing the token out of it is left to the
   * repository.
   */
  override fun updateSyncState(responseString: String) =
      downloadSyncStateRepository.parseSyncTokenAndUpdateDownloadSyncState(
          responseString, syncStateKey
      )
}

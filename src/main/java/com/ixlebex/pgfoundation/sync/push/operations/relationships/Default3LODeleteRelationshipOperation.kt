/*
 * Pushes the deletion of one relationship to the server in the 3LO flow, tying each request to the
 * stored relationship download sync token. Either constructor sets up the base operation and keeps
 * the download sync state repository. performOperation reads the token for the RELATIONSHIP key,
 * builds a delete request naming the relationship's uid, sends it through the network and returns
 * its operation response. updateSyncState hands a response string back to the same repository
 * under the same key.
 */
package com.ixlebex.pgfoundation.sync.push.operations.relationships

import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.repositories.ProjectDownloadSyncStateRepositoryImpl
import com.ixlebex.pgfoundation.repositories.RelationshipRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.SyncStateAwareOperation

internal class Default3LODeleteRelationshipOperation : BaseDeleteRelationshipOperation, SyncStateAwareOperation {
    override val operationType: OperationType = OperationType.DELETE_3LO_RELATIONSHIP
    /**
     * Fixed key shared by the token read and the state update, so both touch the same sync state
     * entry.
     */
    private val syncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.RELATIONSHIP
    private val downloadSyncStateRepository: ProjectDownloadSyncStateRepositoryImpl

    constructor(
        operationState: PushOperationState,
        repository: RelationshipRepositoryImpl,
        projectDownloadSyncStateRepository: ProjectDownloadSyncStateRepositoryImpl
    ) : super(operationState, repository) {
        this.downloadSyncStateRepository = projectDownloadSyncStateRepository
    }

    constructor(
        localizedDescription: String,
        sourceUid: RelationshipEntityUid,
        linkedUid: RelationshipEntityUid,
        apiPath: String,
        apiHost: APIHost,
        repository: RelationshipRepositoryImpl,
        projectDownloadSyncStateRepository: ProjectDownloadSyncStateRepositoryImpl
    ) : super(localizedDescription, sourceUid, linkedUid, apiPath, apiHost, repository) {
        this.downloadSyncStateRepository = projectDownloadSyncStateRepository
    }

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {
        val syncToken = downloadSyncStateRepository.fetchSyncToken(syncStateKey)
        val relationshipUid = model.relationshipUid
        // Throws instead of sending a request when either the stored token or the model's
        // relationship uid is missing.
        if (syncToken == null || relationshipUid == null) {
            throw InvalidPushOperationException("syncToken is null for 3LO Delete Operation")
        }
        // The request lists the uids to delete; here it always holds exactly one, the model's
        // relationship uid.
        val request = Default3LOSyncDeleteRequest(
            model.apiPath,
            syncToken,
            listOf(relationshipUid.uidString)
        )
        val response = network.pushRequest(request)
        return response.operationResponse
    }

    override fun updateSyncState(responseString: String) {
        downloadSyncStateRepository.parseSyncTokenAndUpdateDownloadSyncState(
            responseString,
            syncStateKey
        )
    }
}

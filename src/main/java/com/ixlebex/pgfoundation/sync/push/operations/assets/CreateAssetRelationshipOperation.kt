/*
 * Sends a request to create asset relationships and converts the server's reply into parsed
 * relationships. performRelationshipRequest builds the request from model and syncStateRepository,
 * then sends it. It stores the response's sync token before returning the response. parseResponse
 * accepts only a successful response, decodes its body as a JSON list and maps every entity
 * through the repository. Both constructors set the sync state repository that the request and
 * token saving share.
 */
package com.ixlebex.pgfoundation.sync.push.operations.assets

import com.ixlebex.pgfoundation.sync.operations.base.PushOperation
import com.ixlebex.pgfoundation.feature.assets_internal.push.saveSyncToken
import com.ixlebex.pgfoundation.repositories.RelationshipRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync.push.operations.relationships.BaseCreateRelationshipOperation
import com.ixlebex.pgfoundation.sync.push.operations.relationships.CreateRelationshipParsedResponse
import com.ixlebex.pgfoundation.sync.push.operations.relationships.RelationshipOperationData
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.serializer

internal class CreateAssetRelationshipOperation : BaseCreateRelationshipOperation {

    override val operationType: OperationType = OperationType.CREATE_ASSET_RELATIONSHIP

    /**
     * The request and saveSyncToken both use this repository, so both constructors assign it.
     */
    private val syncStateRepository: ProjectDownloadSyncStateRepository

    public constructor(
        localizedDescription: String,
        metadata: RelationshipOperationData,
        repository: RelationshipRepositoryImpl,
        updateDownstreamDeletes: ((PushOperation) -> Boolean) -> Unit,
        syncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(localizedDescription, metadata, repository, updateDownstreamDeletes) {
        this.syncStateRepository = syncStateRepository
    }

    /**
     * Rebuilds the operation from a persisted PushOperationState instead of from fresh metadata.
     */
    @ExperimentalStdlibApi
    public constructor(
        operationState: PushOperationState,
        repository: RelationshipRepositoryImpl,
        updateDownstreamDeletes: ((PushOperation) -> Boolean) -> Unit,
        syncStateRepository: ProjectDownloadSyncStateRepository
    ) : super(operationState, repository, updateDownstreamDeletes) {
        this.syncStateRepository = syncStateRepository
    }

    override fun parseResponse(successResponse: PushQueueNetwork.Response): CreateRelationshipParsedResponse {
        // Any non-success response fails here with IllegalArgumentException before decoding
        // starts.
        require(successResponse is PushQueueNetwork.Response.Success) { "parseResponse is only expected to be called for successful requests." }

        val json = successResponse.responseData.toKString()
        // The body must be a JSON array, or decoding throws. An empty array yields no
        // relationships.
        val relationships: List<AssetCreateRelationshipResponseJson> =
            PG_JSON.decodeFromString(ListSerializer(serializer<AssetCreateRelationshipResponseJson>()), json)

        // Each entity takes its parent's createdOn and uid. For example, one relationship with two
        // entities becomes one Relationship holding two entities that share that uid and date.
        val responseRelationships = relationships.map { relationshipResponseJson ->
            val relationshipEntities = relationshipResponseJson.entities.map { entityJson ->
                repository.toRelationship(
                    entityJson = entityJson,
                    relationshipCreatedDate = relationshipResponseJson.createdOn,
                    relationshipUid = relationshipResponseJson.uid
                )
            }
            CreateRelationshipParsedResponse.Relationship(relationshipEntities)
        }

        // replaceExisting is true for every response of this operation.
        return CreateRelationshipParsedResponse(
            parsedRelationships = responseRelationships,
            replaceExisting = true
        )
    }

    override suspend fun performRelationshipRequest(network: PushQueueNetwork): PushQueueNetwork.Response {
        val request = AssetCreateRelationshipRequest(model, syncStateRepository)
        val response = network.pushRequest(request)
        // This runs on every response, successful or not, before the caller receives it.
        response.saveSyncToken(syncStateRepository)
        return response
    }
}

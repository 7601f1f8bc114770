/*
 * Pushes the creation of an asset stage to the server and stores what the server returns. One
 * constructor wraps a fresh AssetStageCreatable for queuing, and the other rebuilds the operation
 * from a persisted PushOperationState using the same creatable serializer. When the queue runs
 * performOperation, it sends a CreateAssetStageRequest for the repository's project. On a
 * successful response with a non-empty body, it decodes the created stages and upserts each one
 * into the repository.
 */
package com.ixlebex.pgfoundation.feature.assets_internal.push

import com.ixlebex.pgfoundation.AssetStageUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.assets.project.AssetStage
import com.ixlebex.pgfoundation.feature.assets_internal.models.AssetStageCreatable
import com.ixlebex.pgfoundation.feature.assets_internal.models.extensions.convertToAssetStage
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.push.operations.base.OperationType
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreateOperation
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.assetProgressTracking.AssetStageCreationResponseJson

class CreateAssetStageOperation<Repo> : CreateOperation<AssetStage, AssetStageUid, Repo, AssetStageCreatable>
    where Repo : ProjectScopedRepository<AssetStage>, Repo : Deletable<AssetStageUid> {

    constructor(
        localizedDescription: String,
        creatable: AssetStageCreatable,
        repository: Repo
    ) : super(
        localizedDescription,
        SerializableValue(creatable, AssetStageCreatable.serializer(), false),
        repository
    )

    /**
     * This constructor restores a queued operation, so the creatable comes from the saved state
     * through the supplied serializer instead of being passed in.
     */
    constructor(
        operationState: PushOperationState,
        repository: Repo
    ) : super(
        operationState,
        AssetStageCreatable.serializer(),
        repository
    )

    override suspend fun performOperation(
        hooks: PushQueueClientHooks,
        network: PushQueueNetwork
    ): OperationResponse {

        val request = CreateAssetStageRequest(
            creatableModel,
            repository.projectUid,
            network.forgeAPIEnvironment
        )

        val response = network.pushRequest(request)
        if (response is PushQueueNetwork.Response.Success) {
            val json = response.responseData.toKString()
            // An empty success body is skipped, so in that case nothing is decoded or stored.
            if (json.isNotEmpty()) {
                val payload = PG_JSON.decodeFromString<AssetStageCreationResponseJson>(json)
                // The response can list several stages, and every one of them is converted and
                // upserted.
                val newStages = payload.results.map { it.convertToAssetStage() }
                newStages.forEach { repository.upsert(it) }
            }
        }
        // Non-success responses leave the repository untouched, and in every case the caller
        // receives the response's own operation result.
        return response.operationResponse
    }
    override val operationType: OperationType = OperationType.CREATE_GG_ASSET_STAGE
}

package com.ixlebex.pgfoundation.sync.push.operations.relationships

import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.repositories.RelationshipRepositoryImpl
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationCategory
import com.ixlebex.pgfoundation.sync.operations.base.OperationResponse
import com.ixlebex.pgfoundation.sync.operations.base.PushOperation
import com.ixlebex.pgfoundation.sync.operations.base.RollbackReason
import com.ixlebex.pgfoundation.sync.push.PushQueueClientHooks
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer

/*
 * Create relationship operation.
 * When the response replaces existing relationships, downstream delete relationship operations
 * for the original relationships are removed.
 */
internal abstract class BaseCreateRelationshipOperation : PushOperation {

    override fun category(): OperationCategory = OperationCategory.CREATE

    internal val repository: RelationshipRepositoryImpl

    internal val model: RelationshipOperationData

    /*
     * Update downstream delete operations that would attempt to delete entities that were just created/upserted
     */
    private val updateDownstreamDeletes: ((PushOperation) -> Boolean) -> Unit

    /*
     * For creating a new operation from relationship metadata
     */
    constructor(
        localizedDescription: String,
        metadata: RelationshipOperationData,
        repository: RelationshipRepositoryImpl,
        updateDownstreamDeletes: ((PushOperation) -> Boolean) -> Unit,
    ) : super(
        localizedDescription = localizedDescription,
        targetIdentifier = metadata.fromUid.uidString
    ) {
        // The metadata is stored as JSON so the restoring constructor can rebuild the model from
        // operationState.data_.
        this.data = PG_JSON.encodeToString(serializer(), metadata)
        this.model = metadata
        this.repository = repository
        this.updateDownstreamDeletes = updateDownstreamDeletes
    }

    /*
     * For restoring from a stored operation state
     */
    constructor(
        operationState: PushOperationState,
        repository: RelationshipRepositoryImpl,
        updateDownstreamDeletes: ((PushOperation) -> Boolean) -> Unit,
    ) : super(operationState) {
        this.repository = repository
        this.model = PG_JSON.decodeFromString(serializer(), operationState.data_)
        this.updateDownstreamDeletes = updateDownstreamDeletes
    }

    internal abstract suspend fun performRelationshipRequest(network: PushQueueNetwork): PushQueueNetwork.Response

    internal abstract fun parseResponse(successResponse: PushQueueNetwork.Response): CreateRelationshipParsedResponse

    override suspend fun performOperation(hooks: PushQueueClientHooks, network: PushQueueNetwork): OperationResponse {
        // 1. Perform relationship request and wait for response
        val response = performRelationshipRequest(network)
        // 2. On network success, update our local db and update affected downstream operations
        if (response is PushQueueNetwork.Response.Success) {
            // Only a successful response is parsed and written locally. Any other response is
            // returned unchanged, with no local changes.
            handleParsedResponse(parseResponse(response))
        }
        return response.operationResponse
    }

    internal fun handleParsedResponse(parsedResponse: CreateRelationshipParsedResponse) {
        repository.transacter.transaction {
            parsedResponse.parsedRelationships.forEach { entity ->
                entity.entities.forEach { relationEntity ->
                    val uid = relationEntity.uid
                    val type = relationEntity.type
                    val relationshipUid = relationEntity.relationshipUid
                    Logging.log(LogLevel.INFO, "BaseCreateRelationshipOperation", "Upsert entity: $uid, type: $type, relationshipUid: $relationshipUid")
                    repository.upsert(relationEntity)
                }
            }
            if (parsedResponse.replaceExisting) {
                // The rollback runs inside the same transaction as the upserts, so the server's
                // entities and the removal of this operation's own rows commit or fail together.
                this@BaseCreateRelationshipOperation.rollback(RollbackReason.OPERATION_INITIATED)
            }
        }
        // The pruning of downstream deletes happens after the transaction has finished, not inside
        // it.
        if (parsedResponse.replaceExisting) {
            // Remove later delete operations that would delete the relationships that were just replaced
            val uids = model.entities.map { it.relationshipUid }.toHashSet()
            updateDownstreamDeletes.invoke {
                // A delete operation matches only through its first entity's relationshipUid, and
                // first() needs it to carry at least one entity.
                it is BaseDeleteRelationshipOperation &&
                uids.contains(it.model.entities.first().relationshipUid)
            }
        }
    }

    private fun updateDownstreamDeletes() {
    }

    override fun commit() {
        // Write the entities to local db
        repository.createLocalRelationships(
            model.fromUid,
            model.fromType,
            model.fromDomain,
            model.createdOn,
            model.entities.toEntities()
        )
    }

    override fun rollback(reason: RollbackReason) {
        // Remove the entities from local db
        repository.delete(model.entities.map { it.relationshipUid })
    }
}

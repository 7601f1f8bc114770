package com.ixlebex.pgfoundation.sync_internal.push.operations.base

import co.touchlab.stately.concurrency.value
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.Repository
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationCategory
import com.ixlebex.pgfoundation.sync.operations.base.PushOperation
import com.ixlebex.pgfoundation.sync.operations.base.RollbackReason
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import java.util.concurrent.atomic.AtomicReference
import kotlinx.serialization.KSerializer

/**
 * Base class that should be used when deleting several PG models at once.
 *
 * - When committed, several models will be deleted from the repo within a single transaction.
 * - On rollback, all models will be reinserted into the repo within a single transaction.
 *
 * @param Model The model that will be persisted when rolling back.
 * @param Repo The repo the models will be deleted actions will be performed on.
 * @param CreatableType The type that wraps the model.
 */
abstract class BatchDeleteOperation<Model, ModelIdentifier, Repo, CreatableType>
    : PushOperation where Repo : Deletable<ModelIdentifier>, Repo : Upsertable<Model>, Repo : Repository, CreatableType : CreatableModel<Model, ModelIdentifier> {

    /**
     * Restores a persisted operation: the creatables snapshot is decoded from the stored data, so
     * rollback can reinsert models saved by an earlier commit.
     */
    constructor(operationState: PushOperationState, serializer: KSerializer<List<CreatableType>>, repository: Repo) : super(operationState) {
        this.repository = repository
        creatables = PG_JSON.decodeFromString(serializer, operationState.data_)
        this.serializer = serializer
    }

    /**
     * Null until set; reading creatables before a decode or a commit throws.
     */
    private val creatableBacking = AtomicReference<List<CreatableType>?>(null)
    var creatables: List<CreatableType>
        get() = creatableBacking.value!!
        private set(value) {
            creatableBacking.value = value
        }
    protected val repository: Repo
    protected val serializer: KSerializer<List<CreatableType>>

    /**
     * New operation: creatables stay unset until commit, so rollback before commit throws.
     * Identifiers are joined with ", ".
     */
    constructor(localizedDescription: String, modelIdentifier: List<ModelIdentifier>, serializer: KSerializer<List<CreatableType>>, repository: Repo) : super(
        localizedDescription,
        targetIdentifier = modelIdentifier.joinToString(", ")
    ) {
        this.repository = repository
        this.serializer = serializer
    }

    override fun category(): OperationCategory = OperationCategory.DELETE

    /**
     * Thrown before anything is deleted or data is rewritten.
     */
    @Throws(InvalidPushOperationException::class)
    abstract fun fetchCurrentCreatables(): List<CreatableType>

    /**
     * The snapshot is taken and persisted before deleting, because the rows must still exist to be
     * fetched and the stored data is what a later rollback reinserts.
     */
    override fun commit() {
        creatables = fetchCurrentCreatables()
        data = PG_JSON.encodeToString(serializer, creatables)

        // One transaction, so a failing delete rolls back every delete in the batch.
        repository.transacter.transaction {
            for (item in creatables) {
                repository.delete(item.modelIdentifier)
            }
        }
    }

    /**
     * Upsert rather than insert, so rows that still exist are overwritten instead of conflicting.
     */
    override fun rollback(reason: RollbackReason) {
        repository.transacter.transaction {
            for (item in creatables) {
                repository.upsert(item.model)
            }
        }
    }
}

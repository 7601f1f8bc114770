package com.ixlebex.pgfoundation.sync_internal.push.operations.base

import co.touchlab.stately.concurrency.value
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationCategory
import com.ixlebex.pgfoundation.sync.operations.base.PushOperation
import com.ixlebex.pgfoundation.sync.operations.base.RollbackReason
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import java.util.concurrent.atomic.AtomicReference
import kotlinx.serialization.KSerializer

abstract class DeleteOperation<Model, ModelIdentifier, Repo, CreatableType : CreatableModel<Model, ModelIdentifier>>
/**
 * PushOperation for Delete events pushed to the service.
 * @param ModelIdentifier, used to delete instance of this model with [Deletable] context in [rollback] function
 * @param CreatableType, the CreatableModel instance used to recreate deleted items on rollback
 * @param Repo, For [commit] call we need a method to _put_ model to DB and it is provided with [Upsertable],
 * for [rollback] case we need to call [Deletable] method with proper [ModelIdentifier]
 */
    : PushOperation
        where Repo : Deletable<ModelIdentifier>, Repo : Upsertable<Model> {

    override fun category(): OperationCategory = OperationCategory.DELETE

    // This stays null until set. The restoring constructor sets it from data_. The identifier
    // constructor leaves it null until commit.
    private val creatableBacking: AtomicReference<CreatableType?> = AtomicReference(null)

    var creatable: CreatableType
        get() = creatableBacking.value!!
        private set(value) {
            creatableBacking.value = value
        }

    protected val repository: Repo
    protected val serializer: KSerializer<CreatableType>

    constructor(
        operationState: PushOperationState,
        serializer: KSerializer<CreatableType>,
        repository: Repo
    ) : super(operationState) {
        this.repository = repository
        this.creatable = PG_JSON.decodeFromString(serializer, operationState.data_)
        this.serializer = serializer
    }

    constructor(
        localizedDescription: String,
        modelIdentifier: ModelIdentifier,
        serializer: KSerializer<CreatableType>,
        repository: Repo
    ) : super(
        localizedDescription = localizedDescription,
        targetIdentifier = modelIdentifier.toString()
    ) {
        this.repository = repository
        this.serializer = serializer
    }

    // This reads creatable, so it only works once commit or the restoring constructor has set it.
    open fun delete() {
        repository.delete(key = creatable.modelIdentifier)
    }


    override fun commit() {
        // Order matters. The current row is fetched before delete() removes it. It is then written
        // to data so a restored operation can still roll back by recreating it.
        creatable = fetchCurrentCreatable()
        data = PG_JSON.encodeToString(serializer, creatable)
        delete()
    }

    override fun rollback(reason: RollbackReason) {
        // This recreates the row from the snapshot taken by commit or decoded from data_.
        repository.upsert(item = creatable.model)
    }

    @Throws(InvalidPushOperationException::class)
    abstract fun fetchCurrentCreatable(): CreatableType
}

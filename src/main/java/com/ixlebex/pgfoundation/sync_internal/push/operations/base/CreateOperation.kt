package com.ixlebex.pgfoundation.sync_internal.push.operations.base

import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.Upsertable
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationCategory
import com.ixlebex.pgfoundation.sync.operations.base.PushOperation
import com.ixlebex.pgfoundation.sync.operations.base.RollbackReason
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.KSerializer

/**
 * PushOperation for Create events pushed to the service.
 * @param Model the model written to the repository on [commit]
 * @param ModelIdentifier, used to delete instance of this model with [Deletable] context in [rollback] function
 * @param Repo For [commit] call we need a method to _put_ model to DB and it is provided with [Upsertable],
 * for [rollback] case we need to call [Deletable] method with proper [ModelIdentifier]
 * @param Creatable, model class for that instance
 */
abstract class CreateOperation<Model, ModelIdentifier, Repo, Creatable : CreatableModel<Model, ModelIdentifier>> :
    PushOperation where Repo : Upsertable<Model>, Repo : Deletable<ModelIdentifier> {

    override fun category(): OperationCategory = OperationCategory.CREATE

    protected val repository: Repo
    val creatableModel: Creatable

    constructor(
        localizedDescription: String,
        creatable: SerializableValue<Creatable>,
        repository: Repo
    ) : super(
        localizedDescription = localizedDescription,
        targetIdentifier = creatable.value.modelIdentifier.toString()
    ) {
        // The creatable is stored in data so the restoring constructor can decode it back from
        // data_.
        data = creatable.stringifyValue()
        creatableModel = creatable.value
        this.repository = repository
    }

    constructor(
        operationState: PushOperationState,
        serializer: KSerializer<Creatable>,
        repository: Repo
    ) : super(operationState) {
        this.repository = repository
        // The payload must match the given serializer. If data_ does not decode, this throws and
        // the operation is not built.
        creatableModel = PG_JSON.decodeFromString(serializer, operationState.data_)
    }

    override fun commit() {
        repository.upsert(creatableModel.model)
    }

    override fun rollback(reason: RollbackReason) {
        // This undoes commit by deleting the row under the same identifier that was used as
        // targetUid.
        repository.delete(key = creatableModel.modelIdentifier)
    }
}

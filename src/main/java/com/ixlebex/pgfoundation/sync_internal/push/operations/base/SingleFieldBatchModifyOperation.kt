package com.ixlebex.pgfoundation.sync_internal.push.operations.base

import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.repositories.BaseRepository
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Abstract class to support batch modification operations to a single record field or property. This operation is generic over
 * the object being modified and given an identifier, single target value, and then for each of these targets, will modify
 * the value certain objects field to the target. The operation will fetch and store the existing values for each
 * of the field as their previous state to be rolled back.
 *
 * @param [Repo] the type of the [BaseRepository] being operated on
 * @param [Value] the type of the [Repo]'s object's field or property being operated on
 * @param [ModelIdentifier] the type of the [Repo]'s object being operated on's identifier.
 */
@Suppress("UNCHECKED_CAST")
abstract class SingleFieldBatchModifyOperation<Repo: BaseRepository<*>, Value, ModelIdentifier> : BatchModifyOperation<SingleFieldBatchModifyOperation.FieldState<Value>, ModelIdentifier, Repo> {
    internal constructor(
        description: String,
        newState: FieldState<Value>,
        serializer: KSerializer<FieldState<Value>>,
        identifierSerializer: KSerializer<ModelIdentifier>,
        targetUids: List<ModelIdentifier>,
        repository: Repo,
    ) : super(
        localizedDescription = description,
        newState = SerializableValue(newState, serializer),
        targetUids = targetUids,
        identifierSerializer = identifierSerializer,
        repo = repository
    )

    /**
     * Secondary constructor intended to restore an operation from its persisted state.
     */
    constructor(operationState: PushOperationState,
                serializer: KSerializer<FieldState<Value>>,
                identifierSerializer: KSerializer<ModelIdentifier>,
                repository: Repo
    ) : super(
            operationState,
            serializer,
            identifierSerializer,
            repository
    )

    /**
     * Abstract method to fetch the field's current value.
     * @param [state] the new state of this operation
     * @param [identifier] to either the string identifier of the targeted record, or an object that represents it.
     * @param [repository] the repository this operation was initialized with.
     * @return the field's current value, based on [identifier], or null if there is none
     */
    abstract fun fetchCurrentValue(state: FieldState<Value>, identifier: ModelIdentifier, repository: Repo): Value?

    /**
     * Abstract method to set the given [state]'s value to the targeted field
     * @param [state] the state to apply to the record field
     * @param [identifier] to either the string identifier of the targeted record, or an object that represents it.
     * @param [repository] the repository this operation was initialized with.
     */
    abstract fun applyFieldUpdate(state: FieldState<Value>, identifier: ModelIdentifier, repository: Repo)

    /**
     * Sets [FieldState.value] of [newState] to the targeted record's field.
     * @param [newState] the new state of this operation
     * @param [identifier] the identifier of the targeted record
     */
    final override fun commit(newState: FieldState<Value>, identifier: ModelIdentifier) =
            applyFieldUpdate(newState, identifier, repo)


    /**
     * Gets the current field's value of a targeted record, to be stored for when it is rolled back.
     * @param [identifier] the identifier of the targeted record
     * @return the current field's value, as a [FieldState], or null if there is none
     */
    final override fun fetchCurrentState(identifier: ModelIdentifier): FieldState<Value>? =
            fetchCurrentValue(newState, identifier, repo)?.let { FieldState(it) }

    /**
     * Sets [FieldState.value] of [previousState] to the targeted record's field.
     * @param [previousState] the stored previous state of the targeted record
     * @param [identifier] the identifier of the targeted record
     */
    final override fun rollback(previousState: FieldState<Value>, identifier: ModelIdentifier) =
            applyFieldUpdate(previousState, identifier, repo)
    /**
     * Serializable wrapper holding a single targeted record's field value.
     * @param [value] the field's value
     */
    @Serializable
    class FieldState<Value>(val value: Value)
}

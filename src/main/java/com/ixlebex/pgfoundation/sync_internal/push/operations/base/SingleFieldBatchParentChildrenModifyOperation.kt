package com.ixlebex.pgfoundation.sync_internal.push.operations.base

import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.repositories.BaseRepository
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Abstract class to support batch modification operations to a single record field or property of multiple entities' child records.
 * This operation is generic over the parent-child objects being modified and given an identifier, single target value,
 * and then for each of these targets, will modify certain objects field to the target. The operation will fetch
 * and store the existing values for each of the child's field as their previous state to be rolled back.
 *
 * Additionally will be able to update the parent object with its [ParentFieldState] via [parentUid].
 * This class wraps [newChildState] and [newParentState] for the parent class and maps the field states
 * to single value updates.
 *
 * @param [Repo] the type of the [BaseRepository] being operated on
 * @param [ChildValue] the type of the [Repo]'s child object's field or property being operated on
 * @param [ParentValue] the type of the [Repo]'s parent object's field or property being operated on
 * @param [ChildModelIdentifier] the type of the [Repo]'s child object being operated on's identifier.
 * @param [ParentModelIdentifier] the type of the [Repo]'s parent object being operated on's identifier.
 */
abstract class SingleFieldBatchParentChildrenModifyOperation<Repo: BaseRepository<*>, ChildValue, ChildModelIdentifier, ParentValue, ParentModelIdentifier: Any> : BatchParentChildrenModifyOperation<SingleFieldBatchParentChildrenModifyOperation.ChildFieldState<ChildValue>, ChildModelIdentifier, SingleFieldBatchParentChildrenModifyOperation.ParentFieldState<ParentValue>, ParentModelIdentifier, Repo> {
    internal constructor(
        description: String,
        newChildState: ChildFieldState<ChildValue>,
        childSerializer: KSerializer<ChildFieldState<ChildValue>>,
        childIdentifierSerializer: KSerializer<ChildModelIdentifier>,
        newParentState: ParentFieldState<ParentValue>,
        parentSerializer: KSerializer<ParentFieldState<ParentValue>>,
        parentIdentifierSerializer: KSerializer<ParentModelIdentifier>,
        childUids: List<ChildModelIdentifier>,
        parentUid: ParentModelIdentifier,
        repository: Repo
    ) : super(
        description,
        SerializableValue(newChildState, childSerializer),
        childUids,
        SerializableValue(newParentState, parentSerializer),
        parentUid,
        childIdentifierSerializer,
        parentIdentifierSerializer,
        repository
    )

    /**
     * Secondary constructor intended to restore an operation from its persisted state.
     */
    constructor(operationState: PushOperationState,
                childSerializer: KSerializer<ChildFieldState<ChildValue>>,
                parentSerializer: KSerializer<ParentFieldState<ParentValue>>,
                childIdentifierSerializer: KSerializer<ChildModelIdentifier>,
                parentIdentifierSerializer: KSerializer<ParentModelIdentifier>,
                repository: Repo
    ) : super(
            operationState,
            childSerializer,
            parentSerializer,
            childIdentifierSerializer,
            parentIdentifierSerializer,
            repository
    )

    /**
     * Abstract method to fetch the parent field's current value.
     * @param [parentIdentifier] the identifier of the targeted parent record.
     */
    abstract fun fetchCurrentParentValue(
            parentIdentifier: ParentModelIdentifier
    ): ParentValue?

    /**
     * Abstract method to fetch the child field's current value.
     * @param [identifier] to either the string identifier of the targeted record, or an object that represents it.
     */
    abstract fun fetchCurrentChildValue(
            identifier: ChildModelIdentifier
    ): ChildValue?

    /**
     * Abstract method to set the given [state]'s value to the targeted child record's field.
     * @param [state] the state to apply to the child record field
     * @param [identifier] the identifier of the targeted child record
     */
    abstract fun applyChildFieldUpdate(
            state: ChildFieldState<ChildValue>,
            identifier: ChildModelIdentifier
    )

    /**
     * Abstract method to set the given [state]'s value to the targeted parent record's field.
     * @param [state] the state to apply to the parent record field
     * @param [identifier] the identifier of the targeted parent record
     */
    abstract fun applyParentFieldUpdate(
            state: ParentFieldState<ParentValue>,
            identifier: ParentModelIdentifier
    )

    /**
     * Gets the current parent field's value, to be stored as the parent's previous state for when it is rolled back.
     *
     * @param [parentIdentifier] the identifier of the parent entity of all the targeted children.
     * @return the current parent field's value, as a [ParentFieldState], or null if there is none
     */
    final override fun fetchPreviousParentState(
            parentIdentifier: ParentModelIdentifier
    ): ParentFieldState<ParentValue>? = fetchCurrentParentValue(parentIdentifier)?.let {
        // Reached only when fetchCurrentParentValue returns a non-null value, because of the safe
        // call. A null result is passed on as a null previous parent state, not as a
        // ParentFieldState holding null. If ParentValue is itself a nullable type, a parent field
        // that currently stores null therefore looks the same as having no parent value, and no
        // previous parent state is captured for it. Wrapping the raw value in ParentFieldState
        // gives it the same type as newParentState. That lets rollbackParent pass it to
        // applyParentFieldUpdate exactly as commitParent passes the new state, and lets it be
        // serialized with the same parentSerializer.
        ParentFieldState(it)
    }

    /**
     * Gets the previous state of the targeted record's field to be stored for when it is rolled back.
     * @param [identifier] to either the string identifier of the targeted record, or an object that represents it.
     * @return the current field's value, as a [ChildFieldState], or null if there is none
     */
    final override fun fetchPreviousChildState(
            identifier: ChildModelIdentifier
    ): ChildFieldState<ChildValue>? = fetchCurrentChildValue(identifier)?.let {
        // Runs once for each targeted child identifier, and only when fetchCurrentChildValue
        // returns a non-null value for that child. A null result becomes a null previous child
        // state, not a ChildFieldState holding null. So a child whose field currently stores null
        // cannot be told apart from a child with no value, and no previous state is recorded for
        // that child. Each child's previous state is wrapped and stored separately, so the same
        // ChildFieldState can later be handed back to applyChildFieldUpdate through rollbackChild.
        // Subclasses should report a missing child as null rather than throwing, so that one
        // absent child only loses its own previous state.
        ChildFieldState(it)
    }

    /**
     * Sets [ChildFieldState.value] of [newState] to the targeted child record's field.
     * @param [newState] the new child state of this operation
     * @param [identifier] the ChildModelIdentifier of the targeted child record
     */
    final override fun commitChild(
            newState: ChildFieldState<ChildValue>,
            identifier: ChildModelIdentifier
    ) = applyChildFieldUpdate(newState, identifier)

    /**
     * Sets [ParentFieldState.value] of [newState] to the targeted parent record's field.
     * @param [newState] the new parent state of this operation
     * @param [identifier] the ParentModelIdentifier of the targeted parent record
     */
    final override fun commitParent(
            newState: ParentFieldState<ParentValue>,
            identifier: ParentModelIdentifier
    ) = applyParentFieldUpdate(newState, identifier)

    /**
     * Sets [ChildFieldState.value] of [previousState] to the targeted child record's field.
     * @param [previousState] the stored previous state of the targeted child record
     * @param [identifier] the ChildModelIdentifier of the targeted child record
     */
    final override fun rollbackChild(
            previousState: ChildFieldState<ChildValue>,
            identifier: ChildModelIdentifier
    ) = applyChildFieldUpdate(previousState, identifier)

    /**
     * Sets [ParentFieldState.value] of [previousState] to the targeted parent record's field.
     * @param [previousState] the stored previous state of the targeted parent record
     * @param [identifier] the ParentModelIdentifier of the targeted parent record
     */
    final override fun rollbackParent(
            previousState: ParentFieldState<ParentValue>,
            identifier: ParentModelIdentifier
    ) = applyParentFieldUpdate(previousState, identifier)

    /**
     * Serializable wrapper holding a single targeted child record's field value.
     * @param [value] the child field's value
     */
    @Serializable
    class ChildFieldState<ChildValue>(
            val value: ChildValue
    )

    /**
     * Serializable wrapper holding the targeted parent record's field value.
     * @param [value] the parent field's value
     */
    @Serializable
    class ParentFieldState<ParentValue>(
            val value: ParentValue
    )
}

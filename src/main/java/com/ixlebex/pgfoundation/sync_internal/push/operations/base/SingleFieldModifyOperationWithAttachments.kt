/*
 * Works like SingleFieldModifyOperation, with one difference: rollback first calls
 * rollbackAttachments with the previous state and only then writes that state through
 * applyFieldUpdate. The object is created fresh or restored from a stored PushOperationState, and
 * both constructors keep the repository for the hooks. Unlike the plain variant, commit is open,
 * so subclasses can add their own commit handling. A protected flag, false at construction, is
 * left for subclasses to track attachment deletion during rollback.
 */
package com.ixlebex.pgfoundation.sync_internal.push.operations.base

import com.ixlebex.pgfoundation.domain.interfaces.ProjectScoped
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * For documentation see [ModifyOperation].
 */
abstract class SingleFieldModifyOperationWithAttachments<Repo : ProjectScoped, Value>
    : ModifyOperation<SingleFieldModifyOperationWithAttachments.FieldState<Value>> {

    protected val repository: Repo
    /**
     * Whether attachments were deleted during rollback.
     */
    protected var attachmentsWereDeletedDuringRollback = false

    constructor(
        description: String,
        newState: FieldState<Value>,
        serializer: KSerializer<FieldState<Value>>,
        targetUid: String,
        repository: Repo
    ) : super(description, SerializableValue(newState, serializer), targetUid) {
        this.repository = repository
    }

    constructor(
        operationState: PushOperationState,
        serializer: KSerializer<FieldState<Value>>,
        repository: Repo
    ) : super(operationState, serializer) {
        this.repository = repository
    }

    @Serializable
    class FieldState<Value>(val value: Value)

    @Throws(InvalidPushOperationException::class)
    final override fun fetchCurrentState(): FieldState<Value> {
        return FieldState(fetchCurrentValue(newState, repository))
    }

    /**
     * Not final, unlike rollback; an override that skips this call will not write the new state.
     */
    override fun commit(newState: FieldState<Value>) {
        applyFieldUpdate(newState, repository)
    }

    final override fun rollback(previousState: FieldState<Value>) {
        // Attachments are handled before the field is restored, so rollbackAttachments still sees
        // the repository holding the committed value.
        rollbackAttachments(previousState)
        applyFieldUpdate(previousState, repository)
    }

    /**
     * Writes [state] to [repository]; used both when committing and when rolling back.
     */
    abstract fun applyFieldUpdate(state: FieldState<Value>, repository: Repo)

    /**
     * Receives the operation's newState to find the target field; a thrown
     * InvalidPushOperationException passes straight out of fetchCurrentState.
     */
    @Throws(InvalidPushOperationException::class)
    abstract fun fetchCurrentValue(state: FieldState<Value>, repository: Repo): Value

    /** Handles the attachments on rollback, before the field update is applied */
    abstract fun rollbackAttachments(previousState: FieldState<Value>)
}

/*
 * Adapts ModifyOperation to an operation whose whole state is one value wrapped in FieldState and
 * stored in a project-scoped repository. An instance is built either fresh from a description, new
 * state, serializer and target uid, or restored from a stored PushOperationState. The final
 * fetchCurrentState, commit and rollback all delegate to two hooks: fetchCurrentValue reads the
 * present value, and applyFieldUpdate writes whatever state it is given.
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
abstract class SingleFieldModifyOperation<Repo: ProjectScoped, Value> : ModifyOperation<SingleFieldModifyOperation.FieldState<Value>> {

    /**
     * Set by either constructor and passed to every hook, so subclasses need no repository field
     * of their own.
     */
    protected val repository: Repo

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
        /**
         * The operation's newState is handed in so the subclass can locate which field to read;
         * the result is rewrapped to match the state type.
         */
        return FieldState(fetchCurrentValue(newState, repository))
    }

    final override fun commit(newState: FieldState<Value>) {
        applyFieldUpdate(newState, repository)
    }

    final override fun rollback(previousState: FieldState<Value>) {
        // Rollback reuses the commit write path with the earlier state, so applyFieldUpdate must
        // not assume it is writing the new value.
        applyFieldUpdate(previousState, repository)
    }

    /**
     * Writes [state] to [repository]; used both when committing and when rolling back.
     */
    abstract fun applyFieldUpdate(state: FieldState<Value>, repository: Repo)

    @Throws(InvalidPushOperationException::class)
    abstract fun fetchCurrentValue(state: FieldState<Value>, repository: Repo): Value
}

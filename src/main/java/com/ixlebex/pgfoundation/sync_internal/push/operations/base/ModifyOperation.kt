package com.ixlebex.pgfoundation.sync_internal.push.operations.base

import co.touchlab.stately.concurrency.value
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.sqldelight.project.PushOperationState
import com.ixlebex.pgfoundation.sync.operations.base.OperationCategory
import com.ixlebex.pgfoundation.sync.operations.base.PushOperation
import com.ixlebex.pgfoundation.sync.operations.base.RollbackReason
import com.ixlebex.pgfoundation.sync_internal.push.InvalidPushOperationException
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import java.util.concurrent.atomic.AtomicReference
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

abstract class ModifyOperation<ModelState : Any>
/**
 * PushOperation for Modify events pushed to the service.
 */
    : PushOperation {

    override fun category(): OperationCategory = OperationCategory.MODIFY

    /**
     * This is null until a constructor sets it, so the getter never sees null after construction.
     */
    private val stateBacking = AtomicReference<State<ModelState>?>(null)

    /** We use ModelState that can be serialized */
    var state: State<ModelState>
        get() = stateBacking.value!!
        private set(value) {
            stateBacking.value = value
        }

    val modelStateSerializer: KSerializer<ModelState>

    protected val newState: ModelState
        get() = state.newState

    /**
     * The current state of model.
     */
    @Serializable
    data class State<ModelState : Any>(
        @SerialName("new_state")
        val newState: ModelState,
        @SerialName("previous_state")
        var previousState: ModelState? = null
    )

    constructor(
        operationState: PushOperationState,
        serializer: KSerializer<ModelState>
    ) : super(
        operationState
    ) {
        this.modelStateSerializer = serializer
        /**
         * This decodes the inherited data rather than operationState.data_.
         */
        this.state = PG_JSON.decodeFromString(
            State.serializer(serializer),
            data
        )
    }

    constructor(
        localizedDescription: String,
        newState: SerializableValue<ModelState>,
        targetUid: String
    ) : super(
        localizedDescription,
        targetIdentifier = targetUid
    ) {
        modelStateSerializer = newState.serializer
        // previousState stays null here until commit fills it.
        state = State(newState = newState.value)
    }

    override fun commit() {
        // The DB state is fetched before commit(newState) applies the change, so previousState
        // holds the value to restore. Re-encoding data keeps that previous state if the operation
        // is restored later.
        state = State(newState = newState, previousState = fetchCurrentState())
        data = PG_JSON.encodeToString(State.serializer(modelStateSerializer), state)
        commit(newState = this.state.newState)
    }

    /**
     * This throws NullPointerException if no previousState was ever stored, for example when
     * rollback runs before commit.
     */
    final override fun rollback(reason: RollbackReason) =
        rollback(previousState = state.previousState!!)

    /**
     * Merge new modify operation data into this one and perform changes into DB.
     * The previousState stays the same which results in rollback to LWM state
     */
    fun merge(operation: ModifyOperation<ModelState>) {
        // The original previousState is kept, so rollback undoes every merged change at once. For
        // example, commit A→B stores previous A. Merging C gives new C with previous A, and
        // rollback restores A.
        state = State(newState = operation.newState, previousState = state.previousState)
        data = PG_JSON.encodeToString(State.serializer(modelStateSerializer), state)
        commit(newState = state.newState)
    }

    /**
     * Accept `newState` and update DB.
     *
     * Notably:
     * It might help to call service here.
     * If service call fails - just throw exception
     */
    abstract fun commit(newState: ModelState)

    /**
     * Get current state of DB as is.
     *
     * Will be used in [commit] call.
     */
    @Throws(InvalidPushOperationException::class)
    abstract fun fetchCurrentState(): ModelState

    /**
     * Run with operation to revert its [commit].
     * State passed here is exactly the one returned by [fetchCurrentState] on first commit
     */
    abstract fun rollback(previousState: ModelState)
}

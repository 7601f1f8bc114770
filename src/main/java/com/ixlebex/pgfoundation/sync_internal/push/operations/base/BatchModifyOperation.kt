package com.ixlebex.pgfoundation.sync_internal.push.operations.base

import co.touchlab.stately.concurrency.value
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.repositories.BaseRepository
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

/**
 * Base class that should be used if you want to apply the same update to multiple PG objects.
 *
 * - When committed, fetches the current state of the underlying PG models and calls the commit(newState, identifier) function for each underlying
 * model.
 * - On rollback, sets each underlying model back to its snapshot in time and calls the rollback(previousState, identifier) function for each model.
 *
 * @param ModelState The type representing the data that have been changed for a model.
 * @param Repo The repo the models will be updated actions will be performed on.
 * @param localizedDescription Reusable English description of your operation.
 * @param newState The new value contained across all details in this batch operation.
 * @param targetUids The list of details that should be updated.
 */
abstract class BatchModifyOperation<ModelState : Any, ModelIdentifier, Repo : BaseRepository<*>> : PushOperation {

    override fun category(): OperationCategory = OperationCategory.MODIFY

    /** The new mutated state that should be applied to all identifiers. */
    protected val newState: ModelState get() = state.newState

    /**
     * @return A copy of the model that exists in the underlying repo. If no model exists in the repo to undergo this operation, return null.
     */
    abstract fun fetchCurrentState(identifier: ModelIdentifier): ModelState?

    /**
     * This should write the [newState] to the db.
     */
    abstract fun commit(newState: ModelState, identifier: ModelIdentifier)

    /**
     * This should reset the state stored in the DB for the given identifier.
     */
    abstract fun rollback(previousState: ModelState, identifier: ModelIdentifier)

    /**
     * Restores a persisted operation; previousState holds the snapshots written by the last
     * commit.
     */
    constructor(operationState: PushOperationState, serializer: KSerializer<ModelState>, identifierSerializer: KSerializer<ModelIdentifier>, repo: Repo) : super(
        operationState
    ) {
        this.repo = repo
        this.modelStateSerializer = serializer
        this.identifierSerializer = identifierSerializer

        state = PG_JSON.decodeFromString(State.serializer(modelStateSerializer, identifierSerializer), data)
    }
    /**
     * Null until set; reading state before either constructor assigns it throws.
     */
    private val stateBacking = AtomicReference<State<ModelState, ModelIdentifier>?>(null)
    var state: State<ModelState, ModelIdentifier>
        get() = stateBacking.value!!
        private set(value) {
            stateBacking.value = value
        }
    protected val repo: Repo
    val modelStateSerializer: KSerializer<ModelState>
    val identifierSerializer: KSerializer<ModelIdentifier>

    /**
     * Duplicate targetUids collapse into one key: [a, b, a] gives {a=null, b=null}, while
     * identifiers still reads "a, b, a".
     */
    constructor(
        localizedDescription: String,
        newState: SerializableValue<ModelState>,
        targetUids: List<ModelIdentifier>,
        identifierSerializer: KSerializer<ModelIdentifier>,
        repo: Repo
    ) : super(localizedDescription, targetIdentifier = targetUids.joinToString(", ")) {
        this.repo = repo
        this.modelStateSerializer = newState.serializer
        this.identifierSerializer = identifierSerializer

        // Values are null until commit fills them, so rollback before commit fails on the non-null
        // assertion.
        state = State(
            newState = newState.value,
            previousState = targetUids.associate { it to null }
        )
    }

    override fun commit() {
        // Refresh the previous state with the current state of each model that still exists
        val previousState = state.previousState.keys.mapNotNull { key -> fetchCurrentState(key)?.let { key to it } }.toMap()

        // Thrown before data or the repo is touched, so the operation is left unchanged.
        if (!previousState.keys.any()) {
            throw InvalidPushOperationException("BatchModifyOperation is no longer valid because none of the modified items exist")
        }

        state = State(
            newState = newState,
            previousState = previousState
        )

        // Persisted before writing so a restored operation can still roll back to these snapshots.
        data = PG_JSON.encodeToString(
            State.serializer(modelStateSerializer, identifierSerializer),
            state
        )

        // All writes share one transaction; a failure for one identifier undoes the rest.
        repo.transacter.transaction {
            state.previousState.keys.forEach { identifier ->
                commit(
                    newState = state.newState,
                    identifier = identifier
                )
            }
        }
    }

    /**
     * Final so every subclass restores through the per-identifier rollback inside one transaction.
     */
    override final fun rollback(reason: RollbackReason) {
        repo.transacter.transaction {
            state.previousState.forEach { (identifier, state) ->
                rollback(
                    previousState = state!!,
                    identifier = identifier
                )
            }
        }
    }

    /**
     * The serial names are the stored format; renaming them breaks decoding of operations already
     * persisted.
     */
    @Serializable
    data class State<ModelState : Any, ModelIdentifier>(
        @SerialName("new_state")
        val newState: ModelState,
        @SerialName("previous_state")
        var previousState: Map<ModelIdentifier, ModelState?>
    )
}

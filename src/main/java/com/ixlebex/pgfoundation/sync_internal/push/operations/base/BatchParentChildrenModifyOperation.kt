/*
 * Defines an abstract push operation that writes one shared new child state to several children,
 * plus a new state to their parent, and can undo those writes. Everything it needs is kept in a
 * serializable State record, which is either decoded from stored operation data or built from
 * constructor arguments with null placeholders for the previous values. commit fetches the current
 * values through the subclass hooks, stores them in State, re-encodes State into data, and then
 * writes the children and the parent in one repo transaction. rollback restores those recorded
 * values through rollbackParent and rollbackChild, so it depends on commit having run first.
 */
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
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.concurrent.atomic.AtomicReference

/**
 * An abstract base class designed to be overridden to handle a single operation that modifies multiple children as well as their parent, in a
 * single push call.
 */
public abstract class BatchParentChildrenModifyOperation<ChildModelState : Any, ChildModelIdentifier, ParentModelState : Any, ParentModelIdentifier : Any,
    Repo : BaseRepository<*>> : PushOperation {
    /**
     * Reports MODIFY for every subclass, because the operation only overwrites existing children
     * and an existing parent.
     */
    public override fun category(): OperationCategory {
      return OperationCategory.MODIFY
    }

    /**
     * Both getters read through state, so reading them before a constructor has assigned state
     * throws.
     */
    protected val newChildState: ChildModelState
      get() = state.newChildState

    protected val newParentState: ParentModelState
      get() = state.newParentState
    protected val repo: Repo
    public val childModelStateSerializer: KSerializer<ChildModelState>
    public val parentModelStateSerializer: KSerializer<ParentModelState>
    public val childIdentifierSerializer: KSerializer<ChildModelIdentifier>
    public val parentIdentifierSerializer: KSerializer<ParentModelIdentifier>
    /**
     * The getter below unwraps this reference with !!, so a read before the first assignment
     * fails; both constructors assign it as their last step.
     */
    private val stateBacking: AtomicReference<State<ChildModelState, ChildModelIdentifier, ParentModelState, ParentModelIdentifier>?> = AtomicReference(null)
    public var state: State<ChildModelState, ChildModelIdentifier, ParentModelState, ParentModelIdentifier>
      get() = stateBacking.value!!
      private set(value) {
        stateBacking.value = value
      }

    /**
     * Restores a stored operation by decoding State from data. The serializers are passed in the
     * order child state, child identifier, parent state, parent identifier, which must match the
     * order commit uses when it encodes.
     */
    public constructor(
      operationState: PushOperationState,
      childSerializer: KSerializer<ChildModelState>,
      parentSerializer: KSerializer<ParentModelState>,
      childIdentifierSerializer: KSerializer<ChildModelIdentifier>,
      parentIdentifierSerializer: KSerializer<ParentModelIdentifier>,
      repo: Repo
    ) : super(operationState) {
        this.repo = repo
        this.childModelStateSerializer = childSerializer
        this.parentModelStateSerializer = parentSerializer
        this.childIdentifierSerializer = childIdentifierSerializer
        this.parentIdentifierSerializer = parentIdentifierSerializer
        this.state = PG_JSON.decodeFromString(deserializer = State.serializer(childSerializer, childIdentifierSerializer, parentSerializer, parentIdentifierSerializer), string = this.data)
    }

    /**
     * Builds a new operation whose target identifier joins the child ids with ", ", so ids 3 and 7
     * give "3, 7". associateWith turns a repeated id into a single map key, while the joined
     * string still lists it twice.
     */
    public constructor(
      localizedDescription: String,
      newChildState: SerializableValue<ChildModelState>,
      childUids: List<ChildModelIdentifier>,
      newParentState: SerializableValue<ParentModelState>,
      parentUid: ParentModelIdentifier,
      childIdentifierSerializer: KSerializer<ChildModelIdentifier>,
      parentIdentifierSerializer: KSerializer<ParentModelIdentifier>,
      repo: Repo
    ) : super(localizedDescription = localizedDescription, targetIdentifier = childUids.joinToString(", ")) {
        this.repo = repo
        this.childModelStateSerializer = newChildState.serializer
        this.parentModelStateSerializer = newParentState.serializer
        this.childIdentifierSerializer = childIdentifierSerializer
        this.parentIdentifierSerializer = parentIdentifierSerializer
        this.state = State(
            newChildState = newChildState.value,
            previousChildrenState = childUids.associateWith { null },
            newParentState = newParentState.value,
            previousParentState = null,
            parentIdentifier = parentUid)
    }

    /**
     * Records the current child and parent states for a later rollback, then applies the new states in one transaction.
     */
    public override fun commit() {
      // Fetches every child's current value and drops the nulls, so the !! in mapValues cannot
      // fail.
      val previousChildrenState =
          state.previousChildrenState.keys.associateWith { fetchPreviousChildState(it) }
              .filterValues { it != null }
              .mapValues { it.value!! }

      // For example, three child ids with one missing give 2 versus 3, so the operation throws
      // before any write happens.
      if (previousChildrenState.size != state.previousChildrenState.size) {
        throw InvalidPushOperationException("BatchParentChildrenModifyOperation is no longer valid because some of the modified children items do not exist")
      }

      // The parent's previous value is fetched here, outside the transaction, along with the
      // children's.
      state = State(
          newChildState = this.newChildState,
          previousChildrenState = previousChildrenState,
          newParentState = this.newParentState,
          previousParentState = fetchPreviousParentState(state.parentIdentifier),
          parentIdentifier = state.parentIdentifier
      )
      // Persists the recorded previous values before the writes, so an operation rebuilt through
      // the first constructor still has them for rollback.
      data = PG_JSON.encodeToString(State.serializer(childModelStateSerializer, childIdentifierSerializer, parentModelStateSerializer, parentIdentifierSerializer), state)
      // Each child receives the same newChildState. Children are written before the parent, and
      // all of these writes succeed or fail together.
      repo.transacter.transaction {
        state.previousChildrenState.keys.forEach { identifier ->
          commitChild(state.newChildState, identifier)
        }
        commitParent(state.newParentState, state.parentIdentifier)
      }
    }

    /**
     * Marked final, so subclasses change the undo behaviour only through rollbackParent and
     * rollbackChild. The parent is restored before the children, which is the reverse of the
     * commit order.
     */
    public final override fun rollback(reason: RollbackReason) {
      repo.transacter.transaction {
        // This needs the previous states that commit recorded. A null previousParentState means the
        // parent has no value to restore, so it is skipped. Before commit the child values are null
        // placeholders, so the !! below throws.
        state.previousParentState?.let { rollbackParent(it, state.parentIdentifier) }

        state.previousChildrenState.forEach { (modelIdentifier, modelState) ->
          rollbackChild(modelState!!, modelIdentifier)
        }
      }
    }

    /**
     * Returning null marks the child as missing, and a single null makes commit throw.
     */
    public abstract fun fetchPreviousChildState(identifier: ChildModelIdentifier): ChildModelState?

    public abstract fun rollbackChild(previousState: ChildModelState, identifier: ChildModelIdentifier)

    /**
     * Called once per key of previousChildrenState inside commit's transaction.
     */
    public abstract fun commitChild(newState: ChildModelState, identifier: ChildModelIdentifier)

    /**
     * The returned value is recorded as previousParentState and later passed to rollbackParent;
     * null when the parent has no value to restore.
     */
    public abstract fun fetchPreviousParentState(parentIdentifier: ParentModelIdentifier): ParentModelState?

    public abstract fun rollbackParent(previousState: ParentModelState, identifier: ParentModelIdentifier)

    /**
     * Runs after every commitChild call, inside the same transaction.
     */
    public abstract fun commitParent(newState: ParentModelState, identifier: ParentModelIdentifier)

    /**
     * The keys of previousChildrenState also decide which children commit writes and which ones
     * rollback restores.
     */
    @Serializable
    public data class State<ChildModelState : Any, ChildModelIdentifier, ParentModelState : Any, ParentModelIdentifier : Any>(
        @SerialName("new_child_state")
        val newChildState: ChildModelState,

        @SerialName("previous_children_state")
        var previousChildrenState: Map<ChildModelIdentifier, ChildModelState?>,

        @SerialName("new_parent_state")
        val newParentState: ParentModelState,

        @SerialName("previous_parent_state")
        val previousParentState: ParentModelState?,

        @SerialName("parent_identifier")
        val parentIdentifier: ParentModelIdentifier
    )
}
